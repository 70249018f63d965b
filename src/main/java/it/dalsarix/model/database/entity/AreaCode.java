package it.dalsarix.model.database.entity;

/**
 * Prefisso telefonico scelto dall'utente, con l'icona del paese. Salvato nelle preferenze.
 */
public class AreaCode {

    private final String icon;
    private final String areaCode;

    public AreaCode(String icon, String areaCode) {
        this.icon = icon;
        this.areaCode = areaCode;
    }

    public String getIcon() {
        return icon;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
