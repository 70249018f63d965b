/*
 * Binds the fullscreen video layout, a RelativeLayout root containing one VideoView, to a typed
 * holder. inflate builds the tree and passes the root to bind, which finds the VideoView by id or
 * throws NullPointerException naming that id's resource. The root cast requires the layout's top
 * element to be a RelativeLayout.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ActivityFullscreenVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoView vdvFullscreenProdVideo;

  /**
   * Private; bind constructs it once the video view has been found.
   */
  private ActivityFullscreenVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoView vdvFullscreenProdVideo) {
    this.rootView = rootView;
    this.vdvFullscreenProdVideo = vdvFullscreenProdVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure here reports vdv_fullscreen_prod_video.
    missingId: {
      id = R.id.vdv_fullscreen_prod_video;
      VideoView vdvFullscreenProdVideo = ViewBindings.findChildViewById(rootView, id);
      if (vdvFullscreenProdVideo == null) {
        break missingId;
      }

      return new ActivityFullscreenVideoBinding((RelativeLayout) rootView, vdvFullscreenProdVideo);
    }
    // getResourceName expands the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
