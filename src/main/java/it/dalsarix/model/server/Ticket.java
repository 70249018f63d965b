/*
 * Models support tickets as the server returns them, plus the request body for opening one, all
 * mapped to JSON keys through Gson's @SerializedName. A Ticket holds its id, request date, number,
 * State and related order number, and a State pairs a StateEnum code with a text description.
 * TicketRequest is the outgoing form with contact data, message, category, attachments and an
 * optional order id. The two enums map the server's short codes to constants, so Gson reads a
 * value such as "1" into OPEN.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Ticket {

    public enum TypeEnum {
        @SerializedName(value = "tick") TICKET,
        @SerializedName(value = "com") COMMUNICATION
    }

    /**
     * Declared from highest code to lowest, so ordinal() and compareTo() run opposite to the
     * codes. For example, CLOSED has ordinal 0 though its code is "3".
     */
    public enum  StateEnum {
        @SerializedName(value = "3") CLOSED,
        @SerializedName(value = "2") PENDING,
        @SerializedName(value = "1") OPEN
    }


    /**
     * Not static, so each State belongs to an enclosing Ticket, and code outside Ticket must build
     * one as ticket.new State(...).
     */
    public class State {

        @SerializedName(value = "Idstato")
        private final StateEnum stateEnum;

        @SerializedName(value = "Descrizione")
        private final String description;

        public State(StateEnum stateEnum, String description){

            this.stateEnum = stateEnum;
            this.description = description;

        }

        public StateEnum getStateEnum() {
            return stateEnum;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Static, so it can be built without a Ticket. All fields are final and set once by one of the
     * two constructors, and there are no setters.
     */
    public static class TicketRequest {

        @SerializedName(value = "AreaCode")
        private final String areaCode;
        @SerializedName(value = "Telefono")
        private final String phone;
        @SerializedName(value = "Nome")
        private final String name;
        @SerializedName(value = "Cognome")
        private final String surname;
        @SerializedName(value = "Email")
        private final String email;
        @SerializedName(value = "Motivazione")
        private final String message;
        @SerializedName(value = "Categoria")
        private final TicketDetail.CategoryRequest request;
        @SerializedName(value = "Attachments")
        private final List<String> attachments;
        @SerializedName(value = "IDOrdine")
        private final Integer orderId;

        /**
         * The int orderId is autoboxed into the Integer field, so this form always sends an order
         * id.
         */
        public TicketRequest(
                String areaCode,
                String phone,
                String name,
                String surname,
                String email,
                String message,
                TicketDetail.CategoryRequest request,
                List<String> attachments,
                int orderId) {
            this.areaCode = areaCode;
            this.phone = phone;
            this.name = name;
            this.surname = surname;
            this.email = email;
            this.message = message;
            this.request = request;
            this.attachments = attachments;
            this.orderId = orderId;
        }

        /**
         * Leaves orderId null. Gson omits null fields unless serializeNulls is enabled, so by
         * default the JSON carries no IDOrdine key.
         */
        public TicketRequest(
                String areaCode,
                String phone,
                String name,
                String surname,
                String email,
                String message,
                TicketDetail.CategoryRequest request,
                List<String> attachments) {
            this.areaCode = areaCode;
            this.phone = phone;
            this.name = name;
            this.surname = surname;
            this.email = email;
            this.message = message;
            this.request = request;
            this.attachments = attachments;
            this.orderId = null;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getSurname() {
            return surname;
        }

        public String getEmail() {
            return email;
        }

        public String getMessage() {
            return message;
        }

        public List<String> getAttachments() {
            return attachments;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public TicketDetail.CategoryRequest getRequest() {
            return request;
        }

    }

    @SerializedName(value = "Idticket")
    private final int ticketId;
    @SerializedName(value = "DataRichiesta")
    private final Date requestDate;
    @SerializedName(value = "NumPratica")
    private final String ticketNumber;
    @SerializedName(value = "Stato")
    private final State state;
    /**
     * Not final and not set by the constructor, so type stays null and hasUnreadMessages stays
     * false unless a reflective reader such as Gson writes them. The class has no setters for
     * either.
     */
    @SerializedName(value = "Tipo")
    private TypeEnum type;
    @SerializedName(value = "HasUnread")
    private boolean hasUnreadMessages;
    @SerializedName(value = "NumOrdine")
    private final String orderNumber;

    public Ticket(
            int ticketId,
            Date requestDate,
            String ticketNumber,
            State state,
            String orderNumber) {

        this.ticketId = ticketId;
        this.requestDate = requestDate;
        this.ticketNumber = ticketNumber;
        this.state = state;
        this.orderNumber = orderNumber;

    }

    public int getTicketId() {
        return ticketId;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public State getState() {
        return state;
    }

    public TypeEnum getType() {
        return type;
    }

    public boolean hasUnreadMessages() {
        return hasUnreadMessages;
    }

    public String getOrderNumber() {
        return orderNumber;
    }


}
