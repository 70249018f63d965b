/*
 * Gives typed access to the views of the dialog_consents layout under a LinearLayout root: a
 * register button, six checkboxes, a friend-code text field, an ExpandableLayout, a switch and two
 * text views. inflate builds the tree from R.layout.dialog_consents and passes the root to bind.
 * bind resolves all twelve ids in a fixed order and either builds the object through the private
 * constructor or throws naming the first id it could not find. No state is kept beyond these final
 * references.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Instances come only from inflate or bind, and every public field is non-null once construction
 * succeeds.
 */
public final class DialogConsentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final TextInputEditText etFriendCode;

  /**
   * Typed with the ExpandableLayout class from the net.cachapa.expandablelayout library, not a
   * platform or AndroidX class. The view at exl_friend_code must be of that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableLayout exlFriendCode;

  /**
   * The platform Switch class, not an AppCompat or Material switch. The same cast rule applies to
   * the view at swt_friends_dalsarix.
   */
  @NonNull
  public final Switch swtFriendsDalsarix;

  @NonNull
  public final TextView txvFriendsDalsarix;

  @NonNull
  public final TextView txvTermsAndPolicy;

  /**
   * Six CheckBox parameters and two TextView parameters share a type each, so arguments given in
   * the wrong order in bind would still compile and wire the wrong checkbox or text.
   */
  private DialogConsentsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRegister, @NonNull CheckBox checkBoxBeauty,
      @NonNull CheckBox checkBoxCasaArredamento, @NonNull CheckBox checkBoxGourmet,
      @NonNull CheckBox checkBoxModaDonna, @NonNull CheckBox checkBoxModaUomo,
      @NonNull CheckBox checkBoxNewsletterMarketing2, @NonNull TextInputEditText etFriendCode,
      @NonNull ExpandableLayout exlFriendCode, @NonNull Switch swtFriendsDalsarix,
      @NonNull TextView txvFriendsDalsarix, @NonNull TextView txvTermsAndPolicy) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.checkBoxBeauty = checkBoxBeauty;
    this.checkBoxCasaArredamento = checkBoxCasaArredamento;
    this.checkBoxGourmet = checkBoxGourmet;
    this.checkBoxModaDonna = checkBoxModaDonna;
    this.checkBoxModaUomo = checkBoxModaUomo;
    this.checkBoxNewsletterMarketing2 = checkBoxNewsletterMarketing2;
    this.etFriendCode = etFriendCode;
    this.exlFriendCode = exlFriendCode;
    this.swtFriendsDalsarix = swtFriendsDalsarix;
    this.txvFriendsDalsarix = txvFriendsDalsarix;
    this.txvTermsAndPolicy = txvTermsAndPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. parent is still handed to the inflater
   * so the root's layout attributes are resolved against it.
   */
  @NonNull
  public static DialogConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not parent.
    View root = inflater.inflate(R.layout.dialog_consents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout. The lookups follow the field order, so
   * with several ids missing, btn_register is reported before any checkbox.
   */
  @NonNull
  public static DialogConsentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.et_friend_code;
      TextInputEditText etFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (etFriendCode == null) {
        break missingId;
      }

      id = R.id.exl_friend_code;
      ExpandableLayout exlFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (exlFriendCode == null) {
        break missingId;
      }

      id = R.id.swt_friends_dalsarix;
      Switch swtFriendsDalsarix = ViewBindings.findChildViewById(rootView, id);
      if (swtFriendsDalsarix == null) {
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

      // Reached only after all twelve lookups returned views, so every argument is non-null. The
      // root cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogConsentsBinding((LinearLayout) rootView, btnRegister, checkBoxBeauty,
          checkBoxCasaArredamento, checkBoxGourmet, checkBoxModaDonna, checkBoxModaUomo,
          checkBoxNewsletterMarketing2, etFriendCode, exlFriendCode, swtFriendsDalsarix,
          txvFriendsDalsarix, txvTermsAndPolicy);
    }
    // For example, if only txv_terms_and_policy is missing, id still holds
    // R.id.txv_terms_and_policy and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
