/*
 * Binds list_item_refund_product to typed fields: a LinearLayout row with a checkbox, an image, a
 * RelativeLayout, four text views and a plain view. inflate creates the tree and passes it to
 * bind. bind checks eight ids in a fixed order. It either returns a binding holding all of them or
 * throws a NullPointerException naming the first absent one. Each field is final and assigned once
 * in the private constructor, so a binding references views from a single tree.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemRefundProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imvProduct;

  /**
   * Bound as a RelativeLayout, so the view under rll_product must be that class or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rllProduct;

  @NonNull
  public final TextView txvPrice;

  @NonNull
  public final TextView txvProductInfo;

  @NonNull
  public final TextView txvProductName;

  @NonNull
  public final TextView txvRefundNumber;

  /**
   * Declared as a plain View, so any widget class with id view_unrefundable satisfies bind.
   */
  @NonNull
  public final View viewUnrefundable;

  private ListItemRefundProductBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView imvProduct, @NonNull RelativeLayout rllProduct,
      @NonNull TextView txvPrice, @NonNull TextView txvProductInfo,
      @NonNull TextView txvProductName, @NonNull TextView txvRefundNumber,
      @NonNull View viewUnrefundable) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imvProduct = imvProduct;
    this.rllProduct = rllProduct;
    this.txvPrice = txvPrice;
    this.txvProductInfo = txvProductInfo;
    this.txvProductName = txvProductName;
    this.txvRefundNumber = txvRefundNumber;
    this.viewUnrefundable = viewUnrefundable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRefundProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless, unattached inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRefundProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view equal to the row root. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.list_item_refund_product, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRefundProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so that, on a break, it identifies the view that was not
      // found.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imv_product;
      ImageView imvProduct = ViewBindings.findChildViewById(rootView, id);
      if (imvProduct == null) {
        break missingId;
      }

      id = R.id.rll_product;
      RelativeLayout rllProduct = ViewBindings.findChildViewById(rootView, id);
      if (rllProduct == null) {
        break missingId;
      }

      id = R.id.txv_price;
      TextView txvPrice = ViewBindings.findChildViewById(rootView, id);
      if (txvPrice == null) {
        break missingId;
      }

      id = R.id.txv_product_info;
      TextView txvProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvProductInfo == null) {
        break missingId;
      }

      id = R.id.txv_product_name;
      TextView txvProductName = ViewBindings.findChildViewById(rootView, id);
      if (txvProductName == null) {
        break missingId;
      }

      id = R.id.txv_refund_number;
      TextView txvRefundNumber = ViewBindings.findChildViewById(rootView, id);
      if (txvRefundNumber == null) {
        break missingId;
      }

      id = R.id.view_unrefundable;
      View viewUnrefundable = ViewBindings.findChildViewById(rootView, id);
      if (viewUnrefundable == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ListItemRefundProductBinding((LinearLayout) rootView, checkbox, imvProduct,
          rllProduct, txvPrice, txvProductInfo, txvProductName, txvRefundNumber,
          viewUnrefundable);
    }
    // Example: with checkbox present but imv_product missing, the block exits at the second lookup
    // and the message names imv_product. Later ids are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
