/*
 * Holds the body of a sign-in or sign-up request that Gson turns into JSON, with each field's key
 * set by @SerializedName. Each constructor fills the fields for one flow: email registration,
 * social registration with or without a reCAPTCHA model, email login, or social login. Each one
 * also sets ValidateType from the chosen LoginType. The setters can change any field later,
 * including loginType, and that change does not update validateType.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.utils.LoginType;

public class SignRequest {

    @Expose
    @SerializedName("ValidateType")
    private String validateType;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("Password")
    private String password;

    @Expose
    @SerializedName("SocialToken")
    private String socialToken;

    /**
     * No constructor sets this field. Only setAppleUserID fills it, and until then it stays null.
     */
    @Expose
    @SerializedName("AppleUserID")
    private String AppleUserID;

    /**
     * Boxed so it can stay null. The email constructors leave it unset, while both social
     * registration constructors set it to true.
     */
    @Expose
    @SerializedName("Privacy")
    private Boolean privacy;

    @Expose
    @SerializedName("Newsletter")
    private Boolean newsletter;

    @Expose
    @SerializedName("Marketing2")
    private Boolean marketing2;

    @Expose
    @SerializedName("DataNascita")
    private String birthDate;

    @Expose
    @SerializedName("CodiceInvito")
    private String inviteCode;

    @Expose
    @SerializedName("Interests")
    private Interests interests;

    @Expose
    @SerializedName("Recaptcha")
    private RecaptchaServerModel recaptcha;

    private LoginType loginType;


    /**
     * Email registration. loginType is fixed to REGISTER, and validateType comes from name(), the
     * enum constant's own name, so it is "REGISTER"; the other constructors call getName()
     * instead. Privacy, socialToken and AppleUserID stay null.
     */
    public SignRequest(String email, String password, String dataNascita, boolean newsletter, boolean marketing2, String inviteCode, Interests interests, RecaptchaServerModel recaptchaServerModel) {
        loginType = LoginType.REGISTER;
        this.email = email;
        this.password = password;
        this.birthDate = dataNascita;
        this.newsletter = newsletter;
        this.marketing2 = marketing2;
        this.validateType = loginType.name();
        this.inviteCode = inviteCode;
        this.interests = interests;
        this.recaptcha = recaptchaServerModel;
    }

    /**
     * Social registration. The token goes in socialToken, email and password become empty strings
     * rather than null, and privacy is set to true without a matching argument. The primitive
     * newsletter and marketing2 values are autoboxed, so they are never null here.
     */
    public SignRequest(LoginType loginType, String socialToken, boolean newsletter,
                       boolean marketing2, String inviteCode, Interests interests, RecaptchaServerModel recaptchaServerModel) {
        this.loginType = loginType;
        this.email = "";
        this.password = "";
        this.newsletter = newsletter;
        this.marketing2 = marketing2;
        // Reads the field just assigned, so a null loginType argument throws NullPointerException
        // here.
        this.validateType = this.loginType.getName();
        this.socialToken = socialToken;
        this.inviteCode =inviteCode;
        this.interests =interests;
        this.privacy=true;
        this.recaptcha=recaptchaServerModel;
    }

    /**
     * Same as the previous constructor but without a reCAPTCHA model, so recaptcha stays null.
     */
    public SignRequest(LoginType loginType, String socialToken, boolean newsletter, boolean marketing2,
                       String inviteCode, Interests interests) {
        this.loginType = loginType;
        this.email = "";
        this.password = "";
        this.newsletter = newsletter;
        this.marketing2 = marketing2;
        this.validateType = this.loginType.getName();
        this.socialToken = socialToken;
        this.inviteCode =inviteCode;
        this.interests =interests;
        this.privacy=true;
    }

    /**
     * Email login. Only the credentials, the LOGIN type and the reCAPTCHA model are set;
     * newsletter, marketing2, privacy and birthDate stay null.
     */
    public SignRequest(String email, String password,RecaptchaServerModel recaptchaServerModel) {
        this.loginType = LoginType.LOGIN;
        this.email = email;
        this.password = password;
        this.validateType = this.loginType.getName();
        this.recaptcha=recaptchaServerModel;
    }

    /**
     * The given login type only sets the validate type; the stored login type is always LOGIN.
     */
    public SignRequest(String email, String password, LoginType loginType, String socialToken, RecaptchaServerModel recaptchaServerModel) {
        this.loginType = LoginType.LOGIN;
        this.email = email;
        this.password = password;
        this.validateType = loginType.getName();
        this.socialToken= socialToken;
        this.recaptcha=recaptchaServerModel;
    }

    /**
     * Social login. Unlike the registration forms, it sets no consent flags, invite code or
     * interests, and privacy stays null.
     */
    public SignRequest(LoginType loginType, String socialToken, RecaptchaServerModel recaptchaServerModel) {
        this.loginType =loginType;
        this.email = "";
        this.password = "";
        this.validateType = loginType.getName();
        this.socialToken= socialToken;
        this.recaptcha=recaptchaServerModel;
    }

    public String getValidateType() {
        return validateType;
    }

    public void setValidateType(String validateType) {
        this.validateType = validateType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSocialToken() {
        return socialToken;
    }

    public void setSocialToken(String socialToken) {
        this.socialToken = socialToken;
    }

    public String getAppleUserID() {
        return AppleUserID;
    }

    public void setAppleUserID(String appleUserID) {
        AppleUserID = appleUserID;
    }

    public Boolean getPrivacy() {
        return privacy;
    }

    public void setPrivacy(Boolean privacy) {
        this.privacy = privacy;
    }

    public Boolean getNewsletter() {
        return newsletter;
    }

    public void setNewsletter(Boolean newsletter) {
        this.newsletter = newsletter;
    }

    public Boolean getMarketing2() {
        return marketing2;
    }

    public void setMarketing2(Boolean marketing2) {
        this.marketing2 = marketing2;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public Interests getInterests() {
        return interests;
    }

    public void setInterests(Interests interests) {
        this.interests = interests;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    /**
     * Changes only loginType. validateType keeps the value a constructor or setValidateType gave
     * it, so both must be set if the flow changes.
     */
    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public RecaptchaServerModel getRecaptcha() {
        return recaptcha;
    }

    public void setRecaptcha(RecaptchaServerModel recaptcha) {
        this.recaptcha = recaptcha;
    }

}
