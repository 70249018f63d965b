/*
 * Holds direct, typed references to the views of the fragment_products_list layout, so callers
 * reach them through fields instead of repeated lookups. Creation runs from inflate to bind.
 * inflate builds the view tree from the layout. bind looks up each required child by ID and calls
 * the private constructor only when every one is found. The root must be a CoordinatorLayout, and
 * it also serves as the coordinator field, so every field points into the one tree returned by
 * getRoot.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.garrito.app.R;

public final class FragmentProductsListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the same object is also stored in coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablFilter;

  @NonNull
  public final TextView btnFilter;

  /**
   * Same instance as rootView: bind casts the root instead of searching for it among the children.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RecyclerView rcvFacets;

  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final Spinner spinnerFilterSort;

  @NonNull
  public final SwipeRefreshLayout srlSwipeContainer;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView txvSortTitle;

  /**
   * Reached only from bind, after each child lookup has returned a non-null view.
   */
  private FragmentProductsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablFilter, @NonNull TextView btnFilter,
      @NonNull CoordinatorLayout coordinator, @NonNull Guideline guideline7,
      @NonNull LinearLayout mainContent, @NonNull RecyclerView rcvFacets,
      @NonNull RecyclerView rcvProducts, @NonNull Spinner spinnerFilterSort,
      @NonNull SwipeRefreshLayout srlSwipeContainer, @NonNull LinearLayout toolbar,
      @NonNull TextView txvSortTitle) {
    this.rootView = rootView;
    this.ablFilter = ablFilter;
    this.btnFilter = btnFilter;
    this.coordinator = coordinator;
    this.guideline7 = guideline7;
    this.mainContent = mainContent;
    this.rcvFacets = rcvFacets;
    this.rcvProducts = rcvProducts;
    this.spinnerFilterSort = spinnerFilterSort;
    this.srlSwipeContainer = srlSwipeContainer;
    this.toolbar = toolbar;
    this.txvSortTitle = txvSortTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent; with true it
    // would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_products_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the first required view
    // not found, and the lookups after it are skipped. Example: if abl_filter and btn_filter exist
    // but rcv_facets does not, id holds R.id.rcv_facets when control leaves the block.
    missingId: {
      id = R.id.abl_filter;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // ID is absent.
      AppBarLayout ablFilter = ViewBindings.findChildViewById(rootView, id);
      if (ablFilter == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      // The root itself fills coordinator. The cast throws ClassCastException if the layout's root
      // is not a CoordinatorLayout, before the remaining IDs are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rcv_facets;
      RecyclerView rcvFacets = ViewBindings.findChildViewById(rootView, id);
      if (rcvFacets == null) {
        break missingId;
      }

      id = R.id.rcv_products;
      RecyclerView rcvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvProducts == null) {
        break missingId;
      }

      id = R.id.spinner_filter_sort;
      Spinner spinnerFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilterSort == null) {
        break missingId;
      }

      id = R.id.srl_swipe_container;
      SwipeRefreshLayout srlSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlSwipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txv_sort_title;
      TextView txvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvSortTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new FragmentProductsListBinding((CoordinatorLayout) rootView, ablFilter, btnFilter,
          coordinator, guideline7, mainContent, rcvFacets, rcvProducts, spinnerFilterSort,
          srlSwipeContainer, toolbar, txvSortTitle);
    }
    // getResourceName yields "package:type/entry", for example
    // "it.garrito.app:id/btn_filter".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a layout that drops a required ID
    // fails at bind time, naming that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
