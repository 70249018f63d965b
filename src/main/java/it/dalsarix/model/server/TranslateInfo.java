package it.dalsarix.model.server;

/**
 * Paese e lingua dello store scelti dall'utente. Paese e lingua vanno negli header
 * "TranslateApi.Country" e "TranslateApi.Language" di ogni chiamata.
 */
public class TranslateInfo {

    private final String country;
    private final String countryDescription;
    private final String language;
    private final String languageDescription;
    private final String icon;
    /**
     * true once the user has chosen a country.
     */
    private final boolean isSetCountry;

    public TranslateInfo(String country, String countryDescription, String language, String languageDescription, String icon, boolean isSetCountry) {
        this.country = country;
        this.countryDescription = countryDescription;
        this.language = language;
        this.languageDescription = languageDescription;
        this.icon = icon;
        this.isSetCountry = isSetCountry;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryDescription() {
        return countryDescription;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageDescription() {
        return languageDescription;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSetCountry() {
        return isSetCountry;
    }
}
