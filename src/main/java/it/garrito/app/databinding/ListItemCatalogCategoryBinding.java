/*
 * Binds the catalog category list item layout to typed references to eight child views. The root
 * is a MaterialCardView holding a header, a category image, an expandable section and a nested
 * RecyclerView. inflate creates the tree from list_item_catalog_category, and bind resolves each
 * child id in a fixed order, throwing on the first one absent. The binding only holds references.
 * Expanding the section, filling rcvCategories and reacting to header taps are left to the code
 * that uses it.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemCatalogCategoryBinding implements ViewBinding {
  /**
   * bind casts its argument to MaterialCardView, so the layout root must be of that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The lookup is generic and the cast happens at the assignment in bind. A view with this id that
   * is not an ExpandableLayout therefore throws ClassCastException there rather than reporting it
   * as missing.
   */
  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final ShapeableImageView imvCategory;

  @NonNull
  public final LinearLayout lltContainer;

  /**
   * Returned exactly as inflated; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvCategories;

  @NonNull
  public final RelativeLayout rltHeader;

  @NonNull
  public final TextView txvSeeAll;

  @NonNull
  public final TextView txvTitle;

  private ListItemCatalogCategoryBinding(@NonNull MaterialCardView rootView,
      @NonNull ExpandableLayout expandable, @NonNull ImageView icArrow,
      @NonNull ShapeableImageView imvCategory, @NonNull LinearLayout lltContainer,
      @NonNull RecyclerView rcvCategories, @NonNull RelativeLayout rltHeader,
      @NonNull TextView txvSeeAll, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.icArrow = icArrow;
    this.imvCategory = imvCategory;
    this.lltContainer = lltContainer;
    this.rcvCategories = rcvCategories;
    this.rltHeader = rltHeader;
    this.txvSeeAll = txvSeeAll;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.list_item_catalog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCatalogCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order is expandable, ic_arrow, imv_category, llt_container, rcv_categories, rlt_header,
    // txv_see_all, txv_title. The first absent id in that order is the one reported, even if
    // several are missing.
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

      id = R.id.imv_category;
      ShapeableImageView imvCategory = ViewBindings.findChildViewById(rootView, id);
      if (imvCategory == null) {
        break missingId;
      }

      id = R.id.llt_container;
      LinearLayout lltContainer = ViewBindings.findChildViewById(rootView, id);
      if (lltContainer == null) {
        break missingId;
      }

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

      id = R.id.txv_see_all;
      TextView txvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (txvSeeAll == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ListItemCatalogCategoryBinding((MaterialCardView) rootView, expandable, icArrow,
          imvCategory, lltContainer, rcvCategories, rltHeader, txvSeeAll, txvTitle);
    }
    // id holds the failed lookup, and getResourceName turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
