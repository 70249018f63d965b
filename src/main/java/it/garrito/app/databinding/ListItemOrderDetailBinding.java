/*
 * Binds the list_item_order_detail layout, a LinearLayout containing two included sub-layouts, and
 * exposes each one as its own binding instead of a raw view. bind finds the root of each include
 * by ID and passes it to that sub-binding's bind. The whole tree of typed fields is built in one
 * call, and it either comes back complete or the call throws.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included city-deal layout; the included root view itself is available through
   * its getRoot.
   */
  @NonNull
  public final ListItemOrderDetailCityDealBinding lltOrderCityDeal;

  @NonNull
  public final ListItemOrderDetailProductBinding lltOrderProduct;

  /**
   * Private; instances come only from bind, after both sub-bindings have been built.
   */
  private ListItemOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ListItemOrderDetailCityDealBinding lltOrderCityDeal,
      @NonNull ListItemOrderDetailProductBinding lltOrderProduct) {
    this.rootView = rootView;
    this.lltOrderCityDeal = lltOrderCityDeal;
    this.lltOrderProduct = lltOrderProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only through addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // If an include root is missing, the block breaks out with id set to that include's ID, which
    // the code after the block reports.
    missingId: {
      id = R.id.llt_order_city_deal;
      View lltOrderCityDeal = ViewBindings.findChildViewById(rootView, id);
      if (lltOrderCityDeal == null) {
        break missingId;
      }
      // If a child inside the include is missing, the sub-binding throws its own
      // NullPointerException naming that inner ID. The outer message below is then never built,
      // and the product include is never looked up.
      ListItemOrderDetailCityDealBinding binding_lltOrderCityDeal = ListItemOrderDetailCityDealBinding.bind(lltOrderCityDeal);

      id = R.id.llt_order_product;
      View lltOrderProduct = ViewBindings.findChildViewById(rootView, id);
      if (lltOrderProduct == null) {
        break missingId;
      }
      // Same delegation for the product include; its bind requires that include's root to be a
      // LinearLayout.
      ListItemOrderDetailProductBinding binding_lltOrderProduct = ListItemOrderDetailProductBinding.bind(lltOrderProduct);

      // The outer root must itself be a LinearLayout, or this cast throws.
      return new ListItemOrderDetailBinding((LinearLayout) rootView, binding_lltOrderCityDeal,
          binding_lltOrderProduct);
    }
    // Reports the include ID that could not be found, using its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
