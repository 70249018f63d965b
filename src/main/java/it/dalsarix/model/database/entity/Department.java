/*
 * Holds a department that Gson reads from JSON: its display text, link, key, numeric id and a list
 * of images. uid, the text, the URL and the images are final and set only by the constructor,
 * while the key and id can be changed afterwards through setters.
 */
package it.dalsarix.model.database.entity;

import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.database.sub_entity.Image;

import java.util.List;

public class Department{
    public static final String TABLE_NAME = "department";

    /**
     * Has no serialized name, so it is filled either by the constructor or by Gson matching a key
     * named after the field.
     */
    private final int uid;

    @SerializedName("DisplayText")
    private final String displayText;

    @SerializedName("EntityKey")
    private String entityKey;

    /**
     * Boxed, so it stays null when the JSON lacks "EntityId".
     */
    @SerializedName("EntityId")
    private Integer entityId;

    @SerializedName("Url")
    private final String url;

    @SerializedName("Images")
    private final List<Image> images;

    /**
     * The parameter order differs from the field order: url comes before entityKey and entityId.
     */
    public Department(int uid, String displayText, String url, String entityKey, Integer entityId, List<Image> images) {
        this.uid = uid;
        this.displayText = displayText;
        this.entityKey = entityKey;
        this.entityId = entityId;
        this.url = url;
        this.images = images;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getUrl() {
        return url;
    }

    public List<Image> getImages() {
        return images;
    }

    public int getUid() {
        return uid;
    }

    public Integer getEntityId() {
        return entityId;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }
}
