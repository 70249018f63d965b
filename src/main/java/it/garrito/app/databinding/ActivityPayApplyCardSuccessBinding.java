/*
 * Provides typed access to the activity_pay_apply_card_success layout: a ConstraintLayout root
 * holding a button, an icon and an included toolbar. inflate creates the view tree and passes it
 * to bind, while bind alone can wrap a tree that already exists. Both paths return an instance
 * only after every required view is found.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

/**
 * Binds R.layout.activity_pay_apply_card_success.
 */
public final class ActivityPayApplyCardSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayApplyCardSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView icon, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.icon = icon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayApplyCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayApplyCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only sets layout parameters here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_pay_apply_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayApplyCardSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_next, icon, then toolbar; the first null exits the block with id naming that
    // view.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping the included toolbar passes the lookup of its inner views to ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityPayApplyCardSuccessBinding((ConstraintLayout) rootView, btnNext, icon,
          binding_toolbar);
    }
    // This is reached only by a break from the block above, and the exception reports the missing
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
