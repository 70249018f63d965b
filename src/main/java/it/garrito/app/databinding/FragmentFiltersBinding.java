/*
 * Holds typed references to the root ConstraintLayout of the fragment_filters layout and to ten of
 * its child views, so callers avoid repeated id lookups. Either inflate overload inflates the
 * layout and passes the view to bind; bind can also be called directly on a view already inflated
 * from this layout. bind looks up every child once and builds the instance only when all ten are
 * found, otherwise it throws a NullPointerException naming the first missing id. The fields are
 * final, so the references never change after bind returns.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class FragmentFiltersBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which the ViewBinding interface requires; bind casts
   * the passed view to ConstraintLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckProducts;

  @NonNull
  public final MaterialButton btnClearFilters;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout lltButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rcvFilters;

  @NonNull
  public final TextView txvFilterTitle;

  @NonNull
  public final TextView txvFiltersSelected;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private FragmentFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckProducts, @NonNull MaterialButton btnClearFilters,
      @NonNull CoordinatorLayout coordinatorContainer, @NonNull DownloadOptionsLayout dol,
      @NonNull ImageView imvBack, @NonNull LinearLayout lltButton,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rcvFilters,
      @NonNull TextView txvFilterTitle, @NonNull TextView txvFiltersSelected) {
    this.rootView = rootView;
    this.btnCheckProducts = btnCheckProducts;
    this.btnClearFilters = btnClearFilters;
    this.coordinatorContainer = coordinatorContainer;
    this.dol = dol;
    this.imvBack = imvBack;
    this.lltButton = lltButton;
    this.nestedScrollView = nestedScrollView;
    this.rcvFilters = rcvFilters;
    this.txvFilterTitle = txvFilterTitle;
    this.txvFiltersSelected = txvFiltersSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done by addView below, so the inflated
    // view itself, not the parent, reaches bind. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's
    // resource id, which skips the constructor. Because the checks run in this fixed order, if
    // both btn_check_products and rcv_filters are missing, only btn_check_products is reported.
    missingId: {
      id = R.id.btn_check_products;
      Button btnCheckProducts = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckProducts == null) {
        break missingId;
      }

      id = R.id.btn_clear_filters;
      MaterialButton btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.coordinator_container;
      CoordinatorLayout coordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContainer == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.llt_button;
      LinearLayout lltButton = ViewBindings.findChildViewById(rootView, id);
      if (lltButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rcv_filters;
      RecyclerView rcvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rcvFilters == null) {
        break missingId;
      }

      id = R.id.txv_filter_title;
      TextView txvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvFilterTitle == null) {
        break missingId;
      }

      id = R.id.txv_filters_selected;
      TextView txvFiltersSelected = ViewBindings.findChildViewById(rootView, id);
      if (txvFiltersSelected == null) {
        break missingId;
      }

      return new FragmentFiltersBinding((ConstraintLayout) rootView, btnCheckProducts,
          btnClearFilters, coordinatorContainer, dol, imvBack, lltButton, nestedScrollView,
          rcvFilters, txvFilterTitle, txvFiltersSelected);
    }
    // Reached only by a break. Resources.getResourceName returns the id in package:type/entry
    // form, so the message names the absent child of the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
