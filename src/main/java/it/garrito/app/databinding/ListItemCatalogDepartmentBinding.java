/*
 * Binds the catalog department list item layout, with a LinearLayout root, to its expandable
 * section, arrow, container, nested RecyclerView, header and title. inflate builds the tree from
 * list_item_catalog_department, and bind resolves five child ids, throwing on the first absent
 * one. Here lltContainer is not a child but the root itself, so it and getRoot() return the same
 * view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemCatalogDepartmentBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ImageView icArrow;

  /**
   * Same object as rootView, assigned in bind by casting the root. Views added to it go directly
   * under the root.
   */
  @NonNull
  public final LinearLayout lltContainer;

  @NonNull
  public final RecyclerView rcvCategories;

  @NonNull
  public final RelativeLayout rltHeader;

  @NonNull
  public final TextView txvTitle;

  private ListItemCatalogDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandable, @NonNull ImageView icArrow,
      @NonNull LinearLayout lltContainer, @NonNull RecyclerView rcvCategories,
      @NonNull RelativeLayout rltHeader, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.icArrow = icArrow;
    this.lltContainer = lltContainer;
    this.rcvCategories = rcvCategories;
    this.rltHeader = rltHeader;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCatalogDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCatalogDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching is done by addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_catalog_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCatalogDepartmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id first, so a break reports the id that was being searched. If
    // rcv_categories is missing, for instance, rlt_header and txv_title are never looked up.
    missingId: {
      id = R.id.expandable;
      ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      // No lookup here. A root that is not a LinearLayout throws ClassCastException at this cast,
      // and the id-based error path is not used.
      LinearLayout lltContainer = (LinearLayout) rootView;

      id = R.id.rcv_categories;
      RecyclerView rcvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategories == null) {
        break missingId;
      }

      id = R.id.rlt_header;
      RelativeLayout rltHeader = ViewBindings.findChildViewById(rootView, id);
      if (rltHeader == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // Second cast of the same root, so lltContainer and rootView are one reference.
      return new ListItemCatalogDepartmentBinding((LinearLayout) rootView, expandable, icArrow,
          lltContainer, rcvCategories, rltHeader, txvTitle);
    }
    // Runs only after a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
