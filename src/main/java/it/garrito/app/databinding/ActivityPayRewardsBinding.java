/*
 * Binds the activity_pay_rewards layout, whose root is a RelativeLayout, to ten typed fields.
 * These are a redeem button, an image view, a RelativeLayout named coins, a CoordinatorLayout, a
 * coupon text field, two DownloadOptionsLayout views, an included progress layout, a RecyclerView
 * of coupons and an included toolbar. The inflate overloads build the view tree and pass it to
 * bind, which checks each id in a fixed order and returns a holder only when all are found. On the
 * first missing view, bind throws with that view's resource name instead of returning a partial
 * holder.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

/**
 * Binds R.layout.activity_pay_rewards.
 */
public final class ActivityPayRewardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final ImageView coinSmasher;

  @NonNull
  public final RelativeLayout coins;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EditText couponNumbers;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final DownloadOptionsLayout dolCoupon;

  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final RecyclerView rcvCoupons;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayRewardsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnRedeem, @NonNull ImageView coinSmasher,
      @NonNull RelativeLayout coins, @NonNull CoordinatorLayout coordinator,
      @NonNull EditText couponNumbers, @NonNull DownloadOptionsLayout dol,
      @NonNull DownloadOptionsLayout dolCoupon, @NonNull PayProgressBinding progressBar,
      @NonNull RecyclerView rcvCoupons, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.coinSmasher = coinSmasher;
    this.coins = coins;
    this.coordinator = coordinator;
    this.couponNumbers = couponNumbers;
    this.dol = dol;
    this.dolCoupon = dolCoupon;
    this.progressBar = progressBar;
    this.rcvCoupons = rcvCoupons;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent supplies only layout parameters. Attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayRewardsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id on the view that was not found.
    missingId: {
      id = R.id.btn_redeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.coin_smasher;
      ImageView coinSmasher = ViewBindings.findChildViewById(rootView, id);
      if (coinSmasher == null) {
        break missingId;
      }

      id = R.id.coins;
      // coins is a RelativeLayout found beneath the root and is separate from rootView, which is
      // also a RelativeLayout.
      RelativeLayout coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.coupon_numbers;
      EditText couponNumbers = ViewBindings.findChildViewById(rootView, id);
      if (couponNumbers == null) {
        break missingId;
      }

      id = R.id.dol;
      // dol and dolCoupon share the DownloadOptionsLayout type but have distinct ids, and both are
      // required.
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.dol_coupon;
      DownloadOptionsLayout dolCoupon = ViewBindings.findChildViewById(rootView, id);
      if (dolCoupon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // progress_bar is the root of an included layout and is wrapped by PayProgressBinding.bind.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.rcv_coupons;
      RecyclerView rcvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rcvCoupons == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped the same way, through ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Casting rootView to RelativeLayout throws ClassCastException if the root has another type.
      return new ActivityPayRewardsBinding((RelativeLayout) rootView, btnRedeem, coinSmasher, coins,
          coordinator, couponNumbers, dol, dolCoupon, binding_progressBar, rcvCoupons,
          binding_toolbar);
    }
    // For example, if every lookup through rcv_coupons succeeds but toolbar is absent, id here is
    // R.id.toolbar and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
