/*
 * Wraps a facet row: a LinearLayout root holding an ImageView, imvCheck, and a TextView,
 * txvSubFacet. Both inflate overloads create the row from list_item_sub_facet and pass it to bind.
 * bind checks the image first and the text second, and builds the binding only if both exist.
 * Otherwise it throws a NullPointerException naming the first one it could not find.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemSubFacetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvCheck;

  @NonNull
  public final TextView txvSubFacet;

  private ListItemSubFacetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvCheck,
      @NonNull TextView txvSubFacet) {
    this.rootView = rootView;
    this.imvCheck = imvCheck;
    this.txvSubFacet = txvSubFacet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubFacetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent LayoutParams. The caller attaches getRoot() later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubFacetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the row root. The optional attach is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_sub_facet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubFacetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so one error path reports it.
    int id;
    missingId: {
      // Order matters for the error message. If imv_check and txv_sub_facet are both absent, only
      // imv_check is reported.
      ImageView imvCheck = ViewBindings.findChildViewById(rootView, R.id.imv_check);
      if (imvCheck == null) {
        id = R.id.imv_check;
        break missingId;
      }
      TextView txvSubFacet = ViewBindings.findChildViewById(rootView, R.id.txv_sub_facet);
      if (txvSubFacet == null) {
        id = R.id.txv_sub_facet;
        break missingId;
      }
      // The cast to LinearLayout happens after both lookups succeed and throws ClassCastException
      // for any other root type.
      return new ListItemSubFacetBinding((LinearLayout) rootView, imvCheck, txvSubFacet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
