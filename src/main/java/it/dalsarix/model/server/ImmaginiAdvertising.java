/*
 * Plain Gson data object for one advertising image: a numeric id, a banner type string, an image
 * url and an active flag, each mapped to its JSON key by @SerializedName. Every field is nullable
 * and has a getter and setter, and the class holds no logic.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImmaginiAdvertising {

    @Expose
    @SerializedName("IDAdvertising")
    private Integer iDAdvertising;
    @Expose
    @SerializedName("TipoBanner")
    private String tipoBanner;
    @Expose
    @SerializedName("Url")
    private String url;
    @Expose
    @SerializedName("Attiva")
    private Boolean attiva;

    /**
     * Gson can fill the object through this no-argument constructor and then set each field from
     * the JSON.
     */
    public ImmaginiAdvertising() {
    }

    public ImmaginiAdvertising(Integer iDAdvertising, String tipoBanner, String url, Boolean attiva) {
        super();
        this.iDAdvertising = iDAdvertising;
        this.tipoBanner = tipoBanner;
        this.url = url;
        this.attiva = attiva;
    }

    /**
     * @return The iDAdvertising
     */
    public Integer getIDAdvertising() {
        return iDAdvertising;
    }

    /**
     * @param iDAdvertising The IDAdvertising
     */
    public void setIDAdvertising(Integer iDAdvertising) {
        this.iDAdvertising = iDAdvertising;
    }

    /**
     * @return The tipoBanner
     */
    public String getTipoBanner() {
        return tipoBanner;
    }

    /**
     * @param tipoBanner The TipoBanner
     */
    public void setTipoBanner(String tipoBanner) {
        this.tipoBanner = tipoBanner;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url The Url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return The attiva
     */
    public Boolean getAttiva() {
        return attiva;
    }

    /**
     * @param attiva The Attiva
     */
    public void setAttiva(Boolean attiva) {
        this.attiva = attiva;
    }


}
