/*
 * Holds typed references to the views of the list_item_facet layout: a LinearLayout root, an
 * ImageView and a TextView. Both inflate overloads end in bind, which looks up the two children in
 * order. bind throws with the name of the first one missing, or builds a binding whose fields stay
 * fixed.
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

public final class ListItemFacetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvCheck;

  @NonNull
  public final TextView txvFacet;

  private ListItemFacetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvCheck,
      @NonNull TextView txvFacet) {
    this.rootView = rootView;
    this.imvCheck = imvCheck;
    this.txvFacet = txvFacet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFacetBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFacetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false, so only its layout params apply. Attaching is done in
    // the next step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_facet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFacetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // imv_check is checked before txv_facet, so a layout missing both reports imv_check.
    missingId: {
      id = R.id.imv_check;
      ImageView imvCheck = ViewBindings.findChildViewById(rootView, id);
      if (imvCheck == null) {
        break missingId;
      }

      id = R.id.txv_facet;
      TextView txvFacet = ViewBindings.findChildViewById(rootView, id);
      if (txvFacet == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ListItemFacetBinding((LinearLayout) rootView, imvCheck, txvFacet);
    }
    // getResourceName turns the id into the package:type/entry form, such as
    // it.garrito.app:id/txv_facet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
