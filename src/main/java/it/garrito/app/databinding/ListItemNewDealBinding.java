/*
 * Binds the list_item_new_deal layout, a FrameLayout root with an image, an info container and
 * three text views, to typed fields. A caller either inflates the layout through an inflate
 * overload, which always ends in bind, or passes an already inflated root straight to bind. bind
 * resolves all five children by ID before it builds the object, so a binding it returns never has
 * a null field.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemNewDealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imvDeal;

  @NonNull
  public final RelativeLayout lltDealInfo;

  @NonNull
  public final TextView txvSubtitle;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvVasDescription;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ListItemNewDealBinding(@NonNull FrameLayout rootView, @NonNull ImageView imvDeal,
      @NonNull RelativeLayout lltDealInfo, @NonNull TextView txvSubtitle,
      @NonNull TextView txvTitle, @NonNull TextView txvVasDescription) {
    this.rootView = rootView;
    this.imvDeal = imvDeal;
    this.lltDealInfo = lltDealInfo;
    this.txvSubtitle = txvSubtitle;
    this.txvTitle = txvTitle;
    this.txvVasDescription = txvVasDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNewDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNewDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by addView below, so passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_new_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNewDealBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // For example, if imv_deal is found but llt_deal_info is not, id equals R.id.llt_deal_info
    // when control reaches the throw.
    missingId: {
      id = R.id.imv_deal;
      ImageView imvDeal = ViewBindings.findChildViewById(rootView, id);
      if (imvDeal == null) {
        break missingId;
      }

      id = R.id.llt_deal_info;
      RelativeLayout lltDealInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltDealInfo == null) {
        break missingId;
      }

      id = R.id.txv_subtitle;
      TextView txvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txvSubtitle == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      id = R.id.txv_vas_description;
      TextView txvVasDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvVasDescription == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new ListItemNewDealBinding((FrameLayout) rootView, imvDeal, lltDealInfo, txvSubtitle,
          txvTitle, txvVasDescription);
    }
    // Converts the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
