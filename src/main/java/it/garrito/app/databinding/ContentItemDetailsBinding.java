/*
 * Holds typed references to the views of the content_item_details layout, so callers can reach
 * them without their own findViewById calls. Either inflate overload builds the view tree from
 * R.layout.content_item_details and passes its root to bind. bind can also be called on a tree
 * that already exists. It looks up 27 child ids in a fixed order and hands them, with the root, to
 * the private constructor. Every reference is final and set once, and a tree that lacks any of
 * those ids makes bind throw rather than return a partly filled object.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

/**
 * Implements ViewBinding, so code that accepts any binding can reach the root through getRoot.
 * Instances come only from the static factories because the constructor is private.
 */
public final class ContentItemDetailsBinding implements ViewBinding {
  /**
   * Exposed through getRoot and always the same object as the public contentItemDetails field,
   * since bind casts the one root view into both.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as LinearLayout, not a button class. bind assigns the result of findChildViewById to
   * this type, so a view of another class at btn_size_chart makes that assignment throw
   * ClassCastException instead of yielding null.
   */
  @NonNull
  public final LinearLayout btnSizeChart;

  @NonNull
  public final MaterialButton buttonInfo;

  /**
   * Filled by casting the root view in bind, not by an id lookup, so this field can never be the
   * one reported as missing.
   */
  @NonNull
  public final NestedScrollView contentItemDetails;

  @NonNull
  public final LinearLayout expandableSections;

  @NonNull
  public final ImageView imvPaymentLogo;

  @NonNull
  public final LinearLayout lltCashback;

  /**
   * Typed as RelativeLayout, and lltPaymentInfo as LinearLayoutCompat, despite the shared llt
   * prefix. Changing a view's class in the layout needs the matching change to the field, the
   * constructor parameter and the local in bind.
   */
  @NonNull
  public final RelativeLayout lltInfoAttachment;

  @NonNull
  public final LinearLayout lltInfoDalsarixClub;

  @NonNull
  public final LinearLayout lltPayment;

  @NonNull
  public final LinearLayoutCompat lltPaymentInfo;

  @NonNull
  public final LinearLayout lltPromotionCoupon;

  @NonNull
  public final LinearLayout lltRecommendedProducts;

  @NonNull
  public final LinearLayout lltSizeChoice;

  @NonNull
  public final LinearLayout lltVasImages;

  @NonNull
  public final RecyclerView rcvRecommendedProducts;

  @NonNull
  public final TextView txvAvailability;

  @NonNull
  public final TextView txvBrandName;

  @NonNull
  public final TextView txvCashback;

  @NonNull
  public final TextView txvInfoCashback;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvNew;

  @NonNull
  public final TextView txvOriginalPrice;

  @NonNull
  public final TextView txvPayment;

  @NonNull
  public final TextView txvPercentage;

  @NonNull
  public final TextView txvPrice;

  @NonNull
  public final TextView txvPromotionCoupon;

  @NonNull
  public final TextView txvSize;

  @NonNull
  public final TextView txvVas;

  /**
   * Called only from bind after every required lookup has succeeded, so no field can hold null.
   * Many parameters share a type, thirteen of them TextView, so arguments passed in the wrong
   * order would still compile and wire the wrong view.
   */
  private ContentItemDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnSizeChart, @NonNull MaterialButton buttonInfo,
      @NonNull NestedScrollView contentItemDetails, @NonNull LinearLayout expandableSections,
      @NonNull ImageView imvPaymentLogo, @NonNull LinearLayout lltCashback,
      @NonNull RelativeLayout lltInfoAttachment, @NonNull LinearLayout lltInfoDalsarixClub,
      @NonNull LinearLayout lltPayment, @NonNull LinearLayoutCompat lltPaymentInfo,
      @NonNull LinearLayout lltPromotionCoupon, @NonNull LinearLayout lltRecommendedProducts,
      @NonNull LinearLayout lltSizeChoice, @NonNull LinearLayout lltVasImages,
      @NonNull RecyclerView rcvRecommendedProducts, @NonNull TextView txvAvailability,
      @NonNull TextView txvBrandName, @NonNull TextView txvCashback,
      @NonNull TextView txvInfoCashback, @NonNull TextView txvName, @NonNull TextView txvNew,
      @NonNull TextView txvOriginalPrice, @NonNull TextView txvPayment,
      @NonNull TextView txvPercentage, @NonNull TextView txvPrice,
      @NonNull TextView txvPromotionCoupon, @NonNull TextView txvSize, @NonNull TextView txvVas) {
    this.rootView = rootView;
    this.btnSizeChart = btnSizeChart;
    this.buttonInfo = buttonInfo;
    this.contentItemDetails = contentItemDetails;
    this.expandableSections = expandableSections;
    this.imvPaymentLogo = imvPaymentLogo;
    this.lltCashback = lltCashback;
    this.lltInfoAttachment = lltInfoAttachment;
    this.lltInfoDalsarixClub = lltInfoDalsarixClub;
    this.lltPayment = lltPayment;
    this.lltPaymentInfo = lltPaymentInfo;
    this.lltPromotionCoupon = lltPromotionCoupon;
    this.lltRecommendedProducts = lltRecommendedProducts;
    this.lltSizeChoice = lltSizeChoice;
    this.lltVasImages = lltVasImages;
    this.rcvRecommendedProducts = rcvRecommendedProducts;
    this.txvAvailability = txvAvailability;
    this.txvBrandName = txvBrandName;
    this.txvCashback = txvCashback;
    this.txvInfoCashback = txvInfoCashback;
    this.txvName = txvName;
    this.txvNew = txvNew;
    this.txvOriginalPrice = txvOriginalPrice;
    this.txvPayment = txvPayment;
    this.txvPercentage = txvPercentage;
    this.txvPrice = txvPrice;
    this.txvPromotionCoupon = txvPromotionCoupon;
    this.txvSize = txvSize;
    this.txvVas = txvVas;
  }

  /**
   * Returns the NestedScrollView type rather than plain View, so callers get scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not turned into layout
   * params. Use the three-argument form when the root will go into a known ViewGroup.
   */
  @NonNull
  public static ContentItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves to build the root's layout params during inflation and, only when attachToParent
   * is true, as the container the root is added to. In that case parent must be non-null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ContentItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than parent, which
    // is the view bind needs. Attaching then happens as a separate step below.
    View root = inflater.inflate(R.layout.content_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate. The lookups run in
   * field order and stop at the first null, so when several ids are missing only the earliest in
   * this order is reported, for example btn_size_chart before button_info.
   */
  @NonNull
  public static ContentItemDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id whose lookup
      // failed.
      id = R.id.btn_size_chart;
      LinearLayout btnSizeChart = ViewBindings.findChildViewById(rootView, id);
      if (btnSizeChart == null) {
        break missingId;
      }

      id = R.id.button_info;
      MaterialButton buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot leave the block. A root of
      // another class throws ClassCastException here instead.
      NestedScrollView contentItemDetails = (NestedScrollView) rootView;

      id = R.id.expandable_sections;
      LinearLayout expandableSections = ViewBindings.findChildViewById(rootView, id);
      if (expandableSections == null) {
        break missingId;
      }

      id = R.id.imv_payment_logo;
      ImageView imvPaymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvPaymentLogo == null) {
        break missingId;
      }

      id = R.id.llt_cashback;
      LinearLayout lltCashback = ViewBindings.findChildViewById(rootView, id);
      if (lltCashback == null) {
        break missingId;
      }

      id = R.id.llt_info_attachment;
      RelativeLayout lltInfoAttachment = ViewBindings.findChildViewById(rootView, id);
      if (lltInfoAttachment == null) {
        break missingId;
      }

      id = R.id.llt_info_dalsarix_club;
      LinearLayout lltInfoDalsarixClub = ViewBindings.findChildViewById(rootView, id);
      if (lltInfoDalsarixClub == null) {
        break missingId;
      }

      id = R.id.llt_payment;
      LinearLayout lltPayment = ViewBindings.findChildViewById(rootView, id);
      if (lltPayment == null) {
        break missingId;
      }

      id = R.id.llt_payment_info;
      LinearLayoutCompat lltPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltPaymentInfo == null) {
        break missingId;
      }

      id = R.id.llt_promotion_coupon;
      LinearLayout lltPromotionCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lltPromotionCoupon == null) {
        break missingId;
      }

      id = R.id.llt_recommended_products;
      LinearLayout lltRecommendedProducts = ViewBindings.findChildViewById(rootView, id);
      if (lltRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.llt_size_choice;
      LinearLayout lltSizeChoice = ViewBindings.findChildViewById(rootView, id);
      if (lltSizeChoice == null) {
        break missingId;
      }

      id = R.id.llt_vas_images;
      LinearLayout lltVasImages = ViewBindings.findChildViewById(rootView, id);
      if (lltVasImages == null) {
        break missingId;
      }

      id = R.id.rcv_recommended_products;
      RecyclerView rcvRecommendedProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.txv_availability;
      TextView txvAvailability = ViewBindings.findChildViewById(rootView, id);
      if (txvAvailability == null) {
        break missingId;
      }

      id = R.id.txv_brand_name;
      TextView txvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (txvBrandName == null) {
        break missingId;
      }

      id = R.id.txv_cashback;
      TextView txvCashback = ViewBindings.findChildViewById(rootView, id);
      if (txvCashback == null) {
        break missingId;
      }

      id = R.id.txv_info_cashback;
      TextView txvInfoCashback = ViewBindings.findChildViewById(rootView, id);
      if (txvInfoCashback == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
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

      id = R.id.txv_payment;
      TextView txvPayment = ViewBindings.findChildViewById(rootView, id);
      if (txvPayment == null) {
        break missingId;
      }

      id = R.id.txv_percentage;
      TextView txvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txvPercentage == null) {
        break missingId;
      }

      id = R.id.txv_price;
      TextView txvPrice = ViewBindings.findChildViewById(rootView, id);
      if (txvPrice == null) {
        break missingId;
      }

      id = R.id.txv_promotion_coupon;
      TextView txvPromotionCoupon = ViewBindings.findChildViewById(rootView, id);
      if (txvPromotionCoupon == null) {
        break missingId;
      }

      id = R.id.txv_size;
      TextView txvSize = ViewBindings.findChildViewById(rootView, id);
      if (txvSize == null) {
        break missingId;
      }

      id = R.id.txv_vas;
      TextView txvVas = ViewBindings.findChildViewById(rootView, id);
      if (txvVas == null) {
        break missingId;
      }

      // All 27 lookups have returned views by this point. The root is cast again for the rootView
      // argument, giving the same object as contentItemDetails.
      return new ContentItemDetailsBinding((NestedScrollView) rootView, btnSizeChart, buttonInfo,
          contentItemDetails, expandableSections, imvPaymentLogo, lltCashback, lltInfoAttachment,
          lltInfoDalsarixClub, lltPayment, lltPaymentInfo, lltPromotionCoupon, lltRecommendedProducts,
          lltSizeChoice, lltVasImages, rcvRecommendedProducts, txvAvailability, txvBrandName,
          txvCashback, txvInfoCashback, txvName, txvNew, txvOriginalPrice, txvPayment,
          txvPercentage, txvPrice, txvPromotionCoupon, txvSize, txvVas);
    }
    // Turns the numeric id into its full resource name, in the form package:id/name such as one
    // ending in id/txv_price when txv_price was the first missing. The message then names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout change that drops one of these ids therefore fails as soon as bind runs, not at a
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
