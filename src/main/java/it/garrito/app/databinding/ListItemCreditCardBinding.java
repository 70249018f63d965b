/*
 * Holds typed references to the views of the list_item_credit_card layout: a LinearLayout root and
 * eight children. The children are an ExpandableLayout from the net.cachapa library, a
 * RadioButton, an ImageView and five TextViews. Both inflate overloads end in bind, which resolves
 * the children one at a time. bind stops at the first absent child and throws with its resource
 * name. Otherwise it returns an instance whose fields stay fixed for the life of the binding.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id expandable must really be the library's ExpandableLayout. The generic lookup
   * is assigned to this type, so a different class fails with ClassCastException in bind.
   */
  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ImageView imvCardType;

  @NonNull
  public final RadioButton rdbCard;

  @NonNull
  public final TextView txvBrand;

  @NonNull
  public final TextView txvDate;

  @NonNull
  public final TextView txvHolder;

  @NonNull
  public final TextView txvMaskedPan;

  @NonNull
  public final TextView txvRemove;

  /**
   * The arguments follow the same order in which bind resolves the views, so adding a view means
   * changing both places together.
   */
  private ListItemCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandable, @NonNull ImageView imvCardType,
      @NonNull RadioButton rdbCard, @NonNull TextView txvBrand, @NonNull TextView txvDate,
      @NonNull TextView txvHolder, @NonNull TextView txvMaskedPan, @NonNull TextView txvRemove) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.imvCardType = imvCardType;
    this.rdbCard = rdbCard;
    this.txvBrand = txvBrand;
    this.txvDate = txvDate;
    this.txvHolder = txvHolder;
    this.txvMaskedPan = txvMaskedPan;
    this.txvRemove = txvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the inflater only uses parent for layout params. The manual addView
    // in the next step does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCreditCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // There are eight lookups in the order expandable, imv_card_type, rdb_card, txv_brand,
    // txv_date, txv_holder, txv_masked_pan, txv_remove. When several views are absent, only the
    // earliest one in this order is reported.
    missingId: {
      id = R.id.expandable;
      ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.imv_card_type;
      ImageView imvCardType = ViewBindings.findChildViewById(rootView, id);
      if (imvCardType == null) {
        break missingId;
      }

      id = R.id.rdb_card;
      RadioButton rdbCard = ViewBindings.findChildViewById(rootView, id);
      if (rdbCard == null) {
        break missingId;
      }

      id = R.id.txv_brand;
      TextView txvBrand = ViewBindings.findChildViewById(rootView, id);
      if (txvBrand == null) {
        break missingId;
      }

      id = R.id.txv_date;
      TextView txvDate = ViewBindings.findChildViewById(rootView, id);
      if (txvDate == null) {
        break missingId;
      }

      id = R.id.txv_holder;
      TextView txvHolder = ViewBindings.findChildViewById(rootView, id);
      if (txvHolder == null) {
        break missingId;
      }

      id = R.id.txv_masked_pan;
      TextView txvMaskedPan = ViewBindings.findChildViewById(rootView, id);
      if (txvMaskedPan == null) {
        break missingId;
      }

      // txv_remove is the last lookup, so a layout that has every other view but this one still
      // throws, naming txv_remove.
      id = R.id.txv_remove;
      TextView txvRemove = ViewBindings.findChildViewById(rootView, id);
      if (txvRemove == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even when
      // every child was found.
      return new ListItemCreditCardBinding((LinearLayout) rootView, expandable, imvCardType,
          rdbCard, txvBrand, txvDate, txvHolder, txvMaskedPan, txvRemove);
    }
    // getResourceName gives the package:type/entry form of the id that broke out, for example
    // it.garrito.app:id/rdb_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
