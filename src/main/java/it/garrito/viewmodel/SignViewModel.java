/*
 * Turns sign-in, registration, social sign-up and password-recovery actions from the UI into
 * server calls, and exposes each result as LiveData. Each action method puts a request object into
 * one of four MutableLiveData triggers. The constructor wires each trigger through
 * Transformations.switchMap to a UserRepository call, so a new request replaces the observed
 * source of the matching response. Because switchMap runs only while its result is observed, a
 * request set before an observer attaches is sent once observation starts, and only the latest one
 * is sent. The view model also holds recaptcha state, the current login type, the Google consent
 * flags and a UI listener.
 */
package it.garrito.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.android.recaptcha.RecaptchaTasksClient;

import it.garrito.repositories.UserRepository;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.server.Interests;
import it.dalsarix.model.server.LoginData;
import it.dalsarix.model.server.RecaptchaServerModel;
import it.dalsarix.model.server.RecoverPasswordModel;
import it.dalsarix.model.server.SignRequest;
import it.dalsarix.model.server.UserSign;
import it.dalsarix.model.utils.LoginType;
import it.dalsarix.model.utils.Shared;

public class SignViewModel extends AndroidViewModel {
    /**
     * No method here reads either value; they only hold recaptcha state for whoever shares this
     * view model, and setValue means both setters must be called on the main thread.
     */
    private final MutableLiveData<String> recaptchaToken = new MutableLiveData<>();
    private final MutableLiveData<RecaptchaTasksClient> recaptchaTasksClient = new MutableLiveData<>();

    private final MutableLiveData<RecoverPasswordModel> forgotPasswordRequest =
            new MutableLiveData<>();
    /**
     * Email/password, Facebook and Google sign-in all feed this one trigger, so they share the
     * single signInResponse stream and a later sign-in replaces the source of an earlier one.
     */
    private final MutableLiveData<SignRequest> signInRequest = new MutableLiveData<>();
    private final MutableLiveData<UserSign> newSignUpRequest = new MutableLiveData<>();
    private final MutableLiveData<SignRequest> signUpSocialRequest = new MutableLiveData<>();

    private final LiveData<GenericResponse<LoginData>> signInResponse;
    private final LiveData<GenericResponse<LoginData>> newSignUpResponse;
    private final LiveData<GenericResponse<LoginData>> signUpSocialResponse;
    private final LiveData<GenericResponse<Void>> forgotPasswordResponse;
    private SignListener signListener;

    /**
     * Starts as LOGIN. login() and newRegister() set it themselves, while the social login and
     * register methods leave it untouched, so callers must set it for those flows.
     */
    private LoginType actualLoginType = LoginType.LOGIN;

    /**
     * Consent choices for the three-argument googleRegister, which reads these instead of taking
     * them as parameters; both stay false until setNewsletterMarketing2 is called.
     */
    private boolean googleNewsletter = false;
    private boolean googleMarketing2 = false;

    public SignViewModel(Application application) {
        super(application);
        // Each switchMap below calls the repository only when its trigger gets a new value and the
        // response is observed. The translate info is read from the application at that moment,
        // not at construction.
        forgotPasswordResponse = Transformations.switchMap(forgotPasswordRequest, model ->
                UserRepository.getInstance().newRecoverPassword(model));

        // Every field of the request is forwarded, so one signIn call serves email/password and
        // social logins alike.
        signInResponse = Transformations.switchMap(signInRequest, request ->
                UserRepository.getInstance().signIn(Shared.getTranslateInfo(application),
                        request.getEmail(), request.getPassword(), request.getLoginType(),
                        request.getSocialToken(), request.getRecaptcha()));

        signUpSocialResponse = Transformations.switchMap(signUpSocialRequest, request ->
                UserRepository.getInstance().signUpSocial(Shared.getTranslateInfo(application),
                        request));

        // The login type sent comes from the UserSign's own loginType field, not from
        // actualLoginType.
        newSignUpResponse = Transformations.switchMap(newSignUpRequest, sign ->
                UserRepository.getInstance().newSignUp(Shared.getTranslateInfo(application),
                        sign.loginType, sign));
    }

    public void setRecaptchaToken(String token) {
        recaptchaToken.setValue(token);
    }

    public LiveData<String> getRecaptchaToken() {
        return recaptchaToken;
    }

    public MutableLiveData<RecaptchaTasksClient> getRecaptchaTasksClient() {
        return recaptchaTasksClient;
    }

    public void setRecaptchaTasksClient(RecaptchaTasksClient recaptchaTasksClient) {
        this.recaptchaTasksClient.setValue(recaptchaTasksClient);
    }

    public LoginType getActualLoginType() {
        return actualLoginType;
    }

    public void setActualLoginType(LoginType actualLoginType) {
        this.actualLoginType = actualLoginType;
    }

    /**
     * Builds the request with the social-token SignRequest constructor; actualLoginType is not
     * changed here, unlike in login().
     */
    public void facebookLogin(String socialToken, RecaptchaServerModel recaptchaServerModel) {
        signInRequest.setValue(new SignRequest(
                LoginType.FACEBOOK, socialToken, recaptchaServerModel));
    }

    public void googleLogin(String socialToken, RecaptchaServerModel recaptchaServerModel) {
        signInRequest.setValue(new SignRequest(
                LoginType.GOOGLE, socialToken, recaptchaServerModel));
    }

    /**
     * The type is set before the request is posted, so by the time signInResponse delivers,
     * getActualLoginType already reports LOGIN.
     */
    public void login(String email, String password, RecaptchaServerModel recaptchaServerModel) {
        setActualLoginType(LoginType.LOGIN);
        signInRequest.setValue(new SignRequest(
                email, password, recaptchaServerModel));
    }

    /**
     * Packs credentials, consent flags, phone and interests into a UserSign. This is the only path
     * into newSignUpResponse, and it marks the flow as REGISTER first.
     */
    public void newRegister(String email, String password, String name, boolean isNewsletter,
            boolean isMarketing, boolean isProfiling, boolean privacy, boolean terms, String phone,
            Interests interests) {

        setActualLoginType(LoginType.REGISTER);
        newSignUpRequest.setValue(new UserSign(email, password,
                name, isNewsletter, isMarketing, isProfiling, privacy, terms, phone, interests));
    }

    public void facebookRegister(String socialToken, boolean newsletter, boolean marketing,
            String phone, Interests interests) {
        signUpSocialRequest.setValue(new SignRequest(LoginType.FACEBOOK,socialToken,newsletter,
                marketing, phone, interests));
    }

    public void googleRegister(String socialToken, boolean newsletter, boolean marketing,
            String phone, Interests interests) {
        signUpSocialRequest.setValue(new SignRequest(LoginType.GOOGLE,socialToken,newsletter,
                marketing, phone, interests));
    }

    /**
     * Google variant for consent captured earlier: it reads googleNewsletter and googleMarketing2,
     * so setNewsletterMarketing2 must be called first or both are sent as false.
     */
    public void googleRegister(String socialToken,String phone, Interests interests) {
        signUpSocialRequest.setValue(new SignRequest(LoginType.GOOGLE,socialToken,googleNewsletter,
                googleMarketing2, phone, interests));
    }

    /**
     * The model is forwarded unchanged to newRecoverPassword; setting an equal model again still
     * triggers a new call, since every setValue emits.
     */
    public void forgotPassword(RecoverPasswordModel model) {
        forgotPasswordRequest.setValue(model);
    }

    public LiveData<GenericResponse<LoginData>> getSignInResponse() {
        return signInResponse;
    }

    public LiveData<GenericResponse<LoginData>> getSignUpSocialResponse() {
        return signUpSocialResponse;
    }

    public LiveData<GenericResponse<LoginData>> getNewSignUpResponse() {
        return newSignUpResponse;
    }

    public LiveData<GenericResponse<Void>> getForgotPasswordResponse() {
        return forgotPasswordResponse;
    }

    /**
     * Only stores the consent pair used by the three-argument googleRegister; nothing is sent from
     * here.
     */
    public void setNewsletterMarketing2(boolean newsletter, boolean marketing) {
        googleNewsletter = newsletter;
        googleMarketing2 = marketing;
    }

    public SignListener getSignListener() {
        return signListener;
    }

    public void setSignListener(SignListener signListener) {
        this.signListener = signListener;
    }

    /**
     * Click and request callbacks that the UI implements; the view model only stores the instance
     * through setSignListener and never calls it itself.
     */
    public interface SignListener {
        void onTermsClick();

        void onForgottenPasswordClick();

        void onLoginClick(boolean isRemembered);

        void onRegistrationClick(boolean isRemembered);

        void onSkipClick();

        void onRequestSocialLogin(LoginType type);

        /**
         * Carries the same consent, phone and interest values that facebookRegister and
         * googleRegister accept, so an implementation can pass them straight on.
         */
        void onRequestSocialRegister(LoginType type, boolean newsletter, boolean marketing,
                                     String phoneNumber, Interests interest);
    }
}
