/*
 * Binds the catalog screen layout, a RelativeLayout root, to typed fields. These are a
 * DownloadOptionsLayout, a NestedScrollView, the catalog RecyclerView, a TabLayout, and two
 * TextViews for going to a category and for search. inflate creates the tree and passes its root
 * to bind. bind resolves the six children in order and returns an instance only when each one
 * exists, throwing otherwise.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class FragmentCatalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final NestedScrollView nsvCatalog;

  @NonNull
  public final RecyclerView rcvCatalog;

  @NonNull
  public final TabLayout tblCatalog;

  @NonNull
  public final TextView txvGoToCategory;

  @NonNull
  public final TextView txvSearch;

  private FragmentCatalogBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull NestedScrollView nsvCatalog,
      @NonNull RecyclerView rcvCatalog, @NonNull TabLayout tblCatalog,
      @NonNull TextView txvGoToCategory, @NonNull TextView txvSearch) {
    this.rootView = rootView;
    this.dol = dol;
    this.nsvCatalog = nsvCatalog;
    this.rcvCatalog = rcvCatalog;
    this.tblCatalog = tblCatalog;
    this.txvGoToCategory = txvGoToCategory;
    this.txvSearch = txvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the catalog root as the return value. Attachment is done
    // by addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first and a null result breaks out with id on that view. So a
    // layout missing both nsv_catalog and txv_search reports nsv_catalog, the earlier of the two.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.nsv_catalog;
      NestedScrollView nsvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (nsvCatalog == null) {
        break missingId;
      }

      id = R.id.rcv_catalog;
      RecyclerView rcvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (rcvCatalog == null) {
        break missingId;
      }

      id = R.id.tbl_catalog;
      TabLayout tblCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tblCatalog == null) {
        break missingId;
      }

      id = R.id.txv_go_to_category;
      TextView txvGoToCategory = ViewBindings.findChildViewById(rootView, id);
      if (txvGoToCategory == null) {
        break missingId;
      }

      id = R.id.txv_search;
      TextView txvSearch = ViewBindings.findChildViewById(rootView, id);
      if (txvSearch == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentCatalogBinding((RelativeLayout) rootView, dol, nsvCatalog, rcvCatalog,
          tblCatalog, txvGoToCategory, txvSearch);
    }
    // getResourceName turns the int id left by the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
