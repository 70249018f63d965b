/*
 * Holds one image entry parsed by Gson from JSON keys "Type" and "Url". The JSON text of "Type" is
 * matched against the constant names declared in ImageType. Both fields are final, so an instance
 * never changes after it is built.
 */
package it.dalsarix.model.database.sub_entity;

import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("Type")
    private final ImageType type;
    @SerializedName("Url")
    private final String imageUrlNotComplete;

    public Image(ImageType type, String imageUrlNotComplete) {
        this.type = type;
        this.imageUrlNotComplete = imageUrlNotComplete;
    }

    public ImageType getType() {
        return type;
    }

    public String getImageUrlNotComplete() {
        return imageUrlNotComplete;
    }

    public enum ImageType {
        @SerializedName("banner_deal_A")
        BANNER_DEAL_A,
        @SerializedName("banner_deal_B")
        BANNER_DEAL_B,
        @SerializedName("banner_deal_C")
        BANNER_DEAL_C,
        @SerializedName("banner_deal_D")
        BANNER_DEAL_D,
        @SerializedName("banner_deal_E")
        BANNER_DEAL_E,
        @SerializedName("banner_deal_F")
        BANNER_DEAL_F,
        @SerializedName("banner_home_A")
        BANNER_HOME_A,
        @SerializedName("banner_home_C")
        BANNER_HOME_C
    }
}
