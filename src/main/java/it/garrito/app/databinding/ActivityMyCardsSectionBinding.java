/*
 * Ties the my-cards section layout to typed references. inflate builds the tree from
 * R.layout.activity_my_cards_section and hands its root to bind. bind finds each required child by
 * id, wraps the included progress bar and toolbar in their own binding classes, and keeps
 * everything in final fields. If a view is missing, bind throws instead of leaving a null field.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

public final class ActivityMyCardsSectionBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns it, so it must be the outermost
   * view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddCard;

  @NonNull
  public final RecyclerView cardsRecycler;

  @NonNull
  public final LinearLayout lltMyCards;

  /**
   * Holds the included layout's binding rather than a View, built from the view with id
   * progress_bar.
   */
  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeCard;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvEmptyCard;

  private ActivityMyCardsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddCard, @NonNull RecyclerView cardsRecycler,
      @NonNull LinearLayout lltMyCards, @NonNull PayProgressBinding progressBar,
      @NonNull SwipeRefreshLayout swipeCard, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvEmptyCard) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.cardsRecycler = cardsRecycler;
    this.lltMyCards = lltMyCards;
    this.progressBar = progressBar;
    this.swipeCard = swipeCard;
    this.toolbar = toolbar;
    this.txvEmptyCard = txvEmptyCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCardsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCardsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive layout params
    // from it, and attaching is done by hand below. Passing true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_cards_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCardsSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up and leaves the block on the first null. When
    // the block ends early, id names the first missing view in this order, and later views are not
    // searched.
    missingId: {
      id = R.id.btn_add_card;
      MaterialButton btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.cards_recycler;
      RecyclerView cardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecycler == null) {
        break missingId;
      }

      id = R.id.llt_my_cards;
      LinearLayout lltMyCards = ViewBindings.findChildViewById(rootView, id);
      if (lltMyCards == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.swipe_card;
      SwipeRefreshLayout swipeCard = ViewBindings.findChildViewById(rootView, id);
      if (swipeCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_empty_card;
      TextView txvEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (txvEmptyCard == null) {
        break missingId;
      }

      // The cast needs the layout's outermost view to be a LinearLayout; any other root type
      // raises ClassCastException here.
      return new ActivityMyCardsSectionBinding((LinearLayout) rootView, btnAddCard, cardsRecycler,
          lltMyCards, binding_progressBar, swipeCard, binding_toolbar, txvEmptyCard);
    }
    // Example: if btn_add_card is found but cards_recycler is not, id holds R.id.cards_recycler
    // here, and the message ends with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
