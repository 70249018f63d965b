/*
 * Holds one shipping address: Address receives address, cap, careOf, houseNumber and country,
 * while this class adds name, surname, city, areaCode, telephone, province and an int id, each
 * mapped to its JSON key by @SerializedName. Of the fields declared here, only areaCode has a
 * setter. toCartAddress copies the data into a CartShipping, and ShippingAddressOrdered extends it
 * with an order value read from Ordinamento.
 */
package it.dalsarix.model.server;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.server.cart_checkout.CartShipping;
import it.dalsarix.model.utils.Shared;

public class Shipping extends Address {

    @SerializedName("Nome")
    @Expose
    private final String name;
    @SerializedName("Cognome")
    @Expose
    private final String surname;
    @SerializedName("Citta")
    @Expose
    private final String city;
    @SerializedName("AreaCode")
    @Expose
    private String areaCode;
    @SerializedName("Telefono")
    @Expose
    private final String telephone;
    @SerializedName("SiglaProv")
    @Expose
    private final String province;
    @SerializedName("ID")
    @Expose
    private final int id;

    /**
     * Passes the five Address values up first, since Java runs super before this class's fields
     * are assigned, then stores the rest unchecked. id is a primitive int, so it cannot be null.
     */
    public Shipping(String address, String cap, String careOf, String houseNumber, String name, String surname,
                    String city, String areaCode, String telephone, String province, int id, String country) {
        super(address, cap, careOf, houseNumber, country);
        this.name = name;
        this.surname = surname;
        this.city = city;
        this.areaCode = areaCode;
        this.telephone = telephone;
        this.province = province;
        this.id = id;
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

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getProvince() {
        return province;
    }

    public int getId() {
        return id;
    }

    /**
     * Builds a new CartShipping from the getters in the same order as this constructor's
     * arguments, minus id, which is not passed on. The country comes from
     * Shared.getCountry(context) rather than from the value given at construction.
     */
    public CartShipping toCartAddress(Context context) {
        return new CartShipping(
                getAddress(),
                getCap(),
                getCareOf(),
                getHouseNumber(),
                getName(),
                getSurname(),
                getCity(),
                getAreaCode(),
                getTelephone(),
                getProvince(),
                Shared.getCountry(context)
        );
    }

    public static class ShippingAddressOrdered extends Shipping {
        @SerializedName("Ordinamento")
        private final int order;

        /**
         * Takes order between id and country. Both are int, so swapping them still compiles; only
         * order is kept here, and everything else goes to Shipping.
         */
        public ShippingAddressOrdered(String address, String cap, String careOf, String houseNumber, String name, String surname,
                                      String city, String areaCode, String telephone, String province, int id, int order, String country) {
            super(address, cap, careOf, houseNumber, name, surname, city, areaCode, telephone, province, id, country);
            this.order = order;
        }

        public int getOrder() {
            return order;
        }


    }
}
