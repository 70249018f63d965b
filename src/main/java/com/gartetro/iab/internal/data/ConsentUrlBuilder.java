package com.gartetro.iab.internal.data;

import com.gartetro.iab.GartetroCMP;
import com.gartetro.iab.GartetroCMPConfig;
import com.gartetro.iab.storage.CMPStorage;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * Builds a url for obtaining the latest Consent String.
 */
public class ConsentUrlBuilder {

    private String buildUrl(String lang,
                            String siteId,
                            String cookiePolicyId,
                            boolean googleAdsPreference,
                            boolean googleAdsPersonalized,
                            String customCss,
                            boolean customAppliedStyles,
                            String sdkVersion,
                            String csVersion,
                            String consentString,
                            String action) {
        // The proxy URL comes from the global GartetroCMP config, not from the config passed to the
        // public buildUrl. Only siteId, cookiePolicyId and cssUrl are URL-encoded. A null lang,
        // consent or action is sent as an empty value.
        return GartetroCMP.getConfig().getProxyUrl() +
                "?lang=" + (lang == null ? "" : lang) +
                "&v=" + csVersion +
                "&siteId=" + (siteId != null ? URLEncoder.encode(siteId) : "") +
                "&cookiePolicyId=" + (cookiePolicyId != null ? URLEncoder.encode(
                        cookiePolicyId) : "") +
                "&googleAdsPreferenceManagement=" + googleAdsPreference +
                "&googleAdsPersonalized=" + googleAdsPersonalized +
                "&cssUrl=" + (customCss != null ? URLEncoder.encode(customCss) : "") +
                "&applyStyles=" + customAppliedStyles +
                "&configTimeout=10000&sdk=" + sdkVersion +
                "&consent=" + (consentString == null ? "" : consentString) +
                "&action=" + (action == null ? "" : action);
    }

    /**
     * Builds a URL with the given config and storage.
     *
     * @param config  the CMP config
     * @param storage the CMP storage
     * @param action  the requested action; "notice" sends no consent and no action
     * @return the prepared URL
     */
    public String buildUrl(GartetroCMPConfig config, CMPStorage storage, String action) {
        // Device default language, for example "it", not taken from the config.
        String lang = Locale.getDefault().getLanguage();

        String consentString;
        // action must not be null. "notice" blanks both the consent and the action, so the URL
        // ends with "&consent=&action=".
        if (!action.equals("notice")) consentString = storage.getConsentString();
        else {
            consentString = "";
            action = "";
        }

        return buildUrl(
                lang,
                config.getSiteId(),
                config.getCookiePolicyId(),
                config.isGoogleAdsEnabled(),
                storage.isGooglePersonalized(),
                config.getCssUrl(),
                config.getApplyStyles(),
                "android-2.6.4",
                config.getCsVersion(),
                consentString,
                action);
    }
}
