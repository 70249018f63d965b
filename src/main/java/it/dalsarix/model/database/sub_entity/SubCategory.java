/*
 * Immutable sub-category record that Gson fills from the keys "SubCategory", "SubCategoryId" and
 * "UrlSubCategory".
 */
package it.dalsarix.model.database.sub_entity;

import com.google.gson.annotations.SerializedName;

public class SubCategory {

    @SerializedName("SubCategory")
    private final String displayText;
    @SerializedName("SubCategoryId")
    private final int id;
    @SerializedName("UrlSubCategory")
    private final String url;

    public SubCategory(String displayText, int id, String url) {
        this.displayText = displayText;
        this.id = id;
        this.url = url;
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
