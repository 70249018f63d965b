/*
 * Holds typed references to the root LinearLayout and the two views of the activity_pay_apply_card
 * layout, a MaterialButton and a Toolbar. Callers can inflate the layout through either inflate
 * overload, which both end in bind, or pass an existing view tree straight to bind. bind looks up
 * each view by id and builds the holder only when both are found.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

/**
 * Binds R.layout.activity_pay_apply_card.
 */
public final class ActivityPayApplyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyDalsarixPayMain;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPayApplyCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton applyDalsarixPayMain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.applyDalsarixPayMain = applyDalsarixPayMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayApplyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayApplyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent only supplies layout parameters, and
    // attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_apply_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayApplyCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that was not found.
    missingId: {
      id = R.id.apply_dalsarix_pay_main;
      MaterialButton applyDalsarixPayMain = ViewBindings.findChildViewById(rootView, id);
      if (applyDalsarixPayMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityPayApplyCardBinding((LinearLayout) rootView, applyDalsarixPayMain, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
