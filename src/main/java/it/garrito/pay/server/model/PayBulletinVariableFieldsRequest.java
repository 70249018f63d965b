/*
 * Carries the JSON body of a variable-fields lookup: the bulletin type and the account number,
 * plus a bulletin number when one is supplied.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.garrito.pay.enums.PayPostalType;

public class PayBulletinVariableFieldsRequest {

    @SerializedName("bulletinType")
    @Expose
    private PayPostalType bulletinType;
    @SerializedName("numberCC")
    @Expose
    private String numberCC;
    @SerializedName("bulletinNumber")
    @Expose
    private String bulletinNumber;

    /**
     * Leaves bulletinNumber null, so that key is left out of the JSON under default Gson settings.
     */
    public PayBulletinVariableFieldsRequest(PayPostalType bulletinType, String numberCC) {
        this.bulletinType = bulletinType;
        this.numberCC = numberCC;
    }

    /**
     * Here bulletinNumber comes before numberCC; both are Strings, so passing them in swapped
     * order still compiles.
     */
    public PayBulletinVariableFieldsRequest(PayPostalType bulletinType, String bulletinNumber,
                                            String numberCC) {
        this.bulletinType = bulletinType;
        this.bulletinNumber = bulletinNumber;
        this.numberCC = numberCC;
    }

    public PayPostalType getBulletinType() {
        return bulletinType;
    }

    public void setBulletinType(PayPostalType bulletinType) {
        this.bulletinType = bulletinType;
    }

    public String getNumberCC() {
        return numberCC;
    }

    public void setNumberCC(String numberCC) {
        this.numberCC = numberCC;
    }

    public String getBulletinNumber() {
        return bulletinNumber;
    }

    public void setBulletinNumber(String bulletinNumber) {
        this.bulletinNumber = bulletinNumber;
    }

}
