/*
 * Wraps a two-column row: a LinearLayout root holding the TextViews txvFirstColValue and
 * txvSecondColValue. inflate creates the row from list_item_sizes_row and delegates to bind. bind
 * verifies both columns exist before building the binding, so callers can set both texts without
 * null checks.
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

import it.garrito.app.R;

public final class ListItemSizesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvFirstColValue;

  @NonNull
  public final TextView txvSecondColValue;

  private ListItemSizesRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvFirstColValue, @NonNull TextView txvSecondColValue) {
    this.rootView = rootView;
    this.txvFirstColValue = txvFirstColValue;
    this.txvSecondColValue = txvSecondColValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSizesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation. The caller must add getRoot() to a container itself if it wants the row
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSizesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the returned view as the row root rather than the parent. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_sizes_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSizesRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so one error path reports it.
    int id;
    missingId: {
      // The first column is checked first. If it is missing, the exception names
      // txv_first_col_value, even if the second column is absent too.
      TextView txvFirstColValue = ViewBindings.findChildViewById(rootView, R.id.txv_first_col_value);
      if (txvFirstColValue == null) {
        id = R.id.txv_first_col_value;
        break missingId;
      }
      TextView txvSecondColValue = ViewBindings.findChildViewById(rootView, R.id.txv_second_col_value);
      if (txvSecondColValue == null) {
        id = R.id.txv_second_col_value;
        break missingId;
      }
      // Casting after both lookups means a root of the wrong type surfaces as ClassCastException,
      // not as a missing-view error.
      return new ListItemSizesRowBinding((LinearLayout) rootView, txvFirstColValue,
          txvSecondColValue);
    }
    // getResourceName turns the int id into its full resource name, so the message identifies the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
