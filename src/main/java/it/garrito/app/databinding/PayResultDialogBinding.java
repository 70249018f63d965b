/*
 * Binds the pay_result_dialog layout, a ConstraintLayout root with nine required children:
 * TextViews amount and title, a Button btn_done, ImageViews close, coins and icon, a nested
 * ConstraintLayout main, a ProgressBar prb_loading and a FrameLayout processing_main. Both inflate
 * overloads end in bind, which looks the children up in field order and throws
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class PayResultDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView coins;

    @NonNull
    public final ImageView icon;

    /**
     * Found by R.id.main under the root, so this is a nested layout and not the root, unlike the
     * root-valued fields of some other bindings here.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * bind checks only that prb_loading and processing_main exist under the root; it does not
     * check how they are nested.
     */
    @NonNull
    public final ProgressBar prbLoading;

    @NonNull
    public final FrameLayout processingMain;

    @NonNull
    public final TextView title;

    private PayResultDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
            @NonNull Button btnDone, @NonNull ImageView close, @NonNull ImageView coins, @NonNull ImageView icon,
            @NonNull ConstraintLayout main, @NonNull ProgressBar prbLoading, @NonNull FrameLayout processingMain,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.amount = amount;
        this.btnDone = btnDone;
        this.close = close;
        this.coins = coins;
        this.icon = icon;
        this.main = main;
        this.prbLoading = prbLoading;
        this.processingMain = processingMain;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayResultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout's root. parent only supplies
        // layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pay_result_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayResultDialogBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, reported below.
        int id;
        missingId: {
            // Nine lookups run in field order, each recording its id first. A missing close view,
            // for instance, ends the block after amount and btn_done, leaving coins through title
            // unsearched.
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.btn_done;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.coins;
            ImageView coins = ViewBindings.findChildViewById(rootView, id);
            if (coins == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.main;
            ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.prb_loading;
            ProgressBar prbLoading = ViewBindings.findChildViewById(rootView, id);
            if (prbLoading == null) {
                break missingId;
            }

            id = R.id.processing_main;
            FrameLayout processingMain = ViewBindings.findChildViewById(rootView, id);
            if (processingMain == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Only the root is cast here. A root that is not a ConstraintLayout throws
            // ClassCastException even after all nine children were found.
            return new PayResultDialogBinding((ConstraintLayout) rootView, amount, btnDone, close, coins, icon, main,
                    prbLoading, processingMain, title);
        }
        // id still holds the failed lookup, so in the close example the message ends in id/close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
