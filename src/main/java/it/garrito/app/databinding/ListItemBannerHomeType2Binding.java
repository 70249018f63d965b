/*
 * Binds the list_item_banner_home_type_2 layout, a LinearLayout root holding a ConstraintLayout
 * and four TextViews for a title, two subtitles and promotion text. The inflate overloads build
 * the tree and pass its root to bind, which resolves the five views by ID in order and throws
 * naming the first one absent. The public final fields then give callers direct access to each
 * view.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemBannerHomeType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cntBanner;

  @NonNull
  public final TextView txvPromotionText;

  @NonNull
  public final TextView txvSubtitle1;

  @NonNull
  public final TextView txvSubtitle2;

  @NonNull
  public final TextView txvTitle;

  /**
   * Private; bind calls it only after all five lookups have returned non-null.
   */
  private ListItemBannerHomeType2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cntBanner, @NonNull TextView txvPromotionText,
      @NonNull TextView txvSubtitle1, @NonNull TextView txvSubtitle2, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.cntBanner = cntBanner;
    this.txvPromotionText = txvPromotionText;
    this.txvSubtitle1 = txvSubtitle1;
    this.txvSubtitle2 = txvSubtitle2;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBannerHomeType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBannerHomeType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root; the parent, if any, only
    // informs its layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.list_item_banner_home_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBannerHomeType2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // Lookups follow the field order; for example, if txv_subtitle_1 and txv_title are both
    // missing, the block is left at the third lookup and the message names txv_subtitle_1.
    missingId: {
      id = R.id.cnt_banner;
      ConstraintLayout cntBanner = ViewBindings.findChildViewById(rootView, id);
      if (cntBanner == null) {
        break missingId;
      }

      id = R.id.txv_promotion_text;
      TextView txvPromotionText = ViewBindings.findChildViewById(rootView, id);
      if (txvPromotionText == null) {
        break missingId;
      }

      id = R.id.txv_subtitle_1;
      TextView txvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.txv_subtitle_2;
      TextView txvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ListItemBannerHomeType2Binding((LinearLayout) rootView, cntBanner, txvPromotionText,
          txvSubtitle1, txvSubtitle2, txvTitle);
    }
    // getResourceName throws Resources.NotFoundException if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
