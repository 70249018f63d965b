/*
 * Binds list_item_refund to typed fields: a FrameLayout row containing a LinearLayout and five
 * text views. Inflation goes through either inflate overload into bind. bind resolves six child
 * ids in order and throws a NullPointerException carrying the resource name of the first one it
 * cannot find.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemRefundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView txvOrderId;

  @NonNull
  public final TextView txvOrderLabel;

  @NonNull
  public final TextView txvRefundId;

  @NonNull
  public final TextView txvRefundLabel;

  @NonNull
  public final TextView txvRefundState;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ListItemRefundBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayout6, @NonNull TextView txvOrderId,
      @NonNull TextView txvOrderLabel, @NonNull TextView txvRefundId,
      @NonNull TextView txvRefundLabel, @NonNull TextView txvRefundState) {
    this.rootView = rootView;
    this.linearLayout6 = linearLayout6;
    this.txvOrderId = txvOrderId;
    this.txvOrderLabel = txvOrderLabel;
    this.txvRefundId = txvRefundId;
    this.txvRefundLabel = txvRefundLabel;
    this.txvRefundState = txvRefundState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the FrameLayout root even when a parent is given, so
    // bind can cast it. Attachment is left to the next step.
    View root = inflater.inflate(R.layout.list_item_refund, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRefundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This is the first lookup: if the row lacks linearLayout6, no other view is checked and the
      // error names it.
      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.txv_order_id;
      TextView txvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderId == null) {
        break missingId;
      }

      id = R.id.txv_order_label;
      TextView txvOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderLabel == null) {
        break missingId;
      }

      id = R.id.txv_refund_id;
      TextView txvRefundId = ViewBindings.findChildViewById(rootView, id);
      if (txvRefundId == null) {
        break missingId;
      }

      id = R.id.txv_refund_label;
      TextView txvRefundLabel = ViewBindings.findChildViewById(rootView, id);
      if (txvRefundLabel == null) {
        break missingId;
      }

      id = R.id.txv_refund_state;
      TextView txvRefundState = ViewBindings.findChildViewById(rootView, id);
      if (txvRefundState == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout top element, otherwise it throws ClassCastException.
      return new ListItemRefundBinding((FrameLayout) rootView, linearLayout6, txvOrderId,
          txvOrderLabel, txvRefundId, txvRefundLabel, txvRefundState);
    }
    // Reached only by a break, when id equals the last id assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
