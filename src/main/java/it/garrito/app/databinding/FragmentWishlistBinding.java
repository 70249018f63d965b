/*
 * Gives typed access to the views of the fragment_wishlist layout. inflate builds the tree and
 * passes its root to bind. bind finds each of nine children by ID and stops with a
 * NullPointerException naming the first absent one; otherwise it calls the private constructor.
 * The root RelativeLayout is stored twice, as the private rootView behind getRoot and as the
 * public coordinator field, and both are the same object.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class FragmentWishlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cntPromotion;

  /**
   * Not a child view: this is the same object as rootView, filled in by bind from the root itself.
   */
  @NonNull
  public final RelativeLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvBanner;

  @NonNull
  public final RecyclerView rcvBanners;

  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeWishlist;

  @NonNull
  public final TextView txvPromotionText;

  /**
   * Typed as plain View, so callers cast it if they need a subclass.
   */
  @NonNull
  public final View view;

  private FragmentWishlistBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cntPromotion, @NonNull RelativeLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull ImageView imvBanner,
      @NonNull RecyclerView rcvBanners, @NonNull RecyclerView rcvProducts,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeWishlist,
      @NonNull TextView txvPromotionText, @NonNull View view) {
    this.rootView = rootView;
    this.cntPromotion = cntPromotion;
    this.coordinator = coordinator;
    this.dol = dol;
    this.imvBanner = imvBanner;
    this.rcvBanners = rcvBanners;
    this.rcvProducts = rcvProducts;
    this.scrollView = scrollView;
    this.swipeWishlist = swipeWishlist;
    this.txvPromotionText = txvPromotionText;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its LayoutParams, attaches only on request, then hands the root
    // to bind for the ID checks.
    View root = inflater.inflate(R.layout.fragment_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id first, and a miss breaks out of this block, so the message
    // after it names the first absent view. For example, if cnt_promotion is found and dol is not,
    // id is R.id.dol at the break.
    missingId: {
      id = R.id.cnt_promotion;
      ConstraintLayout cntPromotion = ViewBindings.findChildViewById(rootView, id);
      if (cntPromotion == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so this field comes from the
      // root itself. No ID is set here, so a later miss still reports its own ID, and the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout coordinator = (RelativeLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_banner;
      ImageView imvBanner = ViewBindings.findChildViewById(rootView, id);
      if (imvBanner == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_wishlist;
      SwipeRefreshLayout swipeWishlist = ViewBindings.findChildViewById(rootView, id);
      if (swipeWishlist == null) {
        break missingId;
      }

      id = R.id.txv_promotion_text;
      TextView txvPromotionText = ViewBindings.findChildViewById(rootView, id);
      if (txvPromotionText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeed; the rootView and coordinator arguments
      // are the same RelativeLayout.
      return new FragmentWishlistBinding((RelativeLayout) rootView, cntPromotion, coordinator, dol,
          imvBanner, rcvBanners, rcvProducts, scrollView, swipeWishlist, txvPromotionText, view);
    }
    // getResourceName gives the readable package:type/entry name of id for the message, instead of
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
