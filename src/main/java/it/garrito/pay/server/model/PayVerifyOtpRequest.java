package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body checking the OTP code received on the given mobile number.
 */
public class PayVerifyOtpRequest {

    @SerializedName("mobile")
    @Expose
    private final String mobile;
    @SerializedName("code")
    @Expose
    private final String code;

    public PayVerifyOtpRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
