/*
 * Binds the corporate screen layout, a LinearLayout with an included toolbar and four TextViews,
 * to typed references. inflate creates the tree from R.layout.activity_corporate and hands it to
 * bind. bind first resolves the toolbar and wraps it in a ToolbarBinding, then checks each text
 * view in turn, and builds the binding only when all of them are found.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ActivityCorporateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, created in bind from the included toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvChiSiamo;

  @NonNull
  public final TextView txvInviteYourFriends;

  @NonNull
  public final TextView txvPolizzeViaggio;

  @NonNull
  public final TextView txvDalsarixCard;

  private ActivityCorporateBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvChiSiamo, @NonNull TextView txvInviteYourFriends,
      @NonNull TextView txvPolizzeViaggio, @NonNull TextView txvDalsarixCard) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txvChiSiamo = txvChiSiamo;
    this.txvInviteYourFriends = txvInviteYourFriends;
    this.txvPolizzeViaggio = txvPolizzeViaggio;
    this.txvDalsarixCard = txvDalsarixCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorporateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorporateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attaching is done by addView so that the
    // returned root is the inflated view.
    View root = inflater.inflate(R.layout.activity_corporate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorporateBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error below names whichever view was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The toolbar is checked first, so a layout missing both it and a text view reports the
      // toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions from binding the toolbar's own children propagate directly and bypass the
      // missing-id message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_chi_siamo;
      TextView txvChiSiamo = ViewBindings.findChildViewById(rootView, id);
      if (txvChiSiamo == null) {
        break missingId;
      }

      id = R.id.txv_invite_your_friends;
      TextView txvInviteYourFriends = ViewBindings.findChildViewById(rootView, id);
      if (txvInviteYourFriends == null) {
        break missingId;
      }

      id = R.id.txv_polizze_viaggio;
      TextView txvPolizzeViaggio = ViewBindings.findChildViewById(rootView, id);
      if (txvPolizzeViaggio == null) {
        break missingId;
      }

      id = R.id.txv_dalsarix_card;
      TextView txvDalsarixCard = ViewBindings.findChildViewById(rootView, id);
      if (txvDalsarixCard == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityCorporateBinding((LinearLayout) rootView, binding_toolbar, txvChiSiamo,
          txvInviteYourFriends, txvPolizzeViaggio, txvDalsarixCard);
    }
    // For example, if only txv_dalsarix_card is absent, every earlier lookup passes, and id holds
    // R.id.txv_dalsarix_card when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
