/*
 * Gson model of the user profile. A full object is read from the server, and a partial one is
 * built with the six-argument constructor to send profile edits. Fields the constructor does not
 * set stay null, including userId, email, telefono and the three consent flags.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Dati dell'utente, letti e modificati dall'area utente. Le chiavi JSON sono in italiano.
 */
public class UserDetails {

    /**
     * Set only by deserialization; an instance built for an edit has a null userId.
     */
    @SerializedName("UserId")
    private String userId;
    @SerializedName("Nome")
    private String nome;
    @SerializedName("Cognome")
    private String cognome;
    @SerializedName("DataNascita")
    private Date dataNascita;
    @SerializedName("Email")
    private String email;
    @SerializedName("AreaCode")
    private String areaCode;
    /**
     * The key is all lowercase, unlike its neighbours; Gson matches keys case-sensitively, so it
     * must stay exactly as written.
     */
    @SerializedName("cellulare")
    private String cellulare;
    @SerializedName("Telefono")
    private String telefono;
    /**
     * Left null when the JSON has no Interests object.
     */
    @SerializedName("Interests")
    private Interests interests;
    /**
     * Boxed so that true, false and "not given" can be told apart; the getters may return null.
     */
    @SerializedName("Newsletter")
    private Boolean newsletter;
    @SerializedName("NewsletterSms")
    private Boolean newsletterSms;
    @SerializedName("Marketing2")
    private Boolean marketing2;

    /**
     * Dati inviati dalla modifica del profilo. Email e consensi restano null e non vengono inviati.
     */
    public UserDetails(String nome, String cognome, Date dataNascita, String areaCode, String cellulare, Interests interests) {
        this.nome = nome;
        this.cognome = cognome;
        this.dataNascita = dataNascita;
        this.areaCode = areaCode;
        this.cellulare = cellulare;
        this.interests = interests;
    }

    public String getUserId() {
        return userId;
    }

    public String getNome() {
        return nome;
    }

    public String getCognome() {
        return cognome;
    }

    public Date getDataNascita() {
        return dataNascita;
    }

    public String getEmail() {
        return email;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCellulare() {
        return cellulare;
    }

    public String getTelefono() {
        return telefono;
    }

    public Interests getInterests() {
        return interests;
    }

    public Boolean getNewsletter() {
        return newsletter;
    }

    public Boolean getNewsletterSms() {
        return newsletterSms;
    }

    public Boolean getMarketing2() {
        return marketing2;
    }
}
