/*
 * Binds the item_full_image layout, whose RelativeLayout root holds a DownloadOptionsLayout and a
 * PhotoView; inflate builds the tree and bind resolves both views by ID, throwing if either is
 * absent.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ItemFullImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A view type from the shared module, found by the dol ID and exposed under that same name.
   */
  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final PhotoView photoView;

  private ItemFullImageBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.dol = dol;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullImageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // dol is looked up before photo_view, so when both are absent the exception message names dol.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a RelativeLayout.
      return new ItemFullImageBinding((RelativeLayout) rootView, dol, photoView);
    }
    // Turns the ID left in id by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
