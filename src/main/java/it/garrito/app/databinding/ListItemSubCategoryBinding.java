/*
 * Gives typed access to a row whose LinearLayout root holds the TextView txvSubCategory. The
 * inflate overloads produce the tree from list_item_sub_category and funnel it through bind. bind
 * is the single place that validates the child and constructs the binding.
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

public final class ListItemSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvSubCategory;

  /**
   * Stores the references as given. All fields are final, so a binding stays tied to one view
   * tree.
   */
  private ListItemSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvSubCategory) {
    this.rootView = rootView;
    this.txvSubCategory = txvSubCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the row root that bind needs.
    // attachToParent true then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubCategoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so one error path reports it.
    int id;
    missingId: {
      TextView txvSubCategory = ViewBindings.findChildViewById(rootView, R.id.txv_sub_category);
      if (txvSubCategory == null) {
        id = R.id.txv_sub_category;
        break missingId;
      }
      return new ListItemSubCategoryBinding((LinearLayout) rootView, txvSubCategory);
    }
    // The error path is reached only through the break, and id is always assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
