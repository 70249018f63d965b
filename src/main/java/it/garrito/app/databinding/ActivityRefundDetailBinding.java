/*
 * Binds the refund detail layout from `R.layout.activity_refund_detail` into twelve typed view
 * fields plus the root. It holds two `DownloadOptionsLayout`s and two `RecyclerView`s, told apart
 * only by their ids, and an included toolbar wrapped in a `ToolbarBinding`. Every view is
 * required. `bind` checks them in a fixed order and stops at the first one absent, so that one
 * alone is named in the exception. The root must be a `RelativeLayout`.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityRefundDetailBinding implements ViewBinding {
  /**
   * Kept private; `getRoot` returns it typed as `RelativeLayout`.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnReply;

  /**
   * Found under `R.id.dol`. `dolReplies` shares its type, so only the id decides which field
   * receives which view.
   */
  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Found under `R.id.dol_replies`; swapping the two ids in `bind` would swap the fields without
   * any type error.
   */
  @NonNull
  public final DownloadOptionsLayout dolReplies;

  /**
   * Found under `R.id.rcv_refund_products`. `rcvRefundReplies` has the same type, so the id alone
   * keeps the two lists apart.
   */
  @NonNull
  public final RecyclerView rcvRefundProducts;

  @NonNull
  public final RecyclerView rcvRefundReplies;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding for the included toolbar; its inner views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvRefundDetail;

  @NonNull
  public final TextView txvRefundMotivation;

  @NonNull
  public final TextView txvRefundState;

  @NonNull
  public final TextView txvRefundType;

  @NonNull
  public final TextView txvSeeAttachment;

  private ActivityRefundDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnReply, @NonNull DownloadOptionsLayout dol,
      @NonNull DownloadOptionsLayout dolReplies, @NonNull RecyclerView rcvRefundProducts,
      @NonNull RecyclerView rcvRefundReplies, @NonNull NestedScrollView scrollView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvRefundDetail,
      @NonNull TextView txvRefundMotivation, @NonNull TextView txvRefundState,
      @NonNull TextView txvRefundType, @NonNull TextView txvSeeAttachment) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.dol = dol;
    this.dolReplies = dolReplies;
    this.rcvRefundProducts = rcvRefundProducts;
    this.rcvRefundReplies = rcvRefundReplies;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txvRefundDetail = txvRefundDetail;
    this.txvRefundMotivation = txvRefundMotivation;
    this.txvRefundState = txvRefundState;
    this.txvRefundType = txvRefundType;
    this.txvSeeAttachment = txvSeeAttachment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true `attachToParent` needs a non-null parent for
    // `addView` below.
    View root = inflater.inflate(R.layout.activity_refund_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run top to bottom, and the order decides which id the exception reports when
      // several views are missing.
      id = R.id.btn_reply;
      MaterialButton btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.dol_replies;
      DownloadOptionsLayout dolReplies = ViewBindings.findChildViewById(rootView, id);
      if (dolReplies == null) {
        break missingId;
      }

      id = R.id.rcv_refund_products;
      RecyclerView rcvRefundProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvRefundProducts == null) {
        break missingId;
      }

      id = R.id.rcv_refund_replies;
      RecyclerView rcvRefundReplies = ViewBindings.findChildViewById(rootView, id);
      if (rcvRefundReplies == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound in the middle of the sequence, so a view missing inside the toolbar throws from
      // `ToolbarBinding.bind` before the text views below are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_refund_detail;
      TextView txvRefundDetail = ViewBindings.findChildViewById(rootView, id);
      if (txvRefundDetail == null) {
        break missingId;
      }

      id = R.id.txv_refund_motivation;
      TextView txvRefundMotivation = ViewBindings.findChildViewById(rootView, id);
      if (txvRefundMotivation == null) {
        break missingId;
      }

      id = R.id.txv_refund_state;
      TextView txvRefundState = ViewBindings.findChildViewById(rootView, id);
      if (txvRefundState == null) {
        break missingId;
      }

      id = R.id.txv_refund_type;
      TextView txvRefundType = ViewBindings.findChildViewById(rootView, id);
      if (txvRefundType == null) {
        break missingId;
      }

      id = R.id.txv_see_attachment;
      TextView txvSeeAttachment = ViewBindings.findChildViewById(rootView, id);
      if (txvSeeAttachment == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the layout root is not a `RelativeLayout`.
      return new ActivityRefundDetailBinding((RelativeLayout) rootView, btnReply, dol, dolReplies,
          rcvRefundProducts, rcvRefundReplies, scrollView, binding_toolbar, txvRefundDetail,
          txvRefundMotivation, txvRefundState, txvRefundType, txvSeeAttachment);
    }
    // For example, if both `txv_refund_state` and `txv_see_attachment` are missing, the break
    // happens at `txv_refund_state`, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
