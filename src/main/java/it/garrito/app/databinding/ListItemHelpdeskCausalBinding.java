/*
 * Gives typed access to the views of the list_item_helpdesk_causal layout: a label, an expand
 * indicator image, an ExpandableLayout and a RecyclerView of categories. The inflate overloads
 * build the tree and then call bind, which also accepts an existing root. bind requires all four
 * views and constructs the binding only after each lookup succeeds. A missing id stops it with an
 * exception that names the first absent view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemHelpdeskCausalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ImageView imvExpandableImage;

  @NonNull
  public final RecyclerView rcvCategories;

  @NonNull
  public final TextView txvText;

  private ListItemHelpdeskCausalBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandable, @NonNull ImageView imvExpandableImage,
      @NonNull RecyclerView rcvCategories, @NonNull TextView txvText) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.imvExpandableImage = imvExpandableImage;
    this.rcvCategories = rcvCategories;
    this.txvText = txvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHelpdeskCausalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHelpdeskCausalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that container. Attaching
    // is a separate opt-in step and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_helpdesk_causal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHelpdeskCausalBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      // ExpandableLayout comes from the expandablelayout library. The layout must declare that
      // class under this id, since the generic lookup result is cast to the declared type on
      // assignment.
      id = R.id.expandable;
      ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.imv_expandable_image;
      ImageView imvExpandableImage = ViewBindings.findChildViewById(rootView, id);
      if (imvExpandableImage == null) {
        break missingId;
      }

      id = R.id.rcv_categories;
      RecyclerView rcvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategories == null) {
        break missingId;
      }

      id = R.id.txv_text;
      TextView txvText = ViewBindings.findChildViewById(rootView, id);
      if (txvText == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root is cast to LinearLayout, which must
      // match the layout's top-level element.
      return new ListItemHelpdeskCausalBinding((LinearLayout) rootView, expandable,
          imvExpandableImage, rcvCategories, txvText);
    }
    // Reached only by a break. For example, if only rcv_categories is missing, expandable and
    // imv_expandable_image were found first and rcv_categories is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
