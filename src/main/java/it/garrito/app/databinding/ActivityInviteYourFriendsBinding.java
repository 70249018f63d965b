/*
 * Holds typed references to the views of the activity_invite_your_friends layout so callers can
 * reach them without their own lookups. A caller gets an instance from inflate, which inflates the
 * layout and hands the new root to bind, or from bind on a root that is already inflated. bind
 * finds every required child by id and wraps the toolbar view in a ToolbarBinding. Only then does
 * it call the private constructor, so every public field of a returned instance is non-null. The
 * root must be a CoordinatorLayout, and it also fills the coordinator field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityInviteYourFriendsBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; bind stores the same object in coordinator as
   * well.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnShare;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvCopy;

  @NonNull
  public final LinearLayout lltCode;

  @NonNull
  public final LinearLayout lltInviteInfos;

  @NonNull
  public final LinearLayout lltMyInvites;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Holds the binding that ToolbarBinding.bind returned for the view found under the toolbar id,
   * not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvActiveFriends;

  @NonNull
  public final TextView txvBonus;

  @NonNull
  public final TextView txvInformative;

  @NonNull
  public final TextView txvSignedUpFriends;

  @NonNull
  public final TextView txvUserCode;

  /**
   * Only bind calls this, and only after every view has been found, which is why each field can be
   * final and non-null.
   */
  private ActivityInviteYourFriendsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnShare, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull ImageView imvCopy,
      @NonNull LinearLayout lltCode, @NonNull LinearLayout lltInviteInfos,
      @NonNull LinearLayout lltMyInvites, @NonNull NestedScrollView nestedScrollView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvActiveFriends,
      @NonNull TextView txvBonus, @NonNull TextView txvInformative,
      @NonNull TextView txvSignedUpFriends, @NonNull TextView txvUserCode) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.coordinator = coordinator;
    this.dol = dol;
    this.imvCopy = imvCopy;
    this.lltCode = lltCode;
    this.lltInviteInfos = lltInviteInfos;
    this.lltMyInvites = lltMyInvites;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.txvActiveFriends = txvActiveFriends;
    this.txvBonus = txvBonus;
    this.txvInformative = txvInformative;
    this.txvSignedUpFriends = txvSignedUpFriends;
    this.txvUserCode = txvUserCode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no parent-derived layout params;
   * the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityInviteYourFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static ActivityInviteYourFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching, because inflate would otherwise return the parent
    // and bind needs the layout's own root; a given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_invite_your_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException when the root
   * or a found view is not of its declared type.
   */
  @NonNull
  public static ActivityInviteYourFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If txv_bonus and txv_user_code were both absent, the break at txv_bonus leaves id holding
    // that id, so only txv_bonus is named; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // A cast rather than a lookup, because findChildViewById searches only beneath the root and
      // never returns the root itself; a root of another type throws here, after btn_share has
      // already been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_copy;
      ImageView imvCopy = ViewBindings.findChildViewById(rootView, id);
      if (imvCopy == null) {
        break missingId;
      }

      id = R.id.llt_code;
      LinearLayout lltCode = ViewBindings.findChildViewById(rootView, id);
      if (lltCode == null) {
        break missingId;
      }

      id = R.id.llt_invite_infos;
      LinearLayout lltInviteInfos = ViewBindings.findChildViewById(rootView, id);
      if (lltInviteInfos == null) {
        break missingId;
      }

      id = R.id.llt_my_invites;
      LinearLayout lltMyInvites = ViewBindings.findChildViewById(rootView, id);
      if (lltMyInvites == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is first checked as a plain View, so a missing one is reported by its own id
      // here before ToolbarBinding.bind receives it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_active_friends;
      TextView txvActiveFriends = ViewBindings.findChildViewById(rootView, id);
      if (txvActiveFriends == null) {
        break missingId;
      }

      id = R.id.txv_bonus;
      TextView txvBonus = ViewBindings.findChildViewById(rootView, id);
      if (txvBonus == null) {
        break missingId;
      }

      id = R.id.txv_informative;
      TextView txvInformative = ViewBindings.findChildViewById(rootView, id);
      if (txvInformative == null) {
        break missingId;
      }

      id = R.id.txv_signed_up_friends;
      TextView txvSignedUpFriends = ViewBindings.findChildViewById(rootView, id);
      if (txvSignedUpFriends == null) {
        break missingId;
      }

      id = R.id.txv_user_code;
      TextView txvUserCode = ViewBindings.findChildViewById(rootView, id);
      if (txvUserCode == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as coordinator.
      return new ActivityInviteYourFriendsBinding((CoordinatorLayout) rootView, btnShare,
          coordinator, dol, imvCopy, lltCode, lltInviteInfos, lltMyInvites, nestedScrollView,
          binding_toolbar, txvActiveFriends, txvBonus, txvInformative, txvSignedUpFriends,
          txvUserCode);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so a message ends in, for example, ':id/txv_bonus'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
