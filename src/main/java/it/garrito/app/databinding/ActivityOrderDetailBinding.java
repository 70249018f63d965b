/*
 * Binds the order detail screen. inflate creates R.layout.activity_order_detail, and bind looks up
 * fifteen required children in a fixed order. It wraps the included checkout recap and toolbar in
 * their own binding classes and keeps the rest as plain views under a RelativeLayout root. These
 * cover the order text fields, the products list, a refresh layout, the support and refund labels,
 * and the download options view. If any lookup fails, bind throws and no binding object is made,
 * so callers never see a partly filled one.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a CheckoutRecapBinding built from the view with id checkout_recap, not the view itself.
   */
  @NonNull
  public final CheckoutRecapBinding checkoutRecap;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final LinearLayout lltProducts;

  @NonNull
  public final LinearLayout lltSupport;

  @NonNull
  public final RecyclerView rcvOrderProducts;

  @NonNull
  public final SwipeRefreshLayout swipeOrderDetail;

  /**
   * Likewise a ToolbarBinding built over the included toolbar's root view rather than the view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvOrderAddress;

  @NonNull
  public final TextView txvOrderCountry;

  @NonNull
  public final TextView txvOrderDate;

  @NonNull
  public final TextView txvOrderProductsLabel;

  @NonNull
  public final TextView txvOrderStatus;

  @NonNull
  public final TextView txvRequestRefund;

  @NonNull
  public final TextView txvRequestSupport;

  /**
   * Private and reached only from bind, after all fifteen lookups succeed, with arguments in the
   * same order as the fields. Reordering these parameters needs the call in bind changed with
   * them. Many share the type TextView or LinearLayout, so a swap would still compile and silently
   * bind the wrong views.
   */
  private ActivityOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckoutRecapBinding checkoutRecap, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull LinearLayout lltProducts,
      @NonNull LinearLayout lltSupport, @NonNull RecyclerView rcvOrderProducts,
      @NonNull SwipeRefreshLayout swipeOrderDetail, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvOrderAddress, @NonNull TextView txvOrderCountry,
      @NonNull TextView txvOrderDate, @NonNull TextView txvOrderProductsLabel,
      @NonNull TextView txvOrderStatus, @NonNull TextView txvRequestRefund,
      @NonNull TextView txvRequestSupport) {
    this.rootView = rootView;
    this.checkoutRecap = checkoutRecap;
    this.coordinator = coordinator;
    this.dol = dol;
    this.lltProducts = lltProducts;
    this.lltSupport = lltSupport;
    this.rcvOrderProducts = rcvOrderProducts;
    this.swipeOrderDetail = swipeOrderDetail;
    this.toolbar = toolbar;
    this.txvOrderAddress = txvOrderAddress;
    this.txvOrderCountry = txvOrderCountry;
    this.txvOrderDate = txvOrderDate;
    this.txvOrderProductsLabel = txvOrderProductsLabel;
    this.txvOrderStatus = txvOrderStatus;
    this.txvRequestRefund = txvRequestRefund;
    this.txvRequestSupport = txvRequestSupport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, then breaks on null. The exception below therefore reports the
    // first missing view in this sequence, and views after it are never searched.
    missingId: {
      id = R.id.checkout_recap;
      View checkoutRecap = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRecap == null) {
        break missingId;
      }
      // The included recap is wrapped as soon as its root is found, before the next lookup. If
      // that bind call throws, this method exits without reaching the missing-id message.
      CheckoutRecapBinding binding_checkoutRecap = CheckoutRecapBinding.bind(checkoutRecap);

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

      id = R.id.llt_products;
      LinearLayout lltProducts = ViewBindings.findChildViewById(rootView, id);
      if (lltProducts == null) {
        break missingId;
      }

      id = R.id.llt_support;
      LinearLayout lltSupport = ViewBindings.findChildViewById(rootView, id);
      if (lltSupport == null) {
        break missingId;
      }

      id = R.id.rcv_order_products;
      RecyclerView rcvOrderProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvOrderProducts == null) {
        break missingId;
      }

      id = R.id.swipe_order_detail;
      SwipeRefreshLayout swipeOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (swipeOrderDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_order_address;
      TextView txvOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderAddress == null) {
        break missingId;
      }

      id = R.id.txv_order_country;
      TextView txvOrderCountry = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderCountry == null) {
        break missingId;
      }

      id = R.id.txv_order_date;
      TextView txvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderDate == null) {
        break missingId;
      }

      id = R.id.txv_order_products_label;
      TextView txvOrderProductsLabel = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderProductsLabel == null) {
        break missingId;
      }

      id = R.id.txv_order_status;
      TextView txvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderStatus == null) {
        break missingId;
      }

      id = R.id.txv_request_refund;
      TextView txvRequestRefund = ViewBindings.findChildViewById(rootView, id);
      if (txvRequestRefund == null) {
        break missingId;
      }

      id = R.id.txv_request_support;
      TextView txvRequestSupport = ViewBindings.findChildViewById(rootView, id);
      if (txvRequestSupport == null) {
        break missingId;
      }

      // The root cast needs the layout's outermost view to be a RelativeLayout; otherwise a
      // ClassCastException is thrown here, after all lookups have passed.
      return new ActivityOrderDetailBinding((RelativeLayout) rootView, binding_checkoutRecap,
          coordinator, dol, lltProducts, lltSupport, rcvOrderProducts, swipeOrderDetail,
          binding_toolbar, txvOrderAddress, txvOrderCountry, txvOrderDate, txvOrderProductsLabel,
          txvOrderStatus, txvRequestRefund, txvRequestSupport);
    }
    // Example: if every view up to swipe_order_detail is found but toolbar is absent, id equals
    // R.id.toolbar and the message names that id; the text views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
