/*
 * Holds the JSON fields of an account result, mapped by Gson through @SerializedName. It is
 * Serializable, and Java serialization of an instance succeeds only while the nested account
 * object is Serializable or null.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayAccountResult implements Serializable {

    @SerializedName("account")
    @Expose
    private PayContactAccount account;
    /**
     * Boxed fields stay null when the JSON leaves the key out, and unboxing such a getter result
     * into int or boolean throws NullPointerException.
     */
    @SerializedName("followerAmount")
    @Expose
    private Integer followerAmount;
    @SerializedName("followingAmount")
    @Expose
    private Integer followingAmount;
    @SerializedName("followed")
    @Expose
    private Boolean followed;
    /**
     * The JSON key is cardRequestSaved while the field and its accessors use cardrequestSaved; the
     * annotation alone keeps the key, so renaming the field does not change the JSON.
     */
    @SerializedName("cardRequestSaved")
    @Expose
    private Boolean cardrequestSaved;

    public PayContactAccount getAccount() {
        return account;
    }

    public void setAccount(PayContactAccount account) {
        this.account = account;
    }

    public Integer getFollowerAmount() {
        return followerAmount;
    }

    public void setFollowerAmount(Integer followerAmount) {
        this.followerAmount = followerAmount;
    }

    public Integer getFollowingAmount() {
        return followingAmount;
    }

    public void setFollowingAmount(Integer followingAmount) {
        this.followingAmount = followingAmount;
    }

    public Boolean getFollowed() {
        return followed;
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public Boolean getCardrequestSaved() {
        return cardrequestSaved;
    }

    public void setCardrequestSaved(Boolean cardrequestSaved) {
        this.cardrequestSaved = cardrequestSaved;
    }
}
