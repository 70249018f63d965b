/*
 * Binds the products list layout. `inflate` builds the tree from
 * `R.layout.activity_products_list`, and `bind` resolves a `DrawerLayout`, a `FrameLayout`, a
 * `NavigationView` and an included toolbar, wrapping the toolbar view in a `ToolbarBinding`. All
 * four are required, so `bind` either returns a fully populated object or throws naming the first
 * absent id. The root must be a `ConstraintLayout`.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import it.garrito.app.R;

public final class ActivityProductsListBinding implements ViewBinding {
  /**
   * Kept private; `getRoot` returns it typed as `ConstraintLayout`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final NavigationView navView;

  /**
   * A nested binding for the included toolbar; its own views are reached through this object, not
   * through this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityProductsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameContainer,
      @NonNull NavigationView navView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.frameContainer = frameContainer;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true `attachToParent` requires a non-null parent
    // for `addView` below.
    View root = inflater.inflate(R.layout.activity_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductsListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check. `ToolbarBinding.bind` may throw for views missing inside
      // the toolbar before this binding is built.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws `ClassCastException` if the layout root is not a `ConstraintLayout`.
      return new ActivityProductsListBinding((ConstraintLayout) rootView, drawerLayout,
          frameContainer, navView, binding_toolbar);
    }
    // For example, if `nav_view` is absent, `drawer_layout` and `frame_container` were already
    // found. `id` is `R.id.nav_view`, and the message ends with its resource name of the form
    // `package:id/nav_view`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
