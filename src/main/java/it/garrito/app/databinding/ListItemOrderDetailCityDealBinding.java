/*
 * Binds the list_item_order_detail_city_deal layout, a LinearLayout with two MaterialButtons, an
 * ExpandableLayout, an image and five text views, to typed fields. A caller can inflate the layout
 * on its own through inflate. It can also hand an existing root to bind, which
 * ListItemOrderDetailBinding does with the root of its included city-deal view. In both cases bind
 * checks the nine children in a fixed order and throws for the first one that is absent, so a
 * returned binding has every field set.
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

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemOrderDetailCityDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as MaterialButton, so the view under this ID must be a MaterialButton or a subclass,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MaterialButton btnCouponCode;

  @NonNull
  public final MaterialButton btnCouponDetails;

  /**
   * Expandable container from the expandablelayout library; this binding only holds the reference
   * and never changes whether it is expanded.
   */
  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ImageView imvCouponImage;

  @NonNull
  public final TextView txvCouponName;

  @NonNull
  public final TextView txvCouponShortDesc;

  @NonNull
  public final TextView txvCouponValidUntil;

  /**
   * Field name follows the layout ID txv_descripion exactly, so renaming either one breaks the
   * lookup or code that uses the field.
   */
  @NonNull
  public final TextView txvDescripion;

  @NonNull
  public final TextView txvTermsConditions;

  /**
   * Private, with all nine children required; there is no way to build a partial binding.
   */
  private ListItemOrderDetailCityDealBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCouponCode, @NonNull MaterialButton btnCouponDetails,
      @NonNull ExpandableLayout expandable, @NonNull ImageView imvCouponImage,
      @NonNull TextView txvCouponName, @NonNull TextView txvCouponShortDesc,
      @NonNull TextView txvCouponValidUntil, @NonNull TextView txvDescripion,
      @NonNull TextView txvTermsConditions) {
    this.rootView = rootView;
    this.btnCouponCode = btnCouponCode;
    this.btnCouponDetails = btnCouponDetails;
    this.expandable = expandable;
    this.imvCouponImage = imvCouponImage;
    this.txvCouponName = txvCouponName;
    this.txvCouponShortDesc = txvCouponShortDesc;
    this.txvCouponValidUntil = txvCouponValidUntil;
    this.txvDescripion = txvDescripion;
    this.txvTermsConditions = txvTermsConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderDetailCityDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderDetailCityDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached only through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_order_detail_city_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderDetailCityDealBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves the
    // failing ID behind. For example, if both buttons and the expandable are found but
    // imv_coupon_image is not, id equals R.id.imv_coupon_image and the five text lookups are
    // skipped.
    missingId: {
      id = R.id.btn_coupon_code;
      MaterialButton btnCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponCode == null) {
        break missingId;
      }

      id = R.id.btn_coupon_details;
      MaterialButton btnCouponDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponDetails == null) {
        break missingId;
      }

      id = R.id.expandable;
      // The result is cast to ExpandableLayout when it is assigned, so a different view class
      // under this ID throws a ClassCastException, not the missing-view exception.
      ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.imv_coupon_image;
      ImageView imvCouponImage = ViewBindings.findChildViewById(rootView, id);
      if (imvCouponImage == null) {
        break missingId;
      }

      id = R.id.txv_coupon_name;
      TextView txvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (txvCouponName == null) {
        break missingId;
      }

      id = R.id.txv_coupon_short_desc;
      TextView txvCouponShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvCouponShortDesc == null) {
        break missingId;
      }

      id = R.id.txv_coupon_valid_until;
      TextView txvCouponValidUntil = ViewBindings.findChildViewById(rootView, id);
      if (txvCouponValidUntil == null) {
        break missingId;
      }

      id = R.id.txv_descripion;
      TextView txvDescripion = ViewBindings.findChildViewById(rootView, id);
      if (txvDescripion == null) {
        break missingId;
      }

      id = R.id.txv_terms_conditions;
      TextView txvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (txvTermsConditions == null) {
        break missingId;
      }

      // The root must be a LinearLayout. That also holds when the root comes from the include in
      // ListItemOrderDetailBinding, or this cast throws.
      return new ListItemOrderDetailCityDealBinding((LinearLayout) rootView, btnCouponCode,
          btnCouponDetails, expandable, imvCouponImage, txvCouponName, txvCouponShortDesc,
          txvCouponValidUntil, txvDescripion, txvTermsConditions);
    }
    // Turns the last attempted ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
