/*
 * Binds the list_item_address layout, a LinearLayout root holding an ExpandableLayout, a
 * RadioButton and six TextViews. The inflate overloads create the tree and pass its root to bind,
 * which finds the eight views by ID in declaration order and stops at the first absent one. The
 * resulting binding gives callers the root through getRoot and each view through a public final
 * field fixed at construction.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view carrying this ID has another type, the assignment in bind throws
   * ClassCastException instead of returning a binding.
   */
  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final RadioButton rdbShipping;

  @NonNull
  public final TextView txvAvenue;

  @NonNull
  public final TextView txvCityCapProvince;

  @NonNull
  public final TextView txvDelete;

  @NonNull
  public final TextView txvEdit;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvSetDefault;

  /**
   * Private so instances come only from bind, once all eight views have been found.
   */
  private ListItemAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandable, @NonNull RadioButton rdbShipping,
      @NonNull TextView txvAvenue, @NonNull TextView txvCityCapProvince,
      @NonNull TextView txvDelete, @NonNull TextView txvEdit, @NonNull TextView txvName,
      @NonNull TextView txvSetDefault) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.rdbShipping = rdbShipping;
    this.txvAvenue = txvAvenue;
    this.txvCityCapProvince = txvCityCapProvince;
    this.txvDelete = txvDelete;
    this.txvEdit = txvEdit;
    this.txvName = txvName;
    this.txvSetDefault = txvSetDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent; the parent, if
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.list_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // Eight lookups run in order; for example, with txv_edit missing, the block is left after six
    // lookups with id equal to R.id.txv_edit, and txv_name and txv_set_default are never searched.
    missingId: {
      id = R.id.expandable;
      ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.rdb_shipping;
      RadioButton rdbShipping = ViewBindings.findChildViewById(rootView, id);
      if (rdbShipping == null) {
        break missingId;
      }

      id = R.id.txv_avenue;
      TextView txvAvenue = ViewBindings.findChildViewById(rootView, id);
      if (txvAvenue == null) {
        break missingId;
      }

      id = R.id.txv_city_cap_province;
      TextView txvCityCapProvince = ViewBindings.findChildViewById(rootView, id);
      if (txvCityCapProvince == null) {
        break missingId;
      }

      id = R.id.txv_delete;
      TextView txvDelete = ViewBindings.findChildViewById(rootView, id);
      if (txvDelete == null) {
        break missingId;
      }

      id = R.id.txv_edit;
      TextView txvEdit = ViewBindings.findChildViewById(rootView, id);
      if (txvEdit == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txv_set_default;
      TextView txvSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (txvSetDefault == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here.
      return new ListItemAddressBinding((LinearLayout) rootView, expandable, rdbShipping,
          txvAvenue, txvCityCapProvince, txvDelete, txvEdit, txvName, txvSetDefault);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
