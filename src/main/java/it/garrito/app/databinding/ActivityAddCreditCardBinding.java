/*
 * Binds the add-credit-card screen under a RelativeLayout root. It keeps typed references to the
 * save button, the card number, expiry and owner inputs, two input layouts, the holder, number,
 * expiry and CVV preview texts, two guidelines, the scroll and coordinator containers, the
 * DownloadOptionsLayout and the toolbar. inflate builds activity_add_credit_card and passes it to
 * bind, which looks up eighteen child ids in a fixed order and stops at the first one missing. The
 * toolbar is handled differently: its view is found first, then wrapped in its own ToolbarBinding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityAddCreditCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imvCreditCard;

  @NonNull
  public final TextInputEditText metCreditCardNumber;

  @NonNull
  public final TextInputEditText metExpirationDate;

  @NonNull
  public final TextInputEditText metOwner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputExpirationDate;

  @NonNull
  public final TextInputLayout tilCreditCardNumber;

  /**
   * Holds the nested binding rather than a View, so the toolbar's inner views are reached through
   * this field instead of by lookups on the root.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvCardHolderPreview;

  @NonNull
  public final TextView txvCardNumberPreview;

  @NonNull
  public final TextView txvCvvLabel;

  @NonNull
  public final TextView txvCvvPreview;

  @NonNull
  public final TextView txvExpirationDatePreview;

  private ActivityAddCreditCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull Guideline guideline1,
      @NonNull Guideline guideline4, @NonNull ImageView imvCreditCard,
      @NonNull TextInputEditText metCreditCardNumber,
      @NonNull TextInputEditText metExpirationDate, @NonNull TextInputEditText metOwner,
      @NonNull NestedScrollView scrollView, @NonNull TextInputLayout textInputExpirationDate,
      @NonNull TextInputLayout tilCreditCardNumber, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvCardHolderPreview, @NonNull TextView txvCardNumberPreview,
      @NonNull TextView txvCvvLabel, @NonNull TextView txvCvvPreview,
      @NonNull TextView txvExpirationDatePreview) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.guideline4 = guideline4;
    this.imvCreditCard = imvCreditCard;
    this.metCreditCardNumber = metCreditCardNumber;
    this.metExpirationDate = metExpirationDate;
    this.metOwner = metOwner;
    this.scrollView = scrollView;
    this.textInputExpirationDate = textInputExpirationDate;
    this.tilCreditCardNumber = tilCreditCardNumber;
    this.toolbar = toolbar;
    this.txvCardHolderPreview = txvCardHolderPreview;
    this.txvCardNumberPreview = txvCardNumberPreview;
    this.txvCvvLabel = txvCvvLabel;
    this.txvCvvPreview = txvCvvPreview;
    this.txvExpirationDatePreview = txvExpirationDatePreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot as false still lets parent supply layout params; attaching is left to the next
    // line, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCreditCardBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the missing view. For example,
    // if btn_save and coordinator are found but dol is not, id equals R.id.dol when the block is
    // left.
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

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imv_credit_card;
      ImageView imvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imvCreditCard == null) {
        break missingId;
      }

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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_input_expiration_date;
      TextInputLayout textInputExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (textInputExpirationDate == null) {
        break missingId;
      }

      id = R.id.til_credit_card_number;
      TextInputLayout tilCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because its children are bound by ToolbarBinding rather than
      // held directly here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping runs only after the null check, so ToolbarBinding.bind is never handed null from
      // this path.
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

      id = R.id.txv_cvv_label;
      TextView txvCvvLabel = ViewBindings.findChildViewById(rootView, id);
      if (txvCvvLabel == null) {
        break missingId;
      }

      id = R.id.txv_cvv_preview;
      TextView txvCvvPreview = ViewBindings.findChildViewById(rootView, id);
      if (txvCvvPreview == null) {
        break missingId;
      }

      id = R.id.txv_expiration_date_preview;
      TextView txvExpirationDatePreview = ViewBindings.findChildViewById(rootView, id);
      if (txvExpirationDatePreview == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; otherwise
      // ClassCastException is thrown here, after all eighteen lookups have passed.
      return new ActivityAddCreditCardBinding((RelativeLayout) rootView, btnSave, coordinator, dol,
          guideline1, guideline4, imvCreditCard, metCreditCardNumber, metExpirationDate, metOwner,
          scrollView, textInputExpirationDate, tilCreditCardNumber, binding_toolbar,
          txvCardHolderPreview, txvCardNumberPreview, txvCvvLabel, txvCvvPreview,
          txvExpirationDatePreview);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for the message. A
    // missing view is reported as a NullPointerException, and bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
