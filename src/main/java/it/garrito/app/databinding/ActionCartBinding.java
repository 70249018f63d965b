/*
 * Wraps the cart action layout and keeps typed references to its badge container and item-count
 * text, so callers need no lookups of their own. An instance comes only from bind, which inflate
 * calls once the view tree exists. bind checks each required id in turn and throws if one is
 * absent.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ActionCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rltBadge;

  @NonNull
  public final TextView txvCartItemsCount;

  /**
   * Private, so every instance has passed bind's checks and all three references are non-null.
   */
  private ActionCartBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rltBadge,
      @NonNull TextView txvCartItemsCount) {
    this.rootView = rootView;
    this.rltBadge = rltBadge;
    this.txvCartItemsCount = txvCartItemsCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets the parent supply layout params without attaching the
    // view; attaching happens below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.action_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCartBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rlt_badge;
      RelativeLayout rltBadge = ViewBindings.findChildViewById(rootView, id);
      if (rltBadge == null) {
        break missingId;
      }

      id = R.id.txv_cart_items_count;
      TextView txvCartItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (txvCartItemsCount == null) {
        break missingId;
      }

      return new ActionCartBinding((RelativeLayout) rootView, rltBadge, txvCartItemsCount);
    }
    // id still holds the value set just before the failed lookup. For example, it is
    // R.id.txv_cart_items_count when only the badge was found, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
