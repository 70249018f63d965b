/*
 * Gives typed access to every view of the ticket detail screen: buttons, image views, two
 * RecyclerViews, a reply input, a swipe container, a scroll view, the included toolbar and several
 * TextViews. inflate creates the layout and passes the root to bind. bind resolves each child by
 * id in field order and calls the private constructor only once all of them are present. The
 * coordinator field is not a separate view: it refers to the root itself. A binding therefore
 * either holds every view or is never created.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityTicketDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnSeeAttachments;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvAttachment;

  @NonNull
  public final ImageView imvDeleteAttachment;

  @NonNull
  public final ImageView imvSend;

  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final RecyclerView rcvReplies;

  @NonNull
  public final RelativeLayout rltNewMessage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextInputEditText textInputReply;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvEmptyReplies;

  @NonNull
  public final TextView txvTicketCausal;

  @NonNull
  public final TextView txvTicketDetail;

  @NonNull
  public final TextView txvTicketDetailTitle;

  @NonNull
  public final TextView txvTicketMotivation;

  @NonNull
  public final TextView txvTicketState;

  @NonNull
  public final TextView txvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. The parameter
   * order is positional and must stay in step with the argument list in bind.
   */
  private ActivityTicketDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnSeeAttachments, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull ImageView imvAttachment,
      @NonNull ImageView imvDeleteAttachment, @NonNull ImageView imvSend,
      @NonNull RecyclerView rcvImages, @NonNull RecyclerView rcvReplies,
      @NonNull RelativeLayout rltNewMessage, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextInputEditText textInputReply,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvEmptyReplies,
      @NonNull TextView txvTicketCausal, @NonNull TextView txvTicketDetail,
      @NonNull TextView txvTicketDetailTitle, @NonNull TextView txvTicketMotivation,
      @NonNull TextView txvTicketState, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.btnSeeAttachments = btnSeeAttachments;
    this.coordinator = coordinator;
    this.dol = dol;
    this.imvAttachment = imvAttachment;
    this.imvDeleteAttachment = imvDeleteAttachment;
    this.imvSend = imvSend;
    this.rcvImages = rcvImages;
    this.rcvReplies = rcvReplies;
    this.rltNewMessage = rltNewMessage;
    this.scrollView = scrollView;
    this.swipe = swipe;
    this.textInputReply = textInputReply;
    this.toolbar = toolbar;
    this.txvEmptyReplies = txvEmptyReplies;
    this.txvTicketCausal = txvTicketCausal;
    this.txvTicketDetail = txvTicketDetail;
    this.txvTicketDetailTitle = txvTicketDetailTitle;
    this.txvTicketMotivation = txvTicketMotivation;
    this.txvTicketState = txvTicketState;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater is turned off so that attaching happens only below, on
    // request. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first failed lookup ends the block, and later ids are never searched. For example, if
   * imv_send and txv_title are both missing, the exception names imv_send. Several fields share a
   * type: three ImageViews, two RecyclerViews and six TextViews. The ids are what keep each of
   * them tied to the right view.
   */
  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_see_attachments;
      MaterialButton btnSeeAttachments = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAttachments == null) {
        break missingId;
      }

      // The root itself serves as the coordinator, so no lookup or null check happens here. It is
      // the same object returned by getRoot, and a root that is not a CoordinatorLayout fails with
      // ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Lookups resume with the next child below the root. Because the coordinator step cannot
      // break out, id still names the last looked-up child until it is reassigned here.
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_attachment;
      ImageView imvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imvAttachment == null) {
        break missingId;
      }

      id = R.id.imv_delete_attachment;
      ImageView imvDeleteAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imvDeleteAttachment == null) {
        break missingId;
      }

      id = R.id.imv_send;
      ImageView imvSend = ViewBindings.findChildViewById(rootView, id);
      if (imvSend == null) {
        break missingId;
      }

      id = R.id.rcv_images;
      RecyclerView rcvImages = ViewBindings.findChildViewById(rootView, id);
      if (rcvImages == null) {
        break missingId;
      }

      id = R.id.rcv_replies;
      RecyclerView rcvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rcvReplies == null) {
        break missingId;
      }

      id = R.id.rlt_new_message;
      RelativeLayout rltNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (rltNewMessage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.text_input_reply;
      TextInputEditText textInputReply = ViewBindings.findChildViewById(rootView, id);
      if (textInputReply == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar gets its own binding as soon as its view is found. If a later
      // TextView check fails, that binding is discarded along with the exception.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_empty_replies;
      TextView txvEmptyReplies = ViewBindings.findChildViewById(rootView, id);
      if (txvEmptyReplies == null) {
        break missingId;
      }

      id = R.id.txv_ticket_causal;
      TextView txvTicketCausal = ViewBindings.findChildViewById(rootView, id);
      if (txvTicketCausal == null) {
        break missingId;
      }

      id = R.id.txv_ticket_detail;
      TextView txvTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (txvTicketDetail == null) {
        break missingId;
      }

      id = R.id.txv_ticket_detail_title;
      TextView txvTicketDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTicketDetailTitle == null) {
        break missingId;
      }

      id = R.id.txv_ticket_motivation;
      TextView txvTicketMotivation = ViewBindings.findChildViewById(rootView, id);
      if (txvTicketMotivation == null) {
        break missingId;
      }

      id = R.id.txv_ticket_state;
      TextView txvTicketState = ViewBindings.findChildViewById(rootView, id);
      if (txvTicketState == null) {
        break missingId;
      }

      // This is the last required child. Passing this check is what allows the constructor to run.
      id = R.id.txv_title;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root parameter, so rootView and coordinator
      // end up as one object. Since many arguments share a type, the order must follow the
      // constructor exactly, or fields would point at the wrong views without any compile error.
      return new ActivityTicketDetailBinding((CoordinatorLayout) rootView, btnSeeAttachments,
          coordinator, dol, imvAttachment, imvDeleteAttachment, imvSend, rcvImages, rcvReplies,
          rltNewMessage, scrollView, swipe, textInputReply, binding_toolbar, txvEmptyReplies,
          txvTicketCausal, txvTicketDetail, txvTicketDetailTitle, txvTicketMotivation,
          txvTicketState, txvTitle);
    }
    // id still holds the value of the lookup that failed. getResourceName turns it into a readable
    // resource name, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
