package it.garrito.pay.server.model;

/**
 * Receipt to download: the receipt type and the transaction id, both sent in the URL path.
 */
public class PayReceiptRequestModel {

    private final String type;
    private final Long id;

    public PayReceiptRequestModel(String type, Long id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public Long getId() {
        return id;
    }
}
