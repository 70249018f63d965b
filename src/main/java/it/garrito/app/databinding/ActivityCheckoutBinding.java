/*
 * Holds one typed field for each view of the inflated activity_checkout tree that callers use,
 * each looked up once by id. inflate builds the tree and hands its root to bind. bind looks up
 * every id in a fixed order and calls the private constructor only when all of them are found, so
 * an instance never has a null field. The two included layouts, checkout_recap and toolbar, become
 * nested bindings rather than plain views. A missing id ends bind with a NullPointerException that
 * names it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

/**
 * Binds R.layout.activity_checkout.
 */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Private and typed as the layout's root class. Callers reach it through getRoot, which returns
   * it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so it names the same view for
   * the binding's whole life. Holding the binding therefore holds every one of these views.
   */
  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final MaterialButton btnProceedPaypal;

  @NonNull
  public final CardView cdvPayment;

  /**
   * A nested binding for the included checkout_recap layout. Its inner views are reached through
   * it, as checkoutRecap followed by a field name, not through fields of this class.
   */
  @NonNull
  public final CheckoutRecapBinding checkoutRecap;

  /**
   * Only a reference to the CheckBox is held; this class reads and sets no checked state.
   */
  @NonNull
  public final CheckBox ckbTermsConditions;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The same DownloadOptionsLayout type that WebContentActivity drives with setDownloading,
   * setLoaded, setError and setOnRetryClickListener.
   */
  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvCard;

  @NonNull
  public final LinearLayout lltCashback;

  @NonNull
  public final LinearLayout lltCountdown;

  @NonNull
  public final LinearLayout lltCoupon;

  @NonNull
  public final LinearLayout lltScalapay;

  @NonNull
  public final LinearLayout lltScalapayInfo;

  /**
   * This code sets no adapter or layout manager on the RecyclerView; it only hands over the
   * reference.
   */
  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final RelativeLayout rltBillingPreview;

  @NonNull
  public final RelativeLayout rltPayment;

  @NonNull
  public final RelativeLayout rltShippingAddress;

  /**
   * Two SwitchCompat fields sit next to each other, so their order in the constructor call
   * matters, as noted there.
   */
  @NonNull
  public final SwitchCompat swtBillingAsShipping;

  @NonNull
  public final SwitchCompat swtPocket;

  /**
   * Like checkoutRecap, this is a nested binding. The toolbar view itself sits one level down, as
   * the toolbar.toolbar that WebContentActivity passes to defineBaseToolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvBillingAddress;

  @NonNull
  public final TextView txvBillingName;

  @NonNull
  public final TextView txvBillingTitle;

  @NonNull
  public final TextView txvCashback;

  @NonNull
  public final TextView txvCheckoutTotal;

  @NonNull
  public final TextView txvCountdownMinAndSec;

  @NonNull
  public final TextView txvCountdownReserved;

  @NonNull
  public final TextView txvCouponValue;

  @NonNull
  public final TextView txvPaymentNotSupported;

  @NonNull
  public final TextView txvPaymentPrimaryInfo;

  @NonNull
  public final TextView txvPaymentSecondaryInfo;

  @NonNull
  public final TextView txvPaymentTitle;

  @NonNull
  public final TextView txvPocketCouponTitle;

  @NonNull
  public final TextView txvPocketValue;

  @NonNull
  public final TextView txvProductsCount;

  @NonNull
  public final TextView txvScalapay;

  @NonNull
  public final TextView txvShippingAddress;

  @NonNull
  public final TextView txvShippingName;

  @NonNull
  public final TextView txvShippingTitle;

  @NonNull
  public final TextView txvTermsConditions;

  @NonNull
  public final TextView txvTotalTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a view. The argument order must match the order in which bind passes them.
   * Many neighbouring parameters share a type, for example the run of TextViews, so swapping two
   * would still compile but put the wrong view in a field.
   */
  private ActivityCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnProceed, @NonNull MaterialButton btnProceedPaypal,
      @NonNull CardView cdvPayment, @NonNull CheckoutRecapBinding checkoutRecap,
      @NonNull CheckBox ckbTermsConditions, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull ImageView imvCard,
      @NonNull LinearLayout lltCashback, @NonNull LinearLayout lltCountdown,
      @NonNull LinearLayout lltCoupon, @NonNull LinearLayout lltScalapay,
      @NonNull LinearLayout lltScalapayInfo, @NonNull RecyclerView rcvProducts,
      @NonNull RelativeLayout rltBillingPreview, @NonNull RelativeLayout rltPayment,
      @NonNull RelativeLayout rltShippingAddress, @NonNull SwitchCompat swtBillingAsShipping,
      @NonNull SwitchCompat swtPocket, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvBillingAddress, @NonNull TextView txvBillingName,
      @NonNull TextView txvBillingTitle, @NonNull TextView txvCashback,
      @NonNull TextView txvCheckoutTotal, @NonNull TextView txvCountdownMinAndSec,
      @NonNull TextView txvCountdownReserved, @NonNull TextView txvCouponValue,
      @NonNull TextView txvPaymentNotSupported, @NonNull TextView txvPaymentPrimaryInfo,
      @NonNull TextView txvPaymentSecondaryInfo, @NonNull TextView txvPaymentTitle,
      @NonNull TextView txvPocketCouponTitle, @NonNull TextView txvPocketValue,
      @NonNull TextView txvProductsCount, @NonNull TextView txvScalapay,
      @NonNull TextView txvShippingAddress, @NonNull TextView txvShippingName,
      @NonNull TextView txvShippingTitle, @NonNull TextView txvTermsConditions,
      @NonNull TextView txvTotalTitle) {
    // Plain assignments with no checks, since bind has already proved each argument non-null.
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.btnProceedPaypal = btnProceedPaypal;
    this.cdvPayment = cdvPayment;
    this.checkoutRecap = checkoutRecap;
    this.ckbTermsConditions = ckbTermsConditions;
    this.coordinator = coordinator;
    this.dol = dol;
    this.imvCard = imvCard;
    this.lltCashback = lltCashback;
    this.lltCountdown = lltCountdown;
    this.lltCoupon = lltCoupon;
    this.lltScalapay = lltScalapay;
    this.lltScalapayInfo = lltScalapayInfo;
    this.rcvProducts = rcvProducts;
    this.rltBillingPreview = rltBillingPreview;
    this.rltPayment = rltPayment;
    this.rltShippingAddress = rltShippingAddress;
    this.swtBillingAsShipping = swtBillingAsShipping;
    this.swtPocket = swtPocket;
    this.toolbar = toolbar;
    this.txvBillingAddress = txvBillingAddress;
    this.txvBillingName = txvBillingName;
    this.txvBillingTitle = txvBillingTitle;
    this.txvCashback = txvCashback;
    this.txvCheckoutTotal = txvCheckoutTotal;
    this.txvCountdownMinAndSec = txvCountdownMinAndSec;
    this.txvCountdownReserved = txvCountdownReserved;
    this.txvCouponValue = txvCouponValue;
    this.txvPaymentNotSupported = txvPaymentNotSupported;
    this.txvPaymentPrimaryInfo = txvPaymentPrimaryInfo;
    this.txvPaymentSecondaryInfo = txvPaymentSecondaryInfo;
    this.txvPaymentTitle = txvPaymentTitle;
    this.txvPocketCouponTitle = txvPocketCouponTitle;
    this.txvPocketValue = txvPocketValue;
    this.txvProductsCount = txvProductsCount;
    this.txvScalapay = txvScalapay;
    this.txvShippingAddress = txvShippingAddress;
    this.txvShippingName = txvShippingName;
    this.txvShippingTitle = txvShippingTitle;
    this.txvTermsConditions = txvTermsConditions;
    this.txvTotalTitle = txvTotalTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params. The
    // caller attaches the root itself, for example by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards makes the method return
    // the new root rather than the parent, while parent still supplies its layout params. When
    // attachToParent is true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the id that failed, for the
    // message after the block.
    int id;
    // A labelled block: any break leaves it at the first missing view, skips the constructor call
    // and falls through to the throw. Only a run in which every view is found reaches the return
    // inside.
    missingId: {
      id = R.id.btn_proceed;
      // findChildViewById returns null when no view below rootView carries the id. Its result is
      // cast to the variable's type, so a view of another class under btn_proceed fails here with
      // ClassCastException instead of taking the missingId path.
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btn_proceed_paypal;
      MaterialButton btnProceedPaypal = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedPaypal == null) {
        break missingId;
      }

      id = R.id.cdv_payment;
      CardView cdvPayment = ViewBindings.findChildViewById(rootView, id);
      if (cdvPayment == null) {
        break missingId;
      }

      id = R.id.checkout_recap;
      // Looked up as a plain View because it is the root of an included layout; it is handed to
      // CheckoutRecapBinding.bind just below.
      View checkoutRecap = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRecap == null) {
        break missingId;
      }
      // Bound immediately, before the later lookups. Any exception from CheckoutRecapBinding.bind
      // therefore leaves this method before the later ids are checked, and it does not pass
      // through the missingId message.
      CheckoutRecapBinding binding_checkoutRecap = CheckoutRecapBinding.bind(checkoutRecap);

      id = R.id.ckb_terms_conditions;
      CheckBox ckbTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (ckbTermsConditions == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_card;
      ImageView imvCard = ViewBindings.findChildViewById(rootView, id);
      if (imvCard == null) {
        break missingId;
      }

      id = R.id.llt_cashback;
      LinearLayout lltCashback = ViewBindings.findChildViewById(rootView, id);
      if (lltCashback == null) {
        break missingId;
      }

      id = R.id.llt_countdown;
      LinearLayout lltCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lltCountdown == null) {
        break missingId;
      }

      id = R.id.llt_coupon;
      LinearLayout lltCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lltCoupon == null) {
        break missingId;
      }

      id = R.id.llt_scalapay;
      LinearLayout lltScalapay = ViewBindings.findChildViewById(rootView, id);
      if (lltScalapay == null) {
        break missingId;
      }

      id = R.id.llt_scalapay_info;
      LinearLayout lltScalapayInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltScalapayInfo == null) {
        break missingId;
      }

      // The same null check applies to every lookup from here on; each differs only in its id and
      // its cast type.
      id = R.id.rcv_products;
      RecyclerView rcvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvProducts == null) {
        break missingId;
      }

      id = R.id.rlt_billing_preview;
      RelativeLayout rltBillingPreview = ViewBindings.findChildViewById(rootView, id);
      if (rltBillingPreview == null) {
        break missingId;
      }

      id = R.id.rlt_payment;
      RelativeLayout rltPayment = ViewBindings.findChildViewById(rootView, id);
      if (rltPayment == null) {
        break missingId;
      }

      id = R.id.rlt_shipping_address;
      RelativeLayout rltShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (rltShippingAddress == null) {
        break missingId;
      }

      id = R.id.swt_billing_as_shipping;
      SwitchCompat swtBillingAsShipping = ViewBindings.findChildViewById(rootView, id);
      if (swtBillingAsShipping == null) {
        break missingId;
      }

      id = R.id.swt_pocket;
      SwitchCompat swtPocket = ViewBindings.findChildViewById(rootView, id);
      if (swtPocket == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound as soon as it is found, like checkoutRecap, so an exception from ToolbarBinding.bind
      // stops the remaining text view lookups.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_billing_address;
      TextView txvBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (txvBillingAddress == null) {
        break missingId;
      }

      id = R.id.txv_billing_name;
      TextView txvBillingName = ViewBindings.findChildViewById(rootView, id);
      if (txvBillingName == null) {
        break missingId;
      }

      id = R.id.txv_billing_title;
      TextView txvBillingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvBillingTitle == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the fields, so when several ids are missing the
      // first one in this order is reported. With both txv_cashback and txv_scalapay absent, the
      // message names txv_cashback, and txv_scalapay is never looked up.
      id = R.id.txv_cashback;
      TextView txvCashback = ViewBindings.findChildViewById(rootView, id);
      if (txvCashback == null) {
        break missingId;
      }

      id = R.id.txv_checkout_total;
      TextView txvCheckoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (txvCheckoutTotal == null) {
        break missingId;
      }

      id = R.id.txv_countdown_min_and_sec;
      TextView txvCountdownMinAndSec = ViewBindings.findChildViewById(rootView, id);
      if (txvCountdownMinAndSec == null) {
        break missingId;
      }

      id = R.id.txv_countdown_reserved;
      TextView txvCountdownReserved = ViewBindings.findChildViewById(rootView, id);
      if (txvCountdownReserved == null) {
        break missingId;
      }

      id = R.id.txv_coupon_value;
      TextView txvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (txvCouponValue == null) {
        break missingId;
      }

      id = R.id.txv_payment_not_supported;
      TextView txvPaymentNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (txvPaymentNotSupported == null) {
        break missingId;
      }

      id = R.id.txv_payment_primary_info;
      TextView txvPaymentPrimaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvPaymentPrimaryInfo == null) {
        break missingId;
      }

      id = R.id.txv_payment_secondary_info;
      TextView txvPaymentSecondaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvPaymentSecondaryInfo == null) {
        break missingId;
      }

      id = R.id.txv_payment_title;
      TextView txvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.txv_pocket_coupon_title;
      TextView txvPocketCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvPocketCouponTitle == null) {
        break missingId;
      }

      id = R.id.txv_pocket_value;
      TextView txvPocketValue = ViewBindings.findChildViewById(rootView, id);
      if (txvPocketValue == null) {
        break missingId;
      }

      id = R.id.txv_products_count;
      TextView txvProductsCount = ViewBindings.findChildViewById(rootView, id);
      if (txvProductsCount == null) {
        break missingId;
      }

      // Reached only when every earlier id was found, so a failure here means all the ids above
      // are present in the tree.
      id = R.id.txv_scalapay;
      TextView txvScalapay = ViewBindings.findChildViewById(rootView, id);
      if (txvScalapay == null) {
        break missingId;
      }

      id = R.id.txv_shipping_address;
      TextView txvShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (txvShippingAddress == null) {
        break missingId;
      }

      id = R.id.txv_shipping_name;
      TextView txvShippingName = ViewBindings.findChildViewById(rootView, id);
      if (txvShippingName == null) {
        break missingId;
      }

      id = R.id.txv_shipping_title;
      TextView txvShippingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvShippingTitle == null) {
        break missingId;
      }

      id = R.id.txv_terms_conditions;
      TextView txvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (txvTermsConditions == null) {
        break missingId;
      }

      // The last lookup; passing it is the only way to reach the return below.
      id = R.id.txv_total_title;
      TextView txvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTotalTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout, matching the rootView field.
      // Binding a view with another root class throws ClassCastException even when every id is
      // present.
      return new ActivityCheckoutBinding((RelativeLayout) rootView, btnProceed, btnProceedPaypal,
          cdvPayment, binding_checkoutRecap, ckbTermsConditions, coordinator, dol, imvCard,
          lltCashback, lltCountdown, lltCoupon, lltScalapay, lltScalapayInfo, rcvProducts,
          rltBillingPreview, rltPayment, rltShippingAddress, swtBillingAsShipping, swtPocket,
          binding_toolbar, txvBillingAddress, txvBillingName, txvBillingTitle, txvCashback,
          txvCheckoutTotal, txvCountdownMinAndSec, txvCountdownReserved, txvCouponValue,
          txvPaymentNotSupported, txvPaymentPrimaryInfo, txvPaymentSecondaryInfo, txvPaymentTitle,
          txvPocketCouponTitle, txvPocketValue, txvProductsCount, txvScalapay, txvShippingAddress,
          txvShippingName, txvShippingTitle, txvTermsConditions, txvTotalTitle);
    }
    // getResourceName turns the int back into its full name, with package, type and entry. For a
    // missing txv_total_title, the name ends in id/txv_total_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so the @NonNull return always holds. The caller sees the
    // failure at bind time, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
