/*
 * Wraps a suggestion row whose LinearLayout root contains three ImageViews (imvDeleteSuggestion,
 * imvEditSuggestion, imvSuggestionType), a nested LinearLayout, lltSuggestionSelection, and a
 * TextView, txvSuggestion. The inflate overloads create the tree from list_item_suggestion and
 * hand its root to bind. bind resolves the five children in a fixed sequence and stops at the
 * first gap, so a binding exists only when all five views are present.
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

public final class ListItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDeleteSuggestion;

  @NonNull
  public final ImageView imvEditSuggestion;

  @NonNull
  public final ImageView imvSuggestionType;

  /**
   * A LinearLayout inside the row, distinct from rootView, which getRoot() returns.
   */
  @NonNull
  public final LinearLayout lltSuggestionSelection;

  @NonNull
  public final TextView txvSuggestion;

  /**
   * Takes the five children in the same order bind finds them and stores each reference unchanged.
   */
  private ListItemSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvDeleteSuggestion, @NonNull ImageView imvEditSuggestion,
      @NonNull ImageView imvSuggestionType, @NonNull LinearLayout lltSuggestionSelection,
      @NonNull TextView txvSuggestion) {
    this.rootView = rootView;
    this.imvDeleteSuggestion = imvDeleteSuggestion;
    this.imvEditSuggestion = imvEditSuggestion;
    this.imvSuggestionType = imvSuggestionType;
    this.lltSuggestionSelection = lltSuggestionSelection;
    this.txvSuggestion = txvSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation. The returned root carries no parent LayoutParams until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from that parent while
    // still returning the row itself for bind. Attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSuggestionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so one error path reports it.
    int id;
    missingId: {
      // Children are checked in declaration order. If imv_edit_suggestion and txv_suggestion are
      // both missing, the break happens at imv_edit_suggestion, the remaining three lookups never
      // run, and only that id is reported.
      ImageView imvDeleteSuggestion = ViewBindings.findChildViewById(rootView, R.id.imv_delete_suggestion);
      if (imvDeleteSuggestion == null) {
        id = R.id.imv_delete_suggestion;
        break missingId;
      }
      ImageView imvEditSuggestion = ViewBindings.findChildViewById(rootView, R.id.imv_edit_suggestion);
      if (imvEditSuggestion == null) {
        id = R.id.imv_edit_suggestion;
        break missingId;
      }
      ImageView imvSuggestionType = ViewBindings.findChildViewById(rootView, R.id.imv_suggestion_type);
      if (imvSuggestionType == null) {
        id = R.id.imv_suggestion_type;
        break missingId;
      }
      // The result is typed as LinearLayout by this assignment, so a view with this id of another
      // type causes ClassCastException rather than a missing-view error.
      LinearLayout lltSuggestionSelection = ViewBindings.findChildViewById(rootView, R.id.llt_suggestion_selection);
      if (lltSuggestionSelection == null) {
        id = R.id.llt_suggestion_selection;
        break missingId;
      }
      TextView txvSuggestion = ViewBindings.findChildViewById(rootView, R.id.txv_suggestion);
      if (txvSuggestion == null) {
        id = R.id.txv_suggestion;
        break missingId;
      }
      // Built only after all five lookups returned non-null. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ListItemSuggestionBinding((LinearLayout) rootView, imvDeleteSuggestion,
          imvEditSuggestion, imvSuggestionType, lltSuggestionSelection, txvSuggestion);
    }
    // id always holds the last id checked before the break, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
