/*
 * Binds the pay_notification_list_item layout, a ConstraintLayout root holding a plain View named
 * devider, three ImageViews (dot, type_icon, user_photo) and two TextViews (text, time). bind
 * resolves these six children in that order and throws NullPointerException naming the first
 * absent id. mainView is not looked up: it is the root cast to ConstraintLayout, the same object
 * getRoot() returns. A binding exists only when all six children are present.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class PayNotificationListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View devider;

    @NonNull
    public final ImageView dot;

    @NonNull
    public final ConstraintLayout mainView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final ImageView userPhoto;

    private PayNotificationListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View devider,
            @NonNull ImageView dot, @NonNull ConstraintLayout mainView, @NonNull TextView text,
            @NonNull TextView time, @NonNull ImageView typeIcon, @NonNull ImageView userPhoto) {
        this.rootView = rootView;
        this.devider = devider;
        this.dot = dot;
        this.mainView = mainView;
        this.text = text;
        this.time = time;
        this.typeIcon = typeIcon;
        this.userPhoto = userPhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayNotificationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so that root is the layout's own ConstraintLayout. The optional
        // addView afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.pay_notification_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayNotificationListItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, reported below.
        int id;
        missingId: {
            id = R.id.devider;
            View devider = ViewBindings.findChildViewById(rootView, id);
            if (devider == null) {
                break missingId;
            }

            id = R.id.dot;
            ImageView dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            // Assigned between the dot and text lookups. This step cannot break out; a root of
            // another type throws ClassCastException instead of the missing-view error.
            ConstraintLayout mainView = (ConstraintLayout) rootView;

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.type_icon;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            id = R.id.user_photo;
            ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
            if (userPhoto == null) {
                break missingId;
            }

            // rootView is cast a second time here. Both casts yield the same object, so mainView
            // is the same object getRoot() returns.
            return new PayNotificationListItemBinding((ConstraintLayout) rootView, devider, dot, mainView, text, time,
                    typeIcon, userPhoto);
        }
        // Reached only via a break. For example, when devider and dot exist but text does not, id
        // is R.id.text and the message ends in id/text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
