package it.garrito.utils;

/** Addresses on the image server. */
public class ServerUtils {

    /** Base address of the images (country flags, attachments), as in the default country icon of Shared. */
    private static final String URL_IMAGES = "https://cdn.example/";

    /** The full URL of an image path; a path that is already a full URL is returned as it is. */
    public static String getUrlImages(String path) {
        if (path == null) path = "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return URL_IMAGES + (path.startsWith("/") ? path.substring(1) : path);
    }
}
