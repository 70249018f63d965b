/*
 * Binds the fragment_sign_up layout into typed fields for the registration form. These cover
 * email, password, birthday and friend-code inputs, six checkboxes, a switch, an expandable
 * section, several text views, and a nested binding for the included social sign-in section.
 * inflate builds the RelativeLayout-rooted tree and hands it to bind. bind checks eighteen
 * required child IDs in a fixed order and throws on the first one missing. guideline1 and imvSign
 * are the only lookups without a null check, so only they may be null in the finished binding.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final CheckBox checkBoxBeauty;

  @NonNull
  public final CheckBox checkBoxCasaArredamento;

  @NonNull
  public final CheckBox checkBoxGourmet;

  @NonNull
  public final CheckBox checkBoxModaDonna;

  @NonNull
  public final CheckBox checkBoxModaUomo;

  @NonNull
  public final CheckBox checkBoxNewsletterMarketing2;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFriendCode;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ExpandableLayout exlFriendCode;

  /**
   * Nullable, unlike its neighbours: bind stores it even when the lookup found nothing.
   */
  @Nullable
  public final Guideline guideline1;

  @Nullable
  public final ImageView imvSign;

  @NonNull
  public final TextInputEditText metBirthday;

  /**
   * Holds a nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final SocialSignInBinding socialSignIn;

  @NonNull
  public final Switch swtFriendsDalsarix;

  @NonNull
  public final TextView txvAlreadyRegistered;

  @NonNull
  public final TextView txvFaq;

  @NonNull
  public final TextView txvFriendsDalsarix;

  @NonNull
  public final TextView txvTermsAndPolicy;

  /**
   * Reached only from bind. The argument order must match bind's call exactly: many parameters
   * share a type (six CheckBox, four TextInputEditText, four TextView), so a swap would still
   * compile.
   */
  private FragmentSignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnRegister, @NonNull CheckBox checkBoxBeauty,
      @NonNull CheckBox checkBoxCasaArredamento, @NonNull CheckBox checkBoxGourmet,
      @NonNull CheckBox checkBoxModaDonna, @NonNull CheckBox checkBoxModaUomo,
      @NonNull CheckBox checkBoxNewsletterMarketing2, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etFriendCode, @NonNull TextInputEditText etPassword,
      @NonNull ExpandableLayout exlFriendCode, @Nullable Guideline guideline1,
      @Nullable ImageView imvSign, @NonNull TextInputEditText metBirthday,
      @NonNull SocialSignInBinding socialSignIn, @NonNull Switch swtFriendsDalsarix,
      @NonNull TextView txvAlreadyRegistered, @NonNull TextView txvFaq,
      @NonNull TextView txvFriendsDalsarix, @NonNull TextView txvTermsAndPolicy) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.checkBoxBeauty = checkBoxBeauty;
    this.checkBoxCasaArredamento = checkBoxCasaArredamento;
    this.checkBoxGourmet = checkBoxGourmet;
    this.checkBoxModaDonna = checkBoxModaDonna;
    this.checkBoxModaUomo = checkBoxModaUomo;
    this.checkBoxNewsletterMarketing2 = checkBoxNewsletterMarketing2;
    this.etEmail = etEmail;
    this.etFriendCode = etFriendCode;
    this.etPassword = etPassword;
    this.exlFriendCode = exlFriendCode;
    this.guideline1 = guideline1;
    this.imvSign = imvSign;
    this.metBirthday = metBirthday;
    this.socialSignIn = socialSignIn;
    this.swtFriendsDalsarix = swtFriendsDalsarix;
    this.txvAlreadyRegistered = txvAlreadyRegistered;
    this.txvFaq = txvFaq;
    this.txvFriendsDalsarix = txvFriendsDalsarix;
    this.txvTermsAndPolicy = txvTermsAndPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs; attaching is done on the next line.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup sets id first; the first null breaks out with id still naming that
    // view, and later lookups are not run. Example: if only exl_friend_code is missing, the ten
    // lookups before it succeed, id equals R.id.exl_friend_code, and the optional and later
    // lookups are skipped.
    missingId: {
      id = R.id.btn_register;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.checkBox_beauty;
      CheckBox checkBoxBeauty = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBeauty == null) {
        break missingId;
      }

      id = R.id.checkBox_casa_arredamento;
      CheckBox checkBoxCasaArredamento = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCasaArredamento == null) {
        break missingId;
      }

      id = R.id.checkBox_gourmet;
      CheckBox checkBoxGourmet = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGourmet == null) {
        break missingId;
      }

      id = R.id.checkBox_moda_donna;
      CheckBox checkBoxModaDonna = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxModaDonna == null) {
        break missingId;
      }

      id = R.id.checkBox_moda_uomo;
      CheckBox checkBoxModaUomo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxModaUomo == null) {
        break missingId;
      }

      id = R.id.checkBox_newsletter_marketing2;
      CheckBox checkBoxNewsletterMarketing2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNewsletterMarketing2 == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_friend_code;
      TextInputEditText etFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (etFriendCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.exl_friend_code;
      ExpandableLayout exlFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (exlFriendCode == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, R.id.guideline1);

      // No id assignment and no null check: a missing imv_sign leaves the field null instead of
      // failing the bind.
      ImageView imvSign = ViewBindings.findChildViewById(rootView, R.id.imv_sign);

      id = R.id.met_birthday;
      TextInputEditText metBirthday = ViewBindings.findChildViewById(rootView, id);
      if (metBirthday == null) {
        break missingId;
      }

      id = R.id.social_sign_in;
      // Finds the included section's root by the include's ID; a null here fails like any required
      // view.
      View socialSignIn = ViewBindings.findChildViewById(rootView, id);
      if (socialSignIn == null) {
        break missingId;
      }
      // SocialSignInBinding.bind binds the included section's own views from that section's root.
      SocialSignInBinding binding_socialSignIn = SocialSignInBinding.bind(socialSignIn);

      id = R.id.swt_friends_dalsarix;
      Switch swtFriendsDalsarix = ViewBindings.findChildViewById(rootView, id);
      if (swtFriendsDalsarix == null) {
        break missingId;
      }

      id = R.id.txv_already_registered;
      TextView txvAlreadyRegistered = ViewBindings.findChildViewById(rootView, id);
      if (txvAlreadyRegistered == null) {
        break missingId;
      }

      id = R.id.txv_faq;
      TextView txvFaq = ViewBindings.findChildViewById(rootView, id);
      if (txvFaq == null) {
        break missingId;
      }

      id = R.id.txv_friends_dalsarix;
      TextView txvFriendsDalsarix = ViewBindings.findChildViewById(rootView, id);
      if (txvFriendsDalsarix == null) {
        break missingId;
      }

      id = R.id.txv_terms_and_policy;
      TextView txvTermsAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txvTermsAndPolicy == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups; a different root type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentSignUpBinding((RelativeLayout) rootView, btnRegister, checkBoxBeauty,
          checkBoxCasaArredamento, checkBoxGourmet, checkBoxModaDonna, checkBoxModaUomo,
          checkBoxNewsletterMarketing2, etEmail, etFriendCode, etPassword, exlFriendCode, guideline1,
          imvSign, metBirthday, binding_socialSignIn, swtFriendsDalsarix, txvAlreadyRegistered,
          txvFaq, txvFriendsDalsarix, txvTermsAndPolicy);
    }
    // getResourceName yields "package:type/entry", for example
    // "it.garrito.app:id/et_email".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the readable resource name, not the
    // raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
