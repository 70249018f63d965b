/*
 * Loads the one asset font fonts/cera_pro_regular.otf on first use and caches the Typeface in a
 * static map keyed by its path, so later getFont calls return the same instance.
 */
package it.garrito.shared;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontManager {

    public static final String ROOT = "fonts/",
            CERA_PRO = ROOT + "cera_pro_regular.otf";

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    /**
     * The context matters only on the first call, for access to its assets.
     */
    private static Typeface getTypeface(Context context) {
        Typeface typeface = FONTS.get(CERA_PRO);

        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), CERA_PRO);
            FONTS.put(CERA_PRO, typeface);
        }
        return typeface;
    }

    public static Typeface getFont(Context context) {
        return getTypeface(context);
    }

}
