/*
 * Registers two dynamic launcher shortcuts, wishlist and cart, each opening SplashActivity at a
 * specific page. Each gets a view intent, a fixed id, short and long labels and an icon, and both
 * are handed to the ShortcutManager together.
 */
package it.garrito.shared;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import it.garrito.app.R;
import it.garrito.app.home.SplashActivity;
import it.dalsarix.model.utils.Keys;

import java.util.Arrays;

public class ShortcutsHelper {

    public static void createShortcuts(Context context) {
        ShortcutManager sm = context.getSystemService(ShortcutManager.class);
        // getSystemService can return null, and in that case no shortcut is set.
        if (sm != null) {
            Intent wishlistIntent = SplashActivity.getOpenSpecificPageIntent(context, Keys.PageToOpen.WISHLIST);
            // ShortcutInfo.Builder rejects an intent that has no action, so the action must be set
            // before setIntent.
            wishlistIntent.setAction(Intent.ACTION_VIEW);
            ShortcutInfo wishlistShortcut = new ShortcutInfo.Builder(context, "my_wishlist")
                    .setIntent(wishlistIntent).setShortLabel(context.getString(R.string.wishlist))
                    .setLongLabel(context.getString(R.string.my_wishlist))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_wishlist))
                    .build();

            Intent cartIntent = SplashActivity.getOpenSpecificPageIntent(context, Keys.PageToOpen.CART);
            cartIntent.setAction(Intent.ACTION_VIEW);
            ShortcutInfo cartShortcut = new ShortcutInfo.Builder(context, "cart")
                    .setIntent(cartIntent).setShortLabel(context.getString(R.string.cart))
                    .setLongLabel(context.getString(R.string.title_cart))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_cart))
                    .build();
            // This replaces every existing dynamic shortcut, so repeated calls leave just these
            // two rather than adding duplicates.
            sm.setDynamicShortcuts(Arrays.asList(wishlistShortcut, cartShortcut));
        }
    }
}
