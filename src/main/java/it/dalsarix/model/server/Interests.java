/*
 * Holds five interest flags (men, women, home, gourmet, beauty) that are either read from
 * on-screen checkboxes or all set to false, and turns them into a form-encoded query string. Gson
 * maps the same flags to JSON keys through @SerializedName, so one object serves both a JSON body
 * and a form body.
 */
package it.dalsarix.model.server;

import android.widget.CheckBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Interests {

    @Expose
    @SerializedName("Men")
    private Boolean men;
    @Expose
    @SerializedName("Women")
    private Boolean women;
    @Expose
    @SerializedName("Home")
    private Boolean home;
    @Expose
    @SerializedName("Gourmet")
    private Boolean gourmet;
    @Expose
    @SerializedName("Beauty")
    private Boolean beauty;

    /**
     * Reads each checkbox once when the object is built; later taps on the checkboxes do not
     * change this object, so it must be rebuilt after the user edits the form.
     */
    public Interests(CheckBox checkBoxModaUomo, CheckBox checkBoxModaDonna, CheckBox checkBoxCasaArredamento,
                     CheckBox checkBoxGourmet, CheckBox checkBoxBeauty) {
        this.men = checkBoxModaUomo.isChecked();
        this.women = checkBoxModaDonna.isChecked();
        this.home = checkBoxCasaArredamento.isChecked();
        this.gourmet = checkBoxGourmet.isChecked();
        this.beauty = checkBoxBeauty.isChecked();
    }

    public Interests() {
        // All five flags start false, not null, so toUrlEncoded writes "false" rather than "null"
        // for each.
        this.men = this.women = this.home = this.gourmet = this.beauty = false;
    }

    /**
     * Produces "Men=true&Women=false&Home=false&Gourmet=false&Beauty=true" with keys in fixed
     * order; a flag set to null through its setter is written as "null".
     */
    public String toUrlEncoded() {
        StringBuilder toReturn = new StringBuilder();
        try {
            toReturn.append(URLEncoder.encode("Men", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(men), "UTF-8"));
            toReturn.append("&");
            toReturn.append(URLEncoder.encode("Women", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(women), "UTF-8"));
            toReturn.append("&");
            toReturn.append(URLEncoder.encode("Home", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(home), "UTF-8"));
            toReturn.append("&");
            toReturn.append(URLEncoder.encode("Gourmet", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(gourmet), "UTF-8"));
            toReturn.append("&");
            toReturn.append(URLEncoder.encode("Beauty", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(beauty), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return toReturn.toString();
    }

    /**
     *
     * @return The men
     */
    public Boolean getMen() {
        return men;
    }

    /**
     *
     * @param men
     * The men
     */
    public void setMen(Boolean men) {
        this.men = men;
    }

    /**
     *
     * @return The women
     */
    public Boolean getWomen() {
        return women;
    }

    /**
     *
     * @param women
     * The women
     */
    public void setWomen(Boolean women) {
        this.women = women;
    }

    /**
     *
     * @return The home
     */
    public Boolean getHome() {
        return home;
    }

    /**
     *
     * @param home
     * The home
     */
    public void setHome(Boolean home) {
        this.home = home;
    }

    /**
     *
     * @return The gourmet
     */
    public Boolean getGourmet() {
        return gourmet;
    }

    /**
     *
     * @param gourmet
     * The gourmet
     */
    public void setGourmet(Boolean gourmet) {
        this.gourmet = gourmet;
    }

    /**
     *
     * @return The beauty
     */
    public Boolean getBeauty() {
        return beauty;
    }

    /**
     *
     * @param beauty
     * The beauty
     */
    public void setBeauty(Boolean beauty) {
        this.beauty = beauty;
    }

}
