/*
 * Holds the data of an email sign-up, with the JSON keys set by @SerializedName and the flow fixed
 * to REGISTER. One constructor fills every field. Getters and setters cover all fields except
 * loginType, which is public and final. Unlike SignRequest, the password goes under the key
 * "Passwd", and there are separate flags for terms and the SMS newsletter.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.utils.LoginType;

public class UserSign{


    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Passwd")
    @Expose
    private String passwd;
    @SerializedName("DataNascita")
    @Expose
    private String dataNascita;
    @SerializedName("Privacy")
    private Boolean privacy;
    @SerializedName("Termini")
    @Expose
    private Boolean termini;
    @SerializedName("Newsletter")
    @Expose
    private Boolean newsletter;
    @SerializedName("NewsletterSms")
    @Expose
    private Boolean newsletterSms;
    @SerializedName("Marketing2")
    @Expose
    private Boolean marketing2;
    @SerializedName("CodiceInvito")
    @Expose
    private String codiceInvito;
    @SerializedName("Interests")
    @Expose
    private Interests interests;

    /**
     * Has no Gson annotations, and the only constructor sets it to REGISTER. Being public and
     * final, it can be read directly but never changed.
     */
    public final LoginType loginType;


    public UserSign(String email, String passwd, String dataNascita, Boolean privacy, Boolean termini, Boolean newsletter, Boolean newsletterSms, Boolean marketing2, String codiceInvito, Interests interests) {
        this.email = email;
        this.passwd = passwd;
        this.dataNascita = dataNascita;
        this.privacy = privacy;
        this.termini = termini;
        this.newsletter = newsletter;
        this.newsletterSms = newsletterSms;
        this.marketing2 = marketing2;
        this.codiceInvito = codiceInvito;
        this.interests = interests;
        this.loginType = LoginType.REGISTER;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getDataNascita() {
        return dataNascita;
    }

    public void setDataNascita(String dataNascita) {
        this.dataNascita = dataNascita;
    }

    /**
     * Unboxes the stored Boolean, so it throws NullPointerException if privacy is null, for
     * example when the constructor was given null.
     */
    public boolean isPrivacy() {
        return privacy;
    }

    /**
     * Takes a primitive, so through this setter privacy can only become true or false, never null.
     */
    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public Boolean getTermini() {
        return termini;
    }

    public void setTermini(Boolean termini) {
        this.termini = termini;
    }

    public Boolean getNewsletter() {
        return newsletter;
    }

    public void setNewsletter(Boolean newsletter) {
        this.newsletter = newsletter;
    }

    public Boolean getNewsletterSms() {
        return newsletterSms;
    }

    public void setNewsletterSms(Boolean newsletterSms) {
        this.newsletterSms = newsletterSms;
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

    public Interests getInterests() {
        return interests;
    }

    public void setInterests(Interests interests) {
        this.interests = interests;
    }
}
