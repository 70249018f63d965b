/*
 * Binds the customer-care CMS layout, a LinearLayout holding an included toolbar and nine
 * TextViews, to typed references. inflate builds the tree from R.layout.activity_customer_care_cms
 * and passes it to bind, which can also take a tree inflated elsewhere. bind resolves the toolbar
 * and wraps it in a ToolbarBinding, then checks the nine text views in a fixed order. It
 * constructs the binding only when all of them are present, and otherwise throws naming the first
 * one missing.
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

public final class ActivityCustomerCareCmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding made from the included toolbar view rather than a plain View reference.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvAfterSale;

  @NonNull
  public final TextView txvCouponsAndPromotions;

  @NonNull
  public final TextView txvFoodAlerts;

  @NonNull
  public final TextView txvInviteYourFriends;

  @NonNull
  public final TextView txvInvoice;

  @NonNull
  public final TextView txvPaymentAndSecurity;

  @NonNull
  public final TextView txvReturnsAndRefunds;

  @NonNull
  public final TextView txvRightsAndObligations;

  @NonNull
  public final TextView txvWarranty;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked for null.
   */
  private ActivityCustomerCareCmsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvAfterSale,
      @NonNull TextView txvCouponsAndPromotions, @NonNull TextView txvFoodAlerts,
      @NonNull TextView txvInviteYourFriends, @NonNull TextView txvInvoice,
      @NonNull TextView txvPaymentAndSecurity, @NonNull TextView txvReturnsAndRefunds,
      @NonNull TextView txvRightsAndObligations, @NonNull TextView txvWarranty) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txvAfterSale = txvAfterSale;
    this.txvCouponsAndPromotions = txvCouponsAndPromotions;
    this.txvFoodAlerts = txvFoodAlerts;
    this.txvInviteYourFriends = txvInviteYourFriends;
    this.txvInvoice = txvInvoice;
    this.txvPaymentAndSecurity = txvPaymentAndSecurity;
    this.txvReturnsAndRefunds = txvReturnsAndRefunds;
    this.txvRightsAndObligations = txvRightsAndObligations;
    this.txvWarranty = txvWarranty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerCareCmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root receives no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerCareCmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated root, not the parent; the
    // parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_customer_care_cms, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerCareCmsBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path can report the id that was not found.
    int id;
    // Ten lookups run inside this labeled block, and any null result breaks out to the exception
    // instead of reaching the constructor.
    missingId: {
      id = R.id.toolbar;
      // Looked up as a plain View and null-checked before ToolbarBinding.bind receives it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception thrown while binding the toolbar's children leaves this method directly,
      // without the missing-id message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_after_sale;
      TextView txvAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (txvAfterSale == null) {
        break missingId;
      }

      id = R.id.txv_coupons_and_promotions;
      TextView txvCouponsAndPromotions = ViewBindings.findChildViewById(rootView, id);
      if (txvCouponsAndPromotions == null) {
        break missingId;
      }

      id = R.id.txv_food_alerts;
      TextView txvFoodAlerts = ViewBindings.findChildViewById(rootView, id);
      if (txvFoodAlerts == null) {
        break missingId;
      }

      id = R.id.txv_invite_your_friends;
      // txv_invite_your_friends also appears in the corporate binding; R.id constants are shared
      // per name across the app's layouts, and each binding searches only below its own root.
      TextView txvInviteYourFriends = ViewBindings.findChildViewById(rootView, id);
      if (txvInviteYourFriends == null) {
        break missingId;
      }

      id = R.id.txv_invoice;
      TextView txvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (txvInvoice == null) {
        break missingId;
      }

      id = R.id.txv_payment_and_security;
      TextView txvPaymentAndSecurity = ViewBindings.findChildViewById(rootView, id);
      if (txvPaymentAndSecurity == null) {
        break missingId;
      }

      id = R.id.txv_returns_and_refunds;
      TextView txvReturnsAndRefunds = ViewBindings.findChildViewById(rootView, id);
      if (txvReturnsAndRefunds == null) {
        break missingId;
      }

      id = R.id.txv_rights_and_obligations;
      TextView txvRightsAndObligations = ViewBindings.findChildViewById(rootView, id);
      if (txvRightsAndObligations == null) {
        break missingId;
      }

      id = R.id.txv_warranty;
      TextView txvWarranty = ViewBindings.findChildViewById(rootView, id);
      if (txvWarranty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new ActivityCustomerCareCmsBinding((LinearLayout) rootView, binding_toolbar,
          txvAfterSale, txvCouponsAndPromotions, txvFoodAlerts, txvInviteYourFriends, txvInvoice,
          txvPaymentAndSecurity, txvReturnsAndRefunds, txvRightsAndObligations, txvWarranty);
    }
    // Reached only after a break. For example, if txv_food_alerts is absent, the toolbar and the
    // two earlier text views pass, id is left at R.id.txv_food_alerts, and the remaining six views
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, thrown as a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
