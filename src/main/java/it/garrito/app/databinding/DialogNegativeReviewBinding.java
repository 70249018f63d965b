/*
 * Binds the dialog_negative_review layout, rooted in a ConstraintLayout, to typed fields for a
 * message input, its TextInputLayout, a contacts row and two text views. bind requires four ids
 * and accepts et_message and txv_et_message being absent, storing null for them. Callers therefore
 * have to null-check etMessage and txvEtMessage before use, while the other fields are always set.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.garrito.app.R;

public final class DialogNegativeReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound tree has no et_message view, a case bind accepts without throwing.
   */
  @Nullable
  public final TextInputEditText etMessage;

  @NonNull
  public final LinearLayout lltContacts;

  @NonNull
  public final TextInputLayout tilMessage;

  @NonNull
  public final TextView txvCallUs;

  /**
   * Null in the same way when txv_et_message is absent. Despite the txv prefix it is a
   * TextInputEditText.
   */
  @Nullable
  public final TextInputEditText txvEtMessage;

  @NonNull
  public final TextView txvWriteUs;

  private DialogNegativeReviewBinding(@NonNull ConstraintLayout rootView,
      @Nullable TextInputEditText etMessage, @NonNull LinearLayout lltContacts,
      @NonNull TextInputLayout tilMessage, @NonNull TextView txvCallUs,
      @Nullable TextInputEditText txvEtMessage, @NonNull TextView txvWriteUs) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.lltContacts = lltContacts;
    this.tilMessage = tilMessage;
    this.txvCallUs = txvCallUs;
    this.txvEtMessage = txvEtMessage;
    this.txvWriteUs = txvWriteUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNegativeReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, and the inflater is told not to attach so
   * it returns the inflated root for bind.
   */
  @NonNull
  public static DialogNegativeReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_negative_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNegativeReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // etMessage and txvEtMessage are optional.
    int id;
    missingId: {
      // Looked up without assigning id, so a missing et_message can never be the id named by the
      // exception below.
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, R.id.et_message);

      id = R.id.llt_contacts;
      LinearLayout lltContacts = ViewBindings.findChildViewById(rootView, id);
      if (lltContacts == null) {
        break missingId;
      }

      id = R.id.til_message;
      TextInputLayout tilMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilMessage == null) {
        break missingId;
      }

      id = R.id.txv_call_us;
      TextView txvCallUs = ViewBindings.findChildViewById(rootView, id);
      if (txvCallUs == null) {
        break missingId;
      }

      // Handled like etMessage: a null result is kept and does not leave the block.
      TextInputEditText txvEtMessage = ViewBindings.findChildViewById(rootView, R.id.txv_et_message);

      id = R.id.txv_write_us;
      TextView txvWriteUs = ViewBindings.findChildViewById(rootView, id);
      if (txvWriteUs == null) {
        break missingId;
      }

      return new DialogNegativeReviewBinding((ConstraintLayout) rootView, etMessage, lltContacts,
          tilMessage, txvCallUs, txvEtMessage, txvWriteUs);
    }
    // Here id holds whichever of llt_contacts, til_message, txv_call_us and txv_write_us was
    // checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
