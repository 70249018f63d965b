/*
 * Request body for onboarding. The four values are set once in the constructor, and Gson writes
 * them under the annotated keys.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the card request made during onboarding.
 */
public class PayOnboardingRequest {

    @SerializedName("name")
    @Expose
    private final String name;
    @SerializedName("surname")
    @Expose
    private final String surname;
    @SerializedName("city")
    @Expose
    private final String city;
    @SerializedName("cap")
    @Expose
    private final String cap;

    /**
     * No argument is checked; whatever is passed is sent.
     */
    public PayOnboardingRequest(String name, String surname, String city, String cap) {
        this.name = name;
        this.surname = surname;
        this.city = city;
        this.cap = cap;
    }
}
