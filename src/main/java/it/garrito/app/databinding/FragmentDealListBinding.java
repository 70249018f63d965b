/*
 * Wraps the inflated fragment_deal_list layout in an object holding typed references to fourteen
 * views: the root RelativeLayout plus thirteen children found by id. Both inflate overloads lead
 * into bind. bind resolves every child once, in a fixed order, and throws with the resource name
 * of the first absent entry. After that, callers reach the views through the public final fields
 * and the root through getRoot, with no repeated lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

/**
 * The constructor is private, so instances come only from bind, and an existing binding means all
 * thirteen child lookups succeeded and no field is null.
 */
public final class FragmentDealListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cntPromotion;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvBanners;

  @NonNull
  public final RecyclerView rcvCategories;

  @NonNull
  public final RecyclerView rcvDealList1;

  @NonNull
  public final RecyclerView rcvDealList2;

  @NonNull
  public final RecyclerView rcvDealList3;

  @NonNull
  public final RecyclerView rcvProducts1;

  @NonNull
  public final RecyclerView rcvProducts2;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView txvPromotionText;

  @NonNull
  public final TextView txvSearch;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View view;

  /**
   * Only stores references; every null check has already happened in bind before this runs.
   */
  private FragmentDealListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cntPromotion, @NonNull DownloadOptionsLayout dol,
      @NonNull RecyclerView rcvBanners, @NonNull RecyclerView rcvCategories,
      @NonNull RecyclerView rcvDealList1, @NonNull RecyclerView rcvDealList2,
      @NonNull RecyclerView rcvDealList3, @NonNull RecyclerView rcvProducts1,
      @NonNull RecyclerView rcvProducts2, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView txvPromotionText, @NonNull TextView txvSearch, @NonNull View view) {
    this.rootView = rootView;
    this.cntPromotion = cntPromotion;
    this.dol = dol;
    this.rcvBanners = rcvBanners;
    this.rcvCategories = rcvCategories;
    this.rcvDealList1 = rcvDealList1;
    this.rcvDealList2 = rcvDealList2;
    this.rcvDealList3 = rcvDealList3;
    this.rcvProducts1 = rcvProducts1;
    this.rcvProducts2 = rcvProducts2;
    this.swipe = swipe;
    this.txvPromotionText = txvPromotionText;
    this.txvSearch = txvSearch;
    this.view = view;
  }

  /**
   * Returns the same view that was passed to bind or created by inflate, already cast to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to build
   * LayoutParams from; use the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentDealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root itself when attachToParent is
   * true, so a true flag needs a non-null parent; the parent alone still supplies LayoutParams for
   * the root.
   */
  @NonNull
  public static FragmentDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order and the first null ends the block, so if both cnt_promotion and
    // swipe were absent, the exception would name only cnt_promotion.
    missingId: {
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

      id = R.id.rcv_banners;
      RecyclerView rcvBanners = ViewBindings.findChildViewById(rootView, id);
      if (rcvBanners == null) {
        break missingId;
      }

      id = R.id.rcv_categories;
      RecyclerView rcvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategories == null) {
        break missingId;
      }

      id = R.id.rcv_deal_list_1;
      RecyclerView rcvDealList1 = ViewBindings.findChildViewById(rootView, id);
      if (rcvDealList1 == null) {
        break missingId;
      }

      id = R.id.rcv_deal_list_2;
      RecyclerView rcvDealList2 = ViewBindings.findChildViewById(rootView, id);
      if (rcvDealList2 == null) {
        break missingId;
      }

      id = R.id.rcv_deal_list_3;
      RecyclerView rcvDealList3 = ViewBindings.findChildViewById(rootView, id);
      if (rcvDealList3 == null) {
        break missingId;
      }

      id = R.id.rcv_products_1;
      RecyclerView rcvProducts1 = ViewBindings.findChildViewById(rootView, id);
      if (rcvProducts1 == null) {
        break missingId;
      }

      id = R.id.rcv_products_2;
      RecyclerView rcvProducts2 = ViewBindings.findChildViewById(rootView, id);
      if (rcvProducts2 == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentDealListBinding((RelativeLayout) rootView, cntPromotion, dol, rcvBanners,
          rcvCategories, rcvDealList1, rcvDealList2, rcvDealList3, rcvProducts1, rcvProducts2,
          swipe, txvPromotionText, txvSearch, view);
    }
    // getResourceName gives a package:type/entry name, e.g. "it.garrito.app:id/swipe", so
    // the message names the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
