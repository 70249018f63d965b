/*
 * Hosts the sign-in and sign-up fragments in one container and carries out what they request
 * through SignViewModel.signListener. Email flows run in the fragments and the view model, while
 * this activity runs the Facebook and Google SDK flows, obtains a reCAPTCHA token before each
 * server call, and shows progress and result dialogs. Server responses arrive as LiveData observed
 * in onCreate and end in handleSignResponse or the forgot-password observer. Social tokens and a
 * pending Google registration are held in fields because the Google result arrives later in
 * onActivityResult. A request can only run after the reCAPTCHA client is stored in the view model.
 */
package it.garrito.app.user

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import it.garrito.app.R
import it.garrito.app.WebContentActivity
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivitySignBinding
import it.garrito.fragment.SignInFragment
import it.garrito.fragment.SignUpFragment
import it.garrito.shared.LoginHelper
import it.garrito.utils.CrashlyticsUtils
import it.garrito.utils.RecaptchaUtils
import it.garrito.utils.Utils
import it.garrito.viewmodel.SignViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.EventRecaptcha
import it.dalsarix.model.server.Interests
import it.dalsarix.model.server.LoginData
import it.dalsarix.model.server.RecaptchaServerModel
import it.dalsarix.model.server.RecoverPasswordModel
import it.dalsarix.model.utils.CmsType
import it.dalsarix.model.utils.LoginType
import it.dalsarix.model.utils.Shared
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Sign in or sign up, started by a screen that needs a logged user. The flow is WelcomeActivity's
 * (email, Facebook and Google, each behind a reCAPTCHA token), but a completed sign-in returns
 * RESULT_OK to the caller instead of opening home.
 */
class SignActivity : BaseActivity() {

    private lateinit var binding: ActivitySignBinding
    private lateinit var viewModel: SignViewModel
    /**
     * Created once by showProgress and reused, so successive LOADING states update one dialog
     * instead of stacking new ones.
     */
    private var progressDialog: MaterialDialog? = null
    /**
     * Created lazily by facebookCallbackManager; the manager registered with LoginManager must be
     * the one that receives onActivityResult.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Kept so that onActivityResult can sign out of the client that produced the result.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Kept after a social sign-in, so a registration started from the consents dialog reuses them.
     */
    private var facebookToken = ""
    /**
     * Set in onActivityResult; while it is empty, a Google registration starts a new Google
     * sign-in first.
     */
    private var googleToken = ""

    /**
     * Set while a Google sign-in started for a registration: it receives the id token.
     */
    private var googleRegister: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineToolbar(binding.toolbar.toolbar, true, true)

        // Scoped to the activity, so the view model and its LiveData survive a recreation.
        viewModel = ViewModelProvider(this)[SignViewModel::class.java]
        // Fetched at start so the client is usually ready by the first request; a failure is
        // ignored here because withRecaptcha checks for a missing client and fetches again.
        Recaptcha.fetchTaskClient(application, RECAPTCHA_SITE_KEY)
            .addOnSuccessListener(this) { viewModel.setRecaptchaTasksClient(it) }
            .addOnFailureListener(this) { }

        // The listener lives on the view model and is also called from onCreate and
        // showConsentsDialog, so it is set before the first fragment is shown below.
        viewModel.signListener = object : SignViewModel.SignListener {
            override fun onTermsClick() {
                startActivity(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS, this@SignActivity))
            }

            override fun onForgottenPasswordClick() {
                // An invalid email keeps the dialog open.
                showForgottenPasswordDialog { dialog, email ->
                    if (Utils.isEmailValid(email)) {
                        dialog.dismiss()
                        // The custom action name and the name recaptchaModel receives are the same
                        // constant.
                        withRecaptcha(RecaptchaAction.custom(NEW_PASSWORD_REQUEST)) {
                            viewModel.forgotPassword(RecoverPasswordModel(email.toString(), recaptchaModel(NEW_PASSWORD_REQUEST)))
                        }
                    } else {
                        showSimpleDialog(R.string.dialog_not_valid_email)
                    }
                }
            }

            // The flag decides whether the fragment goes on the back stack.
            override fun onLoginClick(isRemembered: Boolean) =
                showFragment(SignInFragment.newInstance(), "login", isRemembered)

            override fun onRegistrationClick(isRemembered: Boolean) =
                showFragment(SignUpFragment.newInstance(), "registration", isRemembered)

            // finish without setResult, so the caller receives RESULT_CANCELED; unlike
            // onBackPressed, the loginRequestCode extra is not returned.
            override fun onSkipClick() = finish()

            override fun onRequestSocialLogin(type: LoginType) {
                when (type) {
                    // The token is kept so that a 401 leading to the consents dialog can register
                    // with it without another Facebook login.
                    LoginType.FACEBOOK -> facebookLogin { token ->
                        facebookToken = token
                        withRecaptcha(RecaptchaAction.LOGIN) { viewModel.facebookLogin(token, recaptchaModel(LOGIN)) }
                    }
                    LoginType.GOOGLE -> {
                        // Cleared so onActivityResult treats the coming result as a login, not a
                        // pending registration.
                        googleRegister = null
                        startGoogleSignIn()
                    }
                    else -> {}
                }
            }

            override fun onRequestSocialRegister(type: LoginType, newsletter: Boolean, marketing: Boolean,
                                                 phoneNumber: String?, interest: Interests?) {
                // Recorded first: the error handling reads it.
                viewModel.actualLoginType = type
                // register wraps the provider call in its own reCAPTCHA step; it runs now with a
                // stored token or is handed to the sign-in that will produce one.
                val register = { token: String ->
                    withRecaptcha(RecaptchaAction.custom(REGISTER)) {
                        if (type == LoginType.FACEBOOK)
                            viewModel.facebookRegister(token, newsletter, marketing, phoneNumber, interest)
                        else
                            viewModel.googleRegister(token, newsletter, marketing, phoneNumber, interest)
                    }
                }
                when {
                    // The empty-token cases are tested before the plain type cases, so a stored
                    // token is used only when present; any other login type matches no branch and
                    // nothing happens.
                    type == LoginType.FACEBOOK && facebookToken.isEmpty() -> facebookLogin(register)
                    type == LoginType.FACEBOOK -> register(facebookToken)
                    type == LoginType.GOOGLE && googleToken.isEmpty() -> {
                        // onActivityResult calls this when the Google result arrives.
                        googleRegister = register
                        startGoogleSignIn()
                    }
                    type == LoginType.GOOGLE -> register(googleToken)
                }
            }
        }

        // Only the sign-in response may open the consents dialog; both sign-up responses pass
        // false, so a 401 there shows an error instead.
        viewModel.signInResponse.observe(this) { handleSignResponse(it, true) }
        viewModel.signUpSocialResponse.observe(this) { handleSignResponse(it, false) }
        viewModel.newSignUpResponse.observe(this) { handleSignResponse(it, false) }
        // A null response or any other status falls to else and changes nothing.
        viewModel.forgotPasswordResponse.observe(this) { response ->
            when (response?.status) {
                GenericResponse.Status.LOADING -> showProgress(R.string.wait)
                GenericResponse.Status.SUCCESS -> {
                    progressDialog?.dismiss()
                    showOkDialog(R.string.recover_password_title, R.string.recover_password_success_message, true)
                }
                // Connection failures get their own message; every other server error shows the
                // generic communication error.
                GenericResponse.Status.ERROR -> {
                    progressDialog?.dismiss()
                    showOkDialog(R.string.dialog_alert,
                        if (response.serverError?.serverErrorType == ServerError.ServerErrorType.CONNECTION) R.string.error_connection
                        else R.string.error_comm_server, true)
                }
                else -> {}
            }
        }

        // After a recreation the fragment manager restores the shown fragment.
        if (savedInstanceState == null) {
            // Passes false, so the first fragment is not on the back stack and Back leaves the
            // activity.
            if (intent.getBooleanExtra(IS_SIGN_UP, false)) viewModel.signListener.onRegistrationClick(false)
            else viewModel.signListener.onLoginClick(false)
        }
    }

    /**
     * replace removes whatever fragment is in R.id.container, so only one of login and
     * registration is shown; the four animations cover enter, exit and the reverse pair used when
     * the back stack pops.
     */
    private fun showFragment(fragment: Fragment, tag: String, backstack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.container, fragment, tag)
        // With the entry added, Back returns to the previous fragment instead of finishing.
        if (backstack) transaction.addToBackStack("")
        transaction.commit()
    }

    /**
     * A completed sign-in or sign-up finishes with RESULT_OK. A 401 on a social sign-in whose extra
     * names the provider means an unregistered user: the consents dialog leads to registration.
     */
    private fun handleSignResponse(response: GenericResponse<LoginData>?, askConsents: Boolean) {
        // A null response falls to else and does nothing.
        when (response?.status) {
            GenericResponse.Status.LOADING -> showProgress(R.string.dialog_sign_in)
            GenericResponse.Status.SUCCESS, GenericResponse.Status.ERROR -> {
                progressDialog?.dismiss()
                val data = response.data
                // A SUCCESS without data goes on to the error handling below, with whatever
                // serverError holds.
                if (response.status == GenericResponse.Status.SUCCESS && data != null) {
                    LoginHelper.finalizeLogin(Shared.getTranslateInfo(this), this, data)
                    setResult(RESULT_OK)
                    finish()
                    // Returning here skips the error reporting below.
                    return
                }
                val error = response.serverError
                // Every unsuccessful outcome is reported with the login type in use, including the
                // 401s that open the consents dialog.
                CrashlyticsUtils.reportSignServerError(viewModel.actualLoginType, error)
                // The subject is null unless this is a sign-in response with a 401, so any other
                // failure, or a 401 whose extra names neither provider, goes to showSignError.
                // Example: a Google sign-in answered 401 with extra "google2" opens the consents
                // dialog for Google.
                when (if (askConsents && error?.errorCode == 401) error.errorExtraString else null) {
                    "facebook" -> showConsentsDialog(LoginType.FACEBOOK)
                    "google2" -> showConsentsDialog(LoginType.GOOGLE)
                    else -> showSignError(error)
                }
            }
            else -> {}
        }
    }

    /**
     * Branch order sets priority: a registration error with a server message shows it even on a
     * connection failure; otherwise a connection error comes before the 409 check and the
     * type-based fallback.
     */
    private fun showSignError(error: ServerError?) {
        val type = viewModel.actualLoginType
        when {
            // Only a registration shows the server's own message.
            type == LoginType.REGISTER && error != null && !Utils.isNullOrEmpty(error.errorMessage) ->
                showOkDialog(getString(R.string.dialog_alert), error.errorMessage, true)
            error?.serverErrorType == ServerError.ServerErrorType.CONNECTION ->
                showOkDialog(R.string.dialog_alert, R.string.error_connection, true)
            // 409 means an already registered user only for a plain registration; for other types
            // it falls through to the type message.
            type == LoginType.REGISTER && error?.errorCode == 409 ->
                showOkDialog(R.string.dialog_alert, R.string.error_sign_up_already_registered, true)
            else -> showOkDialog(R.string.dialog_alert, when (type) {
                LoginType.FACEBOOK -> R.string.error_sign_in_facebook
                LoginType.GOOGLE -> R.string.error_sign_in_google
                LoginType.REGISTER -> R.string.error_sign_up_generic
                else -> R.string.error_sign_in
            }, true)
        }
    }

    /**
     * The content is reset on every call, so a dialog first built with R.string.wait shows
     * R.string.dialog_sign_in when a sign response later loads.
     */
    private fun showProgress(content: Int) {
        val dialog = progressDialog ?: getProgressDialog(content).also { progressDialog = it }
        dialog.setContent(content)
        dialog.show()
    }

    /**
     * Runs onToken once a reCAPTCHA token for the action is stored in the view model.
     */
    private fun withRecaptcha(action: RecaptchaAction, onToken: () -> Unit) {
        // The client comes from the view model, filled by the fetch in onCreate or by the retry
        // below.
        val client = viewModel.recaptchaTasksClient.value
        if (client == null) {
            showOkDialog(R.string.dialog_alert, R.string.error_connection, true)
            // onToken is not run; the fetched client is stored for the next attempt.
            Recaptcha.fetchTaskClient(application, RECAPTCHA_SITE_KEY)
                .addOnSuccessListener(this) { viewModel.setRecaptchaTasksClient(it) }
            return
        }
        // Progress covers the token request and is dismissed before onToken, whose server call may
        // show progress again through the LiveData.
        showProgress(R.string.wait)
        client.executeTask(action)
            .addOnSuccessListener(this) { token ->
                progressDialog?.dismiss()
                // Stored before onToken because recaptchaModel reads the token from the view
                // model.
                viewModel.setRecaptchaToken(token)
                onToken()
            }
            .addOnFailureListener(this) {
                progressDialog?.dismiss()
                showOkDialog(R.string.dialog_alert, R.string.error_connection, true)
            }
    }

    /**
     * The action name must match the one the token was requested for.
     */
    private fun recaptchaModel(action: String) = RecaptchaServerModel(
        EventRecaptcha(viewModel.recaptchaToken.value, action, RECAPTCHA_SITE_KEY,
            RecaptchaUtils.getUserAgent(this), RecaptchaUtils.getIPAddress(this)))

    /**
     * The callback is registered before the login starts; the result comes back through
     * onActivityResult and the shared callback manager.
     */
    private fun facebookLogin(onToken: (String) -> Unit) {
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(facebookCallbackManager(), object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = onToken(result.accessToken.token)

            // Cancelling shows nothing and leaves the screen as it was.
            override fun onCancel() {}

            override fun onError(error: FacebookException) =
                showOkDialog(R.string.dialog_alert, R.string.error_facebook_sdk, true)
        })
        // Only the public profile and email permissions are requested.
        loginManager.logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    /**
     * Cached, so the manager registered in facebookLogin is the one onActivityResult forwards to.
     */
    private fun facebookCallbackManager() =
        callbackManager ?: CallbackManager.Factory.create().also { callbackManager = it }

    private fun startGoogleSignIn() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope(Scopes.PROFILE))
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID")
            .requestEmail()
            .build()
        // Kept so onActivityResult can sign out of this client after a success.
        val client = GoogleSignIn.getClient(this, options)
        googleSignInClient = client
        // The result comes back in onActivityResult under ACTIVITY_GOOGLE_PLUS.
        startActivityForResult(client.signInIntent, ACTIVITY_GOOGLE_PLUS)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is forwarded to the Facebook callback manager.
        if (requestCode == ACTIVITY_GOOGLE_PLUS) {
            val result = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
            val token = result?.signInAccount?.idToken
            // All three checks must pass; a cancelled picker, a failed result or a missing id
            // token leads to the error dialog.
            if (result != null && result.isSuccess && token != null) {
                googleToken = token
                val register = googleRegister
                // A pending registration takes the token directly; otherwise it is a login with
                // its own reCAPTCHA step.
                if (register != null) register(token)
                else withRecaptcha(RecaptchaAction.LOGIN) { viewModel.googleLogin(token, recaptchaModel(LOGIN)) }
                // The next sign-in asks for an account again.
                googleSignInClient?.signOut()
            } else {
                // The message follows the flow that was started: registration when googleRegister
                // is set, login otherwise.
                showOkDialog(R.string.dialog_alert,
                    if (googleRegister != null) R.string.error_sign_up_google else R.string.error_sign_in_google, true)
            }
        } else {
            facebookCallbackManager().onActivityResult(requestCode, resultCode, data)
        }
        // super is called for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Consents, interests and invite code for a social registration of the given provider.
     */
    private fun showConsentsDialog(type: LoginType) {
        // The dialog is built anew on each call, so every checkbox and field starts from the
        // layout's initial state.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_consents)
        val newsletter = dialog.findViewById<CheckBox>(R.id.checkBox_newsletter_marketing2)
        val friendCode = dialog.findViewById<TextInputEditText>(R.id.et_friend_code)
        // The switch only expands or collapses the invite code field; its text is sent whatever
        // the switch state.
        dialog.findViewById<Switch>(R.id.swt_friends_dalsarix).setOnCheckedChangeListener { _, isChecked ->
            dialog.findViewById<ExpandableLayout>(R.id.exl_friend_code).setExpanded(isChecked)
        }
        dialog.findViewById<Button>(R.id.btn_register).setOnClickListener {
            dialog.dismiss()
            // One checkbox covers both newsletter and marketing2.
            viewModel.signListener.onRequestSocialRegister(type, newsletter.isChecked, newsletter.isChecked,
                friendCode.text.toString(),
                Interests(dialog.findViewById(R.id.checkBox_moda_uomo), dialog.findViewById(R.id.checkBox_moda_donna),
                    dialog.findViewById(R.id.checkBox_casa_arredamento), dialog.findViewById(R.id.checkBox_gourmet),
                    dialog.findViewById(R.id.checkBox_beauty)))
        }

        // The first occurrence of each phrase, ignoring case, links to its page.
        val policy = dialog.findViewById<TextView>(R.id.txv_terms_and_policy)
        // Spans are set on a copy that is written back afterwards, while the search below reads
        // the original text.
        val text = SpannableString(policy.text)
        for ((phrase, cmsType) in listOf(R.string.terms_conditions to CmsType.CMS_TERMS_AND_CONDITIONS,
                R.string.privacy_cookie to CmsType.CMS_PRIVACY)) {
            val lookingFor = getString(phrase)
            // The span covers lookingFor.length characters from the match: a phrase of 18
            // characters found at index 40 spans 40 to 58, and a phrase not found gets no link.
            val index = policy.text.toString().lowercase().indexOf(lookingFor.lowercase())
            if (index >= 0) text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) =
                    startActivity(WebContentActivity.getIntent(cmsType, this@SignActivity))
            }, index, index + lookingFor.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        policy.text = text
        // The movement method makes the ClickableSpans respond to taps.
        policy.movementMethod = LinkMovementMethod.getInstance()
        dialog.show()
    }

    /**
     * Leaving without signing in: a caller that passed "loginRequestCode" (WishlistActivity) gets
     * RESULT_OK with that extra back, and closes; any other caller gets RESULT_CANCELED.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The whole incoming extras bundle is copied into the result, so the caller gets back
        // every extra it sent.
        if (intent.hasExtra(LOGIN_REQUEST_CODE)) setResult(RESULT_OK, Intent().putExtras(intent))
        super.onBackPressed()
    }

    override fun hasToolbarCartIcon() = false

    companion object {
        private const val IS_SIGN_UP = "is_sign_up"
        private const val LOGIN_REQUEST_CODE = "loginRequestCode"
        /**
         * Request code that onActivityResult uses to tell the Google result from the Facebook one.
         */
        private const val ACTIVITY_GOOGLE_PLUS = 0xFC
        private const val RECAPTCHA_SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY"
        /**
         * LOGIN, REGISTER and NEW_PASSWORD_REQUEST are the action names recaptchaModel sends to
         * the server, each paired with the action the token was executed for.
         */
        private const val LOGIN = "login"
        private const val REGISTER = "register"
        private const val NEW_PASSWORD_REQUEST = "new_password_request"

        /**
         * JvmStatic lets Java callers write SignActivity.getIntent(context); this overload opens
         * the login fragment.
         */
        @JvmStatic
        fun getIntent(context: Context) = getIntent(context, false)

        /**
         * With isSignUp true, onCreate shows registration first; the extra is read only on a fresh
         * start.
         */
        fun getIntent(context: Context, isSignUp: Boolean): Intent =
            Intent(context, SignActivity::class.java).putExtra(IS_SIGN_UP, isSignUp)
    }
}
