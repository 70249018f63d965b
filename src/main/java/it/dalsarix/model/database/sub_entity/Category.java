/*
 * Immutable Gson model of a category with its name, identifier and URL, all set once by the
 * constructor.
 */
package it.dalsarix.model.database.sub_entity;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable Gson model of a category. categoryId is the numeric id as text.
 */
public class Category {

    @SerializedName("Category")
    private final String category;
    /**
     * Kept as a String, so callers that need a number must parse it and handle text that is not
     * numeric.
     */
    @SerializedName("CategoryId")
    private final String categoryId;
    /**
     * The field is called url, but it reads the JSON key UrlCategory.
     */
    @SerializedName("UrlCategory")
    private final String url;

    public Category(String category, String categoryId, String url) {
        this.category = category;
        this.categoryId = categoryId;
        this.url = url;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getUrl() {
        return url;
    }
}
