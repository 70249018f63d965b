/*
 * Binds the search screen's layout to six typed view fields. inflate builds the tree from
 * R.layout.activity_search and passes its root to bind. bind looks up each id in alphabetical
 * order and throws a NullPointerException naming the first one it cannot find. Every field here is
 * a direct view, including the toolbar, so this binding holds no nested bindings.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClearSuggestions;

  @NonNull
  public final LinearLayout lltHeader;

  @NonNull
  public final RecyclerView rcvSearchSuggestions;

  @NonNull
  public final SearchView searchView;

  /**
   * A plain appcompat Toolbar found by id rather than a nested binding, so callers work with the
   * Toolbar directly and not through an included layout's binding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvEmptySearch;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnClearSuggestions, @NonNull LinearLayout lltHeader,
      @NonNull RecyclerView rcvSearchSuggestions, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar, @NonNull TextView txvEmptySearch) {
    this.rootView = rootView;
    this.btnClearSuggestions = btnClearSuggestions;
    this.lltHeader = lltHeader;
    this.rcvSearchSuggestions = rcvSearchSuggestions;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.txvEmptySearch = txvEmptySearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout parameters. Attaching
    // happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_clear_suggestions;
      MaterialButton btnClearSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSuggestions == null) {
        break missingId;
      }

      id = R.id.llt_header;
      LinearLayout lltHeader = ViewBindings.findChildViewById(rootView, id);
      if (lltHeader == null) {
        break missingId;
      }

      id = R.id.rcv_search_suggestions;
      RecyclerView rcvSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rcvSearchSuggestions == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigned straight to the Toolbar type without a nested bind, so the view under
      // R.id.toolbar must itself be an appcompat Toolbar.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txv_empty_search;
      TextView txvEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (txvEmptySearch == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and runs only after all six lookups
      // succeed. Any other root type throws ClassCastException here.
      return new ActivitySearchBinding((LinearLayout) rootView, btnClearSuggestions, lltHeader,
          rcvSearchSuggestions, searchView, toolbar, txvEmptySearch);
    }
    // Reached only through a break. For example, if search_view is absent, id holds
    // R.id.search_view, so the message names it, and toolbar and txv_empty_search go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
