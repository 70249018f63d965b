/*
 * Gives typed access to the six child views of the fragment_welcome layout, which sit under a
 * RelativeLayout root. inflate creates the tree and calls bind, which finds each child by ID and
 * throws a NullPointerException naming the first one missing, so a binding from bind has no null
 * fields.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final TextView txvCountry;

  /**
   * Despite the txv prefix, this field is a MaterialButton, and bind looks it up as one; the same
   * holds for txvSignUp.
   */
  @NonNull
  public final MaterialButton txvSignIn;

  @NonNull
  public final MaterialButton txvSignUp;

  @NonNull
  public final TextView txvSkip;

  private FragmentWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull ImageView imvLogo, @NonNull TextView txvCountry,
      @NonNull MaterialButton txvSignIn, @NonNull MaterialButton txvSignUp,
      @NonNull TextView txvSkip) {
    this.rootView = rootView;
    this.dol = dol;
    this.imvLogo = imvLogo;
    this.txvCountry = txvCountry;
    this.txvSignIn = txvSignIn;
    this.txvSignUp = txvSignUp;
    this.txvSkip = txvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its LayoutParams but attaches only when asked, then leaves all
    // checks to bind.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, after a break, the error names the view that was
    // missing. For example, a missing txv_skip leaves id at R.id.txv_skip.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_logo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.txv_country;
      TextView txvCountry = ViewBindings.findChildViewById(rootView, id);
      if (txvCountry == null) {
        break missingId;
      }

      id = R.id.txv_sign_in;
      MaterialButton txvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (txvSignIn == null) {
        break missingId;
      }

      id = R.id.txv_sign_up;
      MaterialButton txvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (txvSignUp == null) {
        break missingId;
      }

      id = R.id.txv_skip;
      TextView txvSkip = ViewBindings.findChildViewById(rootView, id);
      if (txvSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentWelcomeBinding((RelativeLayout) rootView, dol, imvLogo, txvCountry,
          txvSignIn, txvSignUp, txvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
