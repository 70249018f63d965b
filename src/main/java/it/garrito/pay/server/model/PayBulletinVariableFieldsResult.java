/*
 * Holds a decoded variable-fields response: a name and the list of fields.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayBulletinVariableFieldsResult {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Stays null rather than becoming an empty list when the response has no variableFields key,
     * so check it before iterating.
     */
    @SerializedName("variableFields")
    @Expose
    private List<PayVariableField> variableFields = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PayVariableField> getVariableFields() {
        return variableFields;
    }

    public void setVariableFields(List<PayVariableField> variableFields) {
        this.variableFields = variableFields;
    }

}
