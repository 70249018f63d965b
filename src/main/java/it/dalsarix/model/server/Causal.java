/*
 * Gson model of a request reason with its list of CausalCategory entries. Each JSON key is matched
 * using the value name or any listed alternate spelling. getOrderRequiredCategories derives a
 * filtered view from the list Gson filled. The object can be built empty and filled by Gson or the
 * setters, or filled all at once by the full constructor.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Causal {

    /**
     * On reading, Gson accepts "IDCausale", "IDcausale" or "Idcausale" for this field. On writing,
     * it always emits "IDCausale".
     */
    @Expose
    @SerializedName(alternate = {"IDcausale", "Idcausale"}, value = "IDCausale")
    private Integer idcausale;
    @Expose
    @SerializedName("Causale")
    private String causale;
    @Expose
    @SerializedName("Store")
    private String store;
    @Expose
    @SerializedName("Tipo")
    private String tipo;
    @Expose
    @SerializedName("Visibile")
    private Boolean visibile;
    /**
     * Read from either "Category" or "Categorie"; it stays null if neither key is present.
     */
    @Expose
    @SerializedName(alternate = "Categorie", value = "Category")
    private List<CausalCategory> categories = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public Causal() {
    }

    public Causal(Integer idcausale, String causale, String store, String tipo, Boolean visibile, List<CausalCategory> categories) {
        this.idcausale = idcausale;
        this.causale = causale;
        this.store = store;
        this.tipo = tipo;
        this.visibile = visibile;
        this.categories = categories;
    }

    public Integer getIdcausale() {
        return idcausale;
    }

    public void setIdcausale(Integer idcausale) {
        this.idcausale = idcausale;
    }

    public String getCausale() {
        return causale;
    }

    public void setCausale(String causale) {
        this.causale = causale;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Boolean getVisibile() {
        return visibile;
    }

    public void setVisibile(Boolean visibile) {
        this.visibile = visibile;
    }

    public List<CausalCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<CausalCategory> categories) {
        this.categories = categories;
    }

    /**
     * Builds a new list on every call, keeping the categories whose orderRequired is true, in
     * their original order. Example: entries flagged true, false, true give a list with the first
     * and third. categories must be non-null. Every entry must also have orderRequired set,
     * because unboxing a null Boolean in the test throws NullPointerException.
     */
    public List<CausalCategory> getOrderRequiredCategories() {
        List<CausalCategory> filteredList = new ArrayList<>();
        for (CausalCategory c : categories) if (c.getOrderRequired()) filteredList.add(c);
        return filteredList;
    }
}
