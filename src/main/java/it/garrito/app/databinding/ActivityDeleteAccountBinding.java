/*
 * Binds the delete-account screen's layout, a ConstraintLayout root holding a fragment container
 * and an included toolbar, to typed references. The inflate overloads create the tree and hand its
 * root to bind. bind resolves both children by id, wraps the toolbar in its own ToolbarBinding,
 * and throws NullPointerException naming the first id it cannot find.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContentDelete;

  /**
   * A nested binding over the included toolbar view rather than the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContentDelete,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.navHostFragmentContentDelete = navHostFragmentContentDelete;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since parent.addView is called directly.
   */
  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // The fragment container is checked first, so when both views are absent the error names
    // nav_host_fragment_content_delete.
    missingId: {
      id = R.id.nav_host_fragment_content_delete;
      FragmentContainerView navHostFragmentContentDelete = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound only after the toolbar view is found; ToolbarBinding.bind does its own lookups
      // within that view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView,
          navHostFragmentContentDelete, binding_toolbar);
    }
    // id still holds the failed lookup's value because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
