/*
 * Holds the data of a social sign-up: the usual account and consent fields, plus the social token
 * and the LoginType that names the flow. One constructor fills all fields, and each field has a
 * getter and a setter. ValidateType keeps the LoginType itself, so Gson serializes it through its
 * enum handling, not through getName() as SignRequest does.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.utils.LoginType;

public class UserSignSocial {

    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("DataNascita")
    @Expose
    private String dataNascita;
    @SerializedName("Privacy")
    private Boolean privacy;
    @SerializedName("Newsletter")
    @Expose
    private Boolean newsletter;
    @SerializedName("Marketing2")
    @Expose
    private Boolean marketing2;
    @SerializedName("CodiceInvito")
    @Expose
    private String codiceInvito;

    @SerializedName("ValidateType")
    @Expose
    private LoginType validateType;
    @SerializedName("SocialToken")
    @Expose
    private String socialToken;

    @SerializedName("Interests")
    @Expose
    private Interests interests;

    /**
     * Copies each argument as given, with no checks. Null arguments leave the matching keys out of
     * default Gson output.
     */
    public UserSignSocial(String email, String password, String dataNascita, Boolean privacy, Boolean newsletter, Boolean marketing2, String codiceInvito,LoginType validateType,String socialToken, Interests interests) {
        this.email = email;
        this.password = password;
        this.dataNascita = dataNascita;
        this.privacy = privacy;
        this.newsletter = newsletter;
        this.marketing2 = marketing2;
        this.codiceInvito = codiceInvito;
        this.validateType = validateType;
        this.socialToken = socialToken;
        this.interests = interests;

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

    public String getDataNascita() {
        return dataNascita;
    }

    public void setDataNascita(String dataNascita) {
        this.dataNascita = dataNascita;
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

    public String getCodiceInvito() {
        return codiceInvito;
    }

    public void setCodiceInvito(String codiceInvito) {
        this.codiceInvito = codiceInvito;
    }

    public LoginType getValidateType() {
        return validateType;
    }

    public void setValidateType(LoginType validateType) {
        this.validateType = validateType;
    }

    public String getSocialToken() {
        return socialToken;
    }

    public void setSocialToken(String socialToken) {
        this.socialToken = socialToken;
    }

    public Interests getInterests() {
        return interests;
    }

    public void setInterests(Interests interests) {
        this.interests = interests;
    }

}
