/*
 * Binds the brand list item layout, whose root is a MaterialCardView, to typed references to four
 * child views: an arrow, a container, a header and a title. inflate builds the tree from
 * list_item_brand and passes the root to bind. bind either returns a complete binding or throws,
 * naming the first id it could not find.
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

import com.google.android.material.card.MaterialCardView;

import it.garrito.app.R;

public final class ListItemBrandBinding implements ViewBinding {
  /**
   * bind casts its argument to MaterialCardView, so this holds only if the layout root is that
   * type; any other type throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final LinearLayout lltContainer;

  @NonNull
  public final RelativeLayout rltHeader;

  @NonNull
  public final TextView txvTitle;

  private ListItemBrandBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icArrow,
      @NonNull LinearLayout lltContainer, @NonNull RelativeLayout rltHeader,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.icArrow = icArrow;
    this.lltContainer = lltContainer;
    this.rltHeader = rltHeader;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView. That call needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBrandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order is ic_arrow, llt_container, rlt_header, txv_title. If both rlt_header and
    // txv_title are absent, rlt_header is the one named in the error, because the break happens
    // there first.
    missingId: {
      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.llt_container;
      LinearLayout lltContainer = ViewBindings.findChildViewById(rootView, id);
      if (lltContainer == null) {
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

      return new ListItemBrandBinding((MaterialCardView) rootView, icArrow, lltContainer,
          rltHeader, txvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that view
    // and no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
