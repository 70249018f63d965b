/*
 * Gson model of one product detail section. Every field carries Expose, so it is still read when
 * Gson is set to include only exposed fields.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sezione informativa del dettaglio prodotto, eventualmente espandibile.
 */
public class ProductInfoSection {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Body")
    @Expose
    private String body;
    /**
     * Primitive booleans, so both flags are false when their keys are missing from the JSON.
     */
    @SerializedName("IsExpandable")
    @Expose
    private boolean expandable;
    /**
     * The key is spelled "IxExpanded", as JsonFields.PROD_IS_EXPANDED.
     */
    @SerializedName("IxExpanded")
    @Expose
    private boolean expanded;

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
