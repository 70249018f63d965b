/*
 * Lets the user either type a top-up amount on an on-screen keypad or pick a saved payment card,
 * using one activity in two modes chosen by the "pay_extra_card_list_mode" extra. In amount mode,
 * the Next button starts this same activity in list mode for a result. The card tapped there comes
 * back through onActivityResult, which sends a top-up request through PayTopupViewModel. The
 * top-up observer then either opens a 3DS page for a second result or shows the outcome dialog
 * directly. LiveData observers on the three view models drive the shared progress bar, and
 * onResume reloads either the card list or the balance.
 */
package it.garrito.pay.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.internal.bind.util.ISO8601Utils;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayTopupBinding;
import it.garrito.pay.adapter.PayTopupCardAdapter;
import it.garrito.pay.enums.PayResultType;
import it.garrito.pay.enums.PayTopupType;
import it.garrito.pay.helper.PayShared;
import it.garrito.pay.helper.PayUtils;
import it.garrito.pay.result.PayResultCode;
import it.garrito.pay.result.PayResultHandler;
import it.garrito.pay.server.model.PayTopupRequest;
import it.garrito.pay.server.model.PayDalsarixCard;
import it.garrito.pay.server.model.PayDalsarixRemoveCardRequest;
import it.garrito.pay.view_model.PayTopupViewModel;
import it.garrito.pay.view_model.PayDalsarixCardsViewModel;
import it.garrito.pay.view_model.PayDalsarixPocketViewModel;
import it.dalsarix.model.utils.Shared;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PayTopupActivity extends BaseActivity implements PayTopupCardAdapter.OnCardItemInteractionListener, View.OnClickListener {

    private ActivityPayTopupBinding binding;
    /**
     * Value the amount returns to after resetAmount or after the last digit is deleted; showAmount
     * treats an empty amount as nothing entered.
     */
    private static final String STARTING_AMOUNT = "";
    /**
     * Digits typed so far, kept as a string so it can be appended to and trimmed one character at
     * a time; parsed to double only when checked or sent.
     */
    private String amount = "0";
    private PayTopupViewModel topupViewModel;
    private PayDalsarixCardsViewModel cardsViewModel;
    private PayDalsarixPocketViewModel pocketViewModel;
    private PayTopupCardAdapter adapter;
    private List<PayDalsarixCard> cardList;
    /**
     * True when this instance only lists cards; fixed from the launching intent in onCreate and
     * used again in onResume to pick what to reload.
     */
    private boolean cardListMode;
    private String cardToken;
    /**
     * Card used for the top-up; read from the launching intent, then replaced by the card returned
     * from the list-mode instance.
     */
    private PayDalsarixCard topupCard;
    /**
     * Last card tapped in list mode, kept so the same tap can be replayed when the
     * ADD_NUMBER_REQUEST_CODE result comes back OK.
     */
    private PayDalsarixCard chosenCard;
    private static final int MIN_AMOUNT_INPUT = 1;
    private static final int MAX_AMOUNT_INPUT = 250;
    private static final int CHOOSE_CARD_REQUEST_CODE = 4;
    public static final int ADD_CARD_REQUEST_CODE = 5;
    private static final int PROCESS_3DS_REQUEST_CODE = 6;
    /**
     * Result dialog currently on screen; showResult cancels it before building a new one, so at
     * most one is kept in this field.
     */
    private Dialog dialog;
    /**
     * Lets the balance observer show the progress bar only until the first successful balance
     * load, so later refreshes from onResume update silently.
     */
    private boolean showBalanceLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayTopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        cardsViewModel = new ViewModelProvider(this).get(PayDalsarixCardsViewModel.class);
        pocketViewModel = new ViewModelProvider(this).get(PayDalsarixPocketViewModel.class);
        topupViewModel = new ViewModelProvider(this).get(PayTopupViewModel.class);

        cardListMode = getIntent().getBooleanExtra("pay_extra_card_list_mode", false);
        cardToken = getIntent().getStringExtra("pay_extra_card_token");
        topupCard = (PayDalsarixCard) getIntent().getSerializableExtra("pay_extra_card");
        // List mode shows only the card list; amount mode locks portrait and shows the keypad and
        // balance.
        if (cardListMode) {
            defineToolbar(binding.toolbar.toolbar, true, true, getString(R.string.my_cards));
            binding.methodListMain.setVisibility(View.VISIBLE);
            binding.amountMain.setVisibility(View.GONE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            defineToolbar(binding.toolbar.toolbar, true, true, getString(R.string.pay_add_coins_title));
            binding.methodListMain.setVisibility(View.GONE);
            binding.amountMain.setVisibility(View.VISIBLE);
            takeAmount();
        }

        // The adapter keeps this same list instance, so the card observer refills it in place
        // rather than replacing it.
        cardList = new ArrayList<>();
        adapter = new PayTopupCardAdapter(this, cardList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        binding.recycler.setAdapter(adapter);

        // Card list results replace the whole list and store its size in PayShared; that stored
        // count later decides whether to open add-card automatically or to finish.
        cardsViewModel.getCardListResponse().observe(this, listDalsarixResult -> {
            if (listDalsarixResult != null) {
                switch (listDalsarixResult.getStatus()) {
                    case SUCCESS:
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        if (listDalsarixResult.getData() != null) {
                            cardList.clear();
                            cardList.addAll(listDalsarixResult.getData());
                            adapter.notifyDataSetChanged();
                            PayShared.setCardsCount(this, cardList.size());
                        }
                        break;
                    case LOADING:
                        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case ERROR:
                        binding.progressBar.progressBar.setVisibility(View.GONE);

                        PayResultHandler.show(this, listDalsarixResult.getServerError());
                        break;
                }
            }
        });

        topupViewModel.getTopupResponse().observe(this, topupResult -> {
            if (topupResult != null) {
                switch (topupResult.getStatus()) {
                    case SUCCESS:
                        binding.progressBar.progressBar.setVisibility(View.GONE);

                        // A returned page means the card needs 3DS confirmation; its result comes
                        // back under PROCESS_3DS_REQUEST_CODE and only then is the outcome shown.
                        if (topupResult.getData() != null && topupResult.getData().getPage() != null) {
                            startActivityForResult(Pay3dsProcessActivity.getIntent(this,
                                    topupResult.getData().getPage(), topupResult.getData().getTransactionId()),
                                    PROCESS_3DS_REQUEST_CODE);

                        } else {
                            showResult(PayResultType.SUCCESS, amount);
                        }
                        break;
                    case LOADING:
                        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case ERROR:
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        PayResultHandler.show(this, topupResult.getServerError());
                        break;
                }
            }
        });

        // After a removal succeeds the list is requested again, so the adapter and the stored card
        // count reflect the server state.
        cardsViewModel.getRemoveCardResponse().observe(this, removeCardResult -> {
            switch (removeCardResult.getStatus()) {
                case SUCCESS:
                    cardsViewModel.getCardsList();
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    break;
                case LOADING:
                    binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                    break;
                case ERROR:
                    PayResultHandler.show(this, PayResultCode.DALSARIX_ERROR_REMOVE_CARD, getString(R.string.pay_result_error_remove_card));
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    break;
            }
        });

        // The balance text is set from the response amount; a failed load keeps showBalanceLoading
        // true, so the next attempt shows the progress bar again.
        pocketViewModel.getPocketBalanceResponse().observe(this, result -> {
            switch (result.getStatus()) {
                case SUCCESS:
                    if (result.getData() != null) {
                        binding.availableBalance.setText(String.valueOf(result.getData().getAmount()));
                    }
                    if (showBalanceLoading) {
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                    }
                    showBalanceLoading = false;
                    break;
                case LOADING:
                    if (showBalanceLoading) {
                        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case ERROR:
                    PayResultHandler.show(this, result.getServerError());
                    if (showBalanceLoading) {
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                    }
                    break;
            }
        });

        // All keypad keys route to onClick(View); the dot key is hidden and has no case there, so
        // entered amounts are whole numbers.
        binding.payNumbersKeyboard.dot.setVisibility(View.INVISIBLE);
        binding.payNumbersKeyboard.code0.setOnClickListener(this);
        binding.payNumbersKeyboard.code1.setOnClickListener(this);
        binding.payNumbersKeyboard.code2.setOnClickListener(this);
        binding.payNumbersKeyboard.code3.setOnClickListener(this);
        binding.payNumbersKeyboard.code4.setOnClickListener(this);
        binding.payNumbersKeyboard.code5.setOnClickListener(this);
        binding.payNumbersKeyboard.code6.setOnClickListener(this);
        binding.payNumbersKeyboard.code7.setOnClickListener(this);
        binding.payNumbersKeyboard.code8.setOnClickListener(this);
        binding.payNumbersKeyboard.code9.setOnClickListener(this);
        binding.payNumbersKeyboard.del.setOnClickListener(this);
        binding.payNumbersKeyboard.dot.setOnClickListener(this);

        // Opens a second instance in list mode for a result; the tapped card returns under
        // CHOOSE_CARD_REQUEST_CODE.
        binding.btnNext.setOnClickListener(view -> {
            Intent intent = new Intent(PayTopupActivity.this, PayTopupActivity.class);
            intent.putExtra("pay_extra_card_list_mode", true);
            intent.putExtra("pay_extra_amount", amount);
            startActivityForResult(intent, CHOOSE_CARD_REQUEST_CODE);
        });

        binding.addMain.setOnClickListener(view -> {
            Intent intent = new Intent(PayTopupActivity.this, PayAddCardActivity.class);
            startActivityForResult(intent, ADD_CARD_REQUEST_CODE);
        });

        // In list mode with no stored cards, the add-card screen opens at once; if it returns
        // without RESULT_OK and the count is still zero, onActivityResult finishes.
        if (getIntent().getBooleanExtra("pay_extra_card_list_mode", false) && PayShared.getCardsCount(this) == 0) {
            binding.addMain.performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each return to the foreground, so the list or balance is reloaded after
        // add-card, 3DS or removal screens close.
        if (cardListMode) {
            cardsViewModel.getCardsList();
        } else {
            pocketViewModel.getBalance();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card picked in list mode arrives here and the top-up request is built right away
        // from the current amount.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_CARD_REQUEST_CODE) {
            if (data != null) {
                topupCard = (PayDalsarixCard) data.getSerializableExtra("pay_extra_card");
                // The request id joins the user id and an ISO 8601 timestamp with an underscore,
                // so two requests from one user differ by their time.
                String reqTs = ISO8601Utils.format(Calendar.getInstance().getTime());
                String reqId = String.format("%s_%s", PayShared.getUserId(this), reqTs);

                topupViewModel.topup(new PayTopupRequest(reqTs,
                        reqId, Double.parseDouble(amount), topupCard.getCardToken(), PayTopupType.CARD));
            }
        } else if (requestCode == ADD_CARD_REQUEST_CODE && resultCode != RESULT_OK && PayShared.getCardsCount(this) == 0) {
            // go back if no card has been added
            finish();
        } else if (requestCode == PayUtils.ADD_NUMBER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Replays the earlier card tap now that the number screen has returned OK, so the card
            // is returned or forwarded as in a normal tap.
            this.onClick(chosenCard);
        } else if (requestCode == PROCESS_3DS_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                showResult(PayResultType.SUCCESS, amount);
            } else {
                showResult(PayResultType.FAIL, amount);
            }
        }
    }

    /**
     * The amount parameter holds the value from before resetAmount runs, so the dialog still shows
     * what was sent while the keypad is cleared.
     */
    private void showResult(PayResultType resultType, String amount) {
        View dialogView = getLayoutInflater().inflate(R.layout.pay_result_dialog, null, false);
        View doneButton = dialogView.findViewById(R.id.btn_done);
        TextView amountView = dialogView.findViewById(R.id.amount);
        TextView titleView = dialogView.findViewById(it.garrito.R.id.title);
        View closeButton = dialogView.findViewById(R.id.close);
        ImageView icon = dialogView.findViewById(it.garrito.R.id.icon);
        View processingMain = dialogView.findViewById(R.id.processing_main);

        // The processing area is hidden by default and is shown only for PENDING, which also hides
        // the done button.
        processingMain.setVisibility(View.GONE);
        switch (resultType) {
            case SUCCESS:
                icon.setImageResource(R.drawable.pay_ic_status_done);
                titleView.setText(R.string.pay_top_up_success);
                break;
            case FAIL:
                icon.setImageResource(R.drawable.pay_ic_status_failed);
                titleView.setText(R.string.pay_top_up_failed);
                break;
            case PENDING:
                icon.setImageDrawable(null);
                processingMain.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
                titleView.setText(getString(R.string.pay_notification_pending));
                break;
        }

        if (amount != null) {
            amountView.setText(PayUtils.amountFormat(Double.parseDouble(amount)));
        }

        resetAmount();

        // Cancels any dialog still open from an earlier result before the field is pointed at the
        // new one.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new Dialog(this, R.style.PayThemeDialogCustom);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Skips showing when the activity is already finishing, since its window may be going
        // away.
        if (!isFinishing()) {
            dialog.show();
        }

        // Done closes the dialog and the screen; close only dismisses the dialog and leaves the
        // keypad ready for a new amount.
        doneButton.setOnClickListener(view -> {
            dialog.cancel();
            finish();
        });

        closeButton.setOnClickListener(view -> {
            dialog.cancel();
        });
    }

    /**
     * Asks for confirmation, then sends a removal request with the session id and user token from
     * Shared user data plus the card token; the result reaches the removal observer.
     */
    @Override
    public void onLongPress(PayDalsarixCard card) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_alert))
                .setMessage(R.string.pay_remove_card_message)
                .setPositiveButton(getString(R.string.confirm), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    PayDalsarixRemoveCardRequest removeCardRequest = new PayDalsarixRemoveCardRequest(Shared.getUserData(this).getSessionId(),
                            Shared.getUserData(this).getUserToken(),
                            card.getCardToken());
                    cardsViewModel.removeCard(removeCardRequest);
                })
                .setNegativeButton(getString(R.string.pay_option_cancel), (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Handles a tap on a card in list mode. When this instance was started for a result, the card
     * is returned to the caller and the instance finishes. Otherwise a new instance opens in
     * amount mode, with the card and card token as extras.
     */
    @Override
    public void onClick(PayDalsarixCard card) {
        chosenCard = card;
        PayShared.getECommerceNumber(this);
        PayShared.getPayNumber(this);

        if (getCallingActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("pay_extra_card", card);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(PayTopupActivity.this, PayTopupActivity.class);
            intent.putExtra("pay_extra_card_token", cardToken);
            intent.putExtra("pay_extra_card", card);
            startActivity(intent);
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    /**
     * Maps each digit key to calculateAmount and the delete key to deleteAmount; any other view id
     * is ignored.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.code0:
                calculateAmount(0);
                break;
            case R.id.code1:
                calculateAmount(1);
                break;
            case R.id.code2:
                calculateAmount(2);
                break;
            case R.id.code3:
                calculateAmount(3);
                break;
            case R.id.code4:
                calculateAmount(4);
                break;
            case R.id.code5:
                calculateAmount(5);
                break;
            case R.id.code6:
                calculateAmount(6);
                break;
            case R.id.code7:
                calculateAmount(7);
                break;
            case R.id.code8:
                calculateAmount(8);
                break;
            case R.id.code9:
                calculateAmount(9);
                break;
            case R.id.del:
                deleteAmount();
                break;
        }
    }

    private void takeAmount() {

    }

    /**
     * Used after a result is shown, so the next top-up starts from an empty entry.
     */
    private void resetAmount() {
        amount = STARTING_AMOUNT;
        showAmount();
    }

    /**
     * Appends one digit with a set of limits. At 9 characters further digits are ignored, and a
     * value with two digits after a dot takes no more. A lone "0" is replaced rather than
     * followed, so "0" then 5 gives "5". The amount is capped at MAX_AMOUNT_INPUT: from "53",
     * pressing 3 gives "533", which becomes "250" and shows the minimumAmountText view.
     */
    private void calculateAmount(Integer number) {

        if (amount.length() >= 9) {
            return;
        }
        int dot_idx = amount.indexOf(".");
        if (dot_idx > 0 && (amount.length() - dot_idx) > 2){
            return;
        }
        if ((amount.length() == 1) && (amount.charAt(0) == '0')){
            amount = "";
        }

        amount = amount.concat(number.toString());

        if (Double.parseDouble(amount) > MAX_AMOUNT_INPUT){
            amount = String.format("%s", MAX_AMOUNT_INPUT);
            binding.minimumAmountText.setVisibility(View.VISIBLE);
        }

        showAmount();
    }

    /**
     * Drops the last character; for example, "53" becomes "5" and then empties, at which point the
     * starting value is restored.
     */
    private void deleteAmount() {
        if (amount.length() > 0) {
            amount = amount.substring(0, amount.length() - 1);
        }

        if (amount.length() == 0) {
            amount = STARTING_AMOUNT;
        }
        showAmount();
    }

    /**
     * Redraws the amount and gates the Next button, which is enabled with full opacity only when
     * the amount parses to at least MIN_AMOUNT_INPUT.
     */
    private void showAmount() {
        if (amount.isEmpty()) {
            binding.amountInput.setText("0");
            binding.amountInput.setTextColor(getResources().getColor(R.color.pay_color_steel));
            binding.btnNext.setEnabled(false);
            binding.btnNext.setAlpha(0.2f);
            binding.minimumAmountText.setVisibility(View.INVISIBLE);
        } else {
            binding.amountInput.setText(PayUtils.amountFormat(Double .parseDouble(amount)));
            binding.amountInput.setTextColor(getResources().getColor(R.color.pay_color_steel));
            // Colours part of the formatted amount black, starting where the raw digits appear in
            // the formatted text; the rest keeps the steel colour.
            Spannable spannable = new SpannableString(binding.amountInput.getText());
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), binding.amountInput.getText().toString().indexOf(amount),
                    amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.amountInput.setText(spannable);

            if (Double.parseDouble(amount) >= MIN_AMOUNT_INPUT){
                binding.btnNext.setEnabled(true);
                binding.btnNext.setAlpha(1f);
                // The warning text is hidden only below the cap, so after a cap to 250 it stays
                // visible.
                if (Double.parseDouble(amount) < MAX_AMOUNT_INPUT) {
                    binding.minimumAmountText.setVisibility(View.INVISIBLE);
                }
            } else {
                // A nonzero entry below the minimum, such as "0", keeps Next disabled and shows
                // the warning text.
                binding.btnNext.setEnabled(false);
                binding.btnNext.setAlpha(0.2f);
                binding.minimumAmountText.setVisibility(View.VISIBLE);
            }
        }
    }
}
