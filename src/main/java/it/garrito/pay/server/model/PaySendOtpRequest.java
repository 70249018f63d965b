package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body asking for an OTP to be sent to the given mobile number.
 */
public class PaySendOtpRequest {

    @SerializedName("mobile")
    @Expose
    private final String mobile;

    public PaySendOtpRequest(String mobile) {
        this.mobile = mobile;
    }
}
