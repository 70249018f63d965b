/*
 * Gson model of one wallet transaction: id, amount, date, status, type and description, plus
 * nested objects for a payment, a phone top-up, a bulletin payment, a top-up and two contact
 * accounts. Each field has a plain getter and setter, and nothing here checks which nested objects
 * are filled in. The class is Serializable, so a whole transaction with its nested objects can be
 * written with Java serialization.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.garrito.pay.enums.PayTransactionStatus;
import it.garrito.pay.enums.PayTransactionType;

import java.io.Serializable;

/**
 * None of the fields is transient, so Java serialization succeeds only if every nested type here
 * is itself Serializable; otherwise writing the object throws NotSerializableException at runtime.
 */
public class PayWalletTransaction implements Serializable {

        @SerializedName("payment")
        @Expose
        private PayPayment payment;
        @SerializedName("id")
        @Expose
        private Long id;
        /**
         * The JSON key is "addDate" while the field and accessors are named date, and the value is
         * kept as an unparsed string.
         */
        @SerializedName("addDate")
        @Expose
        private String date;
        @SerializedName("amount")
        @Expose
        private Double amount;
        @SerializedName("status")
        @Expose
        private PayTransactionStatus status;
        @SerializedName("type")
        @Expose
        private PayTransactionType type;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("phoneTopup")
        @Expose
        private PayPhoneTopup phoneTopup;
        /**
         * account and receiver share one contact type but come from different JSON keys, so each
         * getter returns only its own key's object.
         */
        @SerializedName("account")
        @Expose
        private PayContactAccount account;
        @SerializedName("receiver")
        @Expose
        private PayContactAccount receiver;
        @SerializedName("bulletinPayment")
        @Expose
        private PayBulletinPayment bulletinPayment;
        @SerializedName("topup")
        @Expose
        private PayTopup topup;

        public Double getAmount() {
                return amount;
        }

        public void setAmount(Double amount) {
                this.amount = amount;
        }

        public String getDate() {
                return date;
        }

        public void setDate(String date) {
                this.date = date;
        }

        public String getDescription() {
                return description;
        }

        public void setDescription(String description) {
                this.description = description;
        }

        public PayTransactionType getType() {
                return type;
        }

        public void setType(PayTransactionType type) {
                this.type = type;
        }

        public Long getId() {
                return id;
        }

        public void setId(Long id) {
                this.id = id;
        }

        public PayTransactionStatus getStatus() {
                return status;
        }

        public void setStatus(PayTransactionStatus status) {
                this.status = status;
        }

        public PayContactAccount getAccount() {
                return account;
        }

        public void setAccount(PayContactAccount account) {
                this.account = account;
        }

        public PayContactAccount getReceiver() {
                return receiver;
        }

        public void setReceiver(PayContactAccount receiver) {
                this.receiver = receiver;
        }

        public PayPayment getPayment() {
                return payment;
        }

        public void setPayment(PayPayment payment) {
                this.payment = payment;
        }

        public PayPhoneTopup getPhoneTopup() {
                return phoneTopup;
        }

        public void setPhoneTopup(PayPhoneTopup phoneTopup) {
                this.phoneTopup = phoneTopup;
        }

        public PayBulletinPayment getBulletinPayment() {
                return bulletinPayment;
        }

        public void setBulletinPayment(PayBulletinPayment bulletinPayment) {
                this.bulletinPayment = bulletinPayment;
        }

        public PayTopup getTopup() {
                return topup;
        }

        public void setTopup(PayTopup topup) {
                this.topup = topup;
        }
}
