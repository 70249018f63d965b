/*
 * Binds the image_slider layout, a RelativeLayout root holding fourteen views found by ID: a
 * ViewPager, a CircleIndicator, a VideoView, two ImageViews, five TextViews, two LinearLayouts, a
 * RelativeLayout and a ConstraintLayout. The inflate overloads create the view tree and pass its
 * root to bind, which resolves the views one by one in a fixed order and fails on the first one
 * absent. Callers then reach the root through getRoot and each view through a public final field
 * that never changes for the life of the binding.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import it.garrito.app.R;

import me.relex.circleindicator.CircleIndicator;

public final class ImageSliderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * passed view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changeGallery;

  @NonNull
  public final ConstraintLayout cntBanner;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final ImageView imageYoutube;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final LinearLayout lltBottomView;

  @NonNull
  public final RelativeLayout rltVideo;

  @NonNull
  public final TextView txvDealUntil;

  @NonNull
  public final TextView txvIndicator;

  @NonNull
  public final TextView txvSubtitle1;

  @NonNull
  public final TextView txvSubtitle2;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final VideoView vdvProdVideo;

  @NonNull
  public final ViewPager vpgImageSlider;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; every field
   * is therefore non-null.
   */
  private ImageSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changeGallery, @NonNull ConstraintLayout cntBanner,
      @NonNull ImageView imageVideo, @NonNull ImageView imageYoutube,
      @NonNull CircleIndicator indicator, @NonNull LinearLayout lltBottomView,
      @NonNull RelativeLayout rltVideo, @NonNull TextView txvDealUntil,
      @NonNull TextView txvIndicator, @NonNull TextView txvSubtitle1,
      @NonNull TextView txvSubtitle2, @NonNull TextView txvTitle, @NonNull VideoView vdvProdVideo,
      @NonNull ViewPager vpgImageSlider) {
    this.rootView = rootView;
    this.changeGallery = changeGallery;
    this.cntBanner = cntBanner;
    this.imageVideo = imageVideo;
    this.imageYoutube = imageYoutube;
    this.indicator = indicator;
    this.lltBottomView = lltBottomView;
    this.rltVideo = rltVideo;
    this.txvDealUntil = txvDealUntil;
    this.txvIndicator = txvIndicator;
    this.txvSubtitle1 = txvSubtitle1;
    this.txvSubtitle2 = txvSubtitle2;
    this.txvTitle = txvTitle;
    this.vdvProdVideo = vdvProdVideo;
    this.vpgImageSlider = vpgImageSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build fitting layout params, while false defers attaching to
    // the addView call below, so inflate returns the layout root and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view below rootView in field order; for example, if cnt_banner is absent, id
   * still holds R.id.cnt_banner when the block is left, so the message names that resource and
   * none of the later twelve lookups runs.
   */
  @NonNull
  public static ImageSliderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    missingId: {
      id = R.id.change_gallery;
      // findChildViewById returns null rather than throwing when no view has the ID, and a view of
      // another type would throw ClassCastException on this assignment.
      LinearLayout changeGallery = ViewBindings.findChildViewById(rootView, id);
      if (changeGallery == null) {
        break missingId;
      }

      id = R.id.cnt_banner;
      ConstraintLayout cntBanner = ViewBindings.findChildViewById(rootView, id);
      if (cntBanner == null) {
        break missingId;
      }

      id = R.id.image_video;
      ImageView imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.image_youtube;
      ImageView imageYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imageYoutube == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.llt_bottom_view;
      LinearLayout lltBottomView = ViewBindings.findChildViewById(rootView, id);
      if (lltBottomView == null) {
        break missingId;
      }

      id = R.id.rlt_video;
      RelativeLayout rltVideo = ViewBindings.findChildViewById(rootView, id);
      if (rltVideo == null) {
        break missingId;
      }

      id = R.id.txv_deal_until;
      TextView txvDealUntil = ViewBindings.findChildViewById(rootView, id);
      if (txvDealUntil == null) {
        break missingId;
      }

      id = R.id.txv_indicator;
      TextView txvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txvIndicator == null) {
        break missingId;
      }

      id = R.id.txv_subtitle_1;
      TextView txvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.txv_subtitle_2;
      TextView txvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      id = R.id.vdv_prod_video;
      VideoView vdvProdVideo = ViewBindings.findChildViewById(rootView, id);
      if (vdvProdVideo == null) {
        break missingId;
      }

      id = R.id.vpg_image_slider;
      ViewPager vpgImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (vpgImageSlider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, and it is reached
      // only after all fourteen lookups have passed.
      return new ImageSliderBinding((RelativeLayout) rootView, changeGallery, cntBanner, imageVideo,
          imageYoutube, indicator, lltBottomView, rltVideo, txvDealUntil, txvIndicator,
          txvSubtitle1, txvSubtitle2, txvTitle, vdvProdVideo, vpgImageSlider);
    }
    // getResourceName turns the numeric ID left in id into its full resource name, and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view thus fails while binding, with its resource name in the message, not at a
    // later access to a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
