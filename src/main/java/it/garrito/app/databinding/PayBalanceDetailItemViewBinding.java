/*
 * Binds the pay_balance_detail_item_view layout to final fields: a ConstraintLayout root holding
 * two TextViews (amount, expiration_date) and an ImageView (icon). The inflate overloads inflate
 * the layout and hand it to bind, which checks the three children in order and throws
 * NullPointerException with the resource name of the first one missing. The main field is not
 * looked up: it is the root view itself, so main and getRoot() return the same object.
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

public final class PayBalanceDetailItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView expirationDate;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout main;

    private PayBalanceDetailItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
            @NonNull TextView expirationDate, @NonNull ImageView icon, @NonNull ConstraintLayout main) {
        this.rootView = rootView;
        this.amount = amount;
        this.expirationDate = expirationDate;
        this.icon = icon;
        this.main = main;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayBalanceDetailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayBalanceDetailItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards keeps bind working on
        // the layout's own root rather than on parent. attachToParent true requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.pay_balance_detail_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayBalanceDetailItemViewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, reported below.
        int id;
        missingId: {
            // id is reassigned before each lookup so the error path after the block can report
            // which view was absent. Once one lookup fails, the lookups after it are skipped.
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.expiration_date;
            TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
            if (expirationDate == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // This is a cast, not a lookup: the root is assumed to be a ConstraintLayout, and a
            // root of a different type fails with ClassCastException.
            ConstraintLayout main = (ConstraintLayout) rootView;

            return new PayBalanceDetailItemViewBinding((ConstraintLayout) rootView, amount, expirationDate, icon,
                    main);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
