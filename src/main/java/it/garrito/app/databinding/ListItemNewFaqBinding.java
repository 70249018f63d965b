/*
 * Binds the list_item_new_faq layout, a CardView holding a section title, an arrow image, an
 * ExpandableLayout and a nested RecyclerView, to typed fields. Both inflate overloads lead into
 * bind, which checks the four children in a fixed order. It either returns a complete binding or
 * throws for the first child that is absent. Nothing here sets an adapter on the RecyclerView or
 * changes the expanded state; the class only exposes the views.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemNewFaqBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ExpandableLayout expandableFaqResponse;

  @NonNull
  public final ImageView imvArrowDown;

  /**
   * Nested list inside the card; it is handed over as found, with no adapter or layout manager
   * attached here.
   */
  @NonNull
  public final RecyclerView rcvFaqsDetails;

  @NonNull
  public final TextView txvFaqSection;

  /**
   * Private, so a binding exists only after bind has found all four children.
   */
  private ListItemNewFaqBinding(@NonNull CardView rootView,
      @NonNull ExpandableLayout expandableFaqResponse, @NonNull ImageView imvArrowDown,
      @NonNull RecyclerView rcvFaqsDetails, @NonNull TextView txvFaqSection) {
    this.rootView = rootView;
    this.expandableFaqResponse = expandableFaqResponse;
    this.imvArrowDown = imvArrowDown;
    this.rcvFaqsDetails = rcvFaqsDetails;
    this.txvFaqSection = txvFaqSection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNewFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNewFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is attached only through
    // the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_new_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNewFaqBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // A break leaves id set to the ID that failed, for example R.id.rcv_faqs_details when the
    // first two children exist but the list does not.
    missingId: {
      id = R.id.expandable_faq_response;
      ExpandableLayout expandableFaqResponse = ViewBindings.findChildViewById(rootView, id);
      if (expandableFaqResponse == null) {
        break missingId;
      }

      id = R.id.imv_arrow_down;
      ImageView imvArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imvArrowDown == null) {
        break missingId;
      }

      id = R.id.rcv_faqs_details;
      RecyclerView rcvFaqsDetails = ViewBindings.findChildViewById(rootView, id);
      if (rcvFaqsDetails == null) {
        break missingId;
      }

      id = R.id.txv_faq_section;
      TextView txvFaqSection = ViewBindings.findChildViewById(rootView, id);
      if (txvFaqSection == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a CardView; any other root type throws a
      // ClassCastException here.
      return new ListItemNewFaqBinding((CardView) rootView, expandableFaqResponse, imvArrowDown,
          rcvFaqsDetails, txvFaqSection);
    }
    // getResourceName turns the int ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
