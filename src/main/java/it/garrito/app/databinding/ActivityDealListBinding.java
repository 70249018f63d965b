/*
 * Binds the deal-list screen's layout to typed references for its promotion bar, download options,
 * banner, category, deal and product lists, refresh container, toolbar, search text and a plain
 * view. The inflate overloads create the view tree and pass its root to bind. bind looks up each
 * required child by id, stops at the first one missing and throws with that id's resource name.
 * Otherwise it builds an immutable holder whose getRoot returns the RelativeLayout at the top of
 * the layout.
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

public final class ActivityDealListBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which is cast to RelativeLayout, so the layout's top-level
   * element must be a RelativeLayout or bind throws ClassCastException.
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

  /**
   * Holds a ToolbarBinding wrapping the view with id toolbar, not that view itself, so the
   * toolbar's children are reached through this nested binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvPromotionText;

  @NonNull
  public final TextView txvSearch;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come from bind, which passes a non-null reference for every field.
   */
  private ActivityDealListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cntPromotion, @NonNull DownloadOptionsLayout dol,
      @NonNull RecyclerView rcvBanners, @NonNull RecyclerView rcvCategories,
      @NonNull RecyclerView rcvDealList1, @NonNull RecyclerView rcvDealList2,
      @NonNull RecyclerView rcvDealList3, @NonNull RecyclerView rcvProducts1,
      @NonNull RecyclerView rcvProducts2, @NonNull SwipeRefreshLayout swipe,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvPromotionText,
      @NonNull TextView txvSearch, @NonNull View view) {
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
    this.toolbar = toolbar;
    this.txvPromotionText = txvPromotionText;
    this.txvSearch = txvSearch;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller attaches getRoot(), for example through setContentView.
   */
  @NonNull
  public static ActivityDealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_deal_list, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout root, which is what bind
    // expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks to the throw below the block; the return inside is reached only
    // when all fourteen lookups succeed, in the order shown.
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

      id = R.id.toolbar;
      // Found as a plain View and wrapped by ToolbarBinding.bind; the lookups after it still run,
      // so a missing txv_search discards this nested binding and throws.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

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

      // The cast requires the root to be a RelativeLayout, matching the type getRoot returns.
      return new ActivityDealListBinding((RelativeLayout) rootView, cntPromotion, dol, rcvBanners,
          rcvCategories, rcvDealList1, rcvDealList2, rcvDealList3, rcvProducts1, rcvProducts2,
          swipe, binding_toolbar, txvPromotionText, txvSearch, view);
    }
    // Turns the numeric id into its full resource name, so a missing txv_search is reported as a
    // name like it.garrito.app:id/txv_search instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
