/*
 * Gives typed access to the services-for-you layout: a LinearLayout root, a nested LinearLayout,
 * an included toolbar and five TextViews. inflate creates the view tree and delegates to bind.
 * bind resolves each child by id, in the same order the fields are declared, before it calls the
 * private constructor. As a result, every public field is non-null once an instance exists, and a
 * layout lacking any of these ids yields an exception instead of a partial binding.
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

public final class ActivityServicesForYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lltVc;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvInviteYourFriends;

  @NonNull
  public final TextView txvNewFeatureVc;

  @NonNull
  public final TextView txvScalapay;

  @NonNull
  public final TextView txvDalsarixCard;

  @NonNull
  public final TextView txvDalsarixClub;

  private ActivityServicesForYouBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lltVc, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvInviteYourFriends, @NonNull TextView txvNewFeatureVc,
      @NonNull TextView txvScalapay, @NonNull TextView txvDalsarixCard,
      @NonNull TextView txvDalsarixClub) {
    this.rootView = rootView;
    this.lltVc = lltVc;
    this.toolbar = toolbar;
    this.txvInviteYourFriends = txvInviteYourFriends;
    this.txvNewFeatureVc = txvNewFeatureVc;
    this.txvScalapay = txvScalapay;
    this.txvDalsarixCard = txvDalsarixCard;
    this.txvDalsarixClub = txvDalsarixClub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicesForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicesForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without being
    // modified. The explicit addView then attaches only on request, which means parent cannot be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_services_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first lookup that returns null ends the labelled block, with id still holding that child's
   * id. Lookups that come later are never attempted. The final cast assumes the layout's root is a
   * LinearLayout.
   */
  @NonNull
  public static ActivityServicesForYouBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llt_vc;
      LinearLayout lltVc = ViewBindings.findChildViewById(rootView, id);
      if (lltVc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is created as soon as its view is found, ahead of the TextView
      // checks. If one of those later checks fails, this binding is simply dropped along with the
      // thrown exception.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_invite_your_friends;
      TextView txvInviteYourFriends = ViewBindings.findChildViewById(rootView, id);
      if (txvInviteYourFriends == null) {
        break missingId;
      }

      id = R.id.txv_new_feature_vc;
      TextView txvNewFeatureVc = ViewBindings.findChildViewById(rootView, id);
      if (txvNewFeatureVc == null) {
        break missingId;
      }

      id = R.id.txv_scalapay;
      TextView txvScalapay = ViewBindings.findChildViewById(rootView, id);
      if (txvScalapay == null) {
        break missingId;
      }

      id = R.id.txv_dalsarix_card;
      TextView txvDalsarixCard = ViewBindings.findChildViewById(rootView, id);
      if (txvDalsarixCard == null) {
        break missingId;
      }

      id = R.id.txv_dalsarix_club;
      TextView txvDalsarixClub = ViewBindings.findChildViewById(rootView, id);
      if (txvDalsarixClub == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. All five TextViews share one
      // type, so swapping two of them would still compile but would wire the fields to the wrong
      // views.
      return new ActivityServicesForYouBinding((LinearLayout) rootView, lltVc, binding_toolbar,
          txvInviteYourFriends, txvNewFeatureVc, txvScalapay, txvDalsarixCard, txvDalsarixClub);
    }
    // For example, if txv_new_feature_vc is absent, id holds that id here, and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
