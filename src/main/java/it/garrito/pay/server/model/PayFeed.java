/*
 * Holds one feed entry decoded from JSON. It carries the entry's id, the sending and receiving
 * accounts, the paid amount, the time it was added, a message, the like and comment counts, and
 * whether it is liked. It has only the default constructor and plain accessors.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayFeed {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("account")
    @Expose
    private PayContactAccount account;
    @SerializedName("receiver")
    @Expose
    private PayContactAccount receiver;
    /**
     * As a Double, an amount such as 0.1 is stored as a binary approximation, so summing several
     * entries can show rounding in the last digits.
     */
    @SerializedName("paymentAmount")
    @Expose
    private Double paymentAmount;
    /**
     * Kept as the raw JSON string, so the date format set on the API clients' Gson does not apply
     * here and parsing is left to the caller.
     */
    @SerializedName("addDate")
    @Expose
    private String addDate;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Counts are Long, so values beyond the int range decode without overflow; like the other
     * boxed fields, they are null when the key is missing.
     */
    @SerializedName("likeAmount")
    @Expose
    private Long likeAmount;
    @SerializedName("commentAmount")
    @Expose
    private Long commentAmount;
    @SerializedName("liked")
    @Expose
    private Boolean liked;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(Double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getLikeAmount() {
        return likeAmount;
    }

    public void setLikeAmount(Long likeAmount) {
        this.likeAmount = likeAmount;
    }

    public Long getCommentAmount() {
        return commentAmount;
    }

    public void setCommentAmount(Long commentAmount) {
        this.commentAmount = commentAmount;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

}
