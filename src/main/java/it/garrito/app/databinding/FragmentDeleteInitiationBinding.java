/*
 * Binds the fragment_delete_initiation layout, a LinearLayoutCompat root with a proceed button, a
 * checkbox and a disclaimer TextView. inflate creates the root and passes it to bind. bind looks
 * up the three children by id and either builds the binding or throws naming the first missing
 * one.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import it.garrito.app.R;

/**
 * Only bind can create instances, so all three public view fields are non-null once one exists.
 */
public final class FragmentDeleteInitiationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final MaterialCheckBox ckbDeleteAccount;

  @NonNull
  public final TextView txvDisclaimer;

  private FragmentDeleteInitiationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnProceed, @NonNull MaterialCheckBox ckbDeleteAccount,
      @NonNull TextView txvDisclaimer) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.ckbDeleteAccount = ckbDeleteAccount;
    this.txvDisclaimer = txvDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteInitiationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to the parent only when asked, so a true attachToParent
   * requires a non-null parent.
   */
  @NonNull
  public static FragmentDeleteInitiationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_initiation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteInitiationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups go btn_proceed, ckb_delete_account, txv_disclaimer; if the checkbox is absent, the
    // button lookup has already passed and id is left at R.id.ckb_delete_account.
    missingId: {
      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.ckb_delete_account;
      MaterialCheckBox ckbDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (ckbDeleteAccount == null) {
        break missingId;
      }

      id = R.id.txv_disclaimer;
      TextView txvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txvDisclaimer == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentDeleteInitiationBinding((LinearLayoutCompat) rootView, btnProceed,
          ckbDeleteAccount, txvDisclaimer);
    }
    // The name comes back as package:type/entry, e.g. "it.garrito.app:id/btn_proceed", so the
    // message names the absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
