/*
 * Binds the best-seller list item layout to typed references to its root and eleven child views,
 * so callers read fields instead of searching by id. inflate builds the view tree from
 * list_item_best_seller and hands the root to bind. bind looks up each child id in a fixed order.
 * It either builds the binding from all of them or throws, naming the first id it could not find.
 * Every field is final and set once in the private constructor, so a binding either holds every
 * view or is never created.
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

public final class ListItemBestSellerBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icWishlist;

  @NonNull
  public final ImageView imvImage;

  /**
   * Typed only as View, so callers can change things such as visibility or background through it
   * but get no widget-specific methods.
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

  private ListItemBestSellerBinding(@NonNull LinearLayout rootView, @NonNull ImageView icWishlist,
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
    // Returns the same root that bind received, so adding it to a parent or handing it to a list
    // adapter uses the whole inflated tree.
    return rootView;
  }

  @NonNull
  public static ListItemBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until a caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params here and addView
    // below does the attaching. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_best_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ListItemBestSellerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before searching, so when a break leaves this block, id still holds the
    // lookup that failed. For example, if ic_wishlist and imv_image are found but
    // overlay_prod_unavailable is not, id equals R.id.overlay_prod_unavailable at the throw and
    // the later ids are never searched.
    missingId: {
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

      // Reached only when all eleven lookups succeeded. The cast here is what requires the root to
      // be a LinearLayout.
      return new ListItemBestSellerBinding((LinearLayout) rootView, icWishlist, imvImage,
          overlayProdUnavailable, txvAvailability, txvDiscountPercentage, txvListItemBrand,
          txvListItemName, txvNew, txvOriginalPrice, txvPrice, txvVasDescription);
    }
    // Turns the failing numeric id back into its resource name for the message, using the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
