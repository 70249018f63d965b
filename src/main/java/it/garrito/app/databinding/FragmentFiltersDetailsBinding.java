/*
 * Holds typed references to the fragment_filters_details layout, whose root is a RelativeLayout,
 * and to eleven of its child views, three of them RecyclerViews. Either inflate overload inflates
 * that layout and passes the result to bind; bind can also be used on a view inflated elsewhere
 * from this layout. bind checks the children one after another in a fixed order. If any is absent
 * it throws a NullPointerException carrying that child's resource name; otherwise it returns an
 * instance whose final fields stay fixed for its lifetime.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class FragmentFiltersDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to RelativeLayout, so passing a
   * differently typed root fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCheckProducts;

  /**
   * A child found by its id under the root, so it is a separate view from the RelativeLayout root
   * despite its name.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout lltButton;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final RecyclerView rcvCategories;

  @NonNull
  public final RecyclerView rcvCharacteristics;

  @NonNull
  public final RecyclerView rcvDetails;

  @NonNull
  public final TextView txvFilterDetailTitle;

  /**
   * Private: bind is the only caller, and it passes only references it has already found non-null.
   */
  private FragmentFiltersDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCheckProducts, @NonNull ConstraintLayout constraintLayout,
      @NonNull DownloadOptionsLayout dol, @NonNull ImageView imvBack, @NonNull ImageView imvClose,
      @NonNull LinearLayout lltButton, @NonNull NestedScrollView nestedScrollView2,
      @NonNull RecyclerView rcvCategories, @NonNull RecyclerView rcvCharacteristics,
      @NonNull RecyclerView rcvDetails, @NonNull TextView txvFilterDetailTitle) {
    this.rootView = rootView;
    this.btnCheckProducts = btnCheckProducts;
    this.constraintLayout = constraintLayout;
    this.dol = dol;
    this.imvBack = imvBack;
    this.imvClose = imvClose;
    this.lltButton = lltButton;
    this.nestedScrollView2 = nestedScrollView2;
    this.rcvCategories = rcvCategories;
    this.rcvCharacteristics = rcvCharacteristics;
    this.rcvDetails = rcvDetails;
    this.txvFilterDetailTitle = txvFilterDetailTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so the inflater returns the layout's own root rather than
    // the parent; the parent, when present, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_filters_details, parent, false);
    // With a true flag the parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersDetailsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // A failed check breaks out of this block and skips the constructor, leaving id set to the
    // resource id just tried. Example: if imv_close and rcv_details are both absent, the loop
    // stops at imv_close, so only that name appears in the error.
    missingId: {
      id = R.id.btn_check_products;
      Button btnCheckProducts = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckProducts == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.llt_button;
      LinearLayout lltButton = ViewBindings.findChildViewById(rootView, id);
      if (lltButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.rcv_categories;
      RecyclerView rcvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategories == null) {
        break missingId;
      }

      id = R.id.rcv_characteristics;
      RecyclerView rcvCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (rcvCharacteristics == null) {
        break missingId;
      }

      id = R.id.rcv_details;
      RecyclerView rcvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rcvDetails == null) {
        break missingId;
      }

      id = R.id.txv_filter_detail_title;
      TextView txvFilterDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvFilterDetailTitle == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded; the cast requires the inflated layout's root
      // to be a RelativeLayout.
      return new FragmentFiltersDetailsBinding((RelativeLayout) rootView, btnCheckProducts,
          constraintLayout, dol, imvBack, imvClose, lltButton, nestedScrollView2, rcvCategories,
          rcvCharacteristics, rcvDetails, txvFilterDetailTitle);
    }
    // Turns the numeric id into its package:type/entry name, so the exception names the missing
    // child instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
