/*
 * Binds the expandable section layout to typed fields. It has a header RelativeLayout with a title
 * TextView and an arrow ImageView, and an ExpandableLayout from the net.cachapa library with a
 * body TextView. inflate builds the tree and hands it to bind. bind resolves the five children in
 * order and throws on the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandableSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView icArrow;

  private ExpandableSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandable, @NonNull TextView expandableText,
      @NonNull RelativeLayout header, @NonNull TextView headerText, @NonNull ImageView icArrow) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.expandableText = expandableText;
    this.header = header;
    this.headerText = headerText;
    this.icArrow = icArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the section root itself, which bind needs. parent, if
    // given, only lends layout params until the addView below.
    View root = inflater.inflate(R.layout.expandable_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first so the throw after the block can name the missing view. For example,
    // a layout with expandable, expandable_text and header but no header_text reports header_text.
    missingId: {
      id = R.id.expandable;
      ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // lookups pass.
      return new ExpandableSectionBinding((LinearLayout) rootView, expandable, expandableText,
          header, headerText, icArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resolved resource name, so the failing id reads in full
    // rather than as a raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
