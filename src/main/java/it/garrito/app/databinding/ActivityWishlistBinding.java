/*
 * Binds the eight views of activity_wishlist, under a RelativeLayout root, into final fields so
 * the activity can reach the promotion area, the swipe-to-refresh layout, both recycler views, the
 * download overlay and the included toolbar. inflate creates the view tree and hands its root to
 * bind. bind looks up the views one by one in field order, stops at the first missing id and
 * throws naming it; the constructor only runs when all eight are found.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

/**
 * Binds R.layout.activity_wishlist.
 */
public final class ActivityWishlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cntPromotion;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * The two RecyclerView fields share a type and differ only by id, so swapping the ids in the
   * layout would swap them without any error.
   */
  @NonNull
  public final RecyclerView rcvBanners;

  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final SwipeRefreshLayout swipeWishlist;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvPromotionText;

  private ActivityWishlistBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cntPromotion, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull RecyclerView rcvBanners,
      @NonNull RecyclerView rcvProducts, @NonNull SwipeRefreshLayout swipeWishlist,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvPromotionText) {
    this.rootView = rootView;
    this.cntPromotion = cntPromotion;
    this.coordinator = coordinator;
    this.dol = dol;
    this.rcvBanners = rcvBanners;
    this.rcvProducts = rcvProducts;
    this.swipeWishlist = swipeWishlist;
    this.toolbar = toolbar;
    this.txvPromotionText = txvPromotionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so bind always receives the layout's
    // own root and never the parent.
    View root = inflater.inflate(R.layout.activity_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWishlistBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in the order below; when several views are missing, the message names only
    // the first.
    missingId: {
      id = R.id.cnt_promotion;
      ConstraintLayout cntPromotion = ViewBindings.findChildViewById(rootView, id);
      if (cntPromotion == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // The generic findChildViewById returns the type of the variable it is assigned to, so a
      // view with this id of another class fails with a ClassCastException rather than the
      // missing-id error.
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_banners;
      RecyclerView rcvBanners = ViewBindings.findChildViewById(rootView, id);
      if (rcvBanners == null) {
        break missingId;
      }

      id = R.id.rcv_products;
      RecyclerView rcvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvProducts == null) {
        break missingId;
      }

      id = R.id.swipe_wishlist;
      SwipeRefreshLayout swipeWishlist = ViewBindings.findChildViewById(rootView, id);
      if (swipeWishlist == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar comes back as a plain View and is wrapped in ToolbarBinding, which
      // throws for its own missing children before the promotion text is checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_promotion_text;
      TextView txvPromotionText = ViewBindings.findChildViewById(rootView, id);
      if (txvPromotionText == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout, the type getRoot declares.
      return new ActivityWishlistBinding((RelativeLayout) rootView, cntPromotion, coordinator, dol,
          rcvBanners, rcvProducts, swipeWishlist, binding_toolbar, txvPromotionText);
    }
    // id still holds the id of the lookup that broke out of the block, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
