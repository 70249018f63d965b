/*
 * Gives typed access to the views of the list_item_filter_characteristic layout: a clear button,
 * the row holding it, a nested RecyclerView and a name label. Either inflate the layout here,
 * which then hands the new root to bind, or pass an already inflated root straight to bind. bind
 * checks all four views before it builds the object. A layout edit that drops or renames one of
 * them fails on the first bind, with the missing id named, rather than surfacing later as a broken
 * field.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

public final class ListItemFilterCharacteristicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAllClear;

  @NonNull
  public final LinearLayout lltAllClear;

  @NonNull
  public final RecyclerView rcvSubFacets;

  @NonNull
  public final TextView txvCharacteristicName;

  private ListItemFilterCharacteristicBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAllClear, @NonNull LinearLayout lltAllClear,
      @NonNull RecyclerView rcvSubFacets, @NonNull TextView txvCharacteristicName) {
    this.rootView = rootView;
    this.btnAllClear = btnAllClear;
    this.lltAllClear = lltAllClear;
    this.rcvSubFacets = rcvSubFacets;
    this.txvCharacteristicName = txvCharacteristicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterCharacteristicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-specific layout params and leaves it detached, so the
    // caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterCharacteristicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the root's layout params fit
    // that parent while adding the view is left to the step below. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.list_item_filter_characteristic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterCharacteristicBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_all_clear;
      MaterialButton btnAllClear = ViewBindings.findChildViewById(rootView, id);
      if (btnAllClear == null) {
        break missingId;
      }

      id = R.id.llt_all_clear;
      LinearLayout lltAllClear = ViewBindings.findChildViewById(rootView, id);
      if (lltAllClear == null) {
        break missingId;
      }

      id = R.id.rcv_sub_facets;
      RecyclerView rcvSubFacets = ViewBindings.findChildViewById(rootView, id);
      if (rcvSubFacets == null) {
        break missingId;
      }

      id = R.id.txv_characteristic_name;
      TextView txvCharacteristicName = ViewBindings.findChildViewById(rootView, id);
      if (txvCharacteristicName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ListItemFilterCharacteristicBinding((LinearLayout) rootView, btnAllClear,
          lltAllClear, rcvSubFacets, txvCharacteristicName);
    }
    // This line is reached only through a break, so id holds the first lookup that failed. For
    // example, if rcv_sub_facets is absent, both earlier views were found and that name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
