/*
 * Card entry screen. The number, expiry and holder fields get text watchers and focus-loss
 * validation from PaymentUtils, and Save checks all three, splits the expiry into month and year,
 * and asks the checkout view model to add the card. The view model's status drives the screen: a
 * loading overlay, closing with RESULT_OK on success, or a snackbar or session-fault dialog on
 * error. In modify mode, set by an Intent flag, the number field is filled with the masked number
 * and locked.
 */
package it.garrito.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.ViewModelProvider;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayAddCardBinding;
import it.garrito.pay.helper.PayUtils;
import it.garrito.pay.helper.PaymentUtils;
import it.garrito.repositories.CheckoutViewModel;
import it.garrito.utils.Utils;
import it.dalsarix.model.server.CreditCard;

public class PayAddCardActivity extends BaseActivity {

    private ActivityPayAddCardBinding binding;
    private CheckoutViewModel checkoutViewModel;
    /**
     * Read once from the "pay_extra_modify" extra and passed to every PaymentUtils helper; when it
     * is true, the number field is not validated on focus loss.
     */
    private boolean modify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayAddCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        defineToolbar(binding.toolbar.toolbar, true, true, "");
        checkoutViewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);

        // The keyboard shows Next on the number and expiry fields and Done on the holder field.
        binding.metExpirationDate.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.metCreditCardNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.metOwner.setImeOptions(EditorInfo.IME_ACTION_DONE);

        modify = getIntent().getBooleanExtra("pay_extra_modify", false);

        // Null updates are ignored; otherwise LOADING shows the overlay, and both SUCCESS and
        // ERROR clear it before acting.
        checkoutViewModel.getAddCardObservable().observe(this, payAddCardObservable -> {
            if (payAddCardObservable != null)
                switch (payAddCardObservable.getStatus()) {
                    case LOADING:
                        binding.dol.setLoadingWithOverlay();
                        break;
                    case SUCCESS:
                        binding.dol.setLoaded();
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case ERROR:
                        binding.dol.setLoaded();
                        // An error without server detail falls back to the generic add-card
                        // message.
                        if (payAddCardObservable.getServerError() != null) {
                            switch (payAddCardObservable.getServerError().getServerErrorType()) {
                                case GENERIC:
                                    showSnackBar(R.string.error_add_credit_card, binding.coordinator);
                                    break;
                                case SESSION_FAULT:
                                    // A session fault returns RESULT_SESSION_FAULT to the caller
                                    // once the dialog is acknowledged.
                                    showSessionFaultDialog((dialog, which) -> {
                                        setResult(BaseActivity.RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;
                                case CONNECTION:
                                    showSnackBar(R.string.error_connection, binding.coordinator);
                                    break;
                            }
                        } else {
                            showSnackBar(R.string.error_add_credit_card, binding.coordinator);
                        }
                        break;
                }
        });

        // The watcher receives the card icon, the next field, the input layout and the preview
        // text together with the modify flag; PaymentUtils decides what changes on each edit.
        binding.metCreditCardNumber.addTextChangedListener(
                PaymentUtils.getCreditCardNumberTextWatcher(binding.imvCreditCard, binding.metCreditCardNumber, binding.metExpirationDate,
                        binding.tilCreditCardNumber, binding.txvCardNumberPreview, modify, this));

        binding.metExpirationDate.addTextChangedListener(PaymentUtils.getExpirationDateTextWatcher(binding.metExpirationDate, binding.metOwner,
                binding.txvExpirationDatePreview, modify));

        binding.metOwner.addTextChangedListener(PaymentUtils.getCardHolderTextWatcher(binding.txvCardHolderPreview));

        // Losing focus validates the number against the card rules, except in modify mode.
        binding.metCreditCardNumber.setOnFocusChangeListener((view, b) -> {
            if (!b && !modify)
                PaymentUtils.validateEditText(binding.metCreditCardNumber, PaymentUtils.EditTextValidationType.CREDIT_CARD,
                        binding.metExpirationDate, modify);
        });

        binding.metExpirationDate.setOnFocusChangeListener((view, b) -> {
            if (!b)
                PaymentUtils.validateEditText(binding.metExpirationDate, PaymentUtils.EditTextValidationType.EXPIRY_DATE, binding.metOwner,
                        modify);
        });

        // The holder name is only checked for being non-empty.
        binding.metOwner.setOnFocusChangeListener((view, b) -> {
            if (!b)
                PaymentUtils.validateEditText(binding.metOwner, PaymentUtils.EditTextValidationType.EMPTY, null, modify);
        });


        // The fill happens after the watchers are attached, so setting the masked number runs them
        // too; the field is disabled even when no card extra was supplied.
        if (modify) {
            CreditCard card = (CreditCard) getIntent().getSerializableExtra("pay_extra_card");
            if (card != null) {
                binding.metCreditCardNumber.setText(card.getMaskedPan());
                binding.metCreditCardNumber.setError(null);
            }
            binding.metCreditCardNumber.setEnabled(false);
        }

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onSaveClick();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for PayUtils.ADD_NUMBER_REQUEST_CODE runs the save again.
        if (requestCode == PayUtils.ADD_NUMBER_REQUEST_CODE && resultCode == RESULT_OK) {
            onSaveClick();
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    /**
     * Checks the connection first and then all inputs; the outcome arrives later through the
     * add-card observer rather than as a return value.
     */
    public void onSaveClick() {
        if (Utils.isDeviceConnected(this)) {
            if (checkInputs()) {
                // A four-character expiry such as "0427" gives month "04" → 4 and year "27" + 2000
                // → 2027; any other length takes the month from the first character and the year
                // from characters 1–2, so "427" gives month 4 and year 2027.
                int year = Integer.parseInt(binding.metExpirationDate.getText().length() == 4 ? binding.metExpirationDate.getText().toString().substring(2, 4) :
                        binding.metExpirationDate.getText().toString().substring(1, 3)) + 2000;
                int month = Integer.parseInt(binding.metExpirationDate.getText().length() == 4 ? binding.metExpirationDate.getText().toString().substring(0, 2) :
                        binding.metExpirationDate.getText().toString().substring(0, 1));
                // The number is sent as the field's current text together with the owner and the
                // parsed year and month.
                checkoutViewModel.addCreditCard(new CreditCard.CreditCardRequest(
                        binding.metOwner.getText().toString(),
                        binding.metCreditCardNumber.getText().toString(),
                        year,
                        month
                ));
            }
        } else {
            showSnackBar(R.string.error_connection, binding.coordinator);
        }
    }

    /**
     * Delegates the validation of all three fields to PaymentUtils, passing the modify flag.
     */
    private boolean checkInputs() {
        return PaymentUtils.validateAllInputs(binding.metCreditCardNumber, binding.metExpirationDate, binding.metOwner, modify);
    }
}
