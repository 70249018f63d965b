/*
 * Gives typed access to the views of the fragment_wallet layout, whose root is a
 * SwipeRefreshLayout. inflate builds the tree and passes its root to bind. bind looks up each of
 * the sixteen required children by ID, wraps two included sub-layouts in their own binding
 * classes, and only then calls the private constructor. The first missing ID ends binding with a
 * NullPointerException that names it. The root appears twice in the result, as the private
 * rootView returned by getRoot and as the public swipeRefresh field, and both refer to the same
 * object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final TextView availableBalanceTitle;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final MaterialButton btnTopUp;

  @NonNull
  public final RecyclerView cardsRecycler;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText couponNumbers;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final DownloadOptionsLayout dolCoupon;

  @NonNull
  public final LinearLayout lltNewCoupon;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView myCardsTitle;

  /**
   * A nested binding rather than a raw view, so the inner views of the included layout are reached
   * through this object instead of through fields of this class.
   */
  @NonNull
  public final PayHomeBannerBinding payHomeBanner;

  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final RecyclerView rcvCoupons;

  /**
   * The same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txvTransactionHistory;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentWalletBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView availableBalance, @NonNull TextView availableBalanceTitle,
      @NonNull MaterialButton btnProceed, @NonNull MaterialButton btnTopUp,
      @NonNull RecyclerView cardsRecycler, @NonNull CoordinatorLayout coordinator,
      @NonNull TextInputEditText couponNumbers, @NonNull DownloadOptionsLayout dol,
      @NonNull DownloadOptionsLayout dolCoupon, @NonNull LinearLayout lltNewCoupon,
      @NonNull LinearLayout main, @NonNull TextView myCardsTitle,
      @NonNull PayHomeBannerBinding payHomeBanner, @NonNull PayProgressBinding progressBar,
      @NonNull RecyclerView rcvCoupons, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txvTransactionHistory) {
    this.rootView = rootView;
    this.availableBalance = availableBalance;
    this.availableBalanceTitle = availableBalanceTitle;
    this.btnProceed = btnProceed;
    this.btnTopUp = btnTopUp;
    this.cardsRecycler = cardsRecycler;
    this.coordinator = coordinator;
    this.couponNumbers = couponNumbers;
    this.dol = dol;
    this.dolCoupon = dolCoupon;
    this.lltNewCoupon = lltNewCoupon;
    this.main = main;
    this.myCardsTitle = myCardsTitle;
    this.payHomeBanner = payHomeBanner;
    this.progressBar = progressBar;
    this.rcvCoupons = rcvCoupons;
    this.swipeRefresh = swipeRefresh;
    this.txvTransactionHistory = txvTransactionHistory;
  }

  /**
   * Narrows the return type to SwipeRefreshLayout so callers need no cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get matching LayoutParams but without attaching; attaching is
    // done by hand below only when asked, and then bind checks the views.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and any miss breaks out of this block with id still holding
    // that ID, so the exception below names the first absent view in lookup order. For example, if
    // btn_top_up is missing, id is R.id.btn_top_up when the break runs.
    missingId: {
      id = R.id.available_balance;
      TextView availableBalance = ViewBindings.findChildViewById(rootView, id);
      if (availableBalance == null) {
        break missingId;
      }

      id = R.id.available_balance_title;
      TextView availableBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceTitle == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btn_top_up;
      MaterialButton btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.cards_recycler;
      RecyclerView cardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecycler == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.coupon_numbers;
      TextInputEditText couponNumbers = ViewBindings.findChildViewById(rootView, id);
      if (couponNumbers == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.dol_coupon;
      DownloadOptionsLayout dolCoupon = ViewBindings.findChildViewById(rootView, id);
      if (dolCoupon == null) {
        break missingId;
      }

      id = R.id.llt_new_coupon;
      LinearLayout lltNewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lltNewCoupon == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.my_cards_title;
      TextView myCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myCardsTitle == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View and then wrapped. The null check runs first,
      // so PayHomeBannerBinding.bind never receives null.
      id = R.id.pay_home_banner;
      View payHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (payHomeBanner == null) {
        break missingId;
      }
      PayHomeBannerBinding binding_payHomeBanner = PayHomeBannerBinding.bind(payHomeBanner);

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The included progress layout takes the same two steps, and the binding that comes back is
      // what the progressBar field holds.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.rcv_coupons;
      RecyclerView rcvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rcvCoupons == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so this field is taken from
      // the root itself by a cast. The cast leaves id unchanged and throws ClassCastException if
      // the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.txv_transaction_history;
      TextView txvTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (txvTransactionHistory == null) {
        break missingId;
      }

      return new FragmentWalletBinding((SwipeRefreshLayout) rootView, availableBalance,
          availableBalanceTitle, btnProceed, btnTopUp, cardsRecycler, coordinator, couponNumbers,
          dol, dolCoupon, lltNewCoupon, main, myCardsTitle, binding_payHomeBanner,
          binding_progressBar, rcvCoupons, swipeRefresh, txvTransactionHistory);
    }
    // Turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
