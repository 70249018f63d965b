package it.dalsarix.model.server.dalsarix_club;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Livello del programma fedeltà: id da 1 (base) a 4, nome e percentuale di cashback.
 */
public class LoyaltyTierDetails {

    @SerializedName("Id")
    @Expose
    private Integer id;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("CashbackPercentage")
    @Expose
    private Double cashbackPercentage;

    public Integer getId() { return id; }

    public String getName() { return name; }

    public Double getCashbackPercentage() { return cashbackPercentage; }
}
