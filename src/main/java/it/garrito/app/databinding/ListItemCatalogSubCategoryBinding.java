/*
 * Binds the catalog sub-category list item layout, whose whole content is one TextView that serves
 * as both the root and txvTitle.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.garrito.app.R;

public final class ListItemCatalogSubCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because bind makes no child lookup.
   */
  @NonNull
  public final TextView txvTitle;

  private ListItemCatalogSubCategoryBinding(@NonNull TextView rootView,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCatalogSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCatalogSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_catalog_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCatalogSubCategoryBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would pass both
    // casts. It would then produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException. No resource name is
    // reported, because no id is involved.
    TextView txvTitle = (TextView) rootView;

    return new ListItemCatalogSubCategoryBinding((TextView) rootView, txvTitle);
  }
}
