package com.gartetro.iab.internal;

import com.gartetro.iab.GartetroCMP;
import com.gartetro.iab.GartetroCMPConfig;
import com.gartetro.iab.internal.utils.AssetReader;

/** What the notice page is given: the custom style and the configuration. */
public class GartetroCMPInternal {

    /** The CSS of the config's raw resource, or null when it has none. */
    public static String getCustomStyle(GartetroCMPConfig config) {
        if (config.getCssResource() == 0) return null;
        return new AssetReader(GartetroCMP.getContext()).loadRawResource(config.getCssResource());
    }

    /** The config's JSON content, "{}" when it has none. */
    public static String getJsonConfig(GartetroCMPConfig config) {
        return config.getJsonContent() != null ? config.getJsonContent() : "{}";
    }
}
