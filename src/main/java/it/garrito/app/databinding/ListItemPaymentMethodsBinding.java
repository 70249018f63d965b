/*
 * Binds list_item_payment_methods to typed fields: a MaterialCardView root holding a
 * ShapeableImageView and a TextView. inflate builds the tree and defers to bind. bind looks up the
 * two children by id and throws a NullPointerException naming the first one that is absent.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import it.garrito.app.R;

public final class ListItemPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView imvPayment;

  /**
   * Same object as the root: bind fills it from rootView itself, not from a child lookup.
   */
  @NonNull
  public final MaterialCardView mcvCard;

  @NonNull
  public final TextView txvPayment;

  private ListItemPaymentMethodsBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView imvPayment, @NonNull MaterialCardView mcvCard,
      @NonNull TextView txvPayment) {
    this.rootView = rootView;
    this.imvPayment = imvPayment;
    this.mcvCard = mcvCard;
    this.txvPayment = txvPayment;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the card itself, which bind needs. Attaching
    // happens below instead.
    View root = inflater.inflate(R.layout.list_item_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentMethodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imv_payment;
      ShapeableImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
      if (imvPayment == null) {
        break missingId;
      }

      // There is no lookup here and id is unchanged, so a later failure still reports txv_payment.
      // This cast throws ClassCastException if the layout root is not a MaterialCardView.
      MaterialCardView mcvCard = (MaterialCardView) rootView;

      id = R.id.txv_payment;
      TextView txvPayment = ViewBindings.findChildViewById(rootView, id);
      if (txvPayment == null) {
        break missingId;
      }

      return new ListItemPaymentMethodsBinding((MaterialCardView) rootView, imvPayment, mcvCard,
          txvPayment);
    }
    // getResourceName gives the full "package:type/name" form of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
