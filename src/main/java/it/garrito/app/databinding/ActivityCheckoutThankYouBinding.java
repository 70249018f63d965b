/*
 * Binds the checkout thank-you layout to typed references for its result title and message, order
 * number and address, product list, totals, cashback row and back-to-shopping button. inflate
 * turns R.layout.activity_checkout_thank_you into a view tree and passes it to bind; bind may also
 * be called on a tree inflated elsewhere. bind looks up sixteen required children in a fixed order
 * and stops at the first one that is absent. A built instance therefore has every field set, and
 * getRoot returns its RelativeLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityCheckoutThankYouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnBackToShopping;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvCircle;

  @NonNull
  public final LinearLayout lltAddress;

  @NonNull
  public final LinearLayout lltAllTotal;

  @NonNull
  public final LinearLayout lltCashback;

  @NonNull
  public final LinearLayout lltMain;

  @NonNull
  public final LinearLayout lltProducts;

  @NonNull
  public final LinearLayout lltRecap;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rcvOrderProducts;

  @NonNull
  public final TextView txvAllTotal;

  @NonNull
  public final TextView txvCashback;

  @NonNull
  public final TextView txvCheckoutResultMessage;

  @NonNull
  public final TextView txvCheckoutResultTitle;

  @NonNull
  public final TextView txvOrderAddress;

  @NonNull
  public final TextView txvOrderNumber;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityCheckoutThankYouBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnBackToShopping, @NonNull DownloadOptionsLayout dol,
      @NonNull ImageView imvCircle, @NonNull LinearLayout lltAddress,
      @NonNull LinearLayout lltAllTotal, @NonNull LinearLayout lltCashback,
      @NonNull LinearLayout lltMain, @NonNull LinearLayout lltProducts,
      @NonNull LinearLayout lltRecap, @NonNull RecyclerView rcvOrderProducts,
      @NonNull TextView txvAllTotal, @NonNull TextView txvCashback,
      @NonNull TextView txvCheckoutResultMessage, @NonNull TextView txvCheckoutResultTitle,
      @NonNull TextView txvOrderAddress, @NonNull TextView txvOrderNumber) {
    this.rootView = rootView;
    this.btnBackToShopping = btnBackToShopping;
    this.dol = dol;
    this.imvCircle = imvCircle;
    this.lltAddress = lltAddress;
    this.lltAllTotal = lltAllTotal;
    this.lltCashback = lltCashback;
    this.lltMain = lltMain;
    this.lltProducts = lltProducts;
    this.lltRecap = lltRecap;
    this.rcvOrderProducts = rcvOrderProducts;
    this.txvAllTotal = txvAllTotal;
    this.txvCashback = txvCashback;
    this.txvCheckoutResultMessage = txvCheckoutResultMessage;
    this.txvCheckoutResultTitle = txvCheckoutResultTitle;
    this.txvOrderAddress = txvOrderAddress;
    this.txvOrderNumber = txvOrderNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the inflated root rather than the
    // parent. The parent, when given, is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_checkout_thank_you, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutThankYouBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that when a lookup fails it still names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this block to the exception below, which skips the constructor
    // call.
    missingId: {
      id = R.id.btn_back_to_shopping;
      MaterialButton btnBackToShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToShopping == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_circle;
      // The generic lookup casts to ImageView on assignment; a different view class under
      // imv_circle fails here with ClassCastException.
      ImageView imvCircle = ViewBindings.findChildViewById(rootView, id);
      if (imvCircle == null) {
        break missingId;
      }

      id = R.id.llt_address;
      LinearLayout lltAddress = ViewBindings.findChildViewById(rootView, id);
      if (lltAddress == null) {
        break missingId;
      }

      id = R.id.llt_all_total;
      LinearLayout lltAllTotal = ViewBindings.findChildViewById(rootView, id);
      if (lltAllTotal == null) {
        break missingId;
      }

      id = R.id.llt_cashback;
      LinearLayout lltCashback = ViewBindings.findChildViewById(rootView, id);
      if (lltCashback == null) {
        break missingId;
      }

      id = R.id.llt_main;
      LinearLayout lltMain = ViewBindings.findChildViewById(rootView, id);
      if (lltMain == null) {
        break missingId;
      }

      id = R.id.llt_products;
      LinearLayout lltProducts = ViewBindings.findChildViewById(rootView, id);
      if (lltProducts == null) {
        break missingId;
      }

      id = R.id.llt_recap;
      LinearLayout lltRecap = ViewBindings.findChildViewById(rootView, id);
      if (lltRecap == null) {
        break missingId;
      }

      id = R.id.rcv_order_products;
      RecyclerView rcvOrderProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvOrderProducts == null) {
        break missingId;
      }

      id = R.id.txv_all_total;
      TextView txvAllTotal = ViewBindings.findChildViewById(rootView, id);
      if (txvAllTotal == null) {
        break missingId;
      }

      id = R.id.txv_cashback;
      TextView txvCashback = ViewBindings.findChildViewById(rootView, id);
      if (txvCashback == null) {
        break missingId;
      }

      id = R.id.txv_checkout_result_message;
      TextView txvCheckoutResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (txvCheckoutResultMessage == null) {
        break missingId;
      }

      id = R.id.txv_checkout_result_title;
      TextView txvCheckoutResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvCheckoutResultTitle == null) {
        break missingId;
      }

      id = R.id.txv_order_address;
      TextView txvOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderAddress == null) {
        break missingId;
      }

      id = R.id.txv_order_number;
      TextView txvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderNumber == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout uses
      // another root type.
      return new ActivityCheckoutThankYouBinding((RelativeLayout) rootView, btnBackToShopping, dol,
          imvCircle, lltAddress, lltAllTotal, lltCashback, lltMain, lltProducts, lltRecap,
          rcvOrderProducts, txvAllTotal, txvCashback, txvCheckoutResultMessage,
          txvCheckoutResultTitle, txvOrderAddress, txvOrderNumber);
    }
    // Reached only after a break. For example, if every view up to txv_checkout_result_message is
    // found but txv_checkout_result_title is not, id holds R.id.txv_checkout_result_title. Later
    // views such as txv_order_number are never checked, so a layout that lacks several views
    // reports only the earliest in this order.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message is the fixed prefix followed by the full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
