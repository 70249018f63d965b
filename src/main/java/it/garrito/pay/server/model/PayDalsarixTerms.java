/*
 * Gson holder for a terms page, with no setters. Gson fills the private fields by reflection, and
 * a field is null when its key is missing.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Legal terms page; pageContent is HTML.
 */
public class PayDalsarixTerms {

    @SerializedName("pageTitle")
    @Expose
    private String pageTitle;
    @SerializedName("pageContent")
    @Expose
    private String pageContent;

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageContent() {
        return pageContent;
    }
}
