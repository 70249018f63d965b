/*
 * Binds the list_item_subpockets row: a LinearLayout root with two TextViews, txvExpirationDate
 * and txvValue. The inflate overloads create the tree and delegate to bind. bind resolves the
 * expiration date view before the value view. It returns a binding with both references only when
 * both are found, and otherwise throws an exception with the absent id's resource name.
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

public final class ListItemSubpocketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvExpirationDate;

  @NonNull
  public final TextView txvValue;

  /**
   * Private. Instances come only from bind, which guarantees that neither TextView argument is
   * null.
   */
  private ListItemSubpocketsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvExpirationDate, @NonNull TextView txvValue) {
    this.rootView = rootView;
    this.txvExpirationDate = txvExpirationDate;
    this.txvValue = txvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubpocketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not turned into LayoutParams, and the row
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubpocketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root, not the parent, reaches bind.
    // attachToParent true relies on parent being non-null.
    View root = inflater.inflate(R.layout.list_item_subpockets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubpocketsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so one error path reports it.
    int id;
    missingId: {
      TextView txvExpirationDate = ViewBindings.findChildViewById(rootView, R.id.txv_expiration_date);
      if (txvExpirationDate == null) {
        id = R.id.txv_expiration_date;
        break missingId;
      }
      // Looked up only after txv_expiration_date was found, so a layout missing both reports
      // txv_expiration_date.
      TextView txvValue = ViewBindings.findChildViewById(rootView, R.id.txv_value);
      if (txvValue == null) {
        id = R.id.txv_value;
        break missingId;
      }
      return new ListItemSubpocketsBinding((LinearLayout) rootView, txvExpirationDate, txvValue);
    }
    // Resolves the stored id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
