/*
 * Binds the category filter list item layout, with a LinearLayout root, to its child views. These
 * are a filter button, an arrow image and an expandable section holding a RecyclerView of sub
 * facets. inflate builds the tree from list_item_category_filter_product_list and hands the root
 * to bind. bind resolves four child ids in order and throws NullPointerException, naming the first
 * one absent.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemCategoryFilterProductListBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so a layout root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCategoryFilter;

  /**
   * The generic lookup's cast happens at the assignment in bind. A view with this id of another
   * class therefore throws ClassCastException there, not the missing-view error.
   */
  @NonNull
  public final ExpandableLayout exlSubFacets;

  @NonNull
  public final ImageView imvArrow;

  @NonNull
  public final RecyclerView rcvSubFacets;

  private ListItemCategoryFilterProductListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCategoryFilter, @NonNull ExpandableLayout exlSubFacets,
      @NonNull ImageView imvArrow, @NonNull RecyclerView rcvSubFacets) {
    this.rootView = rootView;
    this.btnCategoryFilter = btnCategoryFilter;
    this.exlSubFacets = exlSubFacets;
    this.imvArrow = imvArrow;
    this.rcvSubFacets = rcvSubFacets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryFilterProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryFilterProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; attaching with a null parent would throw
    // at addView.
    View root = inflater.inflate(R.layout.list_item_category_filter_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryFilterProductListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If exl_sub_facets is present but imv_arrow is not, the break leaves id equal to
    // R.id.imv_arrow, and rcv_sub_facets is never searched.
    missingId: {
      id = R.id.btn_category_filter;
      MaterialButton btnCategoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryFilter == null) {
        break missingId;
      }

      id = R.id.exl_sub_facets;
      ExpandableLayout exlSubFacets = ViewBindings.findChildViewById(rootView, id);
      if (exlSubFacets == null) {
        break missingId;
      }

      id = R.id.imv_arrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.rcv_sub_facets;
      RecyclerView rcvSubFacets = ViewBindings.findChildViewById(rootView, id);
      if (rcvSubFacets == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires a LinearLayout root.
      return new ListItemCategoryFilterProductListBinding((LinearLayout) rootView,
          btnCategoryFilter, exlSubFacets, imvArrow, rcvSubFacets);
    }
    // id holds the failed lookup, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
