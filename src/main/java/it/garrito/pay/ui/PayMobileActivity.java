/*
 * Lets the user confirm which mobile number the pay service uses: it shows the e-commerce number,
 * asks the view model to send a one-time code to it, and opens PayCodeActivity to verify that
 * code. Two intent extras feed it: the current pay number (mobileText) and the e-commerce number
 * (ecommerceText); only ecommerceText is shown, sent and saved. A link in the hint opens the user
 * data editor so the number can be changed first. Both child screens report back through
 * onActivityResult, which refreshes the shown number and decides whether to finish with RESULT_OK.
 */
package it.garrito.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayMobileBinding;
import it.garrito.app.user.UserDataEditActivity;
import it.garrito.pay.helper.PayShared;
import it.garrito.pay.helper.PayUtils;
import it.garrito.pay.result.PayResultHandler;
import it.garrito.pay.server.model.PaySendOtpRequest;
import it.garrito.pay.view_model.PayAccountsViewModel;

public class PayMobileActivity extends BaseActivity {

    private ActivityPayMobileBinding binding;
    private PayAccountsViewModel accountsViewModel;
    /**
     * Request codes tell onActivityResult which child screen returned.
     */
    private static final int VERIFY_OTP_REQUEST_CODE = 13;
    private static final int MODIFY_DATA_REQUEST_CODE = 12;
    /**
     * Pay number passed in by the caller. It is only compared with ecommerceText, to decide
     * whether editing the user data already produced the right number.
     */
    private String mobileText;
    /**
     * Number that is displayed, sent the code and saved as the pay number. It is replaced when the
     * user data editor returns OK.
     */
    private String ecommerceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayMobileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        defineToolbar(binding.toolbar.toolbar, true, true);

        mobileText = PayUtils.formatItalianNumber(getIntent().getStringExtra("pay_extra_mobile"));
        ecommerceText = PayUtils.formatItalianNumber(getIntent().getStringExtra("pay_extra_ecommerce_mobile"));
        // Both extras go through formatItalianNumber, and the display adds the +39 prefix itself.
        binding.mobile.setText(String.format("+39 %s", ecommerceText));

        accountsViewModel = new ViewModelProvider(this).get(PayAccountsViewModel.class);

        // This observer only drives the progress bar; no data from the response is read here.
        accountsViewModel.geteCommerceUserDetailsObservable().observe(this, genericResponse -> {
            switch (genericResponse.getStatus()) {
                case SUCCESS:
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    break;
                case LOADING:
                    binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                    break;
                case ERROR:
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    break;
            }
        });

        // Success means the code was sent. The verification screen gets the same number and runs
        // for a result, and the form is hidden until onActivityResult shows it again.
        accountsViewModel.getSendOtpResponse().observe(this, genericResponse -> {
            switch (genericResponse.getStatus()) {
                case SUCCESS:
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(this, PayCodeActivity.class);
                    intent.putExtra("pay_extra_mobile", ecommerceText);
                    startActivityForResult(intent, VERIFY_OTP_REQUEST_CODE);
                    binding.main.setVisibility(View.GONE);
                    break;
                case LOADING:
                    binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                    break;
                case ERROR:
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    PayResultHandler.show(this, genericResponse.getServerError());
                    break;
            }
        });


        // Makes the "my data" part of the hint a link to the user data screen
        String fullText = getString(R.string.pay_goto_modify_screen_text);
        String subText = getString(R.string.my_data);
        SpannableString spannableString = new SpannableString(fullText);
        int i = fullText.indexOf(subText);
        // The clickable range starts at the first place the "my data" string appears in the full
        // hint.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivityForResult(UserDataEditActivity.getIntent(PayMobileActivity.this), MODIFY_DATA_REQUEST_CODE);
            }
        }, i, i + subText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.modify.setText(spannableString);
        // LinkMovementMethod is what makes the TextView pass taps on to the ClickableSpan.
        binding.modify.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextClicked();
            }
        });
    }

    /**
     * Sending a code starts the LOADING/SUCCESS/ERROR sequence handled by the getSendOtpResponse
     * observer.
     */
    void nextClicked() {
        accountsViewModel.sendOtp(new PaySendOtpRequest(ecommerceText));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK skip to the end, which only shows the form again.
        if (resultCode == RESULT_OK) {
            if (requestCode == MODIFY_DATA_REQUEST_CODE) {
                // A successful data edit is read back from PayShared rather than from the returned
                // Intent.
                ecommerceText = PayUtils.formatItalianNumber(PayShared.getECommerceNumber(this));
            }
            binding.mobile.setText(String.format("+39 %s", ecommerceText));
            // A verified code makes ecommerceText the stored pay number and closes this screen as
            // successful.
            if (requestCode == VERIFY_OTP_REQUEST_CODE) {
                setResult(RESULT_OK);
                PayShared.setPayNumber(this, ecommerceText);
                finish();
            } else if (mobileText != null && mobileText.equalsIgnoreCase(ecommerceText)) {
                setResult(RESULT_OK);
                finish();
            }
        }
        // Runs on every result, so the form hidden after a sent code comes back when verification
        // is cancelled or fails.
        binding.main.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
