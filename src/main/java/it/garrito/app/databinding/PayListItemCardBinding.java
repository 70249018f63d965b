/*
 * Binds the pay_list_item_card layout, a ConstraintLayout root with nine required children: three
 * ImageViews, three ConstraintLayouts, a TextView, a SwitchCompat and a CardView. Both inflate
 * overloads end in bind, which looks up all nine children one after another and stops at the first
 * missing one, throwing NullPointerException with its resource name. Only the root is cast; every
 * child, including the one with id main, is found by id under the root.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class PayListItemCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final ConstraintLayout addMain;

    @NonNull
    public final ConstraintLayout cardMain;

    @NonNull
    public final TextView cardMask;

    @NonNull
    public final SwitchCompat cardSwitch;

    @NonNull
    public final ImageView cardType;

    @NonNull
    public final CardView imageMain;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ImageView primaryIcon;

    private PayListItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
            @NonNull ConstraintLayout addMain, @NonNull ConstraintLayout cardMain, @NonNull TextView cardMask,
            @NonNull SwitchCompat cardSwitch, @NonNull ImageView cardType, @NonNull CardView imageMain,
            @NonNull ConstraintLayout main, @NonNull ImageView primaryIcon) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.addMain = addMain;
        this.cardMain = cardMain;
        this.cardMask = cardMask;
        this.cardSwitch = cardSwitch;
        this.cardType = cardType;
        this.imageMain = imageMain;
        this.main = main;
        this.primaryIcon = primaryIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayListItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params. When attachToParent is true the view is added
        // afterwards by addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.pay_list_item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayListItemCardBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, reported below.
        int id;
        missingId: {
            // Nine lookups run in field order, each recording its id first. If card_switch is
            // absent, for instance, the first four succeed, the fifth breaks out, and card_type
            // through primary_icon are never searched.
            id = R.id.add_icon;
            ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.add_main;
            ConstraintLayout addMain = ViewBindings.findChildViewById(rootView, id);
            if (addMain == null) {
                break missingId;
            }

            id = R.id.card_main;
            ConstraintLayout cardMain = ViewBindings.findChildViewById(rootView, id);
            if (cardMain == null) {
                break missingId;
            }

            id = R.id.card_mask;
            TextView cardMask = ViewBindings.findChildViewById(rootView, id);
            if (cardMask == null) {
                break missingId;
            }

            id = R.id.card_switch;
            SwitchCompat cardSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cardSwitch == null) {
                break missingId;
            }

            id = R.id.card_type;
            ImageView cardType = ViewBindings.findChildViewById(rootView, id);
            if (cardType == null) {
                break missingId;
            }

            id = R.id.image_main;
            CardView imageMain = ViewBindings.findChildViewById(rootView, id);
            if (imageMain == null) {
                break missingId;
            }

            id = R.id.main;
            // Searched under the root like the other children, so this main is a nested layout
            // rather than the root, and a missing R.id.main fails the whole bind.
            ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.primary_icon;
            ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon == null) {
                break missingId;
            }

            // Only the root needs a cast here. The children are typed by findChildViewById's
            // generic return, so a view of the wrong class would already have failed at its
            // assignment above.
            return new PayListItemCardBinding((ConstraintLayout) rootView, addIcon, addMain, cardMain, cardMask,
                    cardSwitch, cardType, imageMain, main, primaryIcon);
        }
        // The message names the first missing id in package:id/name form; for the card_switch case
        // traced above it ends in id/card_switch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
