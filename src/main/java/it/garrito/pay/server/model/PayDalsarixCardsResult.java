/*
 * Gson model of a cards response: the "cards" array maps to a list of card objects and "errors" to
 * a single string, each read and replaced through plain accessors.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayDalsarixCardsResult {

    /**
     * Starts as null, so callers must check for null before iterating the list.
     */
    @SerializedName("cards")
    @Expose
    private List<PayDalsarixCard> cards = null;
    @SerializedName("errors")
    @Expose
    private String errors;

    public List<PayDalsarixCard> getCards() {
        return cards;
    }

    public void setCards(List<PayDalsarixCard> cards) {
        this.cards = cards;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

}
