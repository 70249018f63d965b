/*
 * Binds the pay_numbers_keyboard layout, a LinearLayout root holding ten TextViews code0 to code9,
 * a TextView dot and an ImageView del. bind looks these twelve children up in that order and
 * throws NullPointerException naming the first one missing. It then takes numbers as the root cast
 * to LinearLayout, so numbers and getRoot() are the same object. Both inflate overloads go through
 * bind, so every binding handed out has all thirteen view fields non-null.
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

public final class PayNumbersKeyboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * code0 to code9 are ten separate fields, not an array or an index, so a caller must map each
     * digit n to its field by name.
     */
    @NonNull
    public final TextView code0;

    @NonNull
    public final TextView code1;

    @NonNull
    public final TextView code2;

    @NonNull
    public final TextView code3;

    @NonNull
    public final TextView code4;

    @NonNull
    public final TextView code5;

    @NonNull
    public final TextView code6;

    @NonNull
    public final TextView code7;

    @NonNull
    public final TextView code8;

    @NonNull
    public final TextView code9;

    /**
     * del is the only ImageView among the keys; the other eleven children are TextViews.
     */
    @NonNull
    public final ImageView del;

    @NonNull
    public final TextView dot;

    /**
     * Not a child: bind fills this field with the root itself.
     */
    @NonNull
    public final LinearLayout numbers;

    private PayNumbersKeyboardBinding(@NonNull LinearLayout rootView, @NonNull TextView code0, @NonNull TextView code1,
            @NonNull TextView code2, @NonNull TextView code3, @NonNull TextView code4, @NonNull TextView code5,
            @NonNull TextView code6, @NonNull TextView code7, @NonNull TextView code8, @NonNull TextView code9,
            @NonNull ImageView del, @NonNull TextView dot, @NonNull LinearLayout numbers) {
        this.rootView = rootView;
        this.code0 = code0;
        this.code1 = code1;
        this.code2 = code2;
        this.code3 = code3;
        this.code4 = code4;
        this.code5 = code5;
        this.code6 = code6;
        this.code7 = code7;
        this.code8 = code8;
        this.code9 = code9;
        this.del = del;
        this.dot = dot;
        this.numbers = numbers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayNumbersKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayNumbersKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root for bind. When
        // attachToParent is true, addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.pay_numbers_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayNumbersKeyboardBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, reported below.
        int id;
        missingId: {
            // Twelve lookups follow, each storing its id before searching. If code3 is missing,
            // code0 to code2 are found, the block exits at code3, and code4 through dot are never
            // searched.
            id = R.id.code0;
            TextView code0 = ViewBindings.findChildViewById(rootView, id);
            if (code0 == null) {
                break missingId;
            }

            id = R.id.code1;
            TextView code1 = ViewBindings.findChildViewById(rootView, id);
            if (code1 == null) {
                break missingId;
            }

            id = R.id.code2;
            TextView code2 = ViewBindings.findChildViewById(rootView, id);
            if (code2 == null) {
                break missingId;
            }

            id = R.id.code3;
            TextView code3 = ViewBindings.findChildViewById(rootView, id);
            if (code3 == null) {
                break missingId;
            }

            id = R.id.code4;
            TextView code4 = ViewBindings.findChildViewById(rootView, id);
            if (code4 == null) {
                break missingId;
            }

            id = R.id.code5;
            TextView code5 = ViewBindings.findChildViewById(rootView, id);
            if (code5 == null) {
                break missingId;
            }

            id = R.id.code6;
            TextView code6 = ViewBindings.findChildViewById(rootView, id);
            if (code6 == null) {
                break missingId;
            }

            id = R.id.code7;
            TextView code7 = ViewBindings.findChildViewById(rootView, id);
            if (code7 == null) {
                break missingId;
            }

            id = R.id.code8;
            TextView code8 = ViewBindings.findChildViewById(rootView, id);
            if (code8 == null) {
                break missingId;
            }

            id = R.id.code9;
            TextView code9 = ViewBindings.findChildViewById(rootView, id);
            if (code9 == null) {
                break missingId;
            }

            id = R.id.del;
            ImageView del = ViewBindings.findChildViewById(rootView, id);
            if (del == null) {
                break missingId;
            }

            id = R.id.dot;
            TextView dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            // Taken only after all lookups succeed. A root that is not a LinearLayout throws
            // ClassCastException here rather than the missing-view error.
            LinearLayout numbers = (LinearLayout) rootView;

            return new PayNumbersKeyboardBinding((LinearLayout) rootView, code0, code1, code2, code3, code4, code5,
                    code6, code7, code8, code9, del, dot, numbers);
        }
        // For the code3 case above, id is R.id.code3 and the message ends in id/code3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
