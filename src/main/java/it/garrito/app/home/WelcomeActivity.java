/*
 * Runs the welcome screen, where a user can sign in, register, recover a password or skip to the
 * home screen, with a muted looping video behind a fragment container. Fragments and the consent
 * dialog send their requests through the SignListener set on SignViewModel. Social requests first
 * get a Facebook or Google token, and every server call waits for a reCAPTCHA task whose token is
 * stored in the view model. Results come back as LiveData observed in onCreate, which dismisses
 * the shared progress dialog and then either finishes the login and opens HomeActivity or shows an
 * error or a consent dialog. The reCAPTCHA client must be fetched before any execute method can
 * proceed, and isGoogleRegister, the cached tokens and the Google extras carry state across the
 * external sign-in screens.
 */
package it.garrito.app.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import it.garrito.app.R;
import it.garrito.app.WebContentActivity;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityWelcomeBinding;
import it.garrito.fragment.SignInFragment;
import it.garrito.fragment.SignUpFragment;
import it.garrito.fragment.WelcomeFragment;
import it.garrito.shared.LoginHelper;
import it.garrito.utils.CrashlyticsUtils;
import it.garrito.utils.RecaptchaUtils;
import it.garrito.utils.Utils;
import it.garrito.viewmodel.SignViewModel;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.EventRecaptcha;
import it.dalsarix.model.server.Interests;
import it.dalsarix.model.server.RecaptchaServerModel;
import it.dalsarix.model.server.RecoverPasswordModel;
import it.dalsarix.model.utils.CmsType;
import it.dalsarix.model.utils.LoginType;
import it.dalsarix.model.utils.Shared;

import java.util.Arrays;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Dialogs, the toolbar setup and keyboard hiding come from inherited BaseActivity helpers. This
 * class owns the welcome, sign-in and sign-up fragments and swaps them in R.id.container.
 */
public class WelcomeActivity extends BaseActivity {

    private static final String TAG = WelcomeActivity.class.getSimpleName();
    /**
     * Request code that marks the Google sign-in result in onActivityResult; any other request
     * code is passed to the Facebook CallbackManager.
     */
    private static final int ACTIVITY_GOOGLE_PLUS = 0xFC;
    private ActivityWelcomeBinding binding;
    /**
     * Created lazily on the first Facebook request or the first non-Google activity result. The
     * same instance must receive onActivityResult for the LoginManager callback registered on it
     * to fire.
     */
    private CallbackManager callbackManager;

    private Fragment welcomeFragment;
    private Fragment signInFragment;
    private Fragment signUpFragment;

    /**
     * Provider tokens cached from an earlier sign-in so a later registration can reuse them
     * without prompting again; an empty string means no token yet.
     */
    private String facebookToken, googleToken;

    /**
     * Tells onActivityResult whether the Google account just picked should be registered (true) or
     * logged in (false); set just before each Google sign-in intent is started.
     */
    private boolean isGoogleRegister;

    private GoogleSignInClient googleSignInClient;

    /**
     * One dialog shared by every flow: the execute methods and the observers reuse or replace this
     * reference, so whichever runs last decides what is on screen.
     */
    private MaterialDialog progressDialog;

    private SignViewModel viewModel;

    /**
     * googleInterests and inviteCodeGoogle hold the registration choices while the Google sign-in
     * activity is open, because onActivityResult receives only the sign-in result.
     */
    private Interests googleInterests;

    private String inviteCodeGoogle;

    /**
     * Factory for an Intent that opens this screen; it adds no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        RelativeLayout rootView = binding.getRoot();
        setContentView(rootView);

        // Starts the asynchronous client fetch early so it is usually ready before the user taps a
        // sign-in button. Its success listener runs on the main thread after onCreate returns, by
        // which time viewModel below has been assigned.
        initializeRecaptchaClient(rootView);

        binding.toolbar.toolbar.setBackground(null);
        defineToolbar(binding.toolbar.toolbar, true, true);

        // Resets the per-instance flags so a recreated activity starts with no cached provider
        // tokens.
        isGoogleRegister = false;

        facebookToken = "";
        googleToken = "";

        // The welcome fragment reports back here. A language change recreates the activity so
        // resources reload in the new locale, and checkFragment clears any sign fragments.
        welcomeFragment = WelcomeFragment.newInstance(new WelcomeFragment.onWelcomeFragmentInteractionListener() {
            @Override
            public void onSetLanguage() {
                recreate();
            }

            @Override
            public void onCountryClick() {
                startActivity(new Intent(WelcomeActivity.this, SelectCountryActivity.class));
            }

            @Override
            public void checkFragment() {
                checkFragmentSign();
            }
        });
        signInFragment = SignInFragment.newInstance();
        signUpFragment = SignUpFragment.newInstance();

        // The view model is scoped to this activity, so the reCAPTCHA client, the login type and
        // the LiveData survive recreation. The listener is set again on each onCreate because it
        // captures this activity instance.
        viewModel = new ViewModelProvider(this).get(SignViewModel.class);
        viewModel.setSignListener(new SignViewModel.SignListener() {

            @Override
            public void onRegistrationClick(boolean backstack) {
                // Shows the sign-up fragment under the tag "registration", the tag
                // checkFragmentSign looks up. With backstack true, Back returns to the previous
                // fragment, and onBackPressed hides the toolbar once the stack is empty.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in,
                        R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.container, signUpFragment, "registration");
                if (backstack) {
                    transaction.addToBackStack("");
                }
                transaction.commit();
                binding.toolbar.toolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoginClick(boolean backstack) {
                // Same swap as registration but for the sign-in fragment, tagged "login".
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in,
                        R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.container, signInFragment, "login");
                if (backstack) {
                    transaction.addToBackStack("");
                }
                transaction.commit();
                binding.toolbar.toolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSocialLogin(LoginType type) {
                // Social login: Facebook goes through LoginManager and the callback manager,
                // Google through a sign-in activity whose result arrives in onActivityResult.
                switch (type) {
                    case FACEBOOK:
                        if (callbackManager == null)
                            callbackManager = CallbackManager.Factory.create();

                        LoginManager loginManager = LoginManager.getInstance();
                        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                // Caches the token before the server call so that, if the server
                                // answers 401 and the consent dialog follows, the registration
                                // reuses this token without a second Facebook prompt.
                                facebookToken = loginResult.getAccessToken().getToken();
                                executeLoginFacebookAction(loginResult.getAccessToken().getToken());
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onError(FacebookException e) {
                                showOkDialog(R.string.dialog_alert, R.string.error_facebook_sdk, true);
                            }
                        });
                        loginManager.logInWithReadPermissions(WelcomeActivity.this, Arrays.asList("public_profile", "email"));
                        break;
                    case GOOGLE:
                        // Asks Google for profile and email scopes plus an ID token; that ID token
                        // is what is sent to the server, not an access token.
                        GoogleSignInOptions gso =
                                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestScopes(new Scope(Scopes.PROFILE))
                                        .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID")
                                        .requestEmail()
                                        .build();

                        googleSignInClient = GoogleSignIn.getClient(WelcomeActivity.this, gso);
                        // Marks this round trip as a login so onActivityResult calls
                        // executeLoginGoogleAction.
                        isGoogleRegister = false;
                        startActivityForResult(googleSignInClient.getSignInIntent(), ACTIVITY_GOOGLE_PLUS);

                        break;
                }
            }

            @Override
            public void onRequestSocialRegister(LoginType type, boolean newsletter, boolean marketing2, String codeFriend, Interests interests) {

                // Records which provider is active; showSignError and the crash report read it to
                // choose the message.
                viewModel.setActualLoginType(type);
                switch (type) {

                    case FACEBOOK:
                        if (callbackManager == null)
                            callbackManager = CallbackManager.Factory.create();
                        // Without a cached token the user is sent through Facebook login first and
                        // registration runs from its callback; otherwise registration starts at
                        // once with the token kept from the earlier login.
                        if (facebookToken.isEmpty()) {
                            LoginManager loginManager = LoginManager.getInstance();
                            loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                                @Override
                                public void onSuccess(LoginResult loginResult) {
                                    executeRegisterFacebookAction(loginResult.getAccessToken().getToken(),
                                            newsletter, marketing2, codeFriend, interests);
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onError(FacebookException e) {
                                    showOkDialog(
                                            R.string.dialog_alert,
                                            R.string.error_facebook_sdk,
                                            true);
                                }
                            });
                            loginManager.logInWithReadPermissions(
                                    WelcomeActivity.this, Arrays.asList("public_profile", "email"));
                        } else {
                            executeRegisterFacebookAction(facebookToken, newsletter, marketing2, codeFriend, interests);
                        }

                        break;
                    case GOOGLE:
                        // Without a cached Google token the registration choices are parked in the
                        // view model and fields, and the flow resumes in onActivityResult through
                        // the three-argument executeRegisterGoogleAction.
                        if (googleToken.isEmpty()) {
                            GoogleSignInOptions gso =
                                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                            .requestScopes(new Scope(Scopes.PROFILE))
                                            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID")
                                            .requestEmail()
                                            .build();
                            googleSignInClient = GoogleSignIn.getClient(WelcomeActivity.this, gso);
                            isGoogleRegister = true;
                            viewModel.setNewsletterMarketing2(newsletter, marketing2);
                            inviteCodeGoogle = codeFriend;
                            googleInterests = interests;
                            startActivityForResult(googleSignInClient.getSignInIntent(), ACTIVITY_GOOGLE_PLUS);
                        } else {
                            // A token is cached when the consent dialog follows a Google login
                            // that returned 401, so registration runs without reopening the
                            // account picker.
                            executeRegisterGoogleAction(googleToken, newsletter, marketing2, codeFriend, interests);
                        }

                        break;
                }



            }

            @Override
            public void onForgottenPasswordClick() {

                // The dialog stays open while the address is invalid; it closes and the request
                // starts only once Utils.isEmailValid accepts the input.
                showForgottenPasswordDialog((dialog, email) -> {
                    if (Utils.isEmailValid(email)) {
                        dialog.dismiss();
                        executeForgottenPasswordAction(email);
                    } else {
                        showSimpleDialog(R.string.dialog_not_valid_email);
                    }
                });

            }

            @Override
            public void onTermsClick() {
                startActivity(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS, WelcomeActivity.this));
            }

            @Override
            public void onSkipClick() {
                goToHome(false);
            }
        });

        // Sign-in results. On LOADING a new progress dialog is created each time and replaces the
        // shared reference.
        viewModel.getSignInResponse().observe(this, signInResponseModelGenericResponse -> {
            if (signInResponseModelGenericResponse != null) {
                switch (signInResponseModelGenericResponse.getStatus()) {
                    case SUCCESS:
                        if (signInResponseModelGenericResponse.getData() != null) {
                            LoginHelper.finalizeLogin(Shared.getTranslateInfo(this), this,
                                    signInResponseModelGenericResponse.getData());
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            goToHome(true);
                            break;
                        }
                        // a success without data is handled as an error
                    case ERROR:
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CrashlyticsUtils.reportSignServerError(viewModel.getActualLoginType(),
                                signInResponseModelGenericResponse.getServerError());
                        if (signInResponseModelGenericResponse.getServerError() != null) {
                            // A 401 whose extra string names a provider means the account needs
                            // consents first. For example, code 401 with extra "google2" opens the
                            // consent dialog for "google". Any other 401, or a 401 with no extra
                            // string, shows the generic sign error.
                            if (
                                    String.valueOf(signInResponseModelGenericResponse.getServerError().getErrorCode()).equals("401") &&
                                            signInResponseModelGenericResponse.getServerError().getErrorExtraString() != null){

                                if(signInResponseModelGenericResponse.getServerError().getErrorExtraString().equals("facebook")){
                                    showConsentsDialog(signInResponseModelGenericResponse.getServerError().getErrorExtraString());
                                } else if (signInResponseModelGenericResponse.getServerError().getErrorExtraString().equals("google2")){
                                    showConsentsDialog("google");
                                } else {
                                    showSignError(signInResponseModelGenericResponse.getServerError());
                                }
                            } else {
                                showSignError(signInResponseModelGenericResponse.getServerError());
                            }
                        } else {
                            showSignError(signInResponseModelGenericResponse.getServerError());
                        }

                        break;
                    case LOADING:
                        progressDialog = getProgressDialog(R.string.dialog_sign_in);
                        progressDialog.show();
                        break;
                }
            }
        });

        // Social sign-up results. Unlike sign-in, LOADING reuses an existing dialog and only
        // updates its text.
        viewModel.getSignUpSocialResponse().observe(this, signInResponseModelGenericResponse -> {
            if (signInResponseModelGenericResponse != null) {
                switch (signInResponseModelGenericResponse.getStatus()) {
                    case SUCCESS:
                        if (signInResponseModelGenericResponse.getData() != null) {
                            LoginHelper.finalizeLogin(Shared.getTranslateInfo(this),
                                    this,
                                    signInResponseModelGenericResponse.getData());
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            goToHome(true);
                            break;
                        }
                        // a success without data is handled as an error
                    case ERROR:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        CrashlyticsUtils.reportSignServerError(viewModel.getActualLoginType(),
                                signInResponseModelGenericResponse.getServerError());
                        showSignError(signInResponseModelGenericResponse.getServerError());
                        break;
                    case LOADING:
                        if (progressDialog == null)
                            progressDialog = getProgressDialog(R.string.dialog_sign_in);
                        else {
                            progressDialog.setContent(R.string.dialog_sign_in);
                        }
                        progressDialog.show();
                        break;
                }
            }
        });

        // Handled the same way as the social sign-up results: on success the login is finished and
        // the app goes home; on error the failure is reported and shown.
        viewModel.getNewSignUpResponse().observe(this, signInResponseModelGenericResponse -> {
            if (signInResponseModelGenericResponse != null) {
                switch (signInResponseModelGenericResponse.getStatus()) {
                    case SUCCESS:
                        if (signInResponseModelGenericResponse.getData() != null) {
                            LoginHelper.finalizeLogin(Shared.getTranslateInfo(this),
                                    this,
                                    signInResponseModelGenericResponse.getData());
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            goToHome(true);
                            break;
                        }
                        // a success without data is handled as an error
                    case ERROR:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        CrashlyticsUtils.reportSignServerError(viewModel.getActualLoginType(),
                                signInResponseModelGenericResponse.getServerError());
                        showSignError(signInResponseModelGenericResponse.getServerError());
                        break;
                    case LOADING:
                        if (progressDialog == null)
                            progressDialog = getProgressDialog(R.string.dialog_sign_in);
                        else {
                            progressDialog.setContent(R.string.dialog_sign_in);
                        }
                        progressDialog.show();
                        break;
                }
            }
        });

        // Password recovery: a success shows the confirmation dialog and stays on this screen; a
        // failure tells a connection problem apart from any other server error.
        viewModel.getForgotPasswordResponse().observe(this, genericResponse -> {
            if (genericResponse != null) {
                switch (genericResponse.getStatus()) {
                    case ERROR:
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (genericResponse.getServerError() != null) {
                            switch (genericResponse.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    showOkDialog(R.string.dialog_alert, R.string.error_connection, true);
                                    break;
                                default:
                                    showOkDialog(R.string.dialog_alert, R.string.error_comm_server, true);
                                    break;
                            }
                        } else {
                            showOkDialog(R.string.dialog_alert, R.string.error_comm_server, true);
                        }
                        break;
                    case SUCCESS:
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        showOkDialog(R.string.recover_password_title, R.string.recover_password_success_message, true);
                        break;
                    case LOADING:
                        progressDialog = getProgressDialog(R.string.wait);
                        progressDialog.show();
                        break;
                }
            }
        });

        // Listeners must be in place before playback starts; onResume starts playback.
        initVideo();

        // With an empty back stack the welcome fragment is shown and the sign fragments are
        // cleared. With a non-empty stack the fragment manager restores the sign fragment that was
        // showing, so it is left in place.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            checkFragmentSign();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, welcomeFragment, "welcome").commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Once Back has popped every sign fragment, the welcome page shows without a toolbar.
        super.onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            binding.toolbar.toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkFragmentSign();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, welcomeFragment, "welcome").commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == ACTIVITY_GOOGLE_PLUS) {
            // The intent carries the Google result even on failure or cancel; failure goes to the
            // else branch below.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess() && result.getSignInAccount() != null) {
                // Cached so a later consent-driven registration can reuse it.
                googleToken = result.getSignInAccount().getIdToken();

                if (isGoogleRegister) {
                    executeRegisterGoogleAction(result.getSignInAccount().getIdToken(), inviteCodeGoogle, googleInterests);
                } else {
                    executeLoginGoogleAction(result.getSignInAccount().getIdToken());
                }

                // Signing out of the Google client after taking the token means the next sign-in
                // intent is a new sign-in rather than a silent reuse of this session.
                googleSignInClient.signOut();
            } else {
                // The error text follows the flow the user was in: sign-up or sign-in.
                if (isGoogleRegister)
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_up_google, true);
                else
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_in_google, true);
            }
        } else {
            // Covers a result that arrives after recreation, when no Facebook request has yet
            // created the manager in this instance.
            if (callbackManager == null)
                callbackManager = CallbackManager.Factory.create();

            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // Called last so BaseActivity and fragments still receive the result after this class has
        // handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    /**
     * Marks the welcome screen as shown, opens home (with the login snackbar after a real
     * sign-in), and finishes so Back does not return here.
     */
    public void goToHome(boolean showSnackBar) {
        Shared.setWelcomeShowed(this);
        startActivity(showSnackBar ? HomeActivity.getShowLoginSnackBarIntent(this) : HomeActivity.getIntent(this));
        finish();
    }

    private void showSignError(ServerError error) {

        // True only for a 409 during email registration, so the "already registered" text can
        // never appear for a social or login failure.
        boolean isEmailAlreadyUse = false;
        if (error != null
                && error.getErrorCode() == 409
                && viewModel.getActualLoginType().equals(LoginType.REGISTER))
            isEmailAlreadyUse = true;

        // For email registration a non-empty server message is shown verbatim and takes priority
        // over the connection and 409 texts. Otherwise the order is connection error, then
        // already-registered, then a generic text chosen by login type.
        if (viewModel.getActualLoginType().equals(LoginType.REGISTER)) {
            if (error != null && !Utils.isNullOrEmpty(error.getErrorMessage())) {
                showOkDialog("Attenzione", error.getErrorMessage(), true);
            } else if (error != null && error.getServerErrorType().equals(ServerError.ServerErrorType.CONNECTION)) {
                showOkDialog(R.string.dialog_alert, R.string.error_connection, true);
            } else if (isEmailAlreadyUse) {
                showOkDialog(R.string.dialog_alert, R.string.error_sign_up_already_registered, true);
            } else {
                switch (viewModel.getActualLoginType()) {
                    case FACEBOOK:
                        showOkDialog(R.string.dialog_alert, R.string.error_sign_in_facebook, true);
                        break;
                    case GOOGLE:
                        showOkDialog(R.string.dialog_alert, R.string.error_sign_in_google, true);
                        break;
                    case REGISTER:
                        showOkDialog(R.string.dialog_alert, R.string.error_sign_up_generic, true);
                        break;
                    case LOGIN:
                        showOkDialog(R.string.dialog_alert, R.string.error_sign_in, true);
                        break;
                    default:
                        break;
                }
            }

        } else {

            // Outside email registration the server message is not shown; a connection error gets
            // its own text and anything else gets the provider-specific sign-in text.
            if (error != null && error.getServerErrorType().equals(ServerError.ServerErrorType.CONNECTION)) {
                showOkDialog(R.string.dialog_alert, R.string.error_connection, true);
            } else if (isEmailAlreadyUse) {
                showOkDialog(R.string.dialog_alert, R.string.error_sign_up_already_registered, true);
            } else {
                switch (viewModel.getActualLoginType()) {
                    case FACEBOOK:
                        showOkDialog(R.string.dialog_alert, R.string.error_sign_in_facebook, true);
                        break;
                    case GOOGLE:
                        showOkDialog(R.string.dialog_alert, R.string.error_sign_in_google, true);
                        break;
                    case REGISTER:
                        showOkDialog(R.string.dialog_alert, R.string.error_sign_up_generic, true);
                        break;
                    case LOGIN:
                        showOkDialog(R.string.dialog_alert, R.string.error_sign_in, true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void showConsentsDialog(String provider) {
        // Consent dialog shown after a 401 from a social login. Confirming it re-enters
        // onRequestSocialRegister with the chosen consents, interests and invite code.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_consents);
        dialog.setCancelable(true);

        Switch swt_friends_dalsarix = dialog.findViewById(R.id.swt_friends_dalsarix);
        ExpandableLayout exl_friend_code = dialog.findViewById(R.id.exl_friend_code);
        TextInputEditText et_invite_code = dialog.findViewById(R.id.et_friend_code);
        TextView txv_accept_policy = dialog.findViewById(R.id.txv_terms_and_policy);

        CheckBox checkBox_newsletter_marketing2 = dialog.findViewById(R.id.checkBox_newsletter_marketing2);
        CheckBox checkBox_man = dialog.findViewById(R.id.checkBox_moda_uomo);
        CheckBox checkBox_woman = dialog.findViewById(R.id.checkBox_moda_donna);
        CheckBox checkBox_home = dialog.findViewById(R.id.checkBox_casa_arredamento);
        CheckBox checkBox_beauty = dialog.findViewById(R.id.checkBox_beauty);
        CheckBox checkBoxGourmet = dialog.findViewById(R.id.checkBox_gourmet);

        Button btn_register = dialog.findViewById(R.id.btn_register);

        // The invite-code field is expanded only while the switch is on. Its text is still read on
        // register even when collapsed.
        swt_friends_dalsarix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                exl_friend_code.setExpanded(isChecked);
            }
        });

        // Only "facebook" and "google" trigger a registration; any other provider just dismisses
        // the dialog. The single checkbox supplies both the newsletter and the marketing2 consent.
        btn_register.setOnClickListener(v -> {
            dialog.dismiss();

            if(provider.equals("facebook")){
                viewModel.getSignListener().onRequestSocialRegister(
                        LoginType.FACEBOOK,
                        checkBox_newsletter_marketing2.isChecked(),
                        checkBox_newsletter_marketing2.isChecked(),
                        et_invite_code.getText().toString(),
                        new Interests(checkBox_man, checkBox_woman, checkBox_home, checkBoxGourmet, checkBox_beauty)
                );
            } else if(provider.equals("google")){
                viewModel.getSignListener().onRequestSocialRegister(
                        LoginType.GOOGLE,
                        checkBox_newsletter_marketing2.isChecked(),
                        checkBox_newsletter_marketing2.isChecked(),
                        et_invite_code.getText().toString(),
                        new Interests(checkBox_man, checkBox_woman, checkBox_home, checkBoxGourmet, checkBox_beauty)
                );
            }
        });

        // Turns the terms and privacy phrases inside the acceptance text into links by locating
        // each phrase case-insensitively and spanning it.
        SpannableString ss = new SpannableString(txv_accept_policy.getText());

        final String termsPhrase = getResources().getString(R.string.terms_conditions);
        if (!txv_accept_policy.getText().toString().isEmpty()) {
            // For example, if the lower-cased phrase starts at index 12 and is 20 characters long,
            // the span covers indices 12 to 32, end exclusive. If the phrase is not found, indexOf
            // returns -1 and no link is added.
            int index = txv_accept_policy.getText().toString().toLowerCase(Locale.getDefault()).indexOf(termsPhrase.toLowerCase(Locale.getDefault()));
            if (index >= 0) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startActivity(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS, WelcomeActivity.this));
                    }
                };

                ss.setSpan(clickableSpan, index, index + termsPhrase.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        final String privacyPhrase = getResources().getString(R.string.privacy_cookie);
        if (!txv_accept_policy.getText().toString().isEmpty()) {
            int index = txv_accept_policy.getText().toString().toLowerCase(Locale.getDefault()).indexOf(privacyPhrase.toLowerCase(Locale.getDefault()));
            if (index >= 0) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startActivity(WebContentActivity.getIntent(CmsType.CMS_PRIVACY, WelcomeActivity.this));
                    }
                };

                // The privacy link opens the privacy CMS page instead of the terms page; otherwise
                // it follows the same lookup.
                ss.setSpan(clickableSpan, index, index + privacyPhrase.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        txv_accept_policy.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        txv_accept_policy.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen sets the URI again and restarts playback, since the video
        // surface can be released while the activity is not visible.
        hideKeyboard();
        setVideoURI();
        binding.vdvWelcomeVideo.start();
    }

    private void setVideoURI() {
        // The R.bool.is_landscape resource picks the raw video that matches the current
        // orientation. The URI is built by formatting welcome_video_uri with the package name and
        // the raw resource id.
        if (getResources().getBoolean(R.bool.is_landscape))
            binding.vdvWelcomeVideo.setVideoURI(Uri.parse(getString(R.string.welcome_video_uri, getPackageName(), R.raw.video_splash_landscape)));
        else
            binding.vdvWelcomeVideo.setVideoURI(Uri.parse(getString(R.string.welcome_video_uri, getPackageName(), R.raw.video_splash_portrait)));
    }

    private void initVideo() {
        setVideoURI();
        // Restarts the video if it ever completes, as a fallback to the looping set once it is
        // prepared.
        binding.vdvWelcomeVideo.setOnCompletionListener(mp -> {
            binding.vdvWelcomeVideo.setVisibility(View.VISIBLE);
            binding.vdvWelcomeVideo.start();
        });

        // Returning true marks the error as handled, so VideoView shows no error dialog and the
        // hidden view leaves only the fragments visible.
        binding.vdvWelcomeVideo.setOnErrorListener((mp, what, extra) -> {
            binding.vdvWelcomeVideo.setVisibility(View.GONE);
            return true;
        });

        binding.vdvWelcomeVideo.setOnPreparedListener(mp -> {
            // The background video plays muted and loops so it never ends on its own.
            mp.setVolume(0f, 0f);
            mp.setLooping(true);
            mp.start();
            binding.vdvWelcomeVideo.setVisibility(View.VISIBLE);
        });
    }

    private void checkFragmentSign() {
        // Clears the sign-in and sign-up fragments by their tags so the welcome fragment is shown
        // alone, and hides the toolbar the sign fragments made visible.
        Fragment login = getSupportFragmentManager().findFragmentByTag("login");
        if (login != null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in,
                    R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    .remove(signInFragment)
                    .commit();
        }

        Fragment register = getSupportFragmentManager().findFragmentByTag("registration");
        if (register != null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in,
                    R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    .remove(signUpFragment)
                    .commit();
        }

        binding.toolbar.toolbar.setVisibility(View.GONE);
    }

    private void initializeRecaptchaClient(View rootView) {
        // Fetches the reCAPTCHA client on the application context and stores it in the view model.
        // A failure is ignored here; isRecaptchaClientMissing retries when the client is next
        // needed.
        Recaptcha.fetchTaskClient(
                getApplication(),
                "YOUR_RECAPTCHA_SITE_KEY"
        ).addOnSuccessListener(
                WelcomeActivity.this,
                client -> viewModel.setRecaptchaTasksClient(client)
        ).addOnFailureListener(this, e -> { });
    }

    /**
     * Precondition check for every execute method. With no client yet it starts a new fetch and
     * shows a connection error, and returns true so the caller aborts; the user has to tap again
     * once the client arrives.
     */
    private boolean isRecaptchaClientMissing() {
        if (viewModel.getRecaptchaTasksClient().getValue() != null)
            return false;
        initializeRecaptchaClient(binding.getRoot());
        showOkDialog(R.string.dialog_alert, R.string.error_connection, true);
        return true;
    }

    /**
     * Runs the custom "new_password_request" reCAPTCHA action, then sends the email and the event
     * to the server; the forgot-password observer handles the reply.
     */
    private void executeForgottenPasswordAction(CharSequence sequence){
        if (isRecaptchaClientMissing())
            return;
        if (progressDialog == null)
            progressDialog = getProgressDialog(R.string.wait);
        else {
            progressDialog.setContent(R.string.wait);
        }
        progressDialog.show();

        ((RecaptchaTasksClient)viewModel.getRecaptchaTasksClient().getValue())
                .executeTask(RecaptchaAction.custom("new_password_request"))
                .addOnSuccessListener(
                        this,
                        token -> {
                            // This dialog closes before the server call because the response
                            // observer shows its own progress dialog on LOADING.
                            progressDialog.dismiss();
                            viewModel.setRecaptchaToken(token);
                            // The event repeats the action name that was executed, together with
                            // the token read back from the view model, the site key, the user
                            // agent and the IP address.
                            viewModel.forgotPassword(
                                    new RecoverPasswordModel(
                                            sequence.toString(),
                                            new RecaptchaServerModel(
                                                    new EventRecaptcha(
                                                            (String)viewModel.getRecaptchaToken().getValue(),
                                                            "new_password_request",
                                                            "YOUR_RECAPTCHA_SITE_KEY",
                                                            RecaptchaUtils.getUserAgent(this),
                                                            RecaptchaUtils.getIPAddress(this)
                                                    )
                                            )
                                    )
                            );
                        })
                .addOnFailureListener(this, e -> {
                    // A failed reCAPTCHA task never reaches the server; the user sees a
                    // communication error and can retry.
                    progressDialog.dismiss();
                    showOkDialog(R.string.dialog_alert, R.string.error_comm_server, true);
                });
    }

    /**
     * Facebook login: the LOGIN reCAPTCHA action, then the server call with the provider token and
     * a "login" event. Results arrive in the sign-in observer.
     */
    private void executeLoginFacebookAction(String facebookToken){
        if (isRecaptchaClientMissing())
            return;
        if (progressDialog == null)
            progressDialog = getProgressDialog(R.string.wait);
        else {
            progressDialog.setContent(R.string.wait);
        }
        progressDialog.show();

        ((RecaptchaTasksClient)viewModel.getRecaptchaTasksClient().getValue())
                .executeTask(RecaptchaAction.LOGIN)
                .addOnSuccessListener(
                        this,
                        token -> {
                            progressDialog.dismiss();
                            viewModel.setRecaptchaToken(token);
                            viewModel.facebookLogin(
                                    facebookToken,
                                    new RecaptchaServerModel(
                                            new EventRecaptcha(
                                                    (String)viewModel.getRecaptchaToken().getValue(),
                                                    "login",
                                                    "YOUR_RECAPTCHA_SITE_KEY",
                                                    RecaptchaUtils.getUserAgent(this),
                                                    RecaptchaUtils.getIPAddress(this)
                                            )
                                    )
                            );
                        })
                .addOnFailureListener(this, e -> {
                    progressDialog.dismiss();
                    // The failure text is the Facebook sign-in error, even though the failure came
                    // from reCAPTCHA.
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_in_facebook, true);
                });
    }

    /**
     * Facebook registration: the "register" action runs, but its token reaches the server call
     * only through setRecaptchaToken; facebookRegister receives no RecaptchaServerModel.
     */
    private void executeRegisterFacebookAction(String facebookToken,
                                               boolean newsletter,
                                               boolean marketing2,
                                               String inviteCode,
                                               Interests interests
    ){
        if (isRecaptchaClientMissing())
            return;
        if (progressDialog == null)
            progressDialog = getProgressDialog(R.string.wait);
        else {
            progressDialog.setContent(R.string.wait);
        }
        progressDialog.show();

        //execute recaptcha task
        ((RecaptchaTasksClient)viewModel.getRecaptchaTasksClient().getValue())
                .executeTask(RecaptchaAction.custom("register"))
                .addOnSuccessListener(
                        this,
                        token -> {

                            progressDialog.dismiss();
                            viewModel.setRecaptchaToken(token);

                            viewModel.facebookRegister(facebookToken, newsletter, marketing2, inviteCode, interests);
                        })
                .addOnFailureListener(this, e -> {
                    progressDialog.dismiss();
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_in_facebook, true);
                });
    }

    /**
     * Google login, parallel to the Facebook login: the LOGIN action, then googleLogin with the
     * Google ID token and a "login" event.
     */
    private void executeLoginGoogleAction(String googleToken){
        if (isRecaptchaClientMissing())
            return;
        if (progressDialog == null)
            progressDialog = getProgressDialog(R.string.wait);
        else {
            progressDialog.setContent(R.string.wait);
        }
        progressDialog.show();

        //execute recaptcha task
        ((RecaptchaTasksClient)viewModel.getRecaptchaTasksClient().getValue())
                .executeTask(RecaptchaAction.LOGIN)
                .addOnSuccessListener(
                        this,
                        token -> {
                            progressDialog.dismiss();
                            viewModel.setRecaptchaToken(token);
                            viewModel.googleLogin(
                                    googleToken,
                                    new RecaptchaServerModel(
                                            new EventRecaptcha(
                                                    (String)viewModel.getRecaptchaToken().getValue(),
                                                    "login",
                                                    "YOUR_RECAPTCHA_SITE_KEY",
                                                    RecaptchaUtils.getUserAgent(this),
                                                    RecaptchaUtils.getIPAddress(this)
                                            )
                                    )
                            );
                        })
                .addOnFailureListener(this, e -> {
                    progressDialog.dismiss();
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_in_google, true);
                });
    }

    /**
     * Google registration with explicit consents, used when a Google token is already cached; the
     * reCAPTCHA token is passed only through the view model.
     */
    private void executeRegisterGoogleAction(String googleToken,
                                             boolean newsletter,
                                             boolean marketing2,
                                             String inviteCode,
                                             Interests interests
    ){
        if (isRecaptchaClientMissing())
            return;
        if (progressDialog == null)
            progressDialog = getProgressDialog(R.string.wait);
        else {
            progressDialog.setContent(R.string.wait);
        }
        progressDialog.show();

        //execute recaptcha task
        ((RecaptchaTasksClient)viewModel.getRecaptchaTasksClient().getValue())
                .executeTask(RecaptchaAction.custom("register"))
                .addOnSuccessListener(
                        this,
                        token -> {
                            progressDialog.dismiss();
                            viewModel.setRecaptchaToken(token);
                            viewModel.googleRegister(googleToken, newsletter, marketing2, inviteCode, interests);
                        })
                .addOnFailureListener(this, e -> {
                    progressDialog.dismiss();
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_up_google, true);
                });
    }

    /**
     * Used after the Google sign-in activity returns for a registration. The consents are not
     * passed here because they were stored earlier through setNewsletterMarketing2, and only the
     * token, invite code and interests kept in fields are passed.
     */
    private void executeRegisterGoogleAction(String googleToken,
                                             String inviteCode,
                                             Interests interests
    ){
        if (isRecaptchaClientMissing())
            return;
        if (progressDialog == null)
            progressDialog = getProgressDialog(R.string.wait);
        else {
            progressDialog.setContent(R.string.wait);
        }
        progressDialog.show();

        //execute recaptcha task
        ((RecaptchaTasksClient)viewModel.getRecaptchaTasksClient().getValue())
                .executeTask(RecaptchaAction.custom("register"))
                .addOnSuccessListener(
                        this,
                        token -> {
                            progressDialog.dismiss();
                            viewModel.setRecaptchaToken(token);
                            // Calls the three-argument googleRegister, so the view model must
                            // still hold the newsletter and marketing2 values set before the
                            // sign-in intent was started.
                            viewModel.googleRegister(googleToken, inviteCode, interests);
                        })
                .addOnFailureListener(this, e -> {
                    progressDialog.dismiss();
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_up_google, true);
                });
    }
}
