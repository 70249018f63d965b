/*
 * Binds the bottom_navigation_view layout, whose root is itself the BottomNavigationView. No child
 * lookup takes place: bind only casts the root. Both getRoot and the bottomNavigationView field
 * therefore return the same object.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import it.garrito.app.R;

/**
 * Binds R.layout.bottom_navigation_view.
 */
public final class BottomNavigationViewBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationView rootView;

  /**
   * The same instance as rootView, exposed under its own name.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  private BottomNavigationViewBinding(@NonNull BottomNavigationView rootView,
      @NonNull BottomNavigationView bottomNavigationView) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationViewBinding bind(@NonNull View rootView) {
    // The annotation does not stop a Java caller from passing null; this check gives the exception
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with a ClassCastException.
    BottomNavigationView bottomNavigationView = (BottomNavigationView) rootView;

    return new BottomNavigationViewBinding((BottomNavigationView) rootView, bottomNavigationView);
  }
}
