/*
 * Binds the fullscreen gallery layout to typed references for a delete icon, a page indicator, a
 * toolbar and an image pager. inflate builds the tree from activity_fullscreen_gallery and passes
 * the root to bind. bind checks each required child by id and throws NullPointerException with the
 * resource name of the first missing one. Unlike the other screens' bindings, the toolbar here is
 * held directly as a Toolbar view instead of through a nested ToolbarBinding.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.FixedViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityFullscreenGalleryBinding implements ViewBinding {
  /**
   * Comes from casting the root in bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvDelete;

  @NonNull
  public final CircleIndicator indicator;

  /**
   * The toolbar view itself, found by id in this layout, not a nested binding, so its children are
   * not exposed here.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FixedViewPager vpgImageSlider;

  /**
   * Private; bind creates instances after every lookup has returned a non-null view.
   */
  private ActivityFullscreenGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvDelete, @NonNull CircleIndicator indicator, @NonNull Toolbar toolbar,
      @NonNull FixedViewPager vpgImageSlider) {
    this.rootView = rootView;
    this.imvDelete = imvDelete;
    this.indicator = indicator;
    this.toolbar = toolbar;
    this.vpgImageSlider = vpgImageSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added afterwards, so root is the layout's own top view
   * even when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ActivityFullscreenGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fullscreen_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imv_delete, indicator, toolbar, vpg_image_slider; each one stores its id first
    // so a break leaves that id for the error message.
    missingId: {
      id = R.id.imv_delete;
      ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpg_image_slider;
      FixedViewPager vpgImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (vpgImageSlider == null) {
        break missingId;
      }

      return new ActivityFullscreenGalleryBinding((ConstraintLayout) rootView, imvDelete, indicator,
          toolbar, vpgImageSlider);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
