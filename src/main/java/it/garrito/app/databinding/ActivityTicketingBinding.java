/*
 * Gives typed access to the views of the activity_ticketing layout. inflate expands that layout
 * and passes the root to bind. bind finds each required child by id, wraps the toolbar in its own
 * binding and passes the results to the private constructor. All fields are final and are set once
 * in that constructor, so a binding does not change after creation and exists only through inflate
 * or bind. If any required child is absent, bind throws a NullPointerException naming the first id
 * it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityTicketingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNewTicket;

  @NonNull
  public final CardView cdvDisclaimer;

  /**
   * This is not a separate child: bind assigns it the root view itself, so it refers to the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout constraintContainer;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final LinearLayout lltClosedTickets;

  @NonNull
  public final LinearLayout lltOpenTickets;

  @NonNull
  public final RecyclerView rcvClosedTickets;

  @NonNull
  public final RecyclerView rcvOpenTickets;

  @NonNull
  public final RelativeLayout rltEmpty;

  @NonNull
  public final SwipeRefreshLayout swipeTickets;

  /**
   * Holds the nested ToolbarBinding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvDisclaimer;

  @NonNull
  public final TextView txvDisclaimerTitle;

  @NonNull
  public final TextView txvEmptyText;

  private ActivityTicketingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNewTicket,
      @NonNull CardView cdvDisclaimer, @NonNull LinearLayout constraintContainer,
      @NonNull DownloadOptionsLayout dol, @NonNull LinearLayout lltClosedTickets,
      @NonNull LinearLayout lltOpenTickets, @NonNull RecyclerView rcvClosedTickets,
      @NonNull RecyclerView rcvOpenTickets, @NonNull RelativeLayout rltEmpty,
      @NonNull SwipeRefreshLayout swipeTickets, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvDisclaimer, @NonNull TextView txvDisclaimerTitle,
      @NonNull TextView txvEmptyText) {
    this.rootView = rootView;
    this.btnNewTicket = btnNewTicket;
    this.cdvDisclaimer = cdvDisclaimer;
    this.constraintContainer = constraintContainer;
    this.dol = dol;
    this.lltClosedTickets = lltClosedTickets;
    this.lltOpenTickets = lltOpenTickets;
    this.rcvClosedTickets = rcvClosedTickets;
    this.rcvOpenTickets = rcvOpenTickets;
    this.rltEmpty = rltEmpty;
    this.swipeTickets = swipeTickets;
    this.toolbar = toolbar;
    this.txvDisclaimer = txvDisclaimer;
    this.txvDisclaimerTitle = txvDisclaimerTitle;
    this.txvEmptyText = txvEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a parent only supplies layout params. Attaching is
    // done separately below, which lets bind run on the root itself rather than on the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_ticketing, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketingBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. The
    // return inside the block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.btn_new_ticket;
      // The generic return type is cast on assignment, so a view with this id but another type
      // throws ClassCastException instead of yielding null.
      MaterialButton btnNewTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTicket == null) {
        break missingId;
      }

      id = R.id.cdv_disclaimer;
      CardView cdvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (cdvDisclaimer == null) {
        break missingId;
      }

      // The root itself is cast here and no id is looked up, so this step cannot break out. A root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout constraintContainer = (LinearLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.llt_closed_tickets;
      LinearLayout lltClosedTickets = ViewBindings.findChildViewById(rootView, id);
      if (lltClosedTickets == null) {
        break missingId;
      }

      id = R.id.llt_open_tickets;
      LinearLayout lltOpenTickets = ViewBindings.findChildViewById(rootView, id);
      if (lltOpenTickets == null) {
        break missingId;
      }

      id = R.id.rcv_closed_tickets;
      RecyclerView rcvClosedTickets = ViewBindings.findChildViewById(rootView, id);
      if (rcvClosedTickets == null) {
        break missingId;
      }

      id = R.id.rcv_open_tickets;
      RecyclerView rcvOpenTickets = ViewBindings.findChildViewById(rootView, id);
      if (rcvOpenTickets == null) {
        break missingId;
      }

      id = R.id.rlt_empty;
      RelativeLayout rltEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rltEmpty == null) {
        break missingId;
      }

      id = R.id.swipe_tickets;
      SwipeRefreshLayout swipeTickets = ViewBindings.findChildViewById(rootView, id);
      if (swipeTickets == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because only its nested binding is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_disclaimer;
      TextView txvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txvDisclaimer == null) {
        break missingId;
      }

      id = R.id.txv_disclaimer_title;
      TextView txvDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.txv_empty_text;
      TextView txvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (txvEmptyText == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; it is the same object as
      // constraintContainer.
      return new ActivityTicketingBinding((LinearLayout) rootView, btnNewTicket, cdvDisclaimer,
          constraintContainer, dol, lltClosedTickets, lltOpenTickets, rcvClosedTickets,
          rcvOpenTickets, rltEmpty, swipeTickets, binding_toolbar, txvDisclaimer,
          txvDisclaimerTitle, txvEmptyText);
    }
    // For example, if cdv_disclaimer is absent, the break leaves id as R.id.cdv_disclaimer and the
    // message ends with "it.garrito.app:id/cdv_disclaimer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
