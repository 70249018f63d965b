/*
 * Binds the list_item_size layout: a RelativeLayout root with two required TextViews, txvAvailable
 * and txvName. The inflate overloads create the tree and hand its root to bind. bind resolves both
 * children in a fixed order, then either returns a binding with every field set or throws an
 * exception naming the first absent id.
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

public final class ListItemSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txvAvailable;

  @NonNull
  public final TextView txvName;

  /**
   * Private, so bind is the only way to obtain an instance, after every child has been checked for
   * null.
   */
  private ListItemSizeBinding(@NonNull RelativeLayout rootView, @NonNull TextView txvAvailable,
      @NonNull TextView txvName) {
    this.rootView = rootView;
    this.txvAvailable = txvAvailable;
    this.txvName = txvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply LayoutParams. Attaching is done separately so that bind
    // receives the inflated root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSizeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so one error path reports it.
    int id;
    missingId: {
      // Lookups stop at the first null. If both children are absent, only txv_available is
      // reported, and txv_name is never looked up.
      TextView txvAvailable = ViewBindings.findChildViewById(rootView, R.id.txv_available);
      if (txvAvailable == null) {
        id = R.id.txv_available;
        break missingId;
      }
      TextView txvName = ViewBindings.findChildViewById(rootView, R.id.txv_name);
      if (txvName == null) {
        id = R.id.txv_name;
        break missingId;
      }
      return new ListItemSizeBinding((RelativeLayout) rootView, txvAvailable, txvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
