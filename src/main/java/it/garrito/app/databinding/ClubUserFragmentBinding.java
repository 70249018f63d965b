/*
 * Binds the club user screen's layout, whose root is a RelativeLayout, to typed fields. These are
 * two download option layouts, a logo image, a scroll view, a container with a web view, and
 * mostly text views for tier, spending and info texts. Inflate produces the tree, and bind
 * resolves all twenty children by id, one after another, before the private constructor stores
 * them. The first id not found ends the lookups and makes bind throw. Here the root is reachable
 * only through getRoot, and the final fields keep the views the binding was built with.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ClubUserFragmentBinding implements ViewBinding {
  /**
   * This is the only field for the root, and no public field refers to it. getRoot is therefore
   * the way to add the screen to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dolCms;

  @NonNull
  public final DownloadOptionsLayout dolDalsarixClub;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final NestedScrollView nsvLoyaltyUserStatus;

  @NonNull
  public final RelativeLayout rltWbDalsarixClub;

  @NonNull
  public final TextView txvDisclaimerAnnualSpending;

  /**
   * Typed as ImageView, so the view found under txv_general_info_0 must be an ImageView or bind
   * throws ClassCastException at the assignment.
   */
  @NonNull
  public final ImageView txvGeneralInfo0;

  @NonNull
  public final TextView txvGoldStatic1;

  @NonNull
  public final TextView txvInfo0;

  @NonNull
  public final TextView txvInfo1;

  @NonNull
  public final TextView txvInfo2;

  @NonNull
  public final TextView txvInfo3;

  @NonNull
  public final TextView txvSpentAmountUpdateDate;

  @NonNull
  public final TextView txvStatic0;

  @NonNull
  public final TextView txvStatic1;

  @NonNull
  public final TextView txvStatic2;

  @NonNull
  public final TextView txvTitleName;

  @NonNull
  public final TextView txvUserTier;

  /**
   * Declared as TextView, so the view under vc_click_here must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView vcClickHere;

  /**
   * The WebView is kept like any other child view. The binding neither loads content into it nor
   * releases it.
   */
  @NonNull
  public final WebView wbDalsarixClub;

  /**
   * Private, so instances come only from bind, which passes a view only after it has been found.
   */
  private ClubUserFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dolCms, @NonNull DownloadOptionsLayout dolDalsarixClub,
      @NonNull ImageView imvLogo, @NonNull NestedScrollView nsvLoyaltyUserStatus,
      @NonNull RelativeLayout rltWbDalsarixClub, @NonNull TextView txvDisclaimerAnnualSpending,
      @NonNull ImageView txvGeneralInfo0, @NonNull TextView txvGoldStatic1,
      @NonNull TextView txvInfo0, @NonNull TextView txvInfo1, @NonNull TextView txvInfo2,
      @NonNull TextView txvInfo3, @NonNull TextView txvSpentAmountUpdateDate,
      @NonNull TextView txvStatic0, @NonNull TextView txvStatic1, @NonNull TextView txvStatic2,
      @NonNull TextView txvTitleName, @NonNull TextView txvUserTier, @NonNull TextView vcClickHere,
      @NonNull WebView wbDalsarixClub) {
    this.rootView = rootView;
    this.dolCms = dolCms;
    this.dolDalsarixClub = dolDalsarixClub;
    this.imvLogo = imvLogo;
    this.nsvLoyaltyUserStatus = nsvLoyaltyUserStatus;
    this.rltWbDalsarixClub = rltWbDalsarixClub;
    this.txvDisclaimerAnnualSpending = txvDisclaimerAnnualSpending;
    this.txvGeneralInfo0 = txvGeneralInfo0;
    this.txvGoldStatic1 = txvGoldStatic1;
    this.txvInfo0 = txvInfo0;
    this.txvInfo1 = txvInfo1;
    this.txvInfo2 = txvInfo2;
    this.txvInfo3 = txvInfo3;
    this.txvSpentAmountUpdateDate = txvSpentAmountUpdateDate;
    this.txvStatic0 = txvStatic0;
    this.txvStatic1 = txvStatic1;
    this.txvStatic2 = txvStatic2;
    this.txvTitleName = txvTitleName;
    this.txvUserTier = txvUserTier;
    this.vcClickHere = vcClickHere;
    this.wbDalsarixClub = wbDalsarixClub;
  }

  /**
   * Covariant return: RelativeLayout instead of the View declared by ViewBinding, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, with parent used only to supply layout
    // params. The manual addView below then requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.club_user_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubUserFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. After a break it is the id of the first view not
    // found.
    int id;
    missingId: {
      // No cast happens before the lookups. A root that is not a RelativeLayout therefore passes
      // every search and fails only at the constructor call, with ClassCastException.
      id = R.id.dol_cms;
      // Each lookup searches the views under rootView. If the id is absent, the labelled block is
      // left and nothing after it is searched.
      DownloadOptionsLayout dolCms = ViewBindings.findChildViewById(rootView, id);
      if (dolCms == null) {
        break missingId;
      }

      id = R.id.dol_dalsarix_club;
      DownloadOptionsLayout dolDalsarixClub = ViewBindings.findChildViewById(rootView, id);
      if (dolDalsarixClub == null) {
        break missingId;
      }

      id = R.id.imv_logo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.nsv_loyalty_user_status;
      NestedScrollView nsvLoyaltyUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (nsvLoyaltyUserStatus == null) {
        break missingId;
      }

      id = R.id.rlt_wb_dalsarix_club;
      RelativeLayout rltWbDalsarixClub = ViewBindings.findChildViewById(rootView, id);
      if (rltWbDalsarixClub == null) {
        break missingId;
      }

      id = R.id.txv_disclaimer_annual_spending;
      TextView txvDisclaimerAnnualSpending = ViewBindings.findChildViewById(rootView, id);
      if (txvDisclaimerAnnualSpending == null) {
        break missingId;
      }

      id = R.id.txv_general_info_0;
      ImageView txvGeneralInfo0 = ViewBindings.findChildViewById(rootView, id);
      if (txvGeneralInfo0 == null) {
        break missingId;
      }

      id = R.id.txv_gold_static_1;
      TextView txvGoldStatic1 = ViewBindings.findChildViewById(rootView, id);
      if (txvGoldStatic1 == null) {
        break missingId;
      }

      id = R.id.txv_info_0;
      TextView txvInfo0 = ViewBindings.findChildViewById(rootView, id);
      if (txvInfo0 == null) {
        break missingId;
      }

      id = R.id.txv_info_1;
      TextView txvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (txvInfo1 == null) {
        break missingId;
      }

      id = R.id.txv_info_2;
      TextView txvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (txvInfo2 == null) {
        break missingId;
      }

      id = R.id.txv_info_3;
      TextView txvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (txvInfo3 == null) {
        break missingId;
      }

      id = R.id.txv_spent_amount_update_date;
      TextView txvSpentAmountUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (txvSpentAmountUpdateDate == null) {
        break missingId;
      }

      id = R.id.txv_static_0;
      TextView txvStatic0 = ViewBindings.findChildViewById(rootView, id);
      if (txvStatic0 == null) {
        break missingId;
      }

      id = R.id.txv_static_1;
      TextView txvStatic1 = ViewBindings.findChildViewById(rootView, id);
      if (txvStatic1 == null) {
        break missingId;
      }

      id = R.id.txv_static_2;
      TextView txvStatic2 = ViewBindings.findChildViewById(rootView, id);
      if (txvStatic2 == null) {
        break missingId;
      }

      id = R.id.txv_title_name;
      TextView txvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (txvTitleName == null) {
        break missingId;
      }

      id = R.id.txv_user_tier;
      TextView txvUserTier = ViewBindings.findChildViewById(rootView, id);
      if (txvUserTier == null) {
        break missingId;
      }

      id = R.id.vc_click_here;
      TextView vcClickHere = ViewBindings.findChildViewById(rootView, id);
      if (vcClickHere == null) {
        break missingId;
      }

      // wb_dalsarix_club is checked last. A layout lacking both this and an earlier view reports
      // only the earlier one.
      id = R.id.wb_dalsarix_club;
      WebView wbDalsarixClub = ViewBindings.findChildViewById(rootView, id);
      if (wbDalsarixClub == null) {
        break missingId;
      }

      // All twenty views were found. The cast to RelativeLayout here is the single point where the
      // root type is checked.
      return new ClubUserFragmentBinding((RelativeLayout) rootView, dolCms, dolDalsarixClub, imvLogo,
          nsvLoyaltyUserStatus, rltWbDalsarixClub, txvDisclaimerAnnualSpending, txvGeneralInfo0,
          txvGoldStatic1, txvInfo0, txvInfo1, txvInfo2, txvInfo3, txvSpentAmountUpdateDate,
          txvStatic0, txvStatic1, txvStatic2, txvTitleName, txvUserTier, vcClickHere, wbDalsarixClub);
    }
    // The message carries the full resource name, e.g. "it.garrito.app:id/dol_cms". It is
    // thrown as a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised from bind, so both inflate overloads pass it on to their callers as
    // well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
