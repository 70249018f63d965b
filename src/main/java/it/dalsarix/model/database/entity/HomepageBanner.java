/*
 * Holds a homepage banner that Gson reads from JSON: display text, key, id, link, a list of images
 * and a nested "Text" object. Every field can be replaced through setters. All fields except uid
 * carry @Expose, so Gson with @Expose filtering reads and writes everything but uid. The
 * constructor does not take a uid, so it stays 0 until setUid assigns one.
 */
package it.dalsarix.model.database.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.database.sub_entity.Image;

import java.util.List;

public class HomepageBanner {
    public static final String TABLE_NAME = "homepage";

    private int uid;

    @Expose
    @SerializedName("DisplayText")
    private String displayText;

    @Expose
    @SerializedName("EntityKey")
    private String entityKey;

    /**
     * Boxed, so it stays null when the JSON has no "EntityId" key.
     */
    @Expose
    @SerializedName("EntityId")
    private Integer entityId;

    @Expose
    @SerializedName("Url")
    private String url;

    @Expose
    @SerializedName("Images")
    private List<Image> images;

    /**
     * Is filled from the JSON key "Text", not from a key matching the field name.
     */
    @Expose
    @SerializedName("Text")
    private TextHomeInfo textHomeInfo;

    /**
     * Takes no uid, so that field starts at 0.
     */
    public HomepageBanner(String displayText, String entityKey, Integer entityId, String url, List<Image> images, TextHomeInfo textHomeInfo) {
        this.displayText = displayText;
        this.entityKey = entityKey;
        this.entityId = entityId;
        this.url = url;
        this.images = images;
        this.textHomeInfo = textHomeInfo;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }

    public Integer getEntityId() {
        return entityId;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public TextHomeInfo getTextHomeInfo() {
        return textHomeInfo;
    }

    public void setTextHomeInfo(TextHomeInfo textHomeInfo) {
        this.textHomeInfo = textHomeInfo;
    }
}
