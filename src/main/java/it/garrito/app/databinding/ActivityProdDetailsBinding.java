/*
 * Binds the product details layout. `inflate` builds the tree from
 * `R.layout.activity_prod_details`, and `bind` walks it by id, filling one final field per view.
 * Most views are required and abort binding when absent. `app_bar`, `guideline8`, `relativeLayout`
 * and `toolbar_layout` are looked up without a check and may be left null. Two included
 * sub-layouts, `content_item_details` and `image_slider`, are found as plain views and wrapped in
 * their own binding objects, so their inner views are reached through `contentItemDetails` and
 * `imageSlider`. The root must be a `CoordinatorLayout`.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityProdDetailsBinding implements ViewBinding {
  /**
   * Kept private; `getRoot` returns it typed as the `CoordinatorLayout` that the cast in `bind`
   * requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Null when the inflated layout holds no `app_bar` view, so callers must check before use.
   */
  @Nullable
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAddToCart;

  /**
   * A nested binding over the included view, not a view itself; its children are reached through
   * its own fields.
   */
  @NonNull
  public final ContentItemDetailsBinding contentItemDetails;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Null when the layout holds no `guideline8`.
   */
  @Nullable
  public final Guideline guideline8;

  /**
   * A nested binding over the included image slider view, built by `ImageSliderBinding.bind`.
   */
  @NonNull
  public final ImageSliderBinding imageSlider;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView imvWishlist;

  @NonNull
  public final SlidingUpPanelLayout mainContainer;

  @NonNull
  public final RecyclerView rcvSizes;

  /**
   * Null when the layout holds no `relativeLayout` view.
   */
  @Nullable
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout slidingLayout;

  @NonNull
  public final LinearLayout slidingLayoutSize;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null when the layout holds no `toolbar_layout` view.
   */
  @Nullable
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityProdDetailsBinding(@NonNull CoordinatorLayout rootView,
      @Nullable AppBarLayout appBar, @NonNull MaterialButton btnAddToCart,
      @NonNull ContentItemDetailsBinding contentItemDetails,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @Nullable Guideline guideline8, @NonNull ImageSliderBinding imageSlider,
      @NonNull ImageView imvClose, @NonNull ImageView imvWishlist,
      @NonNull SlidingUpPanelLayout mainContainer, @NonNull RecyclerView rcvSizes,
      @Nullable RelativeLayout relativeLayout, @NonNull LinearLayout slidingLayout,
      @NonNull LinearLayout slidingLayoutSize, @NonNull Toolbar toolbar,
      @Nullable CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAddToCart = btnAddToCart;
    this.contentItemDetails = contentItemDetails;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline8 = guideline8;
    this.imageSlider = imageSlider;
    this.imvClose = imvClose;
    this.imvWishlist = imvWishlist;
    this.mainContainer = mainContainer;
    this.rcvSizes = rcvSizes;
    this.relativeLayout = relativeLayout;
    this.slidingLayout = slidingLayout;
    this.slidingLayoutSize = slidingLayoutSize;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in `addView` below, which
    // needs a non-null parent whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.activity_prod_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProdDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id; optional views may stay null.
    int id;
    missingId: {
      // No id is recorded and no check is made, so an absent `app_bar` leaves `appBar` null
      // instead of failing the bind.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);

      id = R.id.btn_add_to_cart;
      MaterialButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.content_item_details;
      View contentItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (contentItemDetails == null) {
        break missingId;
      }
      // Binds the included layout right away. A view missing inside it throws from
      // `ContentItemDetailsBinding.bind` before any later required view here is checked.
      ContentItemDetailsBinding binding_contentItemDetails = ContentItemDetailsBinding.bind(contentItemDetails);

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      // Optional like `appBar`: it does not touch `id`, and a null result is kept.
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, R.id.guideline8);

      id = R.id.image_slider;
      View imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }
      // As with `content_item_details`, failures inside the slider layout surface before the
      // remaining lookups below run.
      ImageSliderBinding binding_imageSlider = ImageSliderBinding.bind(imageSlider);

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imv_wishlist;
      ImageView imvWishlist = ViewBindings.findChildViewById(rootView, id);
      if (imvWishlist == null) {
        break missingId;
      }

      id = R.id.main_container;
      SlidingUpPanelLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.rcv_sizes;
      RecyclerView rcvSizes = ViewBindings.findChildViewById(rootView, id);
      if (rcvSizes == null) {
        break missingId;
      }

      // Optional; a missing `relativeLayout` is stored as null.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relativeLayout);

      id = R.id.sliding_layout;
      LinearLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.sliding_layout_size;
      LinearLayout slidingLayoutSize = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayoutSize == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional; a missing `toolbar_layout` is stored as null.
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);

      // The cast throws `ClassCastException` when the root is not a `CoordinatorLayout`. The
      // optional views pass through exactly as found, null or not.
      return new ActivityProdDetailsBinding((CoordinatorLayout) rootView, appBar, btnAddToCart,
          binding_contentItemDetails, coordinator, dol, guideline8, binding_imageSlider, imvClose,
          imvWishlist, mainContainer, rcvSizes, relativeLayout, slidingLayout, slidingLayoutSize,
          toolbar, toolbarLayout);
    }
    // `id` holds the last required id assigned, which is the one whose lookup failed. Optional
    // lookups never change it, so they can never appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
