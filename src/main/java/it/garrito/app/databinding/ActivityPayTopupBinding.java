/*
 * Holds typed references to the views of the pay top-up layout, so callers reach them without
 * their own id lookups. An instance comes either from inflate, which builds the tree from
 * R.layout.activity_pay_topup and passes it to bind, or from bind on a tree that already exists.
 * bind resolves each required child by id and wraps the three included sub-layouts in their own
 * binding objects. It throws if any child is absent. The fields are final and set once in the
 * private constructor, and getRoot hands back the top ConstraintLayout.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ActivityPayTopupBinding implements ViewBinding {
  /**
   * The top of the tree is kept private and exposed only through getRoot, which lets that method
   * return the concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addChevron;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ConstraintLayout addMain;

  @NonNull
  public final TextView amountInput;

  @NonNull
  public final ConstraintLayout amountMain;

  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView cardsTitle;

  @NonNull
  public final NestedScrollView methodListMain;

  @NonNull
  public final TextView minimumAmountText;

  /**
   * Unlike the plain view fields, this field, progressBar and toolbar hold binding objects for
   * included layouts, so their inner views are reached one level down through those objects.
   */
  @NonNull
  public final PayNumbersKeyboardBinding payNumbersKeyboard;

  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView text;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself does no checks.
   */
  private ActivityPayTopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addChevron,
      @NonNull ImageView addIcon, @NonNull ConstraintLayout addMain, @NonNull TextView amountInput,
      @NonNull ConstraintLayout amountMain, @NonNull TextView availableBalance,
      @NonNull Button btnNext, @NonNull TextView cardsTitle, @NonNull NestedScrollView methodListMain,
      @NonNull TextView minimumAmountText, @NonNull PayNumbersKeyboardBinding payNumbersKeyboard,
      @NonNull PayProgressBinding progressBar, @NonNull RecyclerView recycler,
      @NonNull TextView text, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addChevron = addChevron;
    this.addIcon = addIcon;
    this.addMain = addMain;
    this.amountInput = amountInput;
    this.amountMain = amountMain;
    this.availableBalance = availableBalance;
    this.btnNext = btnNext;
    this.cardsTitle = cardsTitle;
    this.methodListMain = methodListMain;
    this.minimumAmountText = minimumAmountText;
    this.payNumbersKeyboard = payNumbersKeyboard;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityPayTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the view is then added to it
   * by hand after inflation.
   */
  @NonNull
  public static ActivityPayTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build the root's layout params, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_pay_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first absent one. The view passed in
   * must be the layout's root ConstraintLayout, or the cast in the constructor call fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityPayTopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a check breaks out of this block it still holds
    // the id that was not found, and the code after the block reports that id.
    missingId: {
      id = R.id.add_chevron;
      ImageView addChevron = ViewBindings.findChildViewById(rootView, id);
      if (addChevron == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_main;
      ConstraintLayout addMain = ViewBindings.findChildViewById(rootView, id);
      if (addMain == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextView amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_main;
      ConstraintLayout amountMain = ViewBindings.findChildViewById(rootView, id);
      if (amountMain == null) {
        break missingId;
      }

      id = R.id.available_balance;
      TextView availableBalance = ViewBindings.findChildViewById(rootView, id);
      if (availableBalance == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cards_title;
      TextView cardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardsTitle == null) {
        break missingId;
      }

      id = R.id.method_list_main;
      NestedScrollView methodListMain = ViewBindings.findChildViewById(rootView, id);
      if (methodListMain == null) {
        break missingId;
      }

      id = R.id.minimum_amount_text;
      TextView minimumAmountText = ViewBindings.findChildViewById(rootView, id);
      if (minimumAmountText == null) {
        break missingId;
      }

      id = R.id.pay_numbers_keyboard;
      // Fetched as a plain View because only the nested binding is kept; its own bind call then
      // resolves the keyboard's inner views.
      View payNumbersKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (payNumbersKeyboard == null) {
        break missingId;
      }
      PayNumbersKeyboardBinding binding_payNumbersKeyboard = PayNumbersKeyboardBinding.bind(payNumbersKeyboard);

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all fifteen lookups succeeded.
      return new ActivityPayTopupBinding((ConstraintLayout) rootView, addChevron, addIcon, addMain,
          amountInput, amountMain, availableBalance, btnNext, cardsTitle, methodListMain,
          minimumAmountText, binding_payNumbersKeyboard, binding_progressBar, recycler, text,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so a missing btn_next is
    // reported by a name ending in id/btn_next rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, is what lets bind keep its @NonNull promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
