/*
 * Finds, once and by id, every view of the inflated activity_pay_add_card tree that callers use,
 * and holds them as final typed fields. inflate builds the tree and passes its root to bind. bind
 * checks the twelve ids in field order and calls the private constructor only when all of them
 * exist, so no field of an instance is null. The first missing id ends bind with a
 * NullPointerException that names it, and the included toolbar becomes a nested ToolbarBinding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

/**
 * Binds R.layout.activity_pay_add_card.
 */
public final class ActivityPayAddCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvCreditCard;

  /**
   * The three TextInputEditText fields are only held here. This binding reads and writes no text,
   * so any formatting or checking of their content is left to the code that uses them.
   */
  @NonNull
  public final TextInputEditText metCreditCardNumber;

  @NonNull
  public final TextInputEditText metExpirationDate;

  @NonNull
  public final TextInputEditText metOwner;

  /**
   * Of the three inputs, only the card number field has its TextInputLayout bound, so it is the
   * only one whose surrounding layout a caller can reach through this binding.
   */
  @NonNull
  public final TextInputLayout tilCreditCardNumber;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvCardHolderPreview;

  @NonNull
  public final TextView txvCardNumberPreview;

  @NonNull
  public final TextView txvExpirationDatePreview;

  /**
   * Three TextInputEditText parameters and three TextView parameters sit side by side. Swapping
   * two of them in bind's call would still compile and put the wrong view in a field.
   */
  private ActivityPayAddCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull ImageView imvCreditCard,
      @NonNull TextInputEditText metCreditCardNumber, @NonNull TextInputEditText metExpirationDate,
      @NonNull TextInputEditText metOwner, @NonNull TextInputLayout tilCreditCardNumber,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvCardHolderPreview,
      @NonNull TextView txvCardNumberPreview, @NonNull TextView txvExpirationDatePreview) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.coordinator = coordinator;
    this.dol = dol;
    this.imvCreditCard = imvCreditCard;
    this.metCreditCardNumber = metCreditCardNumber;
    this.metExpirationDate = metExpirationDate;
    this.metOwner = metOwner;
    this.tilCreditCardNumber = tilCreditCardNumber;
    this.toolbar = toolbar;
    this.txvCardHolderPreview = txvCardHolderPreview;
    this.txvCardNumberPreview = txvCardNumberPreview;
    this.txvExpirationDatePreview = txvExpirationDatePreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the new root is returned. A true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pay_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayAddCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_credit_card;
      ImageView imvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imvCreditCard == null) {
        break missingId;
      }

      // The result is cast to TextInputEditText, so a view of another class under this id throws
      // ClassCastException here rather than reaching the missingId path.
      id = R.id.met_credit_card_number;
      TextInputEditText metCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (metCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.met_expiration_date;
      TextInputEditText metExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (metExpirationDate == null) {
        break missingId;
      }

      id = R.id.met_owner;
      TextInputEditText metOwner = ViewBindings.findChildViewById(rootView, id);
      if (metOwner == null) {
        break missingId;
      }

      id = R.id.til_credit_card_number;
      TextInputLayout tilCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound before the three preview lookups, so an exception from ToolbarBinding.bind leaves
      // this method before those ids are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_card_holder_preview;
      TextView txvCardHolderPreview = ViewBindings.findChildViewById(rootView, id);
      if (txvCardHolderPreview == null) {
        break missingId;
      }

      id = R.id.txv_card_number_preview;
      TextView txvCardNumberPreview = ViewBindings.findChildViewById(rootView, id);
      if (txvCardNumberPreview == null) {
        break missingId;
      }

      id = R.id.txv_expiration_date_preview;
      TextView txvExpirationDatePreview = ViewBindings.findChildViewById(rootView, id);
      if (txvExpirationDatePreview == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout, matching the rootView field, even when all
      // twelve ids are present.
      return new ActivityPayAddCardBinding((RelativeLayout) rootView, btnSave, coordinator, dol,
          imvCreditCard, metCreditCardNumber, metExpirationDate, metOwner, tilCreditCardNumber,
          binding_toolbar, txvCardHolderPreview, txvCardNumberPreview, txvExpirationDatePreview);
    }
    // Reports the id that was set last: if txv_expiration_date_preview is the only missing view,
    // the message ends with id/txv_expiration_date_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
