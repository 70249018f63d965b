/*
 * Wraps the inflated select-country layout so its root RelativeLayout, DownloadOptionsLayout,
 * RecyclerView, SearchView and included toolbar can be reached as typed fields. Both inflate
 * overloads build the view tree and then pass the root to bind. Only bind calls the private
 * constructor, and it does so after every required child has been found. An instance is therefore
 * either fully populated or never created.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivitySelectCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvCountries;

  @NonNull
  public final SearchView srcRequest;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySelectCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull RecyclerView rcvCountries,
      @NonNull SearchView srcRequest, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dol = dol;
    this.rcvCountries = rcvCountries;
    this.srcRequest = srcRequest;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the inflater take layout params from parent, while attaching
    // is done separately just below. Because of that, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in field order, so the first absent one decides the exception text. For
   * example, if both rcv_countries and toolbar are missing, the message names rcv_countries. The
   * root is cast to RelativeLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_countries;
      RecyclerView rcvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rcvCountries == null) {
        break missingId;
      }

      id = R.id.src_request;
      SearchView srcRequest = ViewBindings.findChildViewById(rootView, id);
      if (srcRequest == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its view is wrapped in its own binding instead of
      // being stored as a bare View.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivitySelectCountryBinding((RelativeLayout) rootView, dol, rcvCountries,
          srcRequest, binding_toolbar);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
