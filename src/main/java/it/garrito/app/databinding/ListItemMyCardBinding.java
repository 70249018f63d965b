/*
 * Gives typed access to the views of the list_item_my_card layout: date and masked-number labels,
 * a switch, type and primary icons, a CardView, an inner container, and the root itself. Inflating
 * here hands the new root to bind, and bind also accepts a root inflated elsewhere. bind looks up
 * the child views by id in a fixed order and throws naming the first absent one. One field is not
 * looked up at all but taken from the root, so the root's type decides whether bind succeeds past
 * that point.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemMyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final ConstraintLayout cardMain;

  @NonNull
  public final TextView cardMask;

  @NonNull
  public final SwitchCompat cardSwitch;

  @NonNull
  public final ImageView cardType;

  /**
   * cltCard refers to the same ConstraintLayout object as rootView, as bind shows. Changes made
   * through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout cltCard;

  @NonNull
  public final CardView imageMain;

  @NonNull
  public final ImageView primaryIcon;

  private ListItemMyCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardDate,
      @NonNull ConstraintLayout cardMain, @NonNull TextView cardMask,
      @NonNull SwitchCompat cardSwitch, @NonNull ImageView cardType,
      @NonNull ConstraintLayout cltCard, @NonNull CardView imageMain,
      @NonNull ImageView primaryIcon) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardMain = cardMain;
    this.cardMask = cardMask;
    this.cardSwitch = cardSwitch;
    this.cardType = cardType;
    this.cltCard = cltCard;
    this.imageMain = imageMain;
    this.primaryIcon = primaryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent and attach false gives the root that parent's layout params.
    // Adding it is an explicit step that needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_my_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyCardBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.card_date;
      TextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.card_main;
      ConstraintLayout cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.card_mask;
      TextView cardMask = ViewBindings.findChildViewById(rootView, id);
      if (cardMask == null) {
        break missingId;
      }

      id = R.id.card_switch;
      SwitchCompat cardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitch == null) {
        break missingId;
      }

      id = R.id.card_type;
      ImageView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      // cltCard is the root cast directly rather than found by id, so id is not updated here. If
      // the root is not a ConstraintLayout, this throws ClassCastException before image_main is
      // checked.
      ConstraintLayout cltCard = (ConstraintLayout) rootView;

      id = R.id.image_main;
      CardView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.primary_icon;
      ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as cltCard, already known to be a
      // ConstraintLayout.
      return new ListItemMyCardBinding((ConstraintLayout) rootView, cardDate, cardMain, cardMask,
          cardSwitch, cardType, cltCard, imageMain, primaryIcon);
    }
    // Only a break reaches this line. For example, if card_switch is missing, card_date, card_main
    // and card_mask were found and card_switch is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
