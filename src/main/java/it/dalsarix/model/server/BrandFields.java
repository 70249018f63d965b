/*
 * Mutable holder pairing a brand department string with a boxed forceDownload flag. The flag can
 * be null, so a caller that unboxes it must check for null first.
 */
package it.dalsarix.model.server;

public class BrandFields {

    /**
     * Package-private, so classes in this package can read and write these two fields directly
     * without the setters.
     */
    String brandDepartment;
    Boolean forceDownload;

    public String getBrandDepartment() {
        return brandDepartment;
    }

    public void setBrandDepartment(String brandDepartment) {
        this.brandDepartment = brandDepartment;
    }

    public Boolean getForceDownload() {
        return forceDownload;
    }

    public void setForceDownload(Boolean forceDownload) {
        this.forceDownload = forceDownload;
    }

    public BrandFields(String brandDepartment, Boolean forceDownload) {
        this.brandDepartment = brandDepartment;
        this.forceDownload = forceDownload;

    }
}
