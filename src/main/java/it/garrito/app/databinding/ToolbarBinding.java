/*
 * Binds the toolbar layout, whose root is itself an AppCompat Toolbar holding a title and a
 * subtitle TextView. Other bindings call bind on the view of an included toolbar and keep the
 * result as their toolbar field. bind casts the root, looks up the two text views by id and throws
 * naming the first one missing.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

/**
 * Binds R.layout.toolbar.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The same object as rootView: the root is the toolbar, so no lookup is made for it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvToolbarSubtitle;

  @NonNull
  public final TextView txvToolbarTitle;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView txvToolbarSubtitle, @NonNull TextView txvToolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txvToolbarSubtitle = txvToolbarSubtitle;
    this.txvToolbarTitle = txvToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root the parent's layout
    // params.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with a
      // ClassCastException, not the missing-id message.
      Toolbar toolbar = (Toolbar) rootView;

      // The subtitle is checked before the title; if both are missing, only the subtitle is
      // reported.
      id = R.id.txv_toolbar_subtitle;
      TextView txvToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.txv_toolbar_title;
      TextView txvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvToolbarTitle == null) {
        break missingId;
      }

      // rootView and toolbar refer to the same cast view.
      return new ToolbarBinding((Toolbar) rootView, toolbar, txvToolbarSubtitle, txvToolbarTitle);
    }
    // id holds the text view id whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
