/*
 * Holds typed references into one inflated row whose root is a LinearLayout containing the
 * TextView txvProvince. Both inflate overloads build the view tree and pass its root to bind. bind
 * either finds the child and returns a binding, or throws, so no instance ever has a null field.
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

public final class ListItemShippingProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvProvince;

  private ListItemShippingProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvProvince) {
    this.rootView = rootView;
    this.txvProvince = txvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShippingProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row stays detached and its root's layout_ attributes get no
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShippingProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row root instead of the parent, which
    // is the view bind expects. A true attachToParent then adds the row by hand, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_shipping_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShippingProvinceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so one error path reports it.
    int id;
    missingId: {
      TextView txvProvince = ViewBindings.findChildViewById(rootView, R.id.txv_province);
      if (txvProvince == null) {
        id = R.id.txv_province;
        break missingId;
      }
      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ListItemShippingProvinceBinding((LinearLayout) rootView, txvProvince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
