/*
 * Binds a layout whose LinearLayout root wraps a single DownloadOptionsLayout from the shared
 * package, and exposes that view as dol. It takes the same path as the other bindings: inflate
 * detached, attach if asked, then resolve the child.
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

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class DownloadOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  private DownloadOptionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadOptionsLayout dol) {
    this.rootView = rootView;
    this.dol = dol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root; parent only provides layout params
    // here.
    View root = inflater.inflate(R.layout.download_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadOptionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the exception can report is dol.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DownloadOptionsLayoutBinding((LinearLayout) rootView, dol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
