/*
 * Gson model of one advertising banner, mapped from the JSON keys named in each @SerializedName.
 * Every field has a getter and a setter. The object can be built empty and filled by Gson or the
 * setters, or filled all at once by the full constructor. No method checks or converts any value.
 * @Expose on every field only matters when the Gson instance is configured to skip unexposed
 * fields; in that case all of these are still included.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerInfo {

    /**
     * Boxed types are used throughout, so a key missing from the JSON leaves null. That stays
     * distinct from 0 or false.
     */
    @Expose
    @SerializedName("IDAdvertising")
    private Integer iDAdvertising;
    @Expose
    @SerializedName("Nome")
    private String nome;
    /**
     * Typed as Object, so Gson builds whatever shape the JSON holds. A string stays a String, a
     * number becomes a Double, an object becomes a map, and an array becomes a list. The same
     * applies to immagineApp and store. Callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName("Immagine")
    private Object immagine;
    @Expose
    @SerializedName("ImmagineApp")
    private Object immagineApp;
    @Expose
    @SerializedName("Descrizione")
    private String descrizione;
    /**
     * The validity bounds are kept as the raw JSON strings; no date parsing happens here.
     */
    @Expose
    @SerializedName("ValidaDal")
    private String validaDal;
    @Expose
    @SerializedName("ValidaAl")
    private String validaAl;
    @Expose
    @SerializedName("Attivo")
    private Boolean attivo;
    @Expose
    @SerializedName("Ordinamento")
    private Integer ordinamento;
    /**
     * Stored as the raw integer from the JSON. No constant set or range check is applied to it
     * here.
     */
    @Expose
    @SerializedName("Tipologia")
    private Integer tipologia;
    @Expose
    @SerializedName("Store")
    private Object store;
    @Expose
    @SerializedName("Url")
    private String url;
    @Expose
    @SerializedName("IDVendita")
    private Integer iDVendita;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Subtitle1")
    private String subtitle1;
    @Expose
    @SerializedName("Subtitle2")
    private String subtitle2;
    @Expose
    @SerializedName("Backcolor")
    private String backcolor;
    @Expose
    @SerializedName("Forecolor")
    private String forecolor;
    /**
     * Stays null when the "ImmaginiAdvertising" key is absent, so callers must check for null
     * before iterating.
     */
    @Expose
    @SerializedName("ImmaginiAdvertising")
    private List<ImmaginiAdvertising> immaginiAdvertising = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public BannerInfo() {
    }

    /**
     * Copies every argument straight into its field, with no null checks or defensive copies of
     * the list.
     */
    public BannerInfo(Integer iDAdvertising, String nome, Object immagine, Object immagineApp, String descrizione, String validaDal, String validaAl, Boolean attivo, Integer ordinamento, Integer tipologia, Object store, String url, Integer iDVendita, String title, String subtitle1, String subtitle2, String backcolor, String forecolor, List<ImmaginiAdvertising> immaginiAdvertising) {
        this.iDAdvertising = iDAdvertising;
        this.nome = nome;
        this.immagine = immagine;
        this.immagineApp = immagineApp;
        this.descrizione = descrizione;
        this.validaDal = validaDal;
        this.validaAl = validaAl;
        this.attivo = attivo;
        this.ordinamento = ordinamento;
        this.tipologia = tipologia;
        this.store = store;
        this.url = url;
        this.iDVendita = iDVendita;
        this.title = title;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.backcolor = backcolor;
        this.forecolor = forecolor;
        this.immaginiAdvertising = immaginiAdvertising;
    }

    public Integer getIDAdvertising() {
        return iDAdvertising;
    }

    public void setIDAdvertising(Integer iDAdvertising) {
        this.iDAdvertising = iDAdvertising;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Object getImmagine() {
        return immagine;
    }

    public void setImmagine(Object immagine) {
        this.immagine = immagine;
    }

    public Object getImmagineApp() {
        return immagineApp;
    }

    public void setImmagineApp(Object immagineApp) {
        this.immagineApp = immagineApp;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public String getValidaDal() {
        return validaDal;
    }

    public void setValidaDal(String validaDal) {
        this.validaDal = validaDal;
    }

    public String getValidaAl() {
        return validaAl;
    }

    public void setValidaAl(String validaAl) {
        this.validaAl = validaAl;
    }

    public Boolean getAttivo() {
        return attivo;
    }

    public void setAttivo(Boolean attivo) {
        this.attivo = attivo;
    }

    public Integer getOrdinamento() {
        return ordinamento;
    }

    public void setOrdinamento(Integer ordinamento) {
        this.ordinamento = ordinamento;
    }

    public Integer getTipologia() {
        return tipologia;
    }

    public void setTipologia(Integer tipologia) {
        this.tipologia = tipologia;
    }

    public Object getStore() {
        return store;
    }

    public void setStore(Object store) {
        this.store = store;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getIDVendita() {
        return iDVendita;
    }

    public void setIDVendita(Integer iDVendita) {
        this.iDVendita = iDVendita;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle1() {
        return subtitle1;
    }

    public void setSubtitle1(String subtitle1) {
        this.subtitle1 = subtitle1;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    public String getBackcolor() {
        return backcolor;
    }

    public void setBackcolor(String backcolor) {
        this.backcolor = backcolor;
    }

    public String getForecolor() {
        return forecolor;
    }

    public void setForecolor(String forecolor) {
        this.forecolor = forecolor;
    }

    /**
     * Returns the list that is held in the field itself. Changes made through the returned list
     * are seen by this object.
     */
    public List<ImmaginiAdvertising> getImmaginiAdvertising() {
        return immaginiAdvertising;
    }

    public void setImmaginiAdvertising(List<ImmaginiAdvertising> immaginiAdvertising) {
        this.immaginiAdvertising = immaginiAdvertising;
    }

}
