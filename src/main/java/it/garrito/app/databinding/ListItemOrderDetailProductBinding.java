/*
 * Binds the list_item_order_detail_product layout, a LinearLayout with two images, two inner
 * LinearLayouts and nine text views, to typed fields. The layout can be inflated through inflate.
 * ListItemOrderDetailBinding can also pass it an existing root, the included product view, through
 * bind. bind looks up all thirteen children in a fixed order and returns a binding only when every
 * one is present; otherwise it throws naming the first one missing. The class stores references
 * and does not fill in any text or image.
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

public final class ListItemOrderDetailProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The image views are typed only as ImageView, so any ImageView subclass in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final ImageView imvOverlay;

  /**
   * Inner containers exposed as LinearLayout; the layout must declare them as LinearLayout or a
   * subclass, or bind throws on assignment.
   */
  @NonNull
  public final LinearLayout lltImage;

  @NonNull
  public final LinearLayout lltInfo;

  @NonNull
  public final TextView txvBrand;

  /**
   * One of nine required text views. A missing one fails the whole bind, even if a screen using
   * this layout never shows it.
   */
  @NonNull
  public final TextView txvCanceled;

  @NonNull
  public final TextView txvColorSize;

  @NonNull
  public final TextView txvDeliveryTitle;

  @NonNull
  public final TextView txvEstimatedDelivery;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvQty;

  @NonNull
  public final TextView txvTotalPrice;

  @NonNull
  public final TextView txvTracking;

  /**
   * Private; the thirteen children can only be supplied by bind, after every lookup has succeeded.
   */
  private ListItemOrderDetailProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvImage, @NonNull ImageView imvOverlay, @NonNull LinearLayout lltImage,
      @NonNull LinearLayout lltInfo, @NonNull TextView txvBrand, @NonNull TextView txvCanceled,
      @NonNull TextView txvColorSize, @NonNull TextView txvDeliveryTitle,
      @NonNull TextView txvEstimatedDelivery, @NonNull TextView txvName, @NonNull TextView txvQty,
      @NonNull TextView txvTotalPrice, @NonNull TextView txvTracking) {
    this.rootView = rootView;
    this.imvImage = imvImage;
    this.imvOverlay = imvOverlay;
    this.lltImage = lltImage;
    this.lltInfo = lltInfo;
    this.txvBrand = txvBrand;
    this.txvCanceled = txvCanceled;
    this.txvColorSize = txvColorSize;
    this.txvDeliveryTitle = txvDeliveryTitle;
    this.txvEstimatedDelivery = txvEstimatedDelivery;
    this.txvName = txvName;
    this.txvQty = txvQty;
    this.txvTotalPrice = txvTotalPrice;
    this.txvTracking = txvTracking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by addView only when requested, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.list_item_order_detail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderDetailProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // The labeled block sends every failed lookup to the single throw below. For example, if only
    // txv_tracking is absent, all twelve earlier lookups run and id ends as R.id.txv_tracking.
    missingId: {
      id = R.id.imv_image;
      ImageView imvImage = ViewBindings.findChildViewById(rootView, id);
      if (imvImage == null) {
        break missingId;
      }

      id = R.id.imv_overlay;
      ImageView imvOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imvOverlay == null) {
        break missingId;
      }

      id = R.id.llt_image;
      LinearLayout lltImage = ViewBindings.findChildViewById(rootView, id);
      if (lltImage == null) {
        break missingId;
      }

      id = R.id.llt_info;
      LinearLayout lltInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltInfo == null) {
        break missingId;
      }

      id = R.id.txv_brand;
      TextView txvBrand = ViewBindings.findChildViewById(rootView, id);
      if (txvBrand == null) {
        break missingId;
      }

      id = R.id.txv_canceled;
      TextView txvCanceled = ViewBindings.findChildViewById(rootView, id);
      if (txvCanceled == null) {
        break missingId;
      }

      id = R.id.txv_color_size;
      TextView txvColorSize = ViewBindings.findChildViewById(rootView, id);
      if (txvColorSize == null) {
        break missingId;
      }

      id = R.id.txv_delivery_title;
      TextView txvDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvDeliveryTitle == null) {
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

      id = R.id.txv_qty;
      TextView txvQty = ViewBindings.findChildViewById(rootView, id);
      if (txvQty == null) {
        break missingId;
      }

      id = R.id.txv_total_price;
      TextView txvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txvTotalPrice == null) {
        break missingId;
      }

      id = R.id.txv_tracking;
      TextView txvTracking = ViewBindings.findChildViewById(rootView, id);
      if (txvTracking == null) {
        break missingId;
      }

      // The root must be a LinearLayout, including when it is the included root passed in from
      // ListItemOrderDetailBinding; otherwise this cast throws.
      return new ListItemOrderDetailProductBinding((LinearLayout) rootView, imvImage, imvOverlay,
          lltImage, lltInfo, txvBrand, txvCanceled, txvColorSize, txvDeliveryTitle,
          txvEstimatedDelivery, txvName, txvQty, txvTotalPrice, txvTracking);
    }
    // Uses the ID left in id after the break to build a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
