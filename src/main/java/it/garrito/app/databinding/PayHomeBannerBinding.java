/*
 * Binds the pay_home_banner layout: a LinearLayout root with an image view and two text views.
 * bind resolves banner_image, banner_text and banner_title in that order under the root and throws
 * NullPointerException naming the first absent id. bannerMain is simply the root cast to
 * LinearLayout, so it is the same object getRoot() returns. Both inflate overloads go through
 * bind, so every path yields a binding with all four fields set.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class PayHomeBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final LinearLayout bannerMain;

    @NonNull
    public final TextView bannerText;

    @NonNull
    public final TextView bannerTitle;

    private PayHomeBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImage,
            @NonNull LinearLayout bannerMain, @NonNull TextView bannerText, @NonNull TextView bannerTitle) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.bannerMain = bannerMain;
        this.bannerText = bannerText;
        this.bannerTitle = bannerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the layout's own root. Had true been passed, inflate
        // would return parent instead, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.pay_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayHomeBannerBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, reported below.
        int id;
        missingId: {
            id = R.id.banner_image;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            // Taken from the root before banner_text is checked. This cast cannot fail because a
            // child is missing, only because the root is not a LinearLayout.
            LinearLayout bannerMain = (LinearLayout) rootView;

            id = R.id.banner_text;
            TextView bannerText = ViewBindings.findChildViewById(rootView, id);
            if (bannerText == null) {
                break missingId;
            }

            id = R.id.banner_title;
            TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerTitle == null) {
                break missingId;
            }

            return new PayHomeBannerBinding((LinearLayout) rootView, bannerImage, bannerMain, bannerText,
                    bannerTitle);
        }
        // id here is the last one assigned before the break, for example R.id.banner_text when the
        // image is found but the text view is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
