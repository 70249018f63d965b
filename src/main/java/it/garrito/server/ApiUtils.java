/*
 * Builds a JSON object string from parallel arrays of keys and values, pairing them by index.
 */
package it.garrito.server;

import java.util.HashMap;

import org.json.JSONObject;

class ApiUtils {
    static String getRawBodyAsString(String[] key, Object[] values) {
        return getRawBody(key, values).toString();
    }

    private static JSONObject getRawBody(String[] key, Object[] values) {
        // Arrays of different lengths are rejected; a repeated key keeps only its last value in
        // the map.
        if (key.length != values.length)
            throw new IllegalArgumentException("key length or values length are different");

        HashMap<String, Object> map = new HashMap<>(key.length);
        for (int i = 0; i < key.length; i++) {
            map.put(key[i], values[i]);
        }
        return getRawBody(map);
    }

    private static JSONObject getRawBody(HashMap<String, Object> map) {
        return new JSONObject(map);
    }
}
