/*
 * Binds the fragment_delete_confirmation layout: a LinearLayoutCompat root holding a confirm
 * button, a RadioGroup, five MaterialRadioButtons, a text field with its TextInputLayout, and a
 * disclaimer TextView. Either inflate overload creates the root view and hands it to bind. bind
 * looks up all ten children by id, then either returns a binding with every field set or throws
 * naming the first absent id. The class only exposes these views; it attaches no listeners and
 * reads no state.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.garrito.app.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance, so every public field
 * is non-null.
 */
public final class FragmentDeleteConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Held alongside the five radio buttons, which bind finds separately by id under the root rather
   * than through this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton rdbDeliery;

  @NonNull
  public final MaterialRadioButton rdbNotifications;

  @NonNull
  public final MaterialRadioButton rdbOther;

  @NonNull
  public final MaterialRadioButton rdbProducts;

  @NonNull
  public final MaterialRadioButton rdbTechnical;

  /**
   * The edit text and its surrounding layout are bound separately, so text can be read from
   * tieMotivation while hint or error settings go on tilMotivation.
   */
  @NonNull
  public final TextInputEditText tieMotivation;

  @NonNull
  public final TextInputLayout tilMotivation;

  @NonNull
  public final TextView txvDisclaimer;

  private FragmentDeleteConfirmationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnConfirm, @NonNull RadioGroup radioGroup,
      @NonNull MaterialRadioButton rdbDeliery, @NonNull MaterialRadioButton rdbNotifications,
      @NonNull MaterialRadioButton rdbOther, @NonNull MaterialRadioButton rdbProducts,
      @NonNull MaterialRadioButton rdbTechnical, @NonNull TextInputEditText tieMotivation,
      @NonNull TextInputLayout tilMotivation, @NonNull TextView txvDisclaimer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.radioGroup = radioGroup;
    this.rdbDeliery = rdbDeliery;
    this.rdbNotifications = rdbNotifications;
    this.rdbOther = rdbOther;
    this.rdbProducts = rdbProducts;
    this.rdbTechnical = rdbTechnical;
    this.tieMotivation = tieMotivation;
    this.tilMotivation = tilMotivation;
    this.txvDisclaimer = txvDisclaimer;
  }

  /**
   * Returns the root typed as LinearLayoutCompat, the type bind casts it to.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is detached and its root layout parameters are
   * not resolved against any container.
   */
  @NonNull
  public static FragmentDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater only to build the root's LayoutParams; attaching happens
   * here through addView, so a true attachToParent with a null parent fails at that call.
   */
  @NonNull
  public static FragmentDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteConfirmationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Ten lookups run in field order, and after a break id still holds the one that returned null;
    // for example, if tie_motivation is missing, the seven earlier lookups have succeeded and id
    // equals R.id.tie_motivation.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rdb_deliery;
      MaterialRadioButton rdbDeliery = ViewBindings.findChildViewById(rootView, id);
      if (rdbDeliery == null) {
        break missingId;
      }

      id = R.id.rdb_notifications;
      MaterialRadioButton rdbNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rdbNotifications == null) {
        break missingId;
      }

      id = R.id.rdb_other;
      MaterialRadioButton rdbOther = ViewBindings.findChildViewById(rootView, id);
      if (rdbOther == null) {
        break missingId;
      }

      id = R.id.rdb_products;
      MaterialRadioButton rdbProducts = ViewBindings.findChildViewById(rootView, id);
      if (rdbProducts == null) {
        break missingId;
      }

      id = R.id.rdb_technical;
      MaterialRadioButton rdbTechnical = ViewBindings.findChildViewById(rootView, id);
      if (rdbTechnical == null) {
        break missingId;
      }

      id = R.id.tie_motivation;
      TextInputEditText tieMotivation = ViewBindings.findChildViewById(rootView, id);
      if (tieMotivation == null) {
        break missingId;
      }

      id = R.id.til_motivation;
      TextInputLayout tilMotivation = ViewBindings.findChildViewById(rootView, id);
      if (tilMotivation == null) {
        break missingId;
      }

      id = R.id.txv_disclaimer;
      TextView txvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txvDisclaimer == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; if the root is not a LinearLayoutCompat, the cast
      // throws ClassCastException instead.
      return new FragmentDeleteConfirmationBinding((LinearLayoutCompat) rootView, btnConfirm,
          radioGroup, rdbDeliery, rdbNotifications, rdbOther, rdbProducts, rdbTechnical,
          tieMotivation, tilMotivation, txvDisclaimer);
    }
    // The name has the form package:type/entry, e.g. "it.garrito.app:id/rdb_other".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever holds a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
