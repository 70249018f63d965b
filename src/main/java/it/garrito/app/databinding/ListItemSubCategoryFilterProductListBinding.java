/*
 * Binds a row with a LinearLayout root around one MaterialButton, btnSubCategoryFilter. inflate
 * builds the view from list_item_sub_category_filter_product_list and passes its root to bind.
 * bind returns a binding only when the button is present, and otherwise throws with the missing
 * id's name.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

public final class ListItemSubCategoryFilterProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only exposed child, typed as MaterialButton, so callers get its API without casting.
   */
  @NonNull
  public final MaterialButton btnSubCategoryFilter;

  private ListItemSubCategoryFilterProductListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubCategoryFilter) {
    this.rootView = rootView;
    this.btnSubCategoryFilter = btnSubCategoryFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubCategoryFilterProductListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubCategoryFilterProductListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row root as the return value for bind. The parent here only
    // supplies LayoutParams, and a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.list_item_sub_category_filter_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubCategoryFilterProductListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so one error path reports it.
    int id;
    missingId: {
      // findChildViewById returns a generic view typed by this assignment. A view with this id
      // that is not a MaterialButton fails with ClassCastException here, not with the missing-view
      // error.
      MaterialButton btnSubCategoryFilter = ViewBindings.findChildViewById(rootView, R.id.btn_sub_category_filter);
      if (btnSubCategoryFilter == null) {
        id = R.id.btn_sub_category_filter;
        break missingId;
      }
      return new ListItemSubCategoryFilterProductListBinding((LinearLayout) rootView,
          btnSubCategoryFilter);
    }
    // The name from getResourceName becomes the suffix of the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
