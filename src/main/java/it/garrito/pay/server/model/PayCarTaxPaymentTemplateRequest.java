/*
 * Carries a license plate, a vehicle type and person data as JSON. It has no constructor with
 * arguments, so it is filled through setters after the default constructor.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayCarTaxPaymentTemplateRequest {

    @SerializedName("licensePlateNumber")
    @Expose
    private String licensePlateNumber;
    /**
     * Written as a nested JSON object under the person key, and left out while null under Gson
     * defaults.
     */
    @SerializedName("person")
    @Expose
    private PayPersonalData person;
    @SerializedName("vehicleType")
    @Expose
    private String vehicleType;

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public PayPersonalData getPerson() {
        return person;
    }

    public void setPerson(PayPersonalData person) {
        this.person = person;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

}
