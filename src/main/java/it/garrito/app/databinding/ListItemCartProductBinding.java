/*
 * Binds the cart product list item layout, whose root is a SwipeLayout, to typed references to its
 * child views. These cover the quantity buttons, image, price, deal, name and variant text.
 * inflate builds the tree from list_item_cart_product and hands it to bind. bind looks up twelve
 * child ids in order and throws on the first one absent. The root is exposed twice, through
 * getRoot() and through the public swl field, and both refer to the same SwipeLayout object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import it.garrito.app.R;

public final class ListItemCartProductBinding implements ViewBinding {
  /**
   * Set from a cast of the view passed to bind, so the layout root must be a SwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final ConstraintLayout ctlClickable;

  @NonNull
  public final ImageView imvDecrementQuantity;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final ImageView imvIncrementQuantity;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout lltInfo;

  /**
   * Same object as rootView. bind assigns it by casting the root, not by looking up a child, so
   * anything set on swl acts on the whole item.
   */
  @NonNull
  public final SwipeLayout swl;

  @NonNull
  public final TextView txvDeal;

  @NonNull
  public final TextView txvEachPrice;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvQuantity;

  @NonNull
  public final TextView txvVariantInfo;

  private ListItemCartProductBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull ConstraintLayout ctlClickable,
      @NonNull ImageView imvDecrementQuantity, @NonNull ImageView imvImage,
      @NonNull ImageView imvIncrementQuantity, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout lltInfo, @NonNull SwipeLayout swl, @NonNull TextView txvDeal,
      @NonNull TextView txvEachPrice, @NonNull TextView txvName, @NonNull TextView txvQuantity,
      @NonNull TextView txvVariantInfo) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.ctlClickable = ctlClickable;
    this.imvDecrementQuantity = imvDecrementQuantity;
    this.imvImage = imvImage;
    this.imvIncrementQuantity = imvIncrementQuantity;
    this.linearLayout = linearLayout;
    this.lltInfo = lltInfo;
    this.swl = swl;
    this.txvDeal = txvDeal;
    this.txvEachPrice = txvEachPrice;
    this.txvName = txvName;
    this.txvQuantity = txvQuantity;
    this.txvVariantInfo = txvVariantInfo;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_cart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCartProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break jumps past the return to the error path, with id left at the lookup that failed. For
    // example, if bottom_wrapper and ctl_clickable are found but imv_decrement_quantity is not,
    // the error names imv_decrement_quantity and nothing after it is searched.
    missingId: {
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.ctl_clickable;
      ConstraintLayout ctlClickable = ViewBindings.findChildViewById(rootView, id);
      if (ctlClickable == null) {
        break missingId;
      }

      id = R.id.imv_decrement_quantity;
      ImageView imvDecrementQuantity = ViewBindings.findChildViewById(rootView, id);
      if (imvDecrementQuantity == null) {
        break missingId;
      }

      id = R.id.imv_image;
      ImageView imvImage = ViewBindings.findChildViewById(rootView, id);
      if (imvImage == null) {
        break missingId;
      }

      id = R.id.imv_increment_quantity;
      ImageView imvIncrementQuantity = ViewBindings.findChildViewById(rootView, id);
      if (imvIncrementQuantity == null) {
        break missingId;
      }

      // The lookup uses the id exactly as named, linearLayout, so the layout must declare that id
      // with the same spelling.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llt_info;
      LinearLayout lltInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltInfo == null) {
        break missingId;
      }

      // No lookup and no null check here, and id is left unchanged. A root that is not a
      // SwipeLayout fails at this cast with ClassCastException before any text view is searched.
      SwipeLayout swl = (SwipeLayout) rootView;

      id = R.id.txv_deal;
      TextView txvDeal = ViewBindings.findChildViewById(rootView, id);
      if (txvDeal == null) {
        break missingId;
      }

      id = R.id.txv_each_price;
      TextView txvEachPrice = ViewBindings.findChildViewById(rootView, id);
      if (txvEachPrice == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txv_quantity;
      TextView txvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txvQuantity == null) {
        break missingId;
      }

      id = R.id.txv_variant_info;
      TextView txvVariantInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvVariantInfo == null) {
        break missingId;
      }

      // The root is cast a second time here, so swl and rootView end up as the same reference.
      return new ListItemCartProductBinding((SwipeLayout) rootView, bottomWrapper, ctlClickable,
          imvDecrementQuantity, imvImage, imvIncrementQuantity, linearLayout, lltInfo, swl,
          txvDeal, txvEachPrice, txvName, txvQuantity, txvVariantInfo);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
