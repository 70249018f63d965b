/*
 * Binds the order list screen. inflate creates R.layout.activity_order_list, and bind finds a
 * DownloadOptionsLayout, the orders RecyclerView, a SwipeRefreshLayout and the included toolbar,
 * which it wraps in a ToolbarBinding. The layout's root must be a RelativeLayout for bind to
 * succeed.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvOrders;

  @NonNull
  public final SwipeRefreshLayout swipeOrders;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Only bind calls this, after every lookup returned a view.
   */
  private ActivityOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull RecyclerView rcvOrders,
      @NonNull SwipeRefreshLayout swipeOrders, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dol = dol;
    this.rcvOrders = rcvOrders;
    this.swipeOrders = swipeOrders;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a parent,
    // so the caller places it, for example by setting getRoot as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go dol, rcv_orders, swipe_orders, toolbar. id is set before each one, so a break
    // leaves it at the first view not found.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_orders;
      RecyclerView rcvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rcvOrders == null) {
        break missingId;
      }

      id = R.id.swipe_orders;
      SwipeRefreshLayout swipeOrders = ViewBindings.findChildViewById(rootView, id);
      if (swipeOrders == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped only after its root view is confirmed non-null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityOrderListBinding((RelativeLayout) rootView, dol, rcvOrders, swipeOrders,
          binding_toolbar);
    }
    // Example: with dol present and rcv_orders absent, id is R.id.rcv_orders, and the
    // NullPointerException message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
