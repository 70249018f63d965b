/*
 * Binds the splash layout, exposing its LinearLayout root and a single ProgressBar. inflate builds
 * the tree and calls bind. bind checks for that one child before it constructs the binding, and it
 * throws instead of returning a partial object.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar prbSplash;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar prbSplash) {
    this.rootView = rootView;
    this.prbSplash = prbSplash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id is set before the lookup so that, if the block is left early, the code after it can
    // report which view was missing.
    int id;
    missingId: {
      id = R.id.prb_splash;
      ProgressBar prbSplash = ViewBindings.findChildViewById(rootView, id);
      if (prbSplash == null) {
        break missingId;
      }

      // Reached only once the ProgressBar is found. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActivitySplashBinding((LinearLayout) rootView, prbSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
