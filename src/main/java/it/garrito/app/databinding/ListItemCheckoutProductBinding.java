/*
 * Holds typed references to the views of the list_item_checkout_product layout: a CardView root
 * and seven child views. Callers can then read the views without repeated id lookups. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. It builds an instance
 * only when all seven are found. The fields never change after that, so one instance can stay
 * paired with one inflated view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemCheckoutProductBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imvCountdown;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final LinearLayout lltEstimatedDelivery;

  @NonNull
  public final TextView txvColorSizeQty;

  @NonNull
  public final TextView txvEstimatedDelivery;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvTotalPrice;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ListItemCheckoutProductBinding(@NonNull CardView rootView,
      @NonNull ImageView imvCountdown, @NonNull ImageView imvImage,
      @NonNull LinearLayout lltEstimatedDelivery, @NonNull TextView txvColorSizeQty,
      @NonNull TextView txvEstimatedDelivery, @NonNull TextView txvName,
      @NonNull TextView txvTotalPrice) {
    this.rootView = rootView;
    this.imvCountdown = imvCountdown;
    this.imvImage = imvImage;
    this.lltEstimatedDelivery = lltEstimatedDelivery;
    this.txvColorSizeQty = txvColorSizeQty;
    this.txvEstimatedDelivery = txvEstimatedDelivery;
    this.txvName = txvName;
    this.txvTotalPrice = txvTotalPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCheckoutProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The instance has no parent, so the root gets no layout params derived from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCheckoutProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Parent is passed only so that its layout params
    // apply to the root. Attaching happens in the next step instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_checkout_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCheckoutProductBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each lookup stores its id in id before searching, so after a break id names exactly the view
    // that failed. For example, if imv_countdown is found and imv_image is not, the break leaves
    // id as R.id.imv_image.
    missingId: {
      id = R.id.imv_countdown;
      ImageView imvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (imvCountdown == null) {
        break missingId;
      }

      id = R.id.imv_image;
      ImageView imvImage = ViewBindings.findChildViewById(rootView, id);
      if (imvImage == null) {
        break missingId;
      }

      id = R.id.llt_estimated_delivery;
      LinearLayout lltEstimatedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lltEstimatedDelivery == null) {
        break missingId;
      }

      id = R.id.txv_color_size_qty;
      TextView txvColorSizeQty = ViewBindings.findChildViewById(rootView, id);
      if (txvColorSizeQty == null) {
        break missingId;
      }

      id = R.id.txv_estimated_delivery;
      TextView txvEstimatedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (txvEstimatedDelivery == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txv_total_price;
      TextView txvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txvTotalPrice == null) {
        break missingId;
      }

      // The root of the layout must be a CardView, otherwise this cast throws ClassCastException.
      return new ListItemCheckoutProductBinding((CardView) rootView, imvCountdown, imvImage,
          lltEstimatedDelivery, txvColorSizeQty, txvEstimatedDelivery, txvName, txvTotalPrice);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, such as it.garrito.app:id/imv_image, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
