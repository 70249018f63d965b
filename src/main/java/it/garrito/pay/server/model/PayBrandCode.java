/*
 * Wraps one brandCode number for JSON; because there is no no-arg constructor, Gson creates
 * instances without running the constructor.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayBrandCode {

    @SerializedName("brandCode")
    @Expose
    private Long brandCode;

    public PayBrandCode(Long brandCode) { this.brandCode = brandCode; }

    public Long getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(Long brandCode) {
        this.brandCode = brandCode;
    }

}
