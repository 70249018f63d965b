/*
 * Wraps an order row: a FrameLayout root with a MaterialButton, btnSeeDetails, a Guideline,
 * guideline1, and two TextViews, txvOrderDate and txvOrderNumber. Both inflate overloads create
 * the tree from list_item_ticket_order and call bind. bind looks the four children up in sequence,
 * builds the binding once all are found, and otherwise throws naming the first absent id.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

public final class ListItemTicketOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSeeDetails;

  /**
   * The Guideline is bound and required like the visible children, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView txvOrderDate;

  @NonNull
  public final TextView txvOrderNumber;

  /**
   * Private, so only bind can call it, and only after every argument has been checked for null.
   */
  private ListItemTicketOrderBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSeeDetails, @NonNull Guideline guideline1,
      @NonNull TextView txvOrderDate, @NonNull TextView txvOrderNumber) {
    this.rootView = rootView;
    this.btnSeeDetails = btnSeeDetails;
    this.guideline1 = guideline1;
    this.txvOrderDate = txvOrderDate;
    this.txvOrderNumber = txvOrderNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTicketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root gets no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTicketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root for bind. A true attachToParent
    // then adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_ticket_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTicketOrderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so one error path reports it.
    int id;
    missingId: {
      // Each assignment fixes the expected type. A view with a listed id but another class fails
      // with ClassCastException here rather than the missing-view exception.
      MaterialButton btnSeeDetails = ViewBindings.findChildViewById(rootView, R.id.btn_see_details);
      if (btnSeeDetails == null) {
        id = R.id.btn_see_details;
        break missingId;
      }
      // Reached only if btn_see_details was found. If btn_see_details and guideline1 are both
      // missing, only btn_see_details is reported.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, R.id.guideline1);
      if (guideline1 == null) {
        id = R.id.guideline1;
        break missingId;
      }
      TextView txvOrderDate = ViewBindings.findChildViewById(rootView, R.id.txv_order_date);
      if (txvOrderDate == null) {
        id = R.id.txv_order_date;
        break missingId;
      }
      TextView txvOrderNumber = ViewBindings.findChildViewById(rootView, R.id.txv_order_number);
      if (txvOrderNumber == null) {
        id = R.id.txv_order_number;
        break missingId;
      }
      // All four children are non-null here. The cast fails for a root that is not a FrameLayout.
      return new ListItemTicketOrderBinding((FrameLayout) rootView, btnSeeDetails, guideline1,
          txvOrderDate, txvOrderNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
