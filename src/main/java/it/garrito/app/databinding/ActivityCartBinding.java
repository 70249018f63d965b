/*
 * Binds the cart screen under a RelativeLayout root. It keeps typed references to a products
 * RecyclerView, a SwipeRefreshLayout, an empty-state layout, a checkout layout, a proceed button,
 * title, total and wine disclaimer texts, a cart image, a LinearLayout, a DownloadOptionsLayout, a
 * coordinator and the toolbar. inflate builds activity_cart and hands it to bind. bind resolves
 * thirteen child ids in a fixed order, wraps the toolbar view in a ToolbarBinding, and throws on
 * the first one missing.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvCart;

  /**
   * Bound from the resource id llt_, not llt, so a rename on either side means updating the lookup
   * in bind.
   */
  @NonNull
  public final LinearLayout llt;

  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final RelativeLayout rltEmpty;

  /**
   * Uses the rtl_checkout id while the empty-state field uses rlt_empty; the lookups in bind must
   * keep each spelling exactly.
   */
  @NonNull
  public final RelativeLayout rtlCheckout;

  @NonNull
  public final SwipeRefreshLayout srlCart;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvCartTitle;

  @NonNull
  public final TextView txvTotal;

  @NonNull
  public final TextView txvWineDisclaimer;

  /**
   * Private; bind is the only caller and passes the toolbar as an already-bound ToolbarBinding.
   */
  private ActivityCartBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnProceed,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull ImageView imvCart, @NonNull LinearLayout llt, @NonNull RecyclerView rcvProducts,
      @NonNull RelativeLayout rltEmpty, @NonNull RelativeLayout rtlCheckout,
      @NonNull SwipeRefreshLayout srlCart, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvCartTitle, @NonNull TextView txvTotal,
      @NonNull TextView txvWineDisclaimer) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.coordinator = coordinator;
    this.dol = dol;
    this.imvCart = imvCart;
    this.llt = llt;
    this.rcvProducts = rcvProducts;
    this.rltEmpty = rltEmpty;
    this.rtlCheckout = rtlCheckout;
    this.srlCart = srlCart;
    this.toolbar = toolbar;
    this.txvCartTitle = txvCartTitle;
    this.txvTotal = txvTotal;
    this.txvWineDisclaimer = txvWineDisclaimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot as false keeps the parent's layout params without attaching; attaching happens
    // just below if requested, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it at the missing view. For example, with
    // the first five views found and rcv_products absent, id is R.id.rcv_products.
    missingId: {
      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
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

      id = R.id.imv_cart;
      ImageView imvCart = ViewBindings.findChildViewById(rootView, id);
      if (imvCart == null) {
        break missingId;
      }

      // The trailing underscore is part of the id name and must match the layout.
      id = R.id.llt_;
      LinearLayout llt = ViewBindings.findChildViewById(rootView, id);
      if (llt == null) {
        break missingId;
      }

      id = R.id.rcv_products;
      RecyclerView rcvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvProducts == null) {
        break missingId;
      }

      id = R.id.rlt_empty;
      RelativeLayout rltEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rltEmpty == null) {
        break missingId;
      }

      id = R.id.rtl_checkout;
      RelativeLayout rtlCheckout = ViewBindings.findChildViewById(rootView, id);
      if (rtlCheckout == null) {
        break missingId;
      }

      id = R.id.srl_cart;
      SwipeRefreshLayout srlCart = ViewBindings.findChildViewById(rootView, id);
      if (srlCart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because its children are bound by ToolbarBinding, not held in this
      // class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested binding is always built from a
      // view already found under the root.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_cart_title;
      TextView txvCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvCartTitle == null) {
        break missingId;
      }

      id = R.id.txv_total;
      TextView txvTotal = ViewBindings.findChildViewById(rootView, id);
      if (txvTotal == null) {
        break missingId;
      }

      id = R.id.txv_wine_disclaimer;
      TextView txvWineDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txvWineDisclaimer == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the layout's root is another
      // type; it runs only once all thirteen lookups have succeeded.
      return new ActivityCartBinding((RelativeLayout) rootView, btnProceed, coordinator, dol,
          imvCart, llt, rcvProducts, rltEmpty, rtlCheckout, srlCart, binding_toolbar, txvCartTitle,
          txvTotal, txvWineDisclaimer);
    }
    // Maps the id to its full resource name, so the exception says which view is absent instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
