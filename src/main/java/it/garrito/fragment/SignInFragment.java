/*
 * Runs the email and password sign-in screen. Each link and social button is routed to the sign
 * listener held by the activity-scoped SignViewModel. Password login runs only after both inputs
 * pass validation and a reCAPTCHA LOGIN token is obtained. The reCAPTCHA client is kept in the
 * view model, and the login request with its assessment payload is sent from there.
 */
package it.garrito.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;

import it.garrito.app.R;
import it.garrito.app.databinding.FragmentSignInBinding;
import it.garrito.app.helpdesk.NewFaqActivity;
import it.garrito.shared.CustomViewUtils;
import it.garrito.shared.FirebaseHelper;
import it.garrito.utils.RecaptchaUtils;
import it.garrito.utils.Utils;
import it.garrito.viewmodel.SignViewModel;
import it.dalsarix.model.server.EventRecaptcha;
import it.dalsarix.model.server.RecaptchaServerModel;
import it.dalsarix.model.utils.LoginType;

public class SignInFragment extends BaseFragment {

    private static final String TAG = SignInFragment.class.getSimpleName();

    private FragmentSignInBinding binding;

    private SignViewModel viewModel;

    public SignInFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new SignInFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSignInBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(SignViewModel.class);

        FirebaseHelper.logCrashlytics(TAG);

        // set underlined text
        CustomViewUtils.setTextUnderlined(binding.txvNotRegistered);
        CustomViewUtils.setTextUnderlined(binding.txvForgottenPassword);
        CustomViewUtils.setTextUnderlined(binding.txvFaq);

        // Only ENTER key-down triggers login, so the matching key-up does not send it twice.
        // Returning true consumes the event.
        binding.metPassword.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                onLogin();

                hideKeyboard(getActivity());
                return true;
            }
            return false;
        });

        binding.txvNotRegistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNoRegisteredClick();
            }
        });
        binding.txvForgottenPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onForgottenPasswordClick();
            }
        });
        binding.socialSignIn.fabFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFacebookLogin();
            }
        });
        binding.socialSignIn.fabGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoogleLogin();
            }
        });
        binding.socialSignIn.fabGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoogleLogin();
            }
        });
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLogin();
            }
        });
        binding.txvFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFaqClick();
            }
        });

        return binding.getRoot();
    }

    /**
     * Each of these handlers forwards to the sign listener in the shared view model and does no
     * work itself.
     */
    void onNoRegisteredClick() {
        viewModel.getSignListener().onRegistrationClick(false);
    }

    void onForgottenPasswordClick() {
        viewModel.getSignListener().onForgottenPasswordClick();
    }

    void onFacebookLogin() {
        viewModel.getSignListener().onRequestSocialLogin(LoginType.FACEBOOK);
    }

    void onGoogleLogin() {
        viewModel.getSignListener().onRequestSocialLogin(LoginType.GOOGLE);
    }

    void onLogin() {
        if (areInputsCorrect()) {
            executeLoginAction();
        }
    }

    void onFaqClick() {
        startActivity(new Intent(requireContext(), NewFaqActivity.class));
    }

    /**
     * Both fields are checked even when the first fails, so both error messages appear together.
     * Email format is checked by Utils.isEmailValid, and the password only has to be non-empty.
     */
    private boolean areInputsCorrect() {
        boolean isCorrect = true;

        boolean isEmailValid = Utils.isEmailValid(String.valueOf(binding.metEmail.getText()));
        if (!(isEmailValid)) {
            binding.metEmail.setError(getString(R.string.dialog_not_valid_email));
            isCorrect = false;
        }

        if (TextUtils.isEmpty(String.valueOf(binding.metPassword.getText()))) {
            binding.metPassword.setError(getString(R.string.dialog_not_valid_password));
            isCorrect = false;
        }

        return isCorrect;
    }

    private void executeLoginAction() {
        // Without a reCAPTCHA client the login is not attempted. The user sees a connection error
        // while the client is fetched in the background and stored in the view model, and must tap
        // login again once it is ready.
        if (viewModel.getRecaptchaTasksClient().getValue() == null) {
            showOkDialog(requireContext(), R.string.dialog_alert, R.string.error_connection, true);
            Recaptcha.fetchTaskClient(requireActivity().getApplication(), "YOUR_RECAPTCHA_SITE_KEY")
                    .addOnSuccessListener(requireActivity(), viewModel::setRecaptchaTasksClient);
            return;
        }
        // The token is stored in the view model before the login request, which reads it back from
        // there.
        viewModel.getRecaptchaTasksClient().getValue().executeTask(RecaptchaAction.LOGIN)
                .addOnSuccessListener(requireActivity(), token -> {
                    viewModel.setRecaptchaToken(token);
                    // Inputs are checked again because the user may have edited them while the
                    // reCAPTCHA task was running.
                    boolean isCorrect = areInputsCorrect();
                    if (isCorrect) {
                        // The assessment payload carries the token, the "login" action name, the
                        // site key, and the device user agent and IP address from RecaptchaUtils.
                        viewModel.login(binding.metEmail.getText().toString(), binding.metPassword.getText().toString(),
                                new RecaptchaServerModel(new EventRecaptcha(
                                        viewModel.getRecaptchaToken().getValue(), "login",
                                        "YOUR_RECAPTCHA_SITE_KEY", RecaptchaUtils.getUserAgent(requireContext()),
                                        RecaptchaUtils.getIPAddress(requireContext()))));
                    }
                }).addOnFailureListener(requireActivity(), exception -> {
                    // A failed reCAPTCHA task shows the same connection dialog, and no login is
                    // sent.
                    showOkDialog(requireContext(), R.string.dialog_alert, R.string.error_connection, true);
                });
    }
}
