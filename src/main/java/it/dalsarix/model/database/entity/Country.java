/*
 * Room entity for the country table that Gson can also parse from the server JSON. Most column
 * names come from DBColumnsInfo constants, so they stay the same as those used elsewhere. All
 * fields are final and set only by the six-argument constructor, and each getter returns its field
 * unchanged.
 */
package it.dalsarix.model.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.utils.DBColumnsInfo;

/**
 * Paese dello store, con lingua, bandiera e prefisso telefonico.
 */
@Entity(tableName = Country.TABLE_NAME)
public class Country {
    /**
     * Used by the Entity annotation, keeping the constant and the table name in step.
     */
    public static final String TABLE_NAME = "country";

    /**
     * No SerializedName, so parsed rows carry 0 and the database assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private final int uid;

    /**
     * Codice del paese, ad esempio "IT".
     */
    @SerializedName("Country")
    @ColumnInfo(name = DBColumnsInfo.COUNTRY)
    private final String country;

    /**
     * The JSON key is Description, but the column name is COUNTRY_DESCRIPTION from DBColumnsInfo.
     */
    @SerializedName("Description")
    @ColumnInfo(name = DBColumnsInfo.COUNTRY_DESCRIPTION)
    private final String description;

    /**
     * Percorso dell'icona della bandiera, da completare con ServerUtils.getUrlImages.
     */
    @SerializedName("Icon")
    @ColumnInfo(name = DBColumnsInfo.ICON)
    private final String icon;

    @SerializedName("Language")
    @ColumnInfo(name = DBColumnsInfo.LANGUAGE)
    private final String language;

    /**
     * The column name is written inline here rather than taken from DBColumnsInfo, so a rename
     * must be done here by hand.
     */
    @SerializedName("AreaCode")
    @ColumnInfo(name = "area_code")
    private final String areaCode;

    /**
     * Argument order matches field order, so the constructor can fill every column of a row.
     */
    public Country(int uid, String country, String description, String icon, String language, String areaCode) {
        this.uid = uid;
        this.country = country;
        this.description = description;
        this.icon = icon;
        this.language = language;
        this.areaCode = areaCode;
    }

    public int getUid() {
        return uid;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getLanguage() {
        return language;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
