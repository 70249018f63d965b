/*
 * Binds the refund-reply screen's layout to typed view fields. inflate builds the view tree from
 * R.layout.activity_refund_reply and hands its root to bind. bind looks up each required child by
 * id and passes the results to the private constructor. The first id not found stops the bind with
 * a NullPointerException naming that resource. The toolbar is an included layout, so its view is
 * wrapped by ToolbarBinding.bind and exposed as a nested binding rather than as a plain view.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.garrito.app.R;

public final class ActivityRefundReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSendReply;

  @NonNull
  public final TextInputEditText metReply;

  /**
   * Nested binding built from the view found under R.id.toolbar, so callers reach the toolbar's
   * own children through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvAddAttachment;

  @NonNull
  public final TextView txvSeeAttachment;

  private ActivityRefundReplyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSendReply, @NonNull TextInputEditText metReply,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvAddAttachment,
      @NonNull TextView txvSeeAttachment) {
    this.rootView = rootView;
    this.btnSendReply = btnSendReply;
    this.metReply = metReply;
    this.toolbar = toolbar;
    this.txvAddAttachment = txvAddAttachment;
    this.txvSeeAttachment = txvSeeAttachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout parameters, and attaching
    // is done separately below. attachToParent must therefore be true only when parent is
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_refund_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_send_reply;
      MaterialButton btnSendReply = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReply == null) {
        break missingId;
      }

      id = R.id.met_reply;
      TextInputEditText metReply = ViewBindings.findChildViewById(rootView, id);
      if (metReply == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the two text views are looked up, so whatever it does with the
      // toolbar view happens before their ids are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_add_attachment;
      TextView txvAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (txvAddAttachment == null) {
        break missingId;
      }

      id = R.id.txv_see_attachment;
      TextView txvSeeAttachment = ViewBindings.findChildViewById(rootView, id);
      if (txvSeeAttachment == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here, even after every child was found.
      return new ActivityRefundReplyBinding((LinearLayout) rootView, btnSendReply, metReply,
          binding_toolbar, txvAddAttachment, txvSeeAttachment);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // met_reply is absent, id stays R.id.met_reply and the message ends with its full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
