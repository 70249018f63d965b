/*
 * Holds one node of a catalog tree that Gson fills from JSON through the serialized names on its
 * fields, with child nodes of the same type in children so a whole hierarchy nests in one object.
 * entityId and url are fixed once the constructor runs. uid, the display fields and the child list
 * can all be replaced later through setters. TABLE_NAME gives a table name as a constant and is
 * not used in this class.
 */
package it.dalsarix.model.database.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalogEntity {
    public static final String TABLE_NAME = "catalog_entity";

    @SerializedName("EntityId")
    private final int entityId;

    private int uid;

    @SerializedName("Url")
    private final String url;

    @SerializedName("EntityKey")
    @Expose
    private String entityKey;

    @SerializedName("EntityUrl")
    @Expose
    private String entityUrl;

    @SerializedName("EntityImage")
    @Expose
    private String entityImage;

    @SerializedName("DisplayText")
    @Expose
    private String displayText;

    @SerializedName("DisplayTextColor")
    @Expose
    private String displayTextColor;

    /**
     * Boxed, so a missing "Order" key leaves null rather than 0, and code that unboxes it must
     * check for null first.
     */
    @SerializedName("Order")
    @Expose
    private Integer order;

    /**
     * Null when the JSON has no "Children" key. The constructor and setChildren store the given
     * list reference as is, so later changes to that list show up here.
     */
    @SerializedName("Children")
    @Expose
    private List<CatalogEntity> children;

    public CatalogEntity(int entityId, String url, int uid, String entityKey, String entityUrl, String entityImage, String displayText, String displayTextColor, Integer order, List<CatalogEntity> children) {
        this.entityId = entityId;
        this.url = url;
        this.uid = uid;
        this.entityKey = entityKey;
        this.entityUrl = entityUrl;
        this.entityImage = entityImage;
        this.displayText = displayText;
        this.displayTextColor = displayTextColor;
        this.order = order;
        this.children = children;
    }

    public int getEntityId() {
        return entityId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public List<CatalogEntity> getChildren() {
        return children;
    }

    public void setChildren(List<CatalogEntity> children) {
        this.children = children;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getDisplayTextColor() {
        return displayTextColor;
    }

    public void setDisplayTextColor(String displayTextColor) {
        this.displayTextColor = displayTextColor;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getEntityImage() {
        return entityImage;
    }

    public void setEntityImage(String entityImage) {
        this.entityImage = entityImage;
    }

    public String getEntityUrl() {
        return entityUrl;
    }

    public void setEntityUrl(String entityUrl) {
        this.entityUrl = entityUrl;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }
}
