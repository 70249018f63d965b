/*
 * Binds list_item_reply_user to typed fields: a LinearLayout row with a MaterialButton and three
 * text views. It uses the same child ids as ListItemReplyOperatorBinding but inflates a different
 * layout. Inflation flows through inflate into bind, which requires all four children and throws
 * naming the first missing id.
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

import it.garrito.app.R;

public final class ListItemReplyUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSeeAttachments;

  @NonNull
  public final TextView txvMessage;

  @NonNull
  public final TextView txvMessageDate;

  @NonNull
  public final TextView txvUserName;

  /**
   * Reachable only from bind, after all four lookups have returned non-null views.
   */
  private ListItemReplyUserBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSeeAttachments, @NonNull TextView txvMessage,
      @NonNull TextView txvMessageDate, @NonNull TextView txvUserName) {
    this.rootView = rootView;
    this.btnSeeAttachments = btnSeeAttachments;
    this.txvMessage = txvMessage;
    this.txvMessageDate = txvMessageDate;
    this.txvUserName = txvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReplyUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless and unattached; equivalent to passing null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReplyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the returned view is the row root that bind expects. A given parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.list_item_reply_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReplyUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order; when several views are absent, only the first of them
      // is reported.
      id = R.id.btn_see_attachments;
      MaterialButton btnSeeAttachments = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAttachments == null) {
        break missingId;
      }

      id = R.id.txv_message;
      TextView txvMessage = ViewBindings.findChildViewById(rootView, id);
      if (txvMessage == null) {
        break missingId;
      }

      id = R.id.txv_message_date;
      TextView txvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (txvMessageDate == null) {
        break missingId;
      }

      id = R.id.txv_user_name;
      TextView txvUserName = ViewBindings.findChildViewById(rootView, id);
      if (txvUserName == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element. Any other type throws ClassCastException
      // instead of the missing-view error.
      return new ListItemReplyUserBinding((LinearLayout) rootView, btnSeeAttachments, txvMessage,
          txvMessageDate, txvUserName);
    }
    // getResourceName turns the failing numeric id into its "package:type/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
