/*
 * Binds the pocket and coupon layout, whose root, unlike the other pay screens, is a LinearLayout.
 * inflate builds the tree from R.layout.activity_pocket_coupon and hands it to bind. bind resolves
 * eleven children by id, three of them as DownloadOptionsLayout, and wraps the included toolbar in
 * a ToolbarBinding. Any missing child stops bind with an exception naming that child.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityPocketCouponBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match this layout's root, and returned as that type by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnProceed;

  /**
   * Declared as a TextView, so only the TextView API is available through this field whatever its
   * name suggests.
   */
  @NonNull
  public final TextView btnSeeExpiryDates;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * This field and the next two share the DownloadOptionsLayout type, and bind looks them up by
   * the separate ids dol, dol_coupon and dol_pocket.
   */
  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final DownloadOptionsLayout dolCoupon;

  @NonNull
  public final DownloadOptionsLayout dolPocket;

  @NonNull
  public final TextInputEditText etNewCode;

  @NonNull
  public final RecyclerView rcvCoupons;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A binding for the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvPocketBalance;

  /**
   * Only bind calls this, after each view has been found, so the constructor stores its arguments
   * without checks.
   */
  private ActivityPocketCouponBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnProceed, @NonNull TextView btnSeeExpiryDates,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull DownloadOptionsLayout dolCoupon, @NonNull DownloadOptionsLayout dolPocket,
      @NonNull TextInputEditText etNewCode, @NonNull RecyclerView rcvCoupons,
      @NonNull NestedScrollView scrollView, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvPocketBalance) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.btnSeeExpiryDates = btnSeeExpiryDates;
    this.coordinator = coordinator;
    this.dol = dol;
    this.dolCoupon = dolCoupon;
    this.dolPocket = dolPocket;
    this.etNewCode = etNewCode;
    this.rcvCoupons = rcvCoupons;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txvPocketBalance = txvPocketBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the root receives no container layout params.
   */
  @NonNull
  public static ActivityPocketCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static ActivityPocketCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below, while parent still supplies layout params
    // during inflation.
    View root = inflater.inflate(R.layout.activity_pocket_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root holding every listed id; a different root class fails at the cast
   * when the binding is built.
   */
  @NonNull
  public static ActivityPocketCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, so a break leaves id holding the first missing child for
    // the message below.
    missingId: {
      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btn_see_expiry_dates;
      TextView btnSeeExpiryDates = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeExpiryDates == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      // The found view is cast to DownloadOptionsLayout at this assignment, so a view of another
      // class under this id would throw ClassCastException here rather than return null.
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.dol_coupon;
      DownloadOptionsLayout dolCoupon = ViewBindings.findChildViewById(rootView, id);
      if (dolCoupon == null) {
        break missingId;
      }

      id = R.id.dol_pocket;
      DownloadOptionsLayout dolPocket = ViewBindings.findChildViewById(rootView, id);
      if (dolPocket == null) {
        break missingId;
      }

      id = R.id.et_new_code;
      TextInputEditText etNewCode = ViewBindings.findChildViewById(rootView, id);
      if (etNewCode == null) {
        break missingId;
      }

      id = R.id.rcv_coupons;
      RecyclerView rcvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rcvCoupons == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the container of the included toolbar is found here; ToolbarBinding.bind then
      // resolves its inner views.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_pocket_balance;
      TextView txvPocketBalance = ViewBindings.findChildViewById(rootView, id);
      if (txvPocketBalance == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is cast to LinearLayout, not
      // ConstraintLayout as in the other pay screens.
      return new ActivityPocketCouponBinding((LinearLayout) rootView, btnProceed, btnSeeExpiryDates,
          coordinator, dol, dolCoupon, dolPocket, etNewCode, rcvCoupons, scrollView, binding_toolbar,
          txvPocketBalance);
    }
    // Turns the numeric id into its resource name, e.g. one ending in id/et_new_code, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
