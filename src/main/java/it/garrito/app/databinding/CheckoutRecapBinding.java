/*
 * Holds typed references to the views of the checkout recap layout: the order title, products,
 * shipping, promotions, discount, pocket and total rows. Inflate creates the tree and passes it to
 * bind. Bind fetches every child by id in a fixed sequence and only then calls the private
 * constructor, so a returned binding never has a null field. The root LinearLayout is stored both
 * as the private rootView returned by getRoot and as the public checkoutRecap field, so the two
 * point to the same view. Fields are final and set once, and the binding changes no view itself.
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

import it.garrito.app.R;

public final class CheckoutRecapBinding implements ViewBinding {
  /**
   * Same object as checkoutRecap. getRoot returns it typed as LinearLayout, narrowing the View
   * return type of the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkoutRecap;

  @NonNull
  public final LinearLayout lltAllTotal;

  @NonNull
  public final LinearLayout lltRecapDiscount;

  @NonNull
  public final LinearLayout lltRecapPocket;

  @NonNull
  public final TextView txvProductText;

  @NonNull
  public final TextView txvRecapDiscount;

  @NonNull
  public final TextView txvRecapOrderTitle;

  @NonNull
  public final TextView txvRecapProducts;

  @NonNull
  public final TextView txvRecapPromotions;

  @NonNull
  public final TextView txvRecapSelectedPocket;

  @NonNull
  public final TextView txvRecapShipping;

  @NonNull
  public final TextView txvRecapTotal;

  @NonNull
  public final TextView txvTotalWithoutDiscountProducts;

  private CheckoutRecapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkoutRecap, @NonNull LinearLayout lltAllTotal,
      @NonNull LinearLayout lltRecapDiscount, @NonNull LinearLayout lltRecapPocket,
      @NonNull TextView txvProductText, @NonNull TextView txvRecapDiscount,
      @NonNull TextView txvRecapOrderTitle, @NonNull TextView txvRecapProducts,
      @NonNull TextView txvRecapPromotions, @NonNull TextView txvRecapSelectedPocket,
      @NonNull TextView txvRecapShipping, @NonNull TextView txvRecapTotal,
      @NonNull TextView txvTotalWithoutDiscountProducts) {
    this.rootView = rootView;
    this.checkoutRecap = checkoutRecap;
    this.lltAllTotal = lltAllTotal;
    this.lltRecapDiscount = lltRecapDiscount;
    this.lltRecapPocket = lltRecapPocket;
    this.txvProductText = txvProductText;
    this.txvRecapDiscount = txvRecapDiscount;
    this.txvRecapOrderTitle = txvRecapOrderTitle;
    this.txvRecapProducts = txvRecapProducts;
    this.txvRecapPromotions = txvRecapPromotions;
    this.txvRecapSelectedPocket = txvRecapSelectedPocket;
    this.txvRecapShipping = txvRecapShipping;
    this.txvRecapTotal = txvRecapTotal;
    this.txvTotalWithoutDiscountProducts = txvTotalWithoutDiscountProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutRecapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent and the caller
    // decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // type without adding the view. Attaching happens through addView below only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.checkout_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutRecapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast fails with ClassCastException if the given root is not a LinearLayout. The result
      // is reused as the checkoutRecap field.
      LinearLayout checkoutRecap = (LinearLayout) rootView;

      // Each block stores the id before looking it up and breaks out at the first null. The twelve
      // children are checked in this order, and later ones are never searched once one is missing.
      id = R.id.llt_all_total;
      // The variable's declared type decides the cast. A view with this id that is not a
      // LinearLayout throws ClassCastException rather than being reported as missing.
      LinearLayout lltAllTotal = ViewBindings.findChildViewById(rootView, id);
      if (lltAllTotal == null) {
        break missingId;
      }

      id = R.id.llt_recap_discount;
      LinearLayout lltRecapDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lltRecapDiscount == null) {
        break missingId;
      }

      id = R.id.llt_recap_pocket;
      LinearLayout lltRecapPocket = ViewBindings.findChildViewById(rootView, id);
      if (lltRecapPocket == null) {
        break missingId;
      }

      id = R.id.txv_product_text;
      TextView txvProductText = ViewBindings.findChildViewById(rootView, id);
      if (txvProductText == null) {
        break missingId;
      }

      id = R.id.txv_recap_discount;
      TextView txvRecapDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txvRecapDiscount == null) {
        break missingId;
      }

      id = R.id.txv_recap_order_title;
      TextView txvRecapOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvRecapOrderTitle == null) {
        break missingId;
      }

      id = R.id.txv_recap_products;
      TextView txvRecapProducts = ViewBindings.findChildViewById(rootView, id);
      if (txvRecapProducts == null) {
        break missingId;
      }

      id = R.id.txv_recap_promotions;
      TextView txvRecapPromotions = ViewBindings.findChildViewById(rootView, id);
      if (txvRecapPromotions == null) {
        break missingId;
      }

      id = R.id.txv_recap_selected_pocket;
      TextView txvRecapSelectedPocket = ViewBindings.findChildViewById(rootView, id);
      if (txvRecapSelectedPocket == null) {
        break missingId;
      }

      id = R.id.txv_recap_shipping;
      TextView txvRecapShipping = ViewBindings.findChildViewById(rootView, id);
      if (txvRecapShipping == null) {
        break missingId;
      }

      id = R.id.txv_recap_total;
      TextView txvRecapTotal = ViewBindings.findChildViewById(rootView, id);
      if (txvRecapTotal == null) {
        break missingId;
      }

      id = R.id.txv_total_without_discount_products;
      TextView txvTotalWithoutDiscountProducts = ViewBindings.findChildViewById(rootView, id);
      if (txvTotalWithoutDiscountProducts == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. rootView is cast again for the rootView
      // field, which is the same object as checkoutRecap.
      return new CheckoutRecapBinding((LinearLayout) rootView, checkoutRecap, lltAllTotal,
          lltRecapDiscount, lltRecapPocket, txvProductText, txvRecapDiscount, txvRecapOrderTitle,
          txvRecapProducts, txvRecapPromotions, txvRecapSelectedPocket, txvRecapShipping,
          txvRecapTotal, txvTotalWithoutDiscountProducts);
    }
    // getResourceName returns the full name, e.g. "it.garrito.app:id/llt_recap_pocket", so
    // the message names the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing inside bind means a layout that drops any of these ids fails when the binding is
    // created, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
