/*
 * Shipping address used at cart checkout, serialized by Gson from the @Expose fields under Italian
 * JSON keys alongside the fields inherited from Address. The constructor passes address, cap,
 * care-of, house number and country to Address and keeps the name, locality and phone fields here.
 * toBilling copies all of it into a Billing, so the same data can serve as the billing address.
 */
package it.dalsarix.model.server.cart_checkout;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.server.Address;
import it.dalsarix.model.server.Billing;
import it.dalsarix.model.utils.Shared;

public class CartShipping extends Address {

    @SerializedName("Nome")
    @Expose
    private final String name;

    @SerializedName("Cognome")
    @Expose
    private final String surname;

    @SerializedName("Citta")
    @Expose
    private final String city;

    /**
     * Unlike the other fields this one is not final, though no setter for it is declared here.
     */
    @SerializedName("AreaCode")
    @Expose
    private String areaCode;

    @SerializedName("Telefono")
    @Expose
    private final String telephone;

    @SerializedName("SiglaProvincia")
    @Expose
    private final String province;

    public CartShipping(String address, String cap, String careOf, String houseNumber, String name, String surname, String city, String areaCode, String telephone, String province, String country) {
        super(address, cap, careOf, houseNumber, country);
        this.name = name;
        this.surname = surname;
        this.city = city;
        this.areaCode = areaCode;
        this.telephone = telephone;
        this.province = province;
    }

    /**
     * Passes the fields in the same order as the constructor, except that the country comes from
     * Shared.getCountry(context) rather than from the country given when this object was built; a
     * Context is required for that lookup.
     */
    public Billing toBilling(Context context) {
        return new Billing(getAddress(), getCap(), getCareOf(), getHouseNumber(), getName(), getSurname(), getCity(), getAreaCode(), getTelephone(), getProvince(), Shared.getCountry(context));
    }

    public String getProvince() {
        return province;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getCity() {
        return city;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
