/*
 * Binds the checkout payment-selection layout to typed references for its confirm and add-card
 * buttons, card and payment-method lists, phone field, info texts and toolbar. Callers get an
 * instance from inflate, which inflates R.layout.activity_checkout_payment_selection and hands the
 * new root to bind, or they call bind on a tree inflated elsewhere. bind resolves each required
 * child once, in a fixed order, and builds the object only when all of them are present. The
 * instance then only holds those references, and getRoot returns the RelativeLayout root that is
 * to be shown.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityCheckoutPaymentSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final LinearLayout lltCards;

  @NonNull
  public final LinearLayout lltSatispayInfo;

  @NonNull
  public final TextInputEditText metPhone;

  @NonNull
  public final RecyclerView rcvCards;

  @NonNull
  public final RecyclerView rcvPaymentMethods;

  /**
   * A nested binding rather than a view: bind wraps the included toolbar view with
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Typed as MaterialButton despite its name, so the layout must declare txv_add_card as that
   * class or a subclass, or the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton txvAddCard;

  @NonNull
  public final TextView txvPaypalInfo;

  @NonNull
  public final TextView txvScalapayInfo;

  @NonNull
  public final TextView txvSelectCardsTitle;

  private ActivityCheckoutPaymentSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull LinearLayout lltCards,
      @NonNull LinearLayout lltSatispayInfo, @NonNull TextInputEditText metPhone,
      @NonNull RecyclerView rcvCards, @NonNull RecyclerView rcvPaymentMethods,
      @NonNull ToolbarBinding toolbar, @NonNull MaterialButton txvAddCard,
      @NonNull TextView txvPaypalInfo, @NonNull TextView txvScalapayInfo,
      @NonNull TextView txvSelectCardsTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.coordinator = coordinator;
    this.dol = dol;
    this.lltCards = lltCards;
    this.lltSatispayInfo = lltSatispayInfo;
    this.metPhone = metPhone;
    this.rcvCards = rcvCards;
    this.rcvPaymentMethods = rcvPaymentMethods;
    this.toolbar = toolbar;
    this.txvAddCard = txvAddCard;
    this.txvPaypalInfo = txvPaypalInfo;
    this.txvScalapayInfo = txvScalapayInfo;
    this.txvSelectCardsTitle = txvSelectCardsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutPaymentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutPaymentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // for the root. Attaching is done by addView below, because inflate with attachToRoot true
    // would return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_checkout_payment_selection, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutPaymentSelectionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, and only a run in which all thirteen
    // lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches below the root; a null result means no view with this id exists
      // there.
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.llt_cards;
      LinearLayout lltCards = ViewBindings.findChildViewById(rootView, id);
      if (lltCards == null) {
        break missingId;
      }

      id = R.id.llt_satispay_info;
      LinearLayout lltSatispayInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltSatispayInfo == null) {
        break missingId;
      }

      id = R.id.met_phone;
      TextInputEditText metPhone = ViewBindings.findChildViewById(rootView, id);
      if (metPhone == null) {
        break missingId;
      }

      id = R.id.rcv_cards;
      RecyclerView rcvCards = ViewBindings.findChildViewById(rootView, id);
      if (rcvCards == null) {
        break missingId;
      }

      id = R.id.rcv_payment_methods;
      RecyclerView rcvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rcvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the included toolbar is bound by its own class, and it
      // must be null-checked before ToolbarBinding.bind receives it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown while binding the toolbar's own children leaves this method directly
      // rather than through the missing-id message below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_add_card;
      MaterialButton txvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (txvAddCard == null) {
        break missingId;
      }

      id = R.id.txv_paypal_info;
      TextView txvPaypalInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvPaypalInfo == null) {
        break missingId;
      }

      id = R.id.txv_scalapay_info;
      TextView txvScalapayInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvScalapayInfo == null) {
        break missingId;
      }

      id = R.id.txv_select_cards_title;
      TextView txvSelectCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvSelectCardsTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a different root type fails here
      // with ClassCastException.
      return new ActivityCheckoutPaymentSelectionBinding((RelativeLayout) rootView, btnConfirm,
          coordinator, dol, lltCards, lltSatispayInfo, metPhone, rcvCards, rcvPaymentMethods,
          binding_toolbar, txvAddCard, txvPaypalInfo, txvScalapayInfo, txvSelectCardsTitle);
    }
    // Reached only after a break. For example, if btn_confirm is found but coordinator is not, id
    // still holds R.id.coordinator, and the message ends with its full resource name in the form
    // it.garrito.app:id/coordinator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
