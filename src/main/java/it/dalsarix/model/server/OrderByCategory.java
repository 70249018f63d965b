package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * class that represents the order by category
 *
 */
public class OrderByCategory {

    // database id of the order
    @SerializedName("IDOrdine")
    @Expose
    private Integer iDOrdine;
    // number of order
    @SerializedName("NumOrdine")
    @Expose
    private String numOrdine;
    // date of the order
    @SerializedName("DataOrdine")
    @Expose
    private Date dataOrdine;
    // Status of the order
    @SerializedName("StatoOrdine")
    @Expose
    private String statoOrdine;
    // user id of the owner
    @SerializedName("IDUtente")
    @Expose
    private Integer iDUtente;
    // email of the order
    @SerializedName("Email")
    @Expose
    private String email;
    // first name of the user
    @SerializedName("Nome")
    @Expose
    private String nome;
    // last name of the user
    @SerializedName("Cognome")
    @Expose
    private String cognome;
    // contact number of the user
    @SerializedName("Telefono")
    @Expose
    private String telefono;
    // whether the order is returnable
    @SerializedName("IsReturnable")
    @Expose
    private Boolean isReturnable;
    // list of the order
    @SerializedName("Elenco")
    @Expose
    private String elenco;

    /**
     * No args constructor for use in serialization
     *
     */
    public OrderByCategory() {
    }

    public OrderByCategory(Integer iDOrdine, String numOrdine, Date dataOrdine, String statoOrdine, Integer iDUtente, String email, String nome, String cognome, String telefono, Boolean isReturnable, String elenco) {
        super();
        this.iDOrdine = iDOrdine;
        this.numOrdine = numOrdine;
        this.dataOrdine = dataOrdine;
        this.statoOrdine = statoOrdine;
        this.iDUtente = iDUtente;
        this.email = email;
        this.nome = nome;
        this.cognome = cognome;
        this.telefono = telefono;
        this.isReturnable = isReturnable;
        this.elenco = elenco;
    }

    /**
     * get the IDOrdine
     * @return iDOrdine
     */
    public Integer getIDOrdine() {
        // Boxed Integer, which is null when the key is absent. Unboxing it to int then throws
        // NullPointerException.
        return iDOrdine;
    }

    /**
     * set the IDOrdine
     * @param iDOrdine
     */
    public void setIDOrdine(Integer iDOrdine) {
        this.iDOrdine = iDOrdine;
    }

    /**
     * get the NumOrdine
     * @return numOrdine
     */
    public String getNumOrdine() {
        return numOrdine;
    }

    /**
     * set the NumOrdine
     * @param numOrdine
     */
    public void setNumOrdine(String numOrdine) {
        this.numOrdine = numOrdine;
    }

    /**
     * get the DataOrdine
     * @return dataOrdine
     */
    public Date getDataOrdine() {
        return dataOrdine;
    }

    /**
     * set the DataOrdine
     * @param dataOrdine
     */
    public void setDataOrdine(Date dataOrdine) {
        this.dataOrdine = dataOrdine;
    }

    /**
     * get the StatoOrdine
     * @return statoOrdine
     */
    public String getStatoOrdine() {
        return statoOrdine;
    }

    /**
     * set the StatoOrdine
     * @param statoOrdine
     */
    public void setStatoOrdine(String statoOrdine) {
        this.statoOrdine = statoOrdine;
    }

    /**
     * get the IDUtente
     * @return iDUtente
     */
    public Integer getIDUtente() {
        // Same null rule as getIDOrdine: absent means null, and unboxing then throws.
        return iDUtente;
    }

    /**
     * set the IDUtente
     * @param iDUtente
     */
    public void setIDUtente(Integer iDUtente) {
        this.iDUtente = iDUtente;
    }

    /**
     * get the Email
     * @return email
     */
    public String getEmail() {
        return email;
    }

    /**
     * set the Email
     * @param email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * get the Nome
     * @return nome
     */
    public String getNome() {
        return nome;
    }

    /**
     * set the Nome
     * @param nome
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * get the Cognome
     * @return cognome
     */
    public String getCognome() {
        return cognome;
    }

    /**
     * set the Cognome
     * @param cognome
     */
    public void setCognome(String cognome) {
        this.cognome = cognome;
    }

    /**
     * get the Telefono
     * @return telefono
     */
    public String getTelefono() {
        return telefono;
    }

    /**
     * set the Telefono
     * @param telefono
     */
    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    /**
     * get the IsReturnable
     * @return isReturnable
     */
    public Boolean getIsReturnable() {
        // Returns three states: true, false, or null when the server omitted the key. Check for
        // null before using it as a boolean.
        return isReturnable;
    }

    /**
     * set the IsReturnable
     * @param isReturnable
     */
    public void setIsReturnable(Boolean isReturnable) {
        this.isReturnable = isReturnable;
    }

    /**
     * get the Elenco
     * @return elenco
     */
    public String getElenco() {
        // Held as one String. Any list structure stays in the text as received and is not parsed
        // here.
        return elenco;
    }

    /**
     * set the Elenco
     * @param elenco
     */
    public void setElenco(String elenco) {
        this.elenco = elenco;
    }

}
