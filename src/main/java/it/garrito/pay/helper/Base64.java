package it.garrito.pay.helper;

/**
 * Base64 encoding of binary data, such as the device public key sent at login.
 */
public class Base64 {

    /**
     * @return the standard Base64 text of bytes, on one line
     */
    public static String encodeBytes(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
