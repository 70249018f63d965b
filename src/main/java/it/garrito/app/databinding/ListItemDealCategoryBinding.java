/*
 * Holds typed references to the views of the list_item_deal_category layout: a LinearLayout root,
 * a ShapeableImageView and a TextView. The root is also exposed as the field lltContainer. Both
 * inflate overloads end in bind, which looks up the two children and casts the root. It throws
 * naming the first child that is absent.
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

import com.google.android.material.imageview.ShapeableImageView;

import it.garrito.app.R;

public final class ListItemDealCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imvCategory;

  /**
   * This is the same object as the root, so getRoot() returns lltContainer.
   */
  @NonNull
  public final LinearLayout lltContainer;

  @NonNull
  public final TextView txvCategory;

  private ListItemDealCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imvCategory, @NonNull LinearLayout lltContainer,
      @NonNull TextView txvCategory) {
    this.rootView = rootView;
    this.imvCategory = imvCategory;
    this.lltContainer = lltContainer;
    this.txvCategory = txvCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDealCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDealCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach the root. The addView in the next step does that only
    // when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_deal_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDealCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // The view with id imv_category must be a ShapeableImageView, otherwise the assignment from
      // the generic lookup throws ClassCastException.
      id = R.id.imv_category;
      ShapeableImageView imvCategory = ViewBindings.findChildViewById(rootView, id);
      if (imvCategory == null) {
        break missingId;
      }

      // The root is the container itself, so it is cast instead of searched for. The cast sits
      // between the two lookups, so a root that is not a LinearLayout throws ClassCastException
      // after imv_category has been found and before txv_category is looked up.
      LinearLayout lltContainer = (LinearLayout) rootView;

      id = R.id.txv_category;
      TextView txvCategory = ViewBindings.findChildViewById(rootView, id);
      if (txvCategory == null) {
        break missingId;
      }

      return new ListItemDealCategoryBinding((LinearLayout) rootView, imvCategory, lltContainer,
          txvCategory);
    }
    // Only imv_category or txv_category can be named here, because the cast sets no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
