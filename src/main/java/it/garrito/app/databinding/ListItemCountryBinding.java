/*
 * Holds typed references to the views of the list_item_country layout: a ConstraintLayout root,
 * one ImageView and one TextView, both found by id. Both inflate overloads end in bind, which
 * checks the two children in order. It throws with the name of the first one that is absent.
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

public final class ListItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCountryFlag;

  @NonNull
  public final TextView txvCountryName;

  private ListItemCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvCountryFlag, @NonNull TextView txvCountryName) {
    this.rootView = rootView;
    this.imvCountryFlag = imvCountryFlag;
    this.txvCountryName = txvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater apply the parent's layout params. The
    // actual add happens in the next step, and only when attachToParent is true. A null parent
    // with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.list_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Two lookups give three outcomes: a missing flag reports imv_country_flag, a missing name
    // reports txv_country_name, and when both are present a binding is returned.
    missingId: {
      id = R.id.imv_country_flag;
      ImageView imvCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (imvCountryFlag == null) {
        break missingId;
      }

      id = R.id.txv_country_name;
      TextView txvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txvCountryName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new ListItemCountryBinding((ConstraintLayout) rootView, imvCountryFlag,
          txvCountryName);
    }
    // id still holds the id of the lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
