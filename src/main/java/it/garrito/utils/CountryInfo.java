package it.garrito.utils;

/**
 * Country codes used by the app.
 */
public enum CountryInfo {
    /**
     * Codes are matched by exact, case-sensitive string equality against the stored country.
     */
    ITALY("IT"),
    ENGLAND("EN"),
    SPAIN("ES"),
    FRANCE("FR");


    private final String code;

    CountryInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
