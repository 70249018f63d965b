/*
 * Carries the JSON body of a bulletin payment. It holds the amount, the bulletin and account
 * numbers, the card token, the reason, the type and the variable fields, and it can also hold the
 * payer and performer data. It is filled either through one of the two constructors or field by
 * field through setters after the empty constructor.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayBulletinPaymentRequest {

    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("bulletinNumber")
    @Expose
    private String bulletinNumber;
    @SerializedName("cardToken")
    @Expose
    private String cardToken;
    @SerializedName("numberCC")
    @Expose
    private String numberCC;
    @SerializedName("person")
    @Expose
    private PayPersonalData person;
    @SerializedName("performerPerson")
    @Expose
    private PayPersonalData performerPerson;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * This is a primitive, so it is always written, as false unless set, while object fields left
     * unset stay null and are omitted under Gson's default settings.
     */
    @SerializedName("payForOther")
    @Expose
    private boolean payForOther;
    /**
     * The list passed in is stored by reference, so changes made to it before serialization appear
     * in the JSON.
     */
    @SerializedName("variableFields")
    @Expose
    private List<PayVariableField> variableFields;

    /**
     * Lets the request be built through setters, and Gson also uses it when reading JSON into this
     * class.
     */
    public PayBulletinPaymentRequest() {

    }

    /**
     * Leaves person and performerPerson null and payForOther false. For example, new
     * PayBulletinPaymentRequest(10.0, "B1", token, "CC1", reason, type, fields) serializes with no
     * person or performerPerson keys and with payForOther set to false.
     */
    public PayBulletinPaymentRequest(Double amount, String bulletinNumber, String cardToken,
                                     String numberCC, String reason, String type,
                                     List<PayVariableField> variableFields) {
        this.amount = amount;
        this.bulletinNumber = bulletinNumber;
        this.cardToken = cardToken;
        this.numberCC = numberCC;
        this.reason = reason;
        this.type = type;
        this.variableFields = variableFields;
    }

    /**
     * constructor with person and performerPerson
     */
    public PayBulletinPaymentRequest(Double amount, String bulletinNumber, String cardToken,
                                     String numberCC, PayPersonalData person,
                                     PayPersonalData performerPerson, String reason, String type,
                                     boolean payForOther, List<PayVariableField> variableFields) {
        // Sets every field. Passing null for person or performerPerson still leaves that key out
        // under default Gson settings.
        this.amount = amount;
        this.bulletinNumber = bulletinNumber;
        this.cardToken = cardToken;
        this.numberCC = numberCC;
        this.person = person;
        this.performerPerson = performerPerson;
        this.reason = reason;
        this.type = type;
        this.payForOther = payForOther;
        this.variableFields = variableFields;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getBulletinNumber() {
        return bulletinNumber;
    }

    public void setBulletinNumber(String bulletinNumber) {
        this.bulletinNumber = bulletinNumber;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getNumberCC() {
        return numberCC;
    }

    public void setNumberCC(String numberCC) {
        this.numberCC = numberCC;
    }

    public PayPersonalData getPerson() {
        return person;
    }

    public void setPerson(PayPersonalData person) {
        this.person = person;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean; Gson reads the field directly
     * and ignores this method.
     */
    public boolean isPayForOther() {
        return payForOther;
    }

    public void setPayForOther(boolean payForOther) {
        this.payForOther = payForOther;
    }

    public PayPersonalData getPerformerPerson() {
        return performerPerson;
    }

    public void setPerformerPerson(PayPersonalData performerPerson) {
        this.performerPerson = performerPerson;
    }

    public List<PayVariableField> getVariableFields() {
        return variableFields;
    }

    public void setVariableFields(List<PayVariableField> variableFields) {
        this.variableFields = variableFields;
    }

}
