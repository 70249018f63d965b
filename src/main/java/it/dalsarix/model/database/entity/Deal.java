/*
 * Room entity for the top_deals table, filled from JSON by Gson and written by TopDealsDao_Impl.
 * The fields are not final and the only constructor takes no arguments, so values arrive only
 * through deserialization or field access. The DAO reads every getter in bind to fill its ten
 * insert parameters, so a new field also needs a column and a bind there.
 */
package it.dalsarix.model.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.database.sub_entity.Image;
import it.dalsarix.model.server.VasImages;
import it.dalsarix.model.utils.DBColumnsInfo;

import java.util.Date;
import java.util.List;

/**
 * Deal (top deal della home o elemento della lista deal di un dipartimento).
 */
@Entity(tableName = Deal.TABLE_NAME)
public class Deal {
    /**
     * The same name is written inline in the SQL of TopDealsDao_Impl, so both must change
     * together.
     */
    public static final String TABLE_NAME = "top_deals";

    /**
     * Stays 0 for parsed deals; the DAO binds it through nullif(?, 0), so the database generates
     * the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;

    @SerializedName("Id")
    @ColumnInfo(name = DBColumnsInfo.ID)
    private int id;

    @SerializedName("Name")
    @ColumnInfo(name = DBColumnsInfo.NAME)
    private String name;

    @SerializedName("Url")
    @ColumnInfo(name = DBColumnsInfo.URL)
    private String url;

    @SerializedName("DepartmentUrl")
    @ColumnInfo(name = DBColumnsInfo.DEPARTMENT_URL)
    private String departmentUrl;

    /**
     * Boxed, so an absent department binds as SQL NULL rather than 0.
     */
    @SerializedName("DepartmentId")
    @ColumnInfo(name = "department_id")
    private Integer departmentId;

    @SerializedName("Images")
    @ColumnInfo(name = DBColumnsInfo.IMAGES)
    private List<Image> images;

    /**
     * Written through DateTypeConverter.toLong in the DAO; a null date stores NULL.
     */
    @SerializedName("ExpiryDate")
    @ColumnInfo(name = DBColumnsInfo.EXPIRY_DATE)
    private Date expiryDate;

    /**
     * Three states: null, true or false, stored by the DAO as NULL, 1 or 0.
     */
    @SerializedName("IsExpiryDateVisible")
    @ColumnInfo(name = DBColumnsInfo.EXPIRY_DATE_VISIBLE)
    private Boolean expiryDateVisible;

    /**
     * Turned into one string column by VasConverter.languagesToStoredString before binding.
     */
    @SerializedName("VasImages")
    @ColumnInfo(name = DBColumnsInfo.VAS_IMAGES)
    private List<VasImages> vasImages;

    /**
     * Deal vuoto, usato anche come header e footer della lista paginata.
     */
    public Deal() {
    }

    public int getUid() {
        return uid;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDepartmentUrl() {
        return departmentUrl;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public List<Image> getImages() {
        return images;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public Boolean getExpiryDateVisible() {
        return expiryDateVisible;
    }

    public List<VasImages> getVasImages() {
        return vasImages;
    }
}
