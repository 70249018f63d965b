/*
 * Binds the brand screen layout, a RelativeLayout root, to typed fields. These are a
 * DownloadOptionsLayout, a search LinearLayout with its TextView, a catalog RecyclerView, and the
 * two TabLayouts tblBrandAZ and tblBrandCategory. inflate builds the tree and defers to bind. bind
 * resolves the six children in order and produces an instance only when all of them exist.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class FragmentBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final LinearLayout lltSearch;

  @NonNull
  public final RecyclerView rcvCatalog;

  @NonNull
  public final TabLayout tblBrandAZ;

  @NonNull
  public final TabLayout tblBrandCategory;

  @NonNull
  public final TextView txvSearch;

  private FragmentBrandBinding(@NonNull RelativeLayout rootView, @NonNull DownloadOptionsLayout dol,
      @NonNull LinearLayout lltSearch, @NonNull RecyclerView rcvCatalog,
      @NonNull TabLayout tblBrandAZ, @NonNull TabLayout tblBrandCategory,
      @NonNull TextView txvSearch) {
    this.rootView = rootView;
    this.dol = dol;
    this.lltSearch = lltSearch;
    this.rcvCatalog = rcvCatalog;
    this.tblBrandAZ = tblBrandAZ;
    this.tblBrandCategory = tblBrandCategory;
    this.txvSearch = txvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root for bind rather than parent; a non-null parent
    // still gives layout params.
    View root = inflater.inflate(R.layout.fragment_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so the labelled break leaves it on the first missing view.
    // With dol absent, the error names dol even if every other child is missing too.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.llt_search;
      LinearLayout lltSearch = ViewBindings.findChildViewById(rootView, id);
      if (lltSearch == null) {
        break missingId;
      }

      id = R.id.rcv_catalog;
      RecyclerView rcvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (rcvCatalog == null) {
        break missingId;
      }

      id = R.id.tbl_brand_a_z;
      TabLayout tblBrandAZ = ViewBindings.findChildViewById(rootView, id);
      if (tblBrandAZ == null) {
        break missingId;
      }

      id = R.id.tbl_brand_category;
      TabLayout tblBrandCategory = ViewBindings.findChildViewById(rootView, id);
      if (tblBrandCategory == null) {
        break missingId;
      }

      id = R.id.txv_search;
      TextView txvSearch = ViewBindings.findChildViewById(rootView, id);
      if (txvSearch == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException once
      // all six lookups succeed.
      return new FragmentBrandBinding((RelativeLayout) rootView, dol, lltSearch, rcvCatalog,
          tblBrandAZ, tblBrandCategory, txvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here with the full resource name makes a layout that lacks, e.g., txv_search fail
    // at bind time rather than when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
