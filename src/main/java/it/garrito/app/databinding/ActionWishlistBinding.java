/*
 * Wraps the wishlist action layout with the same shape as the cart action binding: a badge
 * container and a count text under the same two ids, but inflated from action_wishlist. inflate
 * builds the tree and hands it to bind, which checks the ids in order and fails on the first
 * absent one.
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

public final class ActionWishlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rltBadge;

  @NonNull
  public final TextView txvCartItemsCount;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ActionWishlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rltBadge, @NonNull TextView txvCartItemsCount) {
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
  public static ActionWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionWishlistBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so on a break id names the view that was missing.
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

      // Casts the root to RelativeLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new ActionWishlistBinding((RelativeLayout) rootView, rltBadge, txvCartItemsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
