/*
 * Holds typed references to the fragment_new_ticket_request_causal layout, whose root is a
 * RelativeLayout, and to five children: a search field, a list, a scroll container, a text view
 * and the shared DownloadOptionsLayout. Either inflate overload inflates the layout and hands it
 * to bind. bind checks all five children in turn and throws a NullPointerException naming the
 * first one missing; otherwise it returns an instance whose final fields never change.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class FragmentNewTicketRequestCausalBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final NestedScrollView nsvNewTicket;

  @NonNull
  public final RecyclerView rcvCausals;

  @NonNull
  public final SearchView srcRequest;

  @NonNull
  public final TextView txvNoResult;

  private FragmentNewTicketRequestCausalBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull NestedScrollView nsvNewTicket,
      @NonNull RecyclerView rcvCausals, @NonNull SearchView srcRequest,
      @NonNull TextView txvNoResult) {
    this.rootView = rootView;
    this.dol = dol;
    this.nsvNewTicket = nsvNewTicket;
    this.rcvCausals = rcvCausals;
    this.srcRequest = srcRequest;
    this.txvNoResult = txvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTicketRequestCausalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTicketRequestCausalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so the inflater returns the layout's own root; attaching,
    // if requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_ticket_request_causal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTicketRequestCausalBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // A failed check breaks out and skips the constructor, leaving id set to that view's resource
    // id. Example: if src_request and txv_no_result are both missing, the checks stop at
    // src_request and only it is named.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.nsv_new_ticket;
      NestedScrollView nsvNewTicket = ViewBindings.findChildViewById(rootView, id);
      if (nsvNewTicket == null) {
        break missingId;
      }

      id = R.id.rcv_causals;
      RecyclerView rcvCausals = ViewBindings.findChildViewById(rootView, id);
      if (rcvCausals == null) {
        break missingId;
      }

      id = R.id.src_request;
      SearchView srcRequest = ViewBindings.findChildViewById(rootView, id);
      if (srcRequest == null) {
        break missingId;
      }

      id = R.id.txv_no_result;
      TextView txvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (txvNoResult == null) {
        break missingId;
      }

      return new FragmentNewTicketRequestCausalBinding((RelativeLayout) rootView, dol, nsvNewTicket,
          rcvCausals, srcRequest, txvNoResult);
    }
    // Converts the last id tried into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
