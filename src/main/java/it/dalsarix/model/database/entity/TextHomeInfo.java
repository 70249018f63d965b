package it.dalsarix.model.database.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Testo informativo della home, con il suo colore (ad esempio "#FF0000").
 */
public class TextHomeInfo {

    @SerializedName("Color")
    private final String color;

    @SerializedName("Value")
    private final String value;

    public TextHomeInfo(String color, String value) {
        this.color = color;
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public String getValue() {
        return value;
    }
}
