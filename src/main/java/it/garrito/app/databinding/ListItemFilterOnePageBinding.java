/*
 * Gives typed access to the views of the list_item_filter_one_page layout: a tappable filter-name
 * header with an arrow icon and title, and a price block holding a RangeBar with minimum and
 * maximum labels. Inflating here runs bind on the new root, and bind also accepts a root inflated
 * elsewhere. bind looks up all seven views in a fixed order and constructs the binding only when
 * each is found. The first absent id aborts the whole bind with an exception naming it, so no
 * partly filled binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;

import it.garrito.app.R;

public final class ListItemFilterOnePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cnlFilterName;

  @NonNull
  public final ImageView imvArrow;

  @NonNull
  public final RangeBar rgbFacet;

  @NonNull
  public final RelativeLayout rltPrice;

  @NonNull
  public final TextView txvFilterName;

  @NonNull
  public final TextView txvRangeMax;

  @NonNull
  public final TextView txvRangeMin;

  private ListItemFilterOnePageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cnlFilterName, @NonNull ImageView imvArrow,
      @NonNull RangeBar rgbFacet, @NonNull RelativeLayout rltPrice,
      @NonNull TextView txvFilterName, @NonNull TextView txvRangeMax,
      @NonNull TextView txvRangeMin) {
    this.rootView = rootView;
    this.cnlFilterName = cnlFilterName;
    this.imvArrow = imvArrow;
    this.rgbFacet = rgbFacet;
    this.rltPrice = rltPrice;
    this.txvFilterName = txvFilterName;
    this.txvRangeMax = txvRangeMax;
    this.txvRangeMin = txvRangeMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterOnePageBinding inflate(@NonNull LayoutInflater inflater) {
    // This variant inflates without a parent and leaves the view detached, so no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterOnePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false sizes the root for that parent. Adding it
    // happens below only on request, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_filter_one_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterOnePageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.cnl_filter_name;
      ConstraintLayout cnlFilterName = ViewBindings.findChildViewById(rootView, id);
      if (cnlFilterName == null) {
        break missingId;
      }

      id = R.id.imv_arrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      // The RangeBar comes from the materialrangebar library. The layout must declare that widget
      // class under this id, or the typed assignment fails with ClassCastException.
      id = R.id.rgb_facet;
      RangeBar rgbFacet = ViewBindings.findChildViewById(rootView, id);
      if (rgbFacet == null) {
        break missingId;
      }

      id = R.id.rlt_price;
      RelativeLayout rltPrice = ViewBindings.findChildViewById(rootView, id);
      if (rltPrice == null) {
        break missingId;
      }

      id = R.id.txv_filter_name;
      TextView txvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (txvFilterName == null) {
        break missingId;
      }

      // The two range labels are looked up separately. If the max label is missing, the exception
      // names txv_range_max even when the min label is missing too.
      id = R.id.txv_range_max;
      TextView txvRangeMax = ViewBindings.findChildViewById(rootView, id);
      if (txvRangeMax == null) {
        break missingId;
      }

      id = R.id.txv_range_min;
      TextView txvRangeMin = ViewBindings.findChildViewById(rootView, id);
      if (txvRangeMin == null) {
        break missingId;
      }

      // Reaching this return means all seven lookups succeeded. The root must be a LinearLayout
      // for the cast to hold.
      return new ListItemFilterOnePageBinding((LinearLayout) rootView, cnlFilterName, imvArrow,
          rgbFacet, rltPrice, txvFilterName, txvRangeMax, txvRangeMin);
    }
    // Only the break path reaches this line. id then holds the lookup that came back null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
