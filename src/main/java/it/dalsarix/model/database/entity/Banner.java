/*
 * Room entity for the banner table that Gson can also parse from JSON, because each field has
 * matching SerializedName and ColumnInfo names. That way a server payload can be stored without
 * any remapping. Every field is final and can be set only through the thirteen-argument
 * constructor, so that constructor is the only way to build an instance; each getter returns its
 * field unchanged.
 */
package it.dalsarix.model.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.database.sub_entity.Image;

import java.util.List;

/**
 * Banner della home e delle pagine deal. Le colonne hanno lo stesso nome delle chiavi JSON.
 */
@Entity(tableName = Banner.TABLE_NAME)
public class Banner {
    /**
     * Referenced by the Entity annotation, so this constant and the table name always agree.
     */
    public static final String TABLE_NAME = "banner";

    /**
     * Has no SerializedName, so a parsed banner keeps 0 unless the JSON has a uid key; with
     * autoGenerate, 0 lets the database assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private final int uid;

    @SerializedName("Name")
    @ColumnInfo(name = "Name")
    private final String name;

    /**
     * A List column can be stored only through a type converter registered for the database, not
     * by Room on its own.
     */
    @SerializedName("Images")
    @ColumnInfo(name = "Images")
    private final List<Image> images;

    /**
     * Kept as the raw string from the server, with no date parsing here, unlike the Date field of
     * Deal.
     */
    @SerializedName("ExpiryDate")
    @ColumnInfo(name = "ExpiryDate")
    private final String expiryDate;

    @SerializedName("Url")
    @ColumnInfo(name = "Url")
    private final String url;

    /**
     * Boxed so that a missing or null JSON value stays null instead of becoming 0.
     */
    @SerializedName("UrlDepartmentId")
    @ColumnInfo(name = "UrlDepartmentId")
    private final Integer urlDepartmentId;

    @SerializedName("Description")
    @ColumnInfo(name = "Description")
    private final String description;

    /**
     * Boxed like urlDepartmentId; code that reads it must handle null.
     */
    @SerializedName("Type")
    @ColumnInfo(name = "Type")
    private final Integer type;

    @SerializedName("Title")
    @ColumnInfo(name = "Title")
    private final String title;

    @SerializedName("Subtitle1")
    @ColumnInfo(name = "Subtitle1")
    private final String subtitle1;

    @SerializedName("Subtitle2")
    @ColumnInfo(name = "Subtitle2")
    private final String subtitle2;

    /**
     * Stored as received; this class does no colour parsing, so a malformed value only shows up
     * where it is used.
     */
    @SerializedName("Backcolor")
    @ColumnInfo(name = "Backcolor")
    private final String backcolor;

    @SerializedName("Forecolor")
    @ColumnInfo(name = "Forecolor")
    private final String forecolor;

    public Banner(int uid, String name, List<Image> images, String expiryDate, String url, Integer urlDepartmentId, String description, Integer type, String title, String subtitle1, String subtitle2, String backcolor, String forecolor) {
        this.uid = uid;
        this.name = name;
        this.images = images;
        this.expiryDate = expiryDate;
        this.url = url;
        this.urlDepartmentId = urlDepartmentId;
        this.description = description;
        this.type = type;
        this.title = title;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.backcolor = backcolor;
        this.forecolor = forecolor;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getUrl() {
        return url;
    }

    public Integer getUrlDepartmentId() {
        return urlDepartmentId;
    }

    public String getDescription() {
        return description;
    }

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle1() {
        return subtitle1;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public String getBackcolor() {
        return backcolor;
    }

    public String getForecolor() {
        return forecolor;
    }
}
