/*
 * Binds the list_item_order layout, a CardView with an overlay view, a nested product RecyclerView
 * and four text views, to typed fields. Both inflate overloads inflate the layout and then call
 * bind. bind finds the six children one after another and either returns a full binding or throws
 * naming the first missing ID. The binding holds references only; it sets no text, visibility or
 * adapter.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a plain View, so whatever widget class the layout uses for this ID passes the
   * lookup without a cast failure.
   */
  @NonNull
  public final View overlay;

  /**
   * The card's own nested list; this binding does not attach an adapter to it.
   */
  @NonNull
  public final RecyclerView rcvOrderProducts;

  @NonNull
  public final TextView txvMoreProducts;

  @NonNull
  public final TextView txvOrderDate;

  @NonNull
  public final TextView txvOrderNumber;

  @NonNull
  public final TextView txvOrderStatus;

  /**
   * Private; every instance comes from bind after all six lookups have succeeded.
   */
  private ListItemOrderBinding(@NonNull CardView rootView, @NonNull View overlay,
      @NonNull RecyclerView rcvOrderProducts, @NonNull TextView txvMoreProducts,
      @NonNull TextView txvOrderDate, @NonNull TextView txvOrderNumber,
      @NonNull TextView txvOrderStatus) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.rcvOrderProducts = rcvOrderProducts;
    this.txvMoreProducts = txvMoreProducts;
    this.txvOrderDate = txvOrderDate;
    this.txvOrderNumber = txvOrderNumber;
    this.txvOrderStatus = txvOrderStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, so it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // A missing child breaks out here with id holding its ID. For example, if the first four
    // lookups succeed and txv_order_number is absent, id is R.id.txv_order_number and
    // txv_order_status is never looked up.
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rcv_order_products;
      RecyclerView rcvOrderProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvOrderProducts == null) {
        break missingId;
      }

      id = R.id.txv_more_products;
      TextView txvMoreProducts = ViewBindings.findChildViewById(rootView, id);
      if (txvMoreProducts == null) {
        break missingId;
      }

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

      id = R.id.txv_order_status;
      TextView txvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (txvOrderStatus == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ListItemOrderBinding((CardView) rootView, overlay, rcvOrderProducts,
          txvMoreProducts, txvOrderDate, txvOrderNumber, txvOrderStatus);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
