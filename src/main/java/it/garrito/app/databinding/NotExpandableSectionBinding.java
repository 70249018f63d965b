/*
 * Gives typed access to the two TextViews of the not_expandable_section layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up txv_content and then txv_name
 * under the root. It builds the binding only when both are found; otherwise it throws a
 * NullPointerException naming the first id it could not find, so a returned binding never holds a
 * null field.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class NotExpandableSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txvContent;

    @NonNull
    public final TextView txvName;

    private NotExpandableSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView txvContent,
            @NonNull TextView txvName) {
        this.rootView = rootView;
        this.txvContent = txvContent;
        this.txvName = txvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotExpandableSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotExpandableSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching
        // waits for the addView below, which runs only when attachToParent is true and then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.not_expandable_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotExpandableSectionBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, reported below.
        int id;
        missingId: {
            id = R.id.txv_content;
            TextView txvContent = ViewBindings.findChildViewById(rootView, id);
            if (txvContent == null) {
                break missingId;
            }

            id = R.id.txv_name;
            TextView txvName = ViewBindings.findChildViewById(rootView, id);
            if (txvName == null) {
                break missingId;
            }

            return new NotExpandableSectionBinding((LinearLayout) rootView, txvContent, txvName);
        }
        // Reached only through a break, so id still holds the failed lookup. For example, if
        // txv_content is present and txv_name is absent, the message ends in the resource name of
        // txv_name, in package:id/txv_name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
