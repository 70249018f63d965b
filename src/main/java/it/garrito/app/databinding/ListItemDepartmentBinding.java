/*
 * Holds a typed reference to the single child of the list_item_department layout: a MaterialButton
 * with id txv_department_title under a ConstraintLayout root. Both inflate overloads end in bind,
 * which either returns the binding or throws naming that one id.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

public final class ListItemDepartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton. The view in the layout must be of that class, otherwise bind fails
   * with ClassCastException.
   */
  @NonNull
  public final MaterialButton txvDepartmentTitle;

  private ListItemDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton txvDepartmentTitle) {
    this.rootView = rootView;
    this.txvDepartmentTitle = txvDepartmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so parent only supplies layout params. The manual addView in the next
    // step attaches the root, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDepartmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // With one lookup there is only one failure case, so the message always names
    // txv_department_title.
    missingId: {
      id = R.id.txv_department_title;
      MaterialButton txvDepartmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvDepartmentTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new ListItemDepartmentBinding((ConstraintLayout) rootView, txvDepartmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
