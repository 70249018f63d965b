/*
 * Binds a ticket row: a FrameLayout root holding an AppCompatImageView, imvUnreadMessages, and
 * four TextViews (txvOrderNumber, txvRequestDate, txvTicketNumber, txvType). inflate builds the
 * row from list_item_ticket and passes the root to bind. bind checks each child in turn and
 * returns a binding only when all five exist. Otherwise it throws with the resource name of the
 * first one missing.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

/**
 * Every public field is final and non-null, so code filling a ticket row can use any view
 * directly.
 */
public final class ListItemTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imvUnreadMessages;

  @NonNull
  public final TextView txvOrderNumber;

  @NonNull
  public final TextView txvRequestDate;

  @NonNull
  public final TextView txvTicketNumber;

  @NonNull
  public final TextView txvType;

  private ListItemTicketBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imvUnreadMessages, @NonNull TextView txvOrderNumber,
      @NonNull TextView txvRequestDate, @NonNull TextView txvTicketNumber,
      @NonNull TextView txvType) {
    this.rootView = rootView;
    this.imvUnreadMessages = imvUnreadMessages;
    this.txvOrderNumber = txvOrderNumber;
    this.txvRequestDate = txvRequestDate;
    this.txvTicketNumber = txvTicketNumber;
    this.txvType = txvType;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers need no
   * cast to use FrameLayout methods.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so inflate returns the row root instead of the
    // parent. attachToParent true adds it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTicketBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so one error path reports it.
    int id;
    missingId: {
      // The image is checked first. A layout lacking both imv_unread_messages and txv_type reports
      // imv_unread_messages, and no later lookup runs.
      AppCompatImageView imvUnreadMessages = ViewBindings.findChildViewById(rootView, R.id.imv_unread_messages);
      if (imvUnreadMessages == null) {
        id = R.id.imv_unread_messages;
        break missingId;
      }
      TextView txvOrderNumber = ViewBindings.findChildViewById(rootView, R.id.txv_order_number);
      if (txvOrderNumber == null) {
        id = R.id.txv_order_number;
        break missingId;
      }
      TextView txvRequestDate = ViewBindings.findChildViewById(rootView, R.id.txv_request_date);
      if (txvRequestDate == null) {
        id = R.id.txv_request_date;
        break missingId;
      }
      TextView txvTicketNumber = ViewBindings.findChildViewById(rootView, R.id.txv_ticket_number);
      if (txvTicketNumber == null) {
        id = R.id.txv_ticket_number;
        break missingId;
      }
      TextView txvType = ViewBindings.findChildViewById(rootView, R.id.txv_type);
      if (txvType == null) {
        id = R.id.txv_type;
        break missingId;
      }
      // The FrameLayout cast runs only after every child was found, so a wrong root type shows up
      // as ClassCastException.
      return new ListItemTicketBinding((FrameLayout) rootView, imvUnreadMessages, txvOrderNumber,
          txvRequestDate, txvTicketNumber, txvType);
    }
    // getResourceName gives the full name of the failing id, which the exception message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
