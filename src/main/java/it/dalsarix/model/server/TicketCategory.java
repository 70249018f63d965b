/*
 * Describes a ticket category as the server sends it, mapping each field to the key named in its
 * @SerializedName. Every field has a boxed or object type, so a key missing from the JSON leaves
 * the field null rather than 0 or false. The empty constructor allows reflective creation by Gson.
 * The full constructor and the setters let code build or edit a category by hand.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.server.dalsarix_club.TicketFaq;

public class TicketCategory {

    @SerializedName("Idcategoria")
    @Expose
    private Integer idcategoria;
    @SerializedName("IdFaq")
    @Expose
    private Integer idFaq;
    @SerializedName("Motivo")
    @Expose
    private String motivo;
    @SerializedName("Store")
    @Expose
    private String store;
    @SerializedName("Idcausale")
    @Expose
    private Integer idcausale;
    /**
     * Boxed, so code that reads it through getOrderRequired() must handle null before using it as
     * a boolean.
     */
    @SerializedName("OrderRequired")
    @Expose
    private Boolean orderRequired;
    @SerializedName("Visibile")
    @Expose
    private Boolean visibile;
    @SerializedName("Ticket")
    @Expose
    private Boolean ticket;
    /**
     * Typed Object, so Gson fills it with generic values: a map for a JSON object, a list for an
     * array, or a String or Double for a primitive. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("Causale")
    @Expose
    private Object causale;
    @SerializedName("Faq")
    @Expose
    private TicketFaq faq;

    public TicketCategory() {
    }

    public TicketCategory(Integer idcategoria, Integer idFaq, String motivo, String store, Integer idcausale, Boolean orderRequired, Boolean visibile, Boolean ticket, Object causale, TicketFaq faq) {
        super();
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

    public Object getCausale() {
        return causale;
    }

    public void setCausale(Object causale) {
        this.causale = causale;
    }

    public TicketFaq getFaq() {
        return faq;
    }

    public void setFaq(TicketFaq faq) {
        this.faq = faq;
    }

}
