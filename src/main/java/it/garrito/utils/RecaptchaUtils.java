package it.garrito.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/** The client details sent with a reCAPTCHA token for the server's assessment (EventRecaptcha). */
public class RecaptchaUtils {

    /** The user agent of this device's HTTP stack. */
    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent", "");
    }

    /** The first IPv4 address of an active, non-loopback interface, or "" when there is none. */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) return "";
            for (NetworkInterface ni : Collections.list(interfaces)) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) return address.getHostAddress();
                }
            }
        } catch (SocketException e) {
            // no interfaces to read
        }
        return "";
    }
}
