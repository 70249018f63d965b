/*
 * Reply to a ticket-creation request, read from the JSON keys "IDTicket", "ErrorCode" and
 * "Message"; all three values are read-only.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.SerializedName;

public class AddTicketResponse {

    @SerializedName(value = "IDTicket")
    private final int idTicket;

    @SerializedName(value = "ErrorCode")
    private final int errorCode;

    @SerializedName(value = "Message")
    private final String Message;

    public AddTicketResponse(int idTicket, int errorCode, String message) {
        this.idTicket = idTicket;
        this.errorCode = errorCode;
        // The field name is capitalised, so it does not clash with the parameter name and needs no
        // "this.".
        Message = message;
    }

    public int getIdTicket() {
        return idTicket;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return Message;
    }
}
