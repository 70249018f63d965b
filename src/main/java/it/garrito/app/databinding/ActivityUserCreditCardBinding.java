/*
 * Gives typed access to the views of the activity_user_credit_card layout. inflate expands that
 * layout and passes the root to bind, which checks each required child by id and wraps the toolbar
 * in a ToolbarBinding. If any required child is missing, bind throws a NullPointerException naming
 * that id.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityUserCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself and refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvCards;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvAddCard;

  private ActivityUserCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContainer, @NonNull DownloadOptionsLayout dol,
      @NonNull RecyclerView rcvCards, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvAddCard) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
    this.dol = dol;
    this.rcvCards = rcvCards;
    this.toolbar = toolbar;
    this.txvAddCard = txvAddCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a parent only supplies layout params, and the attach, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_user_credit_card, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCreditCardBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_cards;
      RecyclerView rcvCards = ViewBindings.findChildViewById(rootView, id);
      if (rcvCards == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the nested binding is kept; the plain toolbar view is not stored on its own.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_add_card;
      TextView txvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (txvAddCard == null) {
        break missingId;
      }

      return new ActivityUserCreditCardBinding((ConstraintLayout) rootView, constraintContainer, dol,
          rcvCards, binding_toolbar, txvAddCard);
    }
    // For example, if rcv_cards is absent, id still holds R.id.rcv_cards when the block is left,
    // and the message names "it.garrito.app:id/rcv_cards".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
