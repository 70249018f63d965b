/*
 * Holds the settings that the consent notice and its helpers read. A Builder writes straight into
 * one private instance, and build() hands back that same instance. Any field that no setter
 * reaches keeps its starting value: false, 0 or null, or one of the two constants for proxyUrl and
 * csVersion.
 */
package com.gartetro.iab;

/** The CMP settings, made with {@link #builder()}. */
public class GartetroCMPConfig {

    /** The consent page the notice is loaded from (its address is not in the app's source). */
    public static final String DEFAULT_PROXY_URL = "https://cdn.gartetro.com/cmp/mobile.html";
    /** The consent-solution version asked of that page. */
    public static final String DEFAULT_CS_VERSION = "current";

    private boolean gdprEnabled;
    private String siteId;
    private String cookiePolicyId;
    private boolean googleAds;
    private int cssResource;
    private String cssUrl;
    private String jsonContent;
    private boolean applyStyles;
    /**
     * No builder setter writes this field, preventDismissWhenLoaded or cssUrl, so on a built
     * config their getters return false or null.
     */
    private boolean acceptIfDismissed;
    private boolean preventDismissWhenLoaded;
    /**
     * Starts at DEFAULT_PROXY_URL, and no builder setter replaces it; csVersion below likewise
     * keeps DEFAULT_CS_VERSION.
     */
    private String proxyUrl = DEFAULT_PROXY_URL;
    private String csVersion = DEFAULT_CS_VERSION;

    public static Builder builder() {
        return new Builder();
    }

    public String getSiteId() { return siteId; }
    public String getCookiePolicyId() { return cookiePolicyId; }
    public boolean isGoogleAdsEnabled() { return googleAds; }
    /** Raw resource with the custom CSS, 0 for none. */
    public int getCssResource() { return cssResource; }
    public String getCssUrl() { return cssUrl; }
    /** The consent-solution configuration as JSON, or null. */
    public String getJsonContent() { return jsonContent; }
    public boolean getApplyStyles() { return applyStyles; }
    public boolean getAcceptIfDismissed() { return acceptIfDismissed; }
    public boolean getPreventDismissWhenLoaded() { return preventDismissWhenLoaded; }
    public String getProxyUrl() { return proxyUrl; }
    public String getCsVersion() { return csVersion; }

    public static class Builder {
        /**
         * build() returns this object itself, not a copy. A setter called after build() therefore
         * changes a config already handed out, so one Builder yields one config.
         */
        private final GartetroCMPConfig config = new GartetroCMPConfig();

        public Builder gdprEnabled(boolean enabled) { config.gdprEnabled = enabled; return this; }
        public Builder siteId(String siteId) { config.siteId = siteId; return this; }
        public Builder cookiePolicyId(String id) { config.cookiePolicyId = id; return this; }
        public Builder googleAds(boolean enabled) { config.googleAds = enabled; return this; }
        /**
         * 0 means no custom style, and GartetroCMPInternal.getCustomStyle then returns null
         * instead of reading a resource.
         */
        public Builder cssResource(int rawRes) { config.cssResource = rawRes; return this; }
        /**
         * Leaving this null makes GartetroCMPInternal.getJsonConfig fall back to "{}".
         */
        public Builder jsonContent(String json) { config.jsonContent = json; return this; }
        public Builder applyStyles(boolean apply) { config.applyStyles = apply; return this; }

        public GartetroCMPConfig build() {
            return config;
        }
    }
}
