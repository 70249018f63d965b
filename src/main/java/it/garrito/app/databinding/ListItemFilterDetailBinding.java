/*
 * Gives typed access to the views of the list_item_filter_detail layout: a clear button and its
 * row, a RecyclerView of facets and a facet name label. The inflate overloads create the view tree
 * and then call bind, and bind also accepts a root inflated elsewhere. bind resolves each view in
 * a fixed order and builds the binding only when every one is present. Otherwise it throws with
 * the resource name of the first view it could not find.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

public final class ListItemFilterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAllClear;

  @NonNull
  public final LinearLayout lltAllClear;

  @NonNull
  public final RecyclerView rcvFacets;

  @NonNull
  public final TextView txvFacetName;

  private ListItemFilterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAllClear, @NonNull LinearLayout lltAllClear,
      @NonNull RecyclerView rcvFacets, @NonNull TextView txvFacetName) {
    this.rootView = rootView;
    this.btnAllClear = btnAllClear;
    this.lltAllClear = lltAllClear;
    this.rcvFacets = rcvFacets;
    this.txvFacetName = txvFacetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach. The returned root must be added
    // to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent.
    // Attachment is a separate step, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_filter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_all_clear;
      MaterialButton btnAllClear = ViewBindings.findChildViewById(rootView, id);
      if (btnAllClear == null) {
        break missingId;
      }

      id = R.id.llt_all_clear;
      LinearLayout lltAllClear = ViewBindings.findChildViewById(rootView, id);
      if (lltAllClear == null) {
        break missingId;
      }

      // The lookups run in this order, so if several ids are missing, only the first one in this
      // sequence appears in the exception.
      id = R.id.rcv_facets;
      RecyclerView rcvFacets = ViewBindings.findChildViewById(rootView, id);
      if (rcvFacets == null) {
        break missingId;
      }

      id = R.id.txv_facet_name;
      TextView txvFacetName = ViewBindings.findChildViewById(rootView, id);
      if (txvFacetName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which holds only if that is the layout's top-level
      // element.
      return new ListItemFilterDetailBinding((LinearLayout) rootView, btnAllClear, lltAllClear,
          rcvFacets, txvFacetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
