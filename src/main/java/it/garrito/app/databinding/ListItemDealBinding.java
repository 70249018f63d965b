/*
 * Holds typed references to the views of the list_item_deal layout: a FrameLayout root, an
 * ImageView, a LinearLayout and three TextViews. Both inflate overloads end in bind, which checks
 * the five children in order. It throws naming the first missing child, or builds an instance
 * whose public fields give direct access to the views.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemDealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imvDeal;

  @NonNull
  public final LinearLayout lltDealInfo;

  @NonNull
  public final TextView txvSubtitle;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvVasDescription;

  /**
   * Private, so every instance has come through bind's checks and holds no null field.
   */
  private ListItemDealBinding(@NonNull FrameLayout rootView, @NonNull ImageView imvDeal,
      @NonNull LinearLayout lltDealInfo, @NonNull TextView txvSubtitle,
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
  public static ListItemDealBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Parent only shapes the layout params, and
    // addView in the next step attaches the root when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDealBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each step sets id before its lookup, so the throw below names the view that failed. For
    // example, if imv_deal and llt_deal_info are found but txv_subtitle is not, the break leaves
    // id as R.id.txv_subtitle.
    missingId: {
      id = R.id.imv_deal;
      ImageView imvDeal = ViewBindings.findChildViewById(rootView, id);
      if (imvDeal == null) {
        break missingId;
      }

      id = R.id.llt_deal_info;
      LinearLayout lltDealInfo = ViewBindings.findChildViewById(rootView, id);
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

      // This is the last lookup. Passing it means all five children were found.
      id = R.id.txv_vas_description;
      TextView txvVasDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvVasDescription == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws.
      return new ListItemDealBinding((FrameLayout) rootView, imvDeal, lltDealInfo, txvSubtitle,
          txvTitle, txvVasDescription);
    }
    // The message carries the readable resource name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
