/*
 * Binds the refund order selection layout from `R.layout.activity_refund_order_selection`. `bind`
 * resolves a `DownloadOptionsLayout`, the `rcv_list` `RecyclerView`, the `swipe_orders`
 * `SwipeRefreshLayout` and an included toolbar wrapped in a `ToolbarBinding`. All four are
 * required, and the first one missing is named in the thrown exception. The root must be a
 * `RelativeLayout`.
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

public final class ActivityRefundOrderSelectionBinding implements ViewBinding {
  /**
   * Kept private; `getRoot` returns it typed as `RelativeLayout`.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final SwipeRefreshLayout swipeOrders;

  /**
   * A nested binding for the included toolbar, not a view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityRefundOrderSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull RecyclerView rcvList,
      @NonNull SwipeRefreshLayout swipeOrders, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dol = dol;
    this.rcvList = rcvList;
    this.swipeOrders = swipeOrders;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundOrderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundOrderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true `attachToParent` requires a non-null parent
    // for `addView` below.
    View root = inflater.inflate(R.layout.activity_refund_order_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundOrderSelectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so when `dol` is missing it is the one reported, even if later views are
      // missing too.
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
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
      // Runs after the null check; `ToolbarBinding.bind` may itself throw for views missing inside
      // the toolbar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws `ClassCastException` if the layout root is not a `RelativeLayout`.
      return new ActivityRefundOrderSelectionBinding((RelativeLayout) rootView, dol, rcvList,
          swipeOrders, binding_toolbar);
    }
    // For example, a missing `swipe_orders` after `dol` and `rcv_list` were found leaves `id` as
    // `R.id.swipe_orders`, giving a message ending in `package:id/swipe_orders`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
