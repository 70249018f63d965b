package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

/**
 * Binds a header row whose FrameLayout root holds one ImageView, imvHeader, inflated from
 * list_pagination_item_header. The inflate overloads route through bind, which either returns a
 * binding with the image set or throws a NullPointerException naming imv_header.
 */
public final class ListPaginationItemHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imvHeader;

  private ListPaginationItemHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imvHeader) {
    this.rootView = rootView;
    this.imvHeader = imvHeader;
  }

  /**
   * Returns the FrameLayout root itself, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPaginationItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPaginationItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the row root for bind. The manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_pagination_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPaginationItemHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so one error path reports it.
    int id;
    missingId: {
      ImageView imvHeader = ViewBindings.findChildViewById(rootView, R.id.imv_header);
      if (imvHeader == null) {
        id = R.id.imv_header;
        break missingId;
      }
      // Casting after the lookup means a non-FrameLayout root throws ClassCastException instead of
      // the missing-view error.
      return new ListPaginationItemHeaderBinding((FrameLayout) rootView, imvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
