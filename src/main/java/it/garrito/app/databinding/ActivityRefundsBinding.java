/*
 * Binds the refunds list screen's layout to typed view fields. inflate builds the tree from
 * R.layout.activity_refunds and passes the root to bind. bind looks up each child id in
 * alphabetical order and fails on the first absent one with a NullPointerException naming it. The
 * field container needs no lookup: it is the root itself, cast inside the lookup sequence. The
 * toolbar is an included layout exposed as a nested ToolbarBinding. The info and return sections
 * each contribute a container, an ExpandableLayout and an ImageView, and bind requires all six.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ActivityRefundsBinding implements ViewBinding {
  /**
   * Holds the same object as the public container field, so getRoot() == container always holds
   * for an instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNewRefund;

  @NonNull
  public final CardView cdvDisclaimer;

  /**
   * Not found by id: bind assigns the root view itself here, so it never contributes a failing
   * lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Uses ExpandableLayout from a third-party library, so the view under R.id.exl_info must be that
   * class for the typed assignment in bind to succeed.
   */
  @NonNull
  public final ExpandableLayout exlInfo;

  @NonNull
  public final ExpandableLayout exlReturn;

  @NonNull
  public final ImageView imvExpandableInfo;

  @NonNull
  public final ImageView imvExpandableReturn;

  @NonNull
  public final LinearLayout lltInfo;

  @NonNull
  public final LinearLayout lltReturn;

  @NonNull
  public final RecyclerView rcvLastRefunds;

  /**
   * Nested binding wrapping the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvBookRefund2;

  @NonNull
  public final TextView txvInfo;

  @NonNull
  public final TextView txvLastTicket;

  @NonNull
  public final TextView txvMoreInfo;

  @NonNull
  public final TextView txvNewTicket;

  @NonNull
  public final TextView txvRefund;

  private ActivityRefundsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNewRefund, @NonNull CardView cdvDisclaimer,
      @NonNull LinearLayout container, @NonNull DownloadOptionsLayout dol,
      @NonNull ExpandableLayout exlInfo, @NonNull ExpandableLayout exlReturn,
      @NonNull ImageView imvExpandableInfo, @NonNull ImageView imvExpandableReturn,
      @NonNull LinearLayout lltInfo, @NonNull LinearLayout lltReturn,
      @NonNull RecyclerView rcvLastRefunds, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvBookRefund2, @NonNull TextView txvInfo, @NonNull TextView txvLastTicket,
      @NonNull TextView txvMoreInfo, @NonNull TextView txvNewTicket, @NonNull TextView txvRefund) {
    this.rootView = rootView;
    this.btnNewRefund = btnNewRefund;
    this.cdvDisclaimer = cdvDisclaimer;
    this.container = container;
    this.dol = dol;
    this.exlInfo = exlInfo;
    this.exlReturn = exlReturn;
    this.imvExpandableInfo = imvExpandableInfo;
    this.imvExpandableReturn = imvExpandableReturn;
    this.lltInfo = lltInfo;
    this.lltReturn = lltReturn;
    this.rcvLastRefunds = rcvLastRefunds;
    this.toolbar = toolbar;
    this.txvBookRefund2 = txvBookRefund2;
    this.txvInfo = txvInfo;
    this.txvLastTicket = txvLastTicket;
    this.txvMoreInfo = txvMoreInfo;
    this.txvNewTicket = txvNewTicket;
    this.txvRefund = txvRefund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout parameters. Attaching is
    // done separately, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_refunds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_new_refund;
      MaterialButton btnNewRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnNewRefund == null) {
        break missingId;
      }

      id = R.id.cdv_disclaimer;
      CardView cdvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (cdvDisclaimer == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here. That happens after btn_new_refund and cdv_disclaimer are found,
      // and before dol or any later id is checked. id still holds R.id.cdv_disclaimer at this
      // point, but the exception does not go through the resource-name report.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.exl_info;
      ExpandableLayout exlInfo = ViewBindings.findChildViewById(rootView, id);
      if (exlInfo == null) {
        break missingId;
      }

      id = R.id.exl_return;
      ExpandableLayout exlReturn = ViewBindings.findChildViewById(rootView, id);
      if (exlReturn == null) {
        break missingId;
      }

      id = R.id.imv_expandable_info;
      ImageView imvExpandableInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvExpandableInfo == null) {
        break missingId;
      }

      id = R.id.imv_expandable_return;
      ImageView imvExpandableReturn = ViewBindings.findChildViewById(rootView, id);
      if (imvExpandableReturn == null) {
        break missingId;
      }

      id = R.id.llt_info;
      LinearLayout lltInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltInfo == null) {
        break missingId;
      }

      id = R.id.llt_return;
      LinearLayout lltReturn = ViewBindings.findChildViewById(rootView, id);
      if (lltReturn == null) {
        break missingId;
      }

      id = R.id.rcv_last_refunds;
      RecyclerView rcvLastRefunds = ViewBindings.findChildViewById(rootView, id);
      if (rcvLastRefunds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the text-view lookups, so its outcome comes ahead of any check
      // on txv_book_refund_2 and the ids after it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_book_refund_2;
      TextView txvBookRefund2 = ViewBindings.findChildViewById(rootView, id);
      if (txvBookRefund2 == null) {
        break missingId;
      }

      id = R.id.txv_info;
      TextView txvInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvInfo == null) {
        break missingId;
      }

      id = R.id.txv_last_ticket;
      TextView txvLastTicket = ViewBindings.findChildViewById(rootView, id);
      if (txvLastTicket == null) {
        break missingId;
      }

      id = R.id.txv_more_info;
      TextView txvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvMoreInfo == null) {
        break missingId;
      }

      id = R.id.txv_new_ticket;
      TextView txvNewTicket = ViewBindings.findChildViewById(rootView, id);
      if (txvNewTicket == null) {
        break missingId;
      }

      id = R.id.txv_refund;
      TextView txvRefund = ViewBindings.findChildViewById(rootView, id);
      if (txvRefund == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and this always succeeds because the
      // earlier cast already passed. As a result, container and the root share one object.
      return new ActivityRefundsBinding((LinearLayout) rootView, btnNewRefund, cdvDisclaimer,
          container, dol, exlInfo, exlReturn, imvExpandableInfo, imvExpandableReturn, lltInfo,
          lltReturn, rcvLastRefunds, binding_toolbar, txvBookRefund2, txvInfo, txvLastTicket,
          txvMoreInfo, txvNewTicket, txvRefund);
    }
    // Reached only through a break. For example, if exl_return is absent, id holds
    // R.id.exl_return, and the message names it instead of any id checked afterwards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
