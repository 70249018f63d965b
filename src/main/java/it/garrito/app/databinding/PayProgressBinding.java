/*
 * Binds the pay_progress layout, a FrameLayout root with one ProgressBar child, prb_loading. With
 * only one required child, bind checks it directly and throws NullPointerException naming its
 * resource when it is absent. progressBar is the root itself, so it and getRoot() are the same
 * FrameLayout.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class PayProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar prbLoading;

    @NonNull
    public final FrameLayout progressBar;

    private PayProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar prbLoading,
            @NonNull FrameLayout progressBar) {
        this.rootView = rootView;
        this.prbLoading = prbLoading;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the layout root for bind. When attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.pay_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayProgressBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labelled block; the throw happens inline.
        int id = R.id.prb_loading;
        ProgressBar prbLoading = ViewBindings.findChildViewById(rootView, id);
        if (prbLoading == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Despite its name, this field holds the FrameLayout root, not the ProgressBar; the
        // ProgressBar is prbLoading.
        FrameLayout progressBar = (FrameLayout) rootView;

        return new PayProgressBinding((FrameLayout) rootView, prbLoading, progressBar);
    }
}
