/*
 * Gives typed access to the views of the list_item_horizontal_product layout: wishlist icon,
 * product image, an unavailable overlay, and labels for availability, discount, brand, name, a new
 * marker, original and current price, and a description. Inflating here runs bind on the new root,
 * and bind also accepts a root inflated elsewhere. bind looks up each of the eleven views in a
 * fixed order and fails on the first one absent. A binding is therefore returned only with every
 * field non-null, and callers can use the fields without null checks.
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

public final class ListItemHorizontalProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icWishlist;

  @NonNull
  public final ImageView imvImage;

  /**
   * This field is typed as a plain View, so any widget class under overlay_prod_unavailable
   * satisfies the lookup. Only its presence is required, not its type.
   */
  @NonNull
  public final View overlayProdUnavailable;

  @NonNull
  public final TextView txvAvailability;

  @NonNull
  public final TextView txvDiscount;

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

  private ListItemHorizontalProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icWishlist, @NonNull ImageView imvImage,
      @NonNull View overlayProdUnavailable, @NonNull TextView txvAvailability,
      @NonNull TextView txvDiscount, @NonNull TextView txvListItemBrand,
      @NonNull TextView txvListItemName, @NonNull TextView txvNew,
      @NonNull TextView txvOriginalPrice, @NonNull TextView txvPrice,
      @NonNull TextView txvVasDescription) {
    this.rootView = rootView;
    this.icWishlist = icWishlist;
    this.imvImage = imvImage;
    this.overlayProdUnavailable = overlayProdUnavailable;
    this.txvAvailability = txvAvailability;
    this.txvDiscount = txvDiscount;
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
  public static ListItemHorizontalProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false builds layout params for that parent. The caller
    // chooses whether to add the root, and choosing to add it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_horizontal_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalProductBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ic_wishlist;
      // findChildViewById returns the type the variable expects, so a view under this id that is
      // not an ImageView throws ClassCastException at this assignment rather than returning null.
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

      id = R.id.txv_discount;
      TextView txvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txvDiscount == null) {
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

      // The original price and the current price are separate labels and are checked in this
      // order. If both are missing, only txv_original_price is reported.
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

      // All eleven lookups have succeeded by this point, and the root must be a LinearLayout for
      // the cast to hold.
      return new ListItemHorizontalProductBinding((LinearLayout) rootView, icWishlist, imvImage,
          overlayProdUnavailable, txvAvailability, txvDiscount, txvListItemBrand, txvListItemName,
          txvNew, txvOriginalPrice, txvPrice, txvVasDescription);
    }
    // Only a break reaches this line, so id is the first failed lookup. For example, if txv_new is
    // missing, the seven views before it were found and txv_new is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
