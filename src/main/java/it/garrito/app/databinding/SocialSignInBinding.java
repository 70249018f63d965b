/*
 * Binds the social_sign_in layout, a LinearLayout holding two floating action buttons, so code can
 * attach listeners to them without looking them up again. inflate creates the layout, optionally
 * attaches it, and calls bind. bind checks the buttons in field order and throws a
 * NullPointerException naming the first one missing.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.garrito.app.R;

/**
 * Binds R.layout.social_sign_in.
 */
public final class SocialSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons share a type and differ only by id, so the ids in the layout decide which field
   * gets which button.
   */
  @NonNull
  public final FloatingActionButton fabFacebook;

  @NonNull
  public final FloatingActionButton fabGoogle;

  private SocialSignInBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabFacebook, @NonNull FloatingActionButton fabGoogle) {
    this.rootView = rootView;
    this.fabFacebook = fabFacebook;
    this.fabGoogle = fabGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out with addView after inflation, so the parent cannot be null
    // when it is true.
    View root = inflater.inflate(R.layout.social_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialSignInBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every missing view, with id set to the last id looked
    // up.
    missingId: {
      id = R.id.fab_facebook;
      FloatingActionButton fabFacebook = ViewBindings.findChildViewById(rootView, id);
      if (fabFacebook == null) {
        break missingId;
      }

      id = R.id.fab_google;
      FloatingActionButton fabGoogle = ViewBindings.findChildViewById(rootView, id);
      if (fabGoogle == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; the cast requires a LinearLayout root.
      return new SocialSignInBinding((LinearLayout) rootView, fabFacebook, fabGoogle);
    }
    // The numeric id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
