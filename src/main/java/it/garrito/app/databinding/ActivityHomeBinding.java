/*
 * Binds the home screen's layout to typed references for its app bar, toolbar with logo and title,
 * content frame, relative container, two coordinator layouts and an included bottom navigation.
 * inflate builds the tree from activity_home and passes its root to bind. bind resolves the
 * children by id in a fixed order, wraps the bottom navigation view in its own
 * BottomNavigationViewBinding, and throws NullPointerException naming the first id it cannot find.
 * The resulting holder returns the FrameLayout root from getRoot.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.garrito.app.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Comes from casting the root in bind, so activity_home's top element must be a FrameLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding over the view with id bottom_navigation_view, not the view itself; its inner
   * views are reached through it.
   */
  @NonNull
  public final BottomNavigationViewBinding bottomNavigationView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A second CoordinatorLayout separate from coordinatorLayout, found under its own id
   * coordinator_snack_bar.
   */
  @NonNull
  public final CoordinatorLayout coordinatorSnackBar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final RelativeLayout rltContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvToolbarTitle;

  /**
   * Private; bind is the path that builds instances and it supplies every reference non-null.
   */
  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationViewBinding bottomNavigationView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CoordinatorLayout coordinatorSnackBar,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imvLogo,
      @NonNull RelativeLayout rltContainer, @NonNull Toolbar toolbar,
      @NonNull TextView txvToolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigationView = bottomNavigationView;
    this.coordinatorLayout = coordinatorLayout;
    this.coordinatorSnackBar = coordinatorSnackBar;
    this.frameContainer = frameContainer;
    this.imvLogo = imvLogo;
    this.rltContainer = rltContainer;
    this.toolbar = toolbar;
    this.txvToolbarTitle = txvToolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws from parent.addView; with false, parent only
   * supplies layout params to the detached root.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; each assigns id before searching so the throw below can
    // name whichever one failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      // Found as a plain View and then wrapped; if any later lookup fails, this nested binding is
      // discarded along with the rest.
      View bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }
      // Created before the remaining lookups, so any exception from
      // BottomNavigationViewBinding.bind surfaces before the views after it are checked.
      BottomNavigationViewBinding binding_bottomNavigationView = BottomNavigationViewBinding.bind(bottomNavigationView);

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_snack_bar;
      CoordinatorLayout coordinatorSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorSnackBar == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.imv_logo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.rlt_container;
      RelativeLayout rltContainer = ViewBindings.findChildViewById(rootView, id);
      if (rltContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txv_toolbar_title;
      TextView txvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed.
      return new ActivityHomeBinding((FrameLayout) rootView, appBar, binding_bottomNavigationView,
          coordinatorLayout, coordinatorSnackBar, frameContainer, imvLogo, rltContainer, toolbar,
          txvToolbarTitle);
    }
    // getResourceName gives the failed id's full resource name for the exception message, e.g. for
    // a missing txv_toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
