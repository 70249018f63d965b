/*
 * Binds the list_item_prod layout to typed public fields: a LinearLayout row with two images, a
 * plain overlay view and eight text views. The inflate overloads create the tree from that layout
 * and pass it to bind. bind runs eleven id lookups in a fixed order. It either builds the binding
 * from all of them or throws with the first missing id. Callers keep the binding and read its
 * fields instead of searching the row for each view.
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

public final class ListItemProdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icWishlist;

  @NonNull
  public final ImageView imvImage;

  /**
   * Typed only as View, so bind accepts any view class under overlay_prod_unavailable. Callers get
   * no widget-specific methods from it.
   */
  @NonNull
  public final View overlayProdUnavailable;

  @NonNull
  public final TextView txvAvailability;

  @NonNull
  public final TextView txvDiscountPercentage;

  @NonNull
  public final TextView txvListItemBrand;

  @NonNull
  public final TextView txvListItemName;

  @NonNull
  public final TextView txvNew;

  @NonNull
  public final TextView txvOriginalPrice;

  @NonNull
  public final TextView txvPrice;

  @NonNull
  public final TextView txvVasDescription;

  /**
   * Private: instances come only from bind, which guarantees that every argument is a non-null
   * view found in the same tree.
   */
  private ListItemProdBinding(@NonNull LinearLayout rootView, @NonNull ImageView icWishlist,
      @NonNull ImageView imvImage, @NonNull View overlayProdUnavailable,
      @NonNull TextView txvAvailability, @NonNull TextView txvDiscountPercentage,
      @NonNull TextView txvListItemBrand, @NonNull TextView txvListItemName,
      @NonNull TextView txvNew, @NonNull TextView txvOriginalPrice, @NonNull TextView txvPrice,
      @NonNull TextView txvVasDescription) {
    this.rootView = rootView;
    this.icWishlist = icWishlist;
    this.imvImage = imvImage;
    this.overlayProdUnavailable = overlayProdUnavailable;
    this.txvAvailability = txvAvailability;
    this.txvDiscountPercentage = txvDiscountPercentage;
    this.txvListItemBrand = txvListItemBrand;
    this.txvListItemName = txvListItemName;
    this.txvNew = txvNew;
    this.txvOriginalPrice = txvOriginalPrice;
    this.txvPrice = txvPrice;
    this.txvVasDescription = txvVasDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProdBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means inflate returns the row itself rather than the parent, which bind relies
    // on. A non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.list_item_prod, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before it is tried, so the code after the block reports the view
      // that actually failed.
      id = R.id.ic_wishlist;
      ImageView icWishlist = ViewBindings.findChildViewById(rootView, id);
      if (icWishlist == null) {
        break missingId;
      }

      id = R.id.imv_image;
      ImageView imvImage = ViewBindings.findChildViewById(rootView, id);
      if (imvImage == null) {
        break missingId;
      }

      id = R.id.overlay_prod_unavailable;
      View overlayProdUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (overlayProdUnavailable == null) {
        break missingId;
      }

      id = R.id.txv_availability;
      TextView txvAvailability = ViewBindings.findChildViewById(rootView, id);
      if (txvAvailability == null) {
        break missingId;
      }

      id = R.id.txv_discount_percentage;
      TextView txvDiscountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txvDiscountPercentage == null) {
        break missingId;
      }

      id = R.id.txv_list_item_brand;
      TextView txvListItemBrand = ViewBindings.findChildViewById(rootView, id);
      if (txvListItemBrand == null) {
        break missingId;
      }

      id = R.id.txv_list_item_name;
      TextView txvListItemName = ViewBindings.findChildViewById(rootView, id);
      if (txvListItemName == null) {
        break missingId;
      }

      id = R.id.txv_new;
      TextView txvNew = ViewBindings.findChildViewById(rootView, id);
      if (txvNew == null) {
        break missingId;
      }

      id = R.id.txv_original_price;
      TextView txvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.txv_price;
      TextView txvPrice = ViewBindings.findChildViewById(rootView, id);
      if (txvPrice == null) {
        break missingId;
      }

      id = R.id.txv_vas_description;
      TextView txvVasDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvVasDescription == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Any other type raises
      // ClassCastException here rather than the missing-view error.
      return new ListItemProdBinding((LinearLayout) rootView, icWishlist, imvImage,
          overlayProdUnavailable, txvAvailability, txvDiscountPercentage, txvListItemBrand,
          txvListItemName, txvNew, txvOriginalPrice, txvPrice, txvVasDescription);
    }
    // Example: if txv_new and txv_price are both absent, the block exits at txv_new, the eighth
    // lookup, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
