/*
 * Binds the activity_legal_area layout: a LinearLayout root, a toolbar held as a nested
 * ToolbarBinding, and eight TextViews, each kept in a final field. inflate inflates the layout and
 * passes the root to bind. bind finds every view by id in a fixed order and builds the instance
 * only when all are present; otherwise it throws, naming the first absent id.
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

public final class ActivityLegalAreaBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it has no id lookup and is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvCookies;

  @NonNull
  public final TextView txvCorporate;

  @NonNull
  public final TextView txvDirittiObblighiUtente;

  @NonNull
  public final TextView txvFattura;

  @NonNull
  public final TextView txvGaranzia;

  @NonNull
  public final TextView txvModifyConsents;

  @NonNull
  public final TextView txvPrivacy;

  @NonNull
  public final TextView txvTermsAndConditionsVentisclub;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ActivityLegalAreaBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvCookies, @NonNull TextView txvCorporate,
      @NonNull TextView txvDirittiObblighiUtente, @NonNull TextView txvFattura,
      @NonNull TextView txvGaranzia, @NonNull TextView txvModifyConsents,
      @NonNull TextView txvPrivacy, @NonNull TextView txvTermsAndConditionsVentisclub) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txvCookies = txvCookies;
    this.txvCorporate = txvCorporate;
    this.txvDirittiObblighiUtente = txvDirittiObblighiUtente;
    this.txvFattura = txvFattura;
    this.txvGaranzia = txvGaranzia;
    this.txvModifyConsents = txvModifyConsents;
    this.txvPrivacy = txvPrivacy;
    this.txvTermsAndConditionsVentisclub = txvTermsAndConditionsVentisclub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is neither attached nor given parent-derived layout params.
   */
  @NonNull
  public static ActivityLegalAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching, because inflate would otherwise return the parent
    // and bind must see the layout root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_legal_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws if the root lacks any of the ids; the root must also be a LinearLayout, which only the
   * cast at the return checks.
   */
  @NonNull
  public static ActivityLegalAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The toolbar is looked up first, so its id is the one reported when a view holding none of
      // these ids is passed in.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built right after the toolbar check and before the TextView lookups, so any exception from
      // ToolbarBinding.bind comes before any TextView is checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_cookies;
      TextView txvCookies = ViewBindings.findChildViewById(rootView, id);
      if (txvCookies == null) {
        break missingId;
      }

      id = R.id.txv_corporate;
      TextView txvCorporate = ViewBindings.findChildViewById(rootView, id);
      if (txvCorporate == null) {
        break missingId;
      }

      id = R.id.txv_diritti_obblighi_utente;
      TextView txvDirittiObblighiUtente = ViewBindings.findChildViewById(rootView, id);
      if (txvDirittiObblighiUtente == null) {
        break missingId;
      }

      id = R.id.txv_fattura;
      TextView txvFattura = ViewBindings.findChildViewById(rootView, id);
      if (txvFattura == null) {
        break missingId;
      }

      id = R.id.txv_garanzia;
      TextView txvGaranzia = ViewBindings.findChildViewById(rootView, id);
      if (txvGaranzia == null) {
        break missingId;
      }

      id = R.id.txv_modify_consents;
      TextView txvModifyConsents = ViewBindings.findChildViewById(rootView, id);
      if (txvModifyConsents == null) {
        break missingId;
      }

      id = R.id.txv_privacy;
      TextView txvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txvPrivacy == null) {
        break missingId;
      }

      id = R.id.txv_terms_and_conditions_ventisclub;
      TextView txvTermsAndConditionsVentisclub = ViewBindings.findChildViewById(rootView, id);
      if (txvTermsAndConditionsVentisclub == null) {
        break missingId;
      }

      // The cast happens only after all lookups, so a root of the wrong type is reported only once
      // every id has been found.
      return new ActivityLegalAreaBinding((LinearLayout) rootView, binding_toolbar, txvCookies,
          txvCorporate, txvDirittiObblighiUtente, txvFattura, txvGaranzia, txvModifyConsents,
          txvPrivacy, txvTermsAndConditionsVentisclub);
    }
    // Reached only through a break, with id holding the first absent view's id; getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
