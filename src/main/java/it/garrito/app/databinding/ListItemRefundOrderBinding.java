/*
 * Binds list_item_refund_order to typed fields: a LinearLayout row with an included divider, two
 * images and two text views. bind resolves the children in order, wraps the divider in its own
 * HorizontalDividerBinding, and throws naming the first missing id. The inflate overloads build
 * the tree and delegate to bind. The root is exposed twice, through getRoot and through
 * listItemRefundOrder.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemRefundOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its own root and children come from
   * HorizontalDividerBinding.bind.
   */
  @NonNull
  public final HorizontalDividerBinding divider;

  @NonNull
  public final ImageView imvModifyOrder;

  @NonNull
  public final ImageView imvOrderSelected;

  /**
   * The same LinearLayout as rootView: bind casts the root instead of looking up a child.
   */
  @NonNull
  public final LinearLayout listItemRefundOrder;

  @NonNull
  public final TextView txvOrderDate;

  @NonNull
  public final TextView txvOrderNumber;

  private ListItemRefundOrderBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalDividerBinding divider, @NonNull ImageView imvModifyOrder,
      @NonNull ImageView imvOrderSelected, @NonNull LinearLayout listItemRefundOrder,
      @NonNull TextView txvOrderDate, @NonNull TextView txvOrderNumber) {
    this.rootView = rootView;
    this.divider = divider;
    this.imvModifyOrder = imvModifyOrder;
    this.imvOrderSelected = imvOrderSelected;
    this.listItemRefundOrder = listItemRefundOrder;
    this.txvOrderDate = txvOrderDate;
    this.txvOrderNumber = txvOrderNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRefundOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRefundOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this row's root, which bind needs; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.list_item_refund_order, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRefundOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Binding the divider's subtree can throw from inside HorizontalDividerBinding, before any
      // check below runs, if that included layout lacks its own views.
      HorizontalDividerBinding binding_divider = HorizontalDividerBinding.bind(divider);

      id = R.id.imv_modify_order;
      ImageView imvModifyOrder = ViewBindings.findChildViewById(rootView, id);
      if (imvModifyOrder == null) {
        break missingId;
      }

      id = R.id.imv_order_selected;
      ImageView imvOrderSelected = ViewBindings.findChildViewById(rootView, id);
      if (imvOrderSelected == null) {
        break missingId;
      }

      // No lookup happens here, so id stays at imv_order_selected until the next assignment. This
      // field can never be reported as missing.
      LinearLayout listItemRefundOrder = (LinearLayout) rootView;

      id = R.id.txv_order_date;
      TextView txvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderDate == null) {
        break missingId;
      }

      id = R.id.txv_order_number;
      TextView txvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderNumber == null) {
        break missingId;
      }

      return new ListItemRefundOrderBinding((LinearLayout) rootView, binding_divider,
          imvModifyOrder, imvOrderSelected, listItemRefundOrder, txvOrderDate, txvOrderNumber);
    }
    // Example: a row missing imv_modify_order breaks after the divider succeeds, and the message
    // carries the full resource name of imv_modify_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
