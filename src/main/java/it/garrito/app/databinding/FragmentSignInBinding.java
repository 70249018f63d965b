/*
 * Binds the fragment_sign_in layout into typed fields for the sign-in form. These are a login
 * button, email and password inputs, three text views, and a nested binding for the included
 * social sign-in section. inflate builds the RelativeLayout-rooted tree and passes it to bind,
 * which walks the IDs in a fixed order and throws on the first required one that is missing.
 * guideline1 and imvSign are looked up without that check, so they can be null, and callers must
 * test them before use.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.garrito.app.R;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * May be null; bind stores whatever the lookup returned without failing.
   */
  @Nullable
  public final Guideline guideline1;

  @Nullable
  public final ImageView imvSign;

  @NonNull
  public final TextInputEditText metEmail;

  @NonNull
  public final TextInputEditText metPassword;

  /**
   * A nested binding rather than a View; its own fields reach into the included section.
   */
  @NonNull
  public final SocialSignInBinding socialSignIn;

  @NonNull
  public final TextView txvFaq;

  @NonNull
  public final TextView txvForgottenPassword;

  @NonNull
  public final TextView txvNotRegistered;

  private FragmentSignInBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnLogin,
      @Nullable Guideline guideline1, @Nullable ImageView imvSign,
      @NonNull TextInputEditText metEmail, @NonNull TextInputEditText metPassword,
      @NonNull SocialSignInBinding socialSignIn, @NonNull TextView txvFaq,
      @NonNull TextView txvForgottenPassword, @NonNull TextView txvNotRegistered) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.guideline1 = guideline1;
    this.imvSign = imvSign;
    this.metEmail = metEmail;
    this.metPassword = metPassword;
    this.socialSignIn = socialSignIn;
    this.txvFaq = txvFaq;
    this.txvForgottenPassword = txvForgottenPassword;
    this.txvNotRegistered = txvNotRegistered;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root; the addView below attaches it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each required lookup, so a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, R.id.guideline1);

      // Unlike the required lookups, id is not reassigned here, so a missing imv_sign never
      // becomes the reported ID and never stops the bind.
      ImageView imvSign = ViewBindings.findChildViewById(rootView, R.id.imv_sign);

      id = R.id.met_email;
      TextInputEditText metEmail = ViewBindings.findChildViewById(rootView, id);
      if (metEmail == null) {
        break missingId;
      }

      id = R.id.met_password;
      TextInputEditText metPassword = ViewBindings.findChildViewById(rootView, id);
      if (metPassword == null) {
        break missingId;
      }

      id = R.id.social_sign_in;
      // The included section's root is found by the include's ID and then bound separately.
      View socialSignIn = ViewBindings.findChildViewById(rootView, id);
      if (socialSignIn == null) {
        break missingId;
      }
      // Delegates to SocialSignInBinding.bind, so the views inside the included section are
      // resolved from that section's root, not from this fragment's root.
      SocialSignInBinding binding_socialSignIn = SocialSignInBinding.bind(socialSignIn);

      id = R.id.txv_faq;
      TextView txvFaq = ViewBindings.findChildViewById(rootView, id);
      if (txvFaq == null) {
        break missingId;
      }

      id = R.id.txv_forgotten_password;
      TextView txvForgottenPassword = ViewBindings.findChildViewById(rootView, id);
      if (txvForgottenPassword == null) {
        break missingId;
      }

      id = R.id.txv_not_registered;
      TextView txvNotRegistered = ViewBindings.findChildViewById(rootView, id);
      if (txvNotRegistered == null) {
        break missingId;
      }

      // guideline1 and imvSign are passed through as possibly null; every other argument is
      // non-null by this point.
      return new FragmentSignInBinding((RelativeLayout) rootView, btnLogin, guideline1, imvSign,
          metEmail, metPassword, binding_socialSignIn, txvFaq, txvForgottenPassword,
          txvNotRegistered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with txv_faq absent, the message ends with "it.garrito.app:id/txv_faq".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
