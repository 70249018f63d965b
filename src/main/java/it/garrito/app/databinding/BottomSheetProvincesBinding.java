/*
 * Gives typed access to the views of bottom_sheet_provinces: a close icon, a search field and a
 * list, under a LinearLayout root. inflate creates the layout and passes its root to bind. bind
 * finds the three children by id in field order, and the constructor only runs when all of them
 * are present. A missing child ends in a NullPointerException carrying that child's resource name.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

/**
 * Binds R.layout.bottom_sheet_provinces.
 */
public final class BottomSheetProvincesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final RecyclerView rcvProvinces;

  /**
   * This is the AppCompat SearchView, so the layout must declare that class; a framework
   * SearchView under this id would fail the cast in bind.
   */
  @NonNull
  public final SearchView srcProvinces;

  private BottomSheetProvincesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvClose,
      @NonNull RecyclerView rcvProvinces, @NonNull SearchView srcProvinces) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.rcvProvinces = rcvProvinces;
    this.srcProvinces = srcProvinces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProvincesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProvincesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from the parent;
    // attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_provinces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProvincesBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out leaves the id that failed for the
    // exception message.
    missingId: {
      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.rcv_provinces;
      RecyclerView rcvProvinces = ViewBindings.findChildViewById(rootView, id);
      if (rcvProvinces == null) {
        break missingId;
      }

      // The search view is looked up last; if the close icon is also missing, only the close icon
      // is reported.
      id = R.id.src_provinces;
      SearchView srcProvinces = ViewBindings.findChildViewById(rootView, id);
      if (srcProvinces == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the declared type of getRoot.
      return new BottomSheetProvincesBinding((LinearLayout) rootView, imvClose, rcvProvinces,
          srcProvinces);
    }
    // getResourceName gives the full package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
