/*
 * Holds typed references to the views of the list_item_filter_category layout: a LinearLayout root
 * and five children, including a RecyclerView, a MaterialButton and a nested LinearLayout. Both
 * inflate overloads end in bind, which resolves the children in a fixed order. bind throws naming
 * the first absent child, or returns an instance whose public fields point at the views for as
 * long as it lives.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

public final class ListItemFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAllClear;

  @NonNull
  public final ImageView imvCheck;

  @NonNull
  public final LinearLayout lltAllClear;

  /**
   * This binding only holds the reference; nothing here sets up the RecyclerView.
   */
  @NonNull
  public final RecyclerView rcvSubFacets;

  @NonNull
  public final TextView txvCategoryName;

  /**
   * The arguments follow the lookup order in bind, so adding a view means changing both places
   * together.
   */
  private ListItemFilterCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAllClear, @NonNull ImageView imvCheck,
      @NonNull LinearLayout lltAllClear, @NonNull RecyclerView rcvSubFacets,
      @NonNull TextView txvCategoryName) {
    this.rootView = rootView;
    this.btnAllClear = btnAllClear;
    this.imvCheck = imvCheck;
    this.lltAllClear = lltAllClear;
    this.rcvSubFacets = rcvSubFacets;
    this.txvCategoryName = txvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. Parent supplies layout params, and addView in the
    // next step attaches the root only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // There are five lookups in the order btn_all_clear, imv_check, llt_all_clear, rcv_sub_facets,
    // txv_category_name. When several views are absent, only the earliest is reported, because the
    // first break ends the block.
    missingId: {
      id = R.id.btn_all_clear;
      MaterialButton btnAllClear = ViewBindings.findChildViewById(rootView, id);
      if (btnAllClear == null) {
        break missingId;
      }

      // The same id imv_check is also used by the facet item layout. Each lookup searches only
      // beneath this rootView, so the two layouts do not interfere.
      id = R.id.imv_check;
      ImageView imvCheck = ViewBindings.findChildViewById(rootView, id);
      if (imvCheck == null) {
        break missingId;
      }

      id = R.id.llt_all_clear;
      LinearLayout lltAllClear = ViewBindings.findChildViewById(rootView, id);
      if (lltAllClear == null) {
        break missingId;
      }

      id = R.id.rcv_sub_facets;
      RecyclerView rcvSubFacets = ViewBindings.findChildViewById(rootView, id);
      if (rcvSubFacets == null) {
        break missingId;
      }

      id = R.id.txv_category_name;
      TextView txvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txvCategoryName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws even after all five children
      // were found.
      return new ListItemFilterCategoryBinding((LinearLayout) rootView, btnAllClear, imvCheck,
          lltAllClear, rcvSubFacets, txvCategoryName);
    }
    // For example, a layout lacking only rcv_sub_facets leaves id as R.id.rcv_sub_facets, so the
    // message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
