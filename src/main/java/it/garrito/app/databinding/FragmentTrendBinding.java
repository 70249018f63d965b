/*
 * Gives typed access to the views of the fragment_trend layout by looking up each one once by ID
 * and keeping the results in final fields. Both inflate overloads build the view tree and hand its
 * root to bind. bind checks that all twenty-one child IDs are present before it calls the private
 * constructor, so a binding from bind never has a null field. The first absent ID ends binding
 * with a NullPointerException that names it. Fields are set only in the constructor, so a binding
 * stays tied to the one tree it was made from, and a fresh tree needs a new inflate or bind.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class FragmentTrendBinding implements ViewBinding {
  /**
   * The outer RelativeLayout of the inflated tree. It is private and reached through getRoot,
   * while each child view below is a public final field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgBannerHome;

  @NonNull
  public final ImageView bgGradient;

  @NonNull
  public final ConstraintLayout cntPromotion;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final Guideline gdlEnd;

  @NonNull
  public final Guideline gdlStart;

  @NonNull
  public final LinearLayout lltBestSellers;

  @NonNull
  public final LinearLayout lltTxt;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rcvBanners;

  @NonNull
  public final RecyclerView rcvDepartments;

  @NonNull
  public final RecyclerView rcvHighlightedDeals;

  @NonNull
  public final RecyclerView rcvProdSelection;

  @NonNull
  public final RecyclerView rcvTopDeals;

  @NonNull
  public final SwipeRefreshLayout srlSwipeContainer;

  @NonNull
  public final TextView txvBestSellers;

  @NonNull
  public final TextView txvHomeInfo;

  @NonNull
  public final TextView txvPromotionText;

  @NonNull
  public final TextView txvSearch;

  @NonNull
  public final TextView txvTopDeals;

  /**
   * Typed as plain View, so callers that need a subclass must cast it themselves.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * fields simply keep what is passed in.
   */
  private FragmentTrendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgBannerHome,
      @NonNull ImageView bgGradient, @NonNull ConstraintLayout cntPromotion,
      @NonNull DownloadOptionsLayout dol, @NonNull Guideline gdlEnd, @NonNull Guideline gdlStart,
      @NonNull LinearLayout lltBestSellers, @NonNull LinearLayout lltTxt,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rcvBanners,
      @NonNull RecyclerView rcvDepartments, @NonNull RecyclerView rcvHighlightedDeals,
      @NonNull RecyclerView rcvProdSelection, @NonNull RecyclerView rcvTopDeals,
      @NonNull SwipeRefreshLayout srlSwipeContainer, @NonNull TextView txvBestSellers,
      @NonNull TextView txvHomeInfo, @NonNull TextView txvPromotionText, @NonNull TextView txvSearch,
      @NonNull TextView txvTopDeals, @NonNull View view) {
    this.rootView = rootView;
    this.bgBannerHome = bgBannerHome;
    this.bgGradient = bgGradient;
    this.cntPromotion = cntPromotion;
    this.dol = dol;
    this.gdlEnd = gdlEnd;
    this.gdlStart = gdlStart;
    this.lltBestSellers = lltBestSellers;
    this.lltTxt = lltTxt;
    this.nestedScrollView = nestedScrollView;
    this.rcvBanners = rcvBanners;
    this.rcvDepartments = rcvDepartments;
    this.rcvHighlightedDeals = rcvHighlightedDeals;
    this.rcvProdSelection = rcvProdSelection;
    this.rcvTopDeals = rcvTopDeals;
    this.srlSwipeContainer = srlSwipeContainer;
    this.txvBestSellers = txvBestSellers;
    this.txvHomeInfo = txvHomeInfo;
    this.txvPromotionText = txvPromotionText;
    this.txvSearch = txvSearch;
    this.txvTopDeals = txvTopDeals;
    this.view = view;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create LayoutParams suited to that parent, while false
    // keeps it from attaching the root; attaching is done by hand just below, so the root is added
    // at most once.
    View root = inflater.inflate(R.layout.fragment_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and checks live in bind, so both inflate paths fail the same way when a view is
    // missing.
    return bind(root);
  }

  @NonNull
  public static FragmentTrendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, and a miss breaks out of this block; the code after
    // the block reads id, so the error names the first missing view in this order. For example, if
    // bg_banner_home is found but bg_gradient is not, the second check breaks with id equal to
    // R.id.bg_gradient.
    missingId: {
      id = R.id.bg_banner_home;
      // findChildViewById searches the children of rootView, not rootView itself, so each ID here
      // must belong to a descendant of the root.
      ImageView bgBannerHome = ViewBindings.findChildViewById(rootView, id);
      if (bgBannerHome == null) {
        break missingId;
      }

      id = R.id.bg_gradient;
      ImageView bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.cnt_promotion;
      ConstraintLayout cntPromotion = ViewBindings.findChildViewById(rootView, id);
      if (cntPromotion == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.gdl_end;
      Guideline gdlEnd = ViewBindings.findChildViewById(rootView, id);
      if (gdlEnd == null) {
        break missingId;
      }

      id = R.id.gdl_start;
      Guideline gdlStart = ViewBindings.findChildViewById(rootView, id);
      if (gdlStart == null) {
        break missingId;
      }

      id = R.id.llt_best_sellers;
      LinearLayout lltBestSellers = ViewBindings.findChildViewById(rootView, id);
      if (lltBestSellers == null) {
        break missingId;
      }

      id = R.id.llt_txt;
      LinearLayout lltTxt = ViewBindings.findChildViewById(rootView, id);
      if (lltTxt == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rcv_banners;
      RecyclerView rcvBanners = ViewBindings.findChildViewById(rootView, id);
      if (rcvBanners == null) {
        break missingId;
      }

      id = R.id.rcv_departments;
      RecyclerView rcvDepartments = ViewBindings.findChildViewById(rootView, id);
      if (rcvDepartments == null) {
        break missingId;
      }

      id = R.id.rcv_highlighted_deals;
      RecyclerView rcvHighlightedDeals = ViewBindings.findChildViewById(rootView, id);
      if (rcvHighlightedDeals == null) {
        break missingId;
      }

      id = R.id.rcv_prod_selection;
      RecyclerView rcvProdSelection = ViewBindings.findChildViewById(rootView, id);
      if (rcvProdSelection == null) {
        break missingId;
      }

      id = R.id.rcv_top_deals;
      RecyclerView rcvTopDeals = ViewBindings.findChildViewById(rootView, id);
      if (rcvTopDeals == null) {
        break missingId;
      }

      id = R.id.srl_swipe_container;
      SwipeRefreshLayout srlSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlSwipeContainer == null) {
        break missingId;
      }

      id = R.id.txv_best_sellers;
      TextView txvBestSellers = ViewBindings.findChildViewById(rootView, id);
      if (txvBestSellers == null) {
        break missingId;
      }

      id = R.id.txv_home_info;
      TextView txvHomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvHomeInfo == null) {
        break missingId;
      }

      id = R.id.txv_promotion_text;
      TextView txvPromotionText = ViewBindings.findChildViewById(rootView, id);
      if (txvPromotionText == null) {
        break missingId;
      }

      id = R.id.txv_search;
      TextView txvSearch = ViewBindings.findChildViewById(rootView, id);
      if (txvSearch == null) {
        break missingId;
      }

      id = R.id.txv_top_deals;
      TextView txvTopDeals = ViewBindings.findChildViewById(rootView, id);
      if (txvTopDeals == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast throws ClassCastException if
      // the root passed in is not a RelativeLayout.
      return new FragmentTrendBinding((RelativeLayout) rootView, bgBannerHome, bgGradient,
          cntPromotion, dol, gdlEnd, gdlStart, lltBestSellers, lltTxt, nestedScrollView, rcvBanners,
          rcvDepartments, rcvHighlightedDeals, rcvProdSelection, rcvTopDeals, srlSwipeContainer,
          txvBestSellers, txvHomeInfo, txvPromotionText, txvSearch, txvTopDeals, view);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // like Missing required view with ID: <package>:id/bg_gradient rather than showing a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
