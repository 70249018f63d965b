/*
 * Binds the list_item_area_code layout: a ConstraintLayout root holding an ImageView for
 * imv_country_flag and TextViews for txv_area_code and txv_country_name. Both inflate overloads
 * build the view tree and pass its root to bind, which finds the three views by ID and builds the
 * binding only when all of them exist.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemAreaCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCountryFlag;

  @NonNull
  public final TextView txvAreaCode;

  @NonNull
  public final TextView txvCountryName;

  /**
   * Private so every instance comes from bind with all three views found.
   */
  private ListItemAreaCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvCountryFlag, @NonNull TextView txvAreaCode,
      @NonNull TextView txvCountryName) {
    this.rootView = rootView;
    this.imvCountryFlag = imvCountryFlag;
    this.txvAreaCode = txvAreaCode;
    this.txvCountryName = txvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; addView below attaches it only
    // on request.
    View root = inflater.inflate(R.layout.list_item_area_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAreaCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // Lookups go flag, area code, country name; for example, if only txv_country_name is absent,
    // two lookups succeed and the message names txv_country_name.
    missingId: {
      id = R.id.imv_country_flag;
      ImageView imvCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (imvCountryFlag == null) {
        break missingId;
      }

      id = R.id.txv_area_code;
      TextView txvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (txvAreaCode == null) {
        break missingId;
      }

      id = R.id.txv_country_name;
      TextView txvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txvCountryName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ListItemAreaCodeBinding((ConstraintLayout) rootView, imvCountryFlag, txvAreaCode,
          txvCountryName);
    }
    // getResourceName throws Resources.NotFoundException for an ID unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
