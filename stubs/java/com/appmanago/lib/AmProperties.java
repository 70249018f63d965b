// Stand-in for the APPmanago (SALESmanago) mobile SDK, which no registry serves.
package com.appmanago.lib;

import java.util.LinkedHashMap;
import java.util.Map;

/** The properties of one event, kept in the order they are added. */
public class AmProperties {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public void addProperty(String key, String value) {
        properties.put(key, value);
    }

    public void addProperty(String key, boolean value) {
        properties.put(key, value);
    }

    public void addProperty(String key, int value) {
        properties.put(key, value);
    }

    public void addProperty(String key, float value) {
        properties.put(key, value);
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
