/*
 * Pairs a numeric id with a URL, both read from JSON by Gson. The id is accepted under either the
 * "EntityId" key or the "Id" key.
 */
package it.dalsarix.model.database.entity;

import com.google.gson.annotations.SerializedName;

public class EntityValues {
    private int uid;

    /**
     * When a JSON object holds both keys, Gson keeps whichever value it reads last.
     */
    @SerializedName(value = "EntityId", alternate = {"Id"})
    private final int entityId;

    @SerializedName("Url")
    private final String url;

    /**
     * Package-private, so only code in this package can set uid at construction.
     */
    EntityValues(int uid, int entityId, String url) {
        this.uid = uid;
        this.entityId = entityId;
        this.url = url;
    }

    /**
     * Leaves uid at 0 until setUid is called.
     */
    public EntityValues(int entityId, String url) {
        this.entityId = entityId;
        this.url = url;
    }

    public int getUid() {
        return uid;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getUrl() {
        return url;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
