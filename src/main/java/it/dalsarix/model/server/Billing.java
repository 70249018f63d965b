/*
 * Billing address that adds personal and contact details to the fields held by Address. Gson maps
 * the Italian JSON keys named in each annotation onto these final fields. The constructor hands
 * the address line, CAP, care-of, house number and country to Address and keeps the rest here.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.SerializedName;

public class Billing extends Address {

    @SerializedName("Nome")
    private final String name;
    @SerializedName("Cognome")
    private final String surname;
    @SerializedName("Citta")
    private final String city;
    @SerializedName("AreaCode")
    private final String areaCode;
    @SerializedName("Telefono")
    private final String telephone;
    @SerializedName("SiglaProvincia")
    private final String province;

    /**
     * country is the last parameter but is passed to Address fifth, after houseNumber. A caller
     * adding parameters must keep both orders in step.
     */
    public Billing(String address, String cap, String careOf, String houseNumber, String name, String surname, String city, String areaCode, String telephone, String province,String country) {
        super(address, cap, careOf, houseNumber,country);
        this.name = name;
        this.surname = surname;
        this.city = city;
        this.areaCode = areaCode;
        this.telephone = telephone;
        this.province = province;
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

    public String getAreaCode() {
        return areaCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getProvince() {
        return province;
    }
}
