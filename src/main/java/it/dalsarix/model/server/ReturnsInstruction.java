/*
 * Holds one returns instruction record read by Gson from the IDResoIstruzione, IDCategoria, Testo
 * and Store keys: two Integer ids and two strings. The no-arg constructor lets Gson create an
 * instance and then assign only the keys present, leaving the rest null.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReturnsInstruction {
    @SerializedName("IDResoIstruzione")
    @Expose
    private Integer iDResoIstruzione;
    @SerializedName("IDCategoria")
    @Expose
    private Integer iDCategoria;
    @SerializedName("Testo")
    @Expose
    private String testo;
    @SerializedName("Store")
    @Expose
    private String store;

    /**
     * No args constructor for use in serialization
     */
    public ReturnsInstruction() {
    }

    /**
     * super() only runs Object's constructor. Each argument is stored as given with no checks, so
     * null ids or texts are accepted.
     */
    public ReturnsInstruction(Integer iDResoIstruzione, Integer iDCategoria, String testo, String store) {
        super();
        this.iDResoIstruzione = iDResoIstruzione;
        this.iDCategoria = iDCategoria;
        this.testo = testo;
        this.store = store;
    }

    public Integer getIDResoIstruzione() {
        return iDResoIstruzione;
    }

    public void setIDResoIstruzione(Integer iDResoIstruzione) {
        this.iDResoIstruzione = iDResoIstruzione;
    }

    public Integer getIDCategoria() {
        return iDCategoria;
    }

    public void setIDCategoria(Integer iDCategoria) {
        this.iDCategoria = iDCategoria;
    }

    public String getTesto() {
        return testo;
    }

    public void setTesto(String testo) {
        this.testo = testo;
    }

    public Object getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

}
