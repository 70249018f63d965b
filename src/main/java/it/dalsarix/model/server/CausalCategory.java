/*
 * Gson model of one category under a request reason, with flags and an optional nested CausalFaq.
 * Causal holds a list of these and filters it through getOrderRequired. Most fields have a getter
 * and a setter. photoObligatory is the exception: it has only a getter and is not a constructor
 * parameter, so only Gson can fill it.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CausalCategory {

    /**
     * Read from "IDCategoria" or "Idcategoria"; written back as "IDCategoria".
     */
    @Expose
    @SerializedName(alternate = "Idcategoria", value = "IDCategoria")
    private Integer idcategoria;
    @Expose
    @SerializedName("IdFaq")
    private Integer idFaq;
    @Expose
    @SerializedName("Motivo")
    private String motivo;
    @Expose
    @SerializedName("Store")
    private String store;
    /**
     * Accepts the same three spellings as the matching field in Causal, so a category and its
     * reason can both be read from the same key forms.
     */
    @Expose
    @SerializedName(alternate = {"IDcausale", "Idcausale"}, value = "IDCausale")
    private Integer idcausale;
    /**
     * Causal.getOrderRequiredCategories unboxes this value. A category read without the
     * "OrderRequired" key makes that call throw.
     */
    @Expose
    @SerializedName("OrderRequired")
    private Boolean orderRequired;
    @Expose
    @SerializedName("Visibile")
    private Boolean visibile;
    @Expose
    @SerializedName("Ticket")
    private Boolean ticket;
    @Expose
    @SerializedName("Causale")
    private String causale;
    /**
     * Nested object read from "Faq"; it is null when the key is absent.
     */
    @Expose
    @SerializedName("Faq")
    private CausalFaq faq;
    /**
     * True when a return for this category needs a photo.
     */
    @Expose
    @SerializedName("FotoObbligatoria")
    private Boolean photoObligatory;

    /**
     * Can return null, since neither constructor nor any setter assigns this field. Treat null as
     * no value given.
     */
    public Boolean getPhotoObligatory() {
        return photoObligatory;
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public CausalCategory() {
    }

    /**
     * Takes every field except photoObligatory. An object built this way therefore always reports
     * null from getPhotoObligatory.
     */
    public CausalCategory(Integer idcategoria, Integer idFaq, String motivo, String store, Integer idcausale, Boolean orderRequired, Boolean visibile, Boolean ticket, String causale, CausalFaq faq) {
        this.idcategoria = idcategoria;
        this.idFaq = idFaq;
        this.motivo = motivo;
        this.store = store;
        this.idcausale = idcausale;
        this.orderRequired = orderRequired;
        this.visibile = visibile;
        this.ticket = ticket;
        this.causale = causale;
        this.faq = faq;
    }

    public Integer getIdcategoria() {
        return idcategoria;
    }

    public void setIdcategoria(Integer idcategoria) {
        this.idcategoria = idcategoria;
    }

    public Integer getIdFaq() {
        return idFaq;
    }

    public void setIdFaq(Integer idFaq) {
        this.idFaq = idFaq;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public Integer getIdcausale() {
        return idcausale;
    }

    public void setIdcausale(Integer idcausale) {
        this.idcausale = idcausale;
    }

    public Boolean getOrderRequired() {
        return orderRequired;
    }

    public void setOrderRequired(Boolean orderRequired) {
        this.orderRequired = orderRequired;
    }

    public Boolean getVisibile() {
        return visibile;
    }

    public void setVisibile(Boolean visibile) {
        this.visibile = visibile;
    }

    public Boolean getTicket() {
        return ticket;
    }

    public void setTicket(Boolean ticket) {
        this.ticket = ticket;
    }

    public String getCausale() {
        return causale;
    }

    public void setCausale(String causale) {
        this.causale = causale;
    }

    public CausalFaq getFaq() {
        return faq;
    }

    public void setFaq(CausalFaq faq) {
        this.faq = faq;
    }

}
