/*
 * Collects the applicant's name, surname, city and CAP and sends them as a card request. As the
 * ReadyListener, checkReady decides whether Next is usable, and readyMode or notReadyMode apply
 * that to the button; the first check runs at the end of onCreate. Next opens a privacy dialog
 * whose highlighted phrase opens PayApplyCardTermsActivity. Accepting the dialog calls
 * requestCard, which posts a PayOnboardingRequest through PayOnboardingViewModel. The
 * getCardResponse observer then opens PayApplyCardSuccessActivity on success or shows the server
 * error.
 */
package it.garrito.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayApplyCardInfoBinding;
import it.garrito.pay.helper.PayShared;
import it.garrito.pay.helper.PayUtils;
import it.garrito.pay.helper.ReadyListener;
import it.garrito.pay.helper.ReadyWrapper;
import it.garrito.pay.result.PayResultHandler;
import it.garrito.pay.server.model.PayOnboardingRequest;
import it.garrito.pay.view_model.PayOnboardingViewModel;

public class PayApplyCardInfoActivity extends BaseActivity implements ReadyListener {

    /**
     * Length caps applied as InputFilters in onCreate. setFilters replaces the whole filter array
     * of each field, so any filters set in the layout are dropped.
     */
    private static final int MAX_NAME_LENGTH = 20;
    private static final int MAX_CITY_LENGTH = 30;
    private static final int MAX_CAP_LENGTH = 5;

    private ActivityPayApplyCardInfoBinding binding;
    private PayOnboardingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayApplyCardInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar.toolbar, true, true, getString(R.string.pay_apply_dalsarix_card_title));

        // ViewModelProvider(this) scopes the view model to this activity, so the same instance is
        // returned after a configuration change such as rotation.
        viewModel = new ViewModelProvider(this).get(PayOnboardingViewModel.class);

        // Each field is registered with ReadyWrapper, with this activity passed as its
        // ReadyListener.
        ReadyWrapper.wrapEditText(this, binding.nameInput);
        ReadyWrapper.wrapEditText(this, binding.surnameInput);
        ReadyWrapper.wrapEditText(this, binding.cityInput);
        ReadyWrapper.wrapEditText(this, binding.capInput);

        binding.nameInput.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(MAX_NAME_LENGTH) });
        binding.surnameInput.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(MAX_NAME_LENGTH) });
        binding.cityInput.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(MAX_CITY_LENGTH) });
        binding.capInput.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(MAX_CAP_LENGTH) });

        // The span and the dialog are built again on every tap of Next, so the strings are read
        // from resources each time.
        binding.btnNext.setOnClickListener(view -> {
            String privacyPolicy = getString(R.string.pay_privacy_policy);
            String morePrivacyPolicy = getString(R.string.pay_more_privacy_policy);

            SpannableString spannablePrivacyPolicy = new SpannableString(privacyPolicy);
            // The clickable range is found by searching the full privacy text for the shorter link
            // phrase. Only those characters open the terms screen; the rest of the text is plain.
            int indexOf = privacyPolicy.indexOf(morePrivacyPolicy);
            spannablePrivacyPolicy.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(PayApplyCardInfoActivity.this, PayApplyCardTermsActivity.class);
                    startActivity(intent);
                }
            }, indexOf, indexOf + morePrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .title(R.string.dialog_alert)
                    .content(spannablePrivacyPolicy)
                    .positiveText(R.string.pay_apply_card_privacy_accept)
                    .negativeText(R.string.pay_apply_card_privacy_cancel)
                    .negativeColor(getResources().getColor(R.color.black))
                    .onPositive((dialog, which) -> requestCard())
                    .show();
        });

        // Only SUCCESS and ERROR are handled, and any other status falls through the switch with
        // no effect. This activity is not finished on success, so the form stays in the back stack
        // under the success screen.
        viewModel.getGetCardResponse().observe(this, response -> {
            switch (response.getStatus()) {
                case SUCCESS: {
                    Intent intent = new Intent(this, PayApplyCardSuccessActivity.class);
                    startActivity(intent);
                    break;
                }
                case ERROR: {
                    PayResultHandler.show(PayApplyCardInfoActivity.this, response.getServerError());
                    break;
                }
            }
        });

        // Focus and keyboard go to the first field. checkReady runs once here so Next starts
        // disabled while the fields are empty.
        binding.nameInput.requestFocus();
        PayUtils.showKeyboard(this);
        checkReady();
    }

    private void requestCard() {
        PayShared.getECommerceNumber(this);
        PayShared.getPayNumber(this);

        // Every value is trimmed before sending, so " Rome " is sent as "Rome".
        viewModel.getCard(new PayOnboardingRequest(
                binding.nameInput.getText().toString().trim(),
                binding.surnameInput.getText().toString().trim(),
                binding.cityInput.getText().toString().trim(),
                binding.capInput.getText().toString().trim()
        ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When a screen started with ADD_NUMBER_REQUEST_CODE returns RESULT_OK, the card request
        // is sent again with the values now in the fields. Other request codes and results are
        // ignored here.
        if (requestCode == PayUtils.ADD_NUMBER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                requestCard();
            }
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    @Override
    public void notReadyMode() {
        // Disabled and dimmed to half opacity; readyMode restores full opacity.
        binding.btnNext.setEnabled(false);
        binding.btnNext.setAlpha(0.5f);
    }

    @Override
    public void readyMode() {
        binding.btnNext.setEnabled(true);
        binding.btnNext.setAlpha(1f);
    }

    @Override
    public void checkReady() {
        // Name, surname and city each need at least one non-space character. The CAP uses the trimmed
        // length, so spaces do not count toward it. For example, "20100" passes and "2010" does not.
        if (binding.nameInput.getText().toString().trim().length() > 0
                && binding.surnameInput.getText().toString().trim().length() > 0
                && binding.cityInput.getText().toString().trim().length() > 0
                && binding.capInput.getText().toString().trim().length() == 5) {
            readyMode();
        } else {
            notReadyMode();
        }
    }
}
