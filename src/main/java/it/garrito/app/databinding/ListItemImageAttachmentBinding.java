/*
 * Gives typed access to the views of the list_item_image_attachment layout, whose root is a
 * ConstraintLayout holding an attachment image and a child typed as ConstraintLayout under the
 * imv_delete id. The inflate overloads create the view and call bind, and bind can also wrap an
 * existing root. bind checks both views and throws with the first missing id named, so a returned
 * binding always has both fields set.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemImageAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvAttachment;

  @NonNull
  public final ConstraintLayout imvDelete;

  private ListItemImageAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvAttachment, @NonNull ConstraintLayout imvDelete) {
    this.rootView = rootView;
    this.imvAttachment = imvAttachment;
    this.imvDelete = imvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params here. Adding the root to it happens only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_image_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageAttachmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.imv_attachment;
      ImageView imvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imvAttachment == null) {
        break missingId;
      }

      // The imv_delete lookup expects a ConstraintLayout, despite its name. A different widget
      // class under this id throws ClassCastException on assignment.
      id = R.id.imv_delete;
      ConstraintLayout imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a ConstraintLayout for this cast to hold.
      return new ListItemImageAttachmentBinding((ConstraintLayout) rootView, imvAttachment,
          imvDelete);
    }
    // Reached only through a break. If imv_attachment is missing, it is named even when imv_delete
    // is missing too, because that lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
