/*
 * Verifies a six-digit SMS code sent to the mobile number passed in the intent. Six one-character
 * boxes move focus forward as each is filled and back on delete. Filling the sixth box joins them
 * in checkFinish and calls verifyOtp. Two observers drive the screen: a verified code sets
 * RESULT_OK and finishes, while an error shows the server message and clears the boxes. After a
 * successful resend through the clickable span, the link stays disabled until a ten-second
 * CountDownTimer ends. lastDeleteTime, shared by all delete handlers through allowDelete, makes
 * them ignore a delete that comes within 200 ms of the last accepted one.
 */
package it.garrito.pay.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayCodeBinding;
import it.garrito.pay.helper.PayUtils;
import it.garrito.pay.result.PayResultHandler;
import it.garrito.pay.server.model.PaySendOtpRequest;
import it.garrito.pay.server.model.PayVerifyOtpRequest;
import it.garrito.pay.view_model.PayAccountsViewModel;

public class PayCodeActivity extends BaseActivity implements DialogInterface.OnDismissListener {

    private ActivityPayCodeBinding binding;
    private PayAccountsViewModel accountsViewModel;
    private boolean registerMode;
    private Long withdrawalId;
    private String mobile;
    /**
     * Time of the last accepted delete, in epoch milliseconds; 0 lets the first delete through.
     */
    private long lastDeleteTime = 0;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer resendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar, true, true, getString(R.string.pay_transfer_to_contacts));

        // Clears the boxes and focuses the first before any TextWatcher is attached, so these
        // setText calls move no focus.
        emptyCodes();
        accountsViewModel = new ViewModelProvider(this).get(PayAccountsViewModel.class);
        // Missing extras fall back to true and 0.
        registerMode = getIntent().getBooleanExtra("pay_extra_register_mode", true);
        withdrawalId = getIntent().getLongExtra("pay_extra_from_withdrawal_id", 0L);
        // The formatted number is shown after a +39 prefix. The same value is sent in both the
        // verify request and the resend request.
        mobile = PayUtils.formatItalianNumber(getIntent().getStringExtra("pay_extra_mobile"));
        binding.checkSmsNumber.setText(String.format("+39 %s", mobile));

        accountsViewModel.getVerifyOtpResponse().observe(this, response -> {
            switch (response.getStatus()) {
                case SUCCESS: {
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    // RESULT_OK tells the caller, through its onActivityResult, that verification
                    // succeeded.
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
                case LOADING: {
                    binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                    break;
                }
                case ERROR: {
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    PayResultHandler.show(PayCodeActivity.this, response.getServerError());
                    // Clearing sends focus back to the first box so the code can be typed again.
                    emptyCodes();
                    break;
                }
            }
        });

        accountsViewModel.getSendOtpResponse().observe(this, response -> {
            switch (response.getStatus()) {
                case SUCCESS: {
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    // Ten-second countdown that ticks every second. The label shows whole seconds
                    // left by integer division, so 9400 ms remaining shows 9. The link stays
                    // disabled until onFinish re-enables it.
                    resendTimer = new CountDownTimer(10000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            binding.resendCountdown.setVisibility(View.VISIBLE);
                            binding.resendCountdown.setText(String.format(getString(R.string.pay_resend_code_text), millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            binding.resend.setAlpha(1);
                            binding.resend.setEnabled(true);
                            binding.resendCountdown.setVisibility(View.GONE);
                        }
                    }.start();
                    break;
                }
                case LOADING: {
                    binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                    break;
                }
                case ERROR: {
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    PayResultHandler.show(PayCodeActivity.this, response.getServerError());
                    // On failure the link is re-enabled at once, with no countdown.
                    binding.resend.setAlpha(1);
                    binding.resend.setEnabled(true);
                    binding.resendCountdown.setVisibility(View.GONE);
                    break;
                }
            }
        });

        // Any focus change, gained or lost, asks for the keyboard, since the boolean argument is
        // ignored.
        View.OnFocusChangeListener focusListener = (view, b) -> PayUtils.showKeyboard(this);
        binding.code1.setOnFocusChangeListener(focusListener);
        binding.code2.setOnFocusChangeListener(focusListener);
        binding.code3.setOnFocusChangeListener(focusListener);
        binding.code4.setOnFocusChangeListener(focusListener);
        binding.code5.setOnFocusChangeListener(focusListener);
        binding.code6.setOnFocusChangeListener(focusListener);

        binding.code1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Focus moves only on length 1, so clearing a box (length 0) never moves focus
                // forward.
                if (editable.length() == 1)
                    binding.code2.requestFocus();
            }
        });
        binding.code1.setOnKeyListener((view, i, keyEvent) -> {
            // The key listener receives both the down and the up event for the key, and only the
            // down acts. allowDelete also drops a delete arriving within 200 ms of the last
            // accepted one.
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (allowDelete()) {
                    // Box 1 has no box before it, so delete clears it and keeps focus there.
                    if (binding.code1.getText() != null) {
                        binding.code1.setText("");
                        binding.code1.requestFocus();
                        return true;
                    }
                } else {
                    return false;
                }
            }
            return false;
        });

        binding.code2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1)
                    binding.code3.requestFocus();
            }
        });
        // For boxes 2 to 6, delete clears the current box if it holds a digit, otherwise the box
        // before it, and focus always moves back one box. Example: with "7" in box 2 and box 3
        // empty and focused, delete clears box 2 and focuses it. Returning true consumes the key
        // so the EditText does not delete as well.
        binding.code2.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (allowDelete()) {
                    if (binding.code2.getText() != null) {
                        if (binding.code2.length() == 1) {
                            binding.code2.setText("");
                        } else {
                            binding.code1.setText("");
                        }
                        binding.code1.requestFocus();
                        return true;
                    }
                } else {
                    // A refused delete returns false, so the key goes on to the EditText's own
                    // handling.
                    return false;
                }
            }
            return false;
        });

        binding.code3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1)
                    binding.code4.requestFocus();
            }
        });
        binding.code3.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (allowDelete()) {
                    if (binding.code3.getText() != null) {
                        if (binding.code3.length() == 1) {
                            binding.code3.setText("");
                        } else {
                            binding.code2.setText("");
                        }
                        binding.code2.requestFocus();
                        return true;
                    }
                } else {
                    return false;
                }
            }
            return false;
        });

        binding.code4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1)
                    binding.code5.requestFocus();
            }
        });
        binding.code4.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (allowDelete()) {
                    if (binding.code4.getText() != null) {
                        if (binding.code4.length() == 1) {
                            binding.code4.setText("");
                        } else {
                            binding.code3.setText("");
                        }
                        binding.code3.requestFocus();
                        return true;
                    }
                } else {
                    return false;
                }
            }
            return false;
        });

        binding.code5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1)
                    binding.code6.requestFocus();
            }
        });
        binding.code5.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (allowDelete()) {
                    if (binding.code5.getText() != null) {
                        if (binding.code5.length() == 1) {
                            binding.code5.setText("");
                        } else {
                            binding.code4.setText("");
                        }
                        binding.code4.requestFocus();
                        return true;
                    }
                } else {
                    return false;
                }
            }
            return false;
        });

        binding.code6.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (allowDelete()) {
                    if (binding.code6.getText() != null) {
                        if (binding.code6.length() == 1) {
                            binding.code6.setText("");
                        } else {
                            binding.code5.setText("");
                        }
                        binding.code5.requestFocus();
                        return true;
                    }
                } else {
                    return false;
                }
            }
            return false;
        });
        binding.code6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Filling the last box sends the code instead of moving focus. Deleting it gives
                // length 0 and sends nothing.
                if (editable.length() == 1)
                    checkFinish();
            }
        });
        setResendText();
    }

    /**
     * Accepts a delete only if more than 200 ms have passed since the last accepted one, and only
     * an accepted delete resets the clock. Example: with deletes at 1000, 1150 and 1250 ms, 1000
     * is accepted, 1150 is refused (150 ms later), and 1250 is accepted (250 ms after 1000).
     */
    private boolean allowDelete() {
        if (System.currentTimeMillis() - lastDeleteTime > 200) {
            lastDeleteTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clearing fires the TextWatchers with length 0, which neither move focus nor send the code;
     * focus then goes to box 1. Called at start, after a verify error and when a dialog is
     * dismissed.
     */
    private void emptyCodes() {
        binding.code1.setText("");
        binding.code2.setText("");
        binding.code3.setText("");
        binding.code4.setText("");
        binding.code5.setText("");
        binding.code6.setText("");
        binding.code1.requestFocus();
    }

    /**
     * Joins the boxes in order 1 to 6, so 1,2,3,4,5,6 gives "123456", and sends that with the
     * formatted mobile. The verify observer handles the outcome.
     */
    private void checkFinish() {
        String code = binding.code1.getText().toString()
                + binding.code2.getText().toString()
                + binding.code3.getText().toString()
                + binding.code4.getText().toString()
                + binding.code5.getText().toString()
                + binding.code6.getText().toString();
        accountsViewModel.verifyOtp(new PayVerifyOtpRequest(mobile, code));
    }

    private void setResendText() {
        // Only the part of the resend text that matches the click phrase is tappable. A tap dims
        // the link to 0.2 and disables it before asking for a new code, and the send observer
        // later re-enables it.
        String resendCode = getString(R.string.pay_resend_code);
        String resendCodeClick = getString(R.string.pay_resend_code_click);
        SpannableString span = new SpannableString(resendCode);
        int indexOf = resendCode.indexOf(resendCodeClick);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                binding.resend.setAlpha(0.2f);
                binding.resend.setEnabled(false);
                accountsViewModel.sendOtp(new PaySendOtpRequest(mobile));
            }
        }, indexOf, indexOf + resendCodeClick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.resend.setText(span);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps in the TextView.
        binding.resend.setMovementMethod(LinkMovementMethod.getInstance());
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating views after the activity is
        // destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        emptyCodes();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

}
