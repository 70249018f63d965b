/*
 * Collects the views of the transaction details screen into final fields, one for each labelled
 * row of that screen and its parts. inflate creates the tree from
 * R.layout.activity_pay_transaction_details and always finishes by calling bind. bind finds every
 * required child by id, in declaration order, and builds nested bindings for the included progress
 * bar and toolbar. If any child is absent it throws and builds no object, so a returned instance
 * always has every field filled. getRoot gives back the ConstraintLayout the tree was built on.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ActivityPayTransactionDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed as ConstraintLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView coins;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView descConst;

  /**
   * Held only as a plain View, since the layout needs nothing beyond View for it; userDivider is
   * held the same way.
   */
  @NonNull
  public final View descDivider;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout operationAmountMain;

  /**
   * A binding for the included progress layout, not a view, so its children are reached through
   * this object.
   */
  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout transactionDateMain;

  @NonNull
  public final ConstraintLayout transactionStatusMain;

  @NonNull
  public final ConstraintLayout transactionTimeMain;

  @NonNull
  public final ConstraintLayout transactionTypeMain;

  /**
   * The name trasactionDesc mirrors the layout id trasaction_desc exactly; renaming one without
   * the other would break the lookup in bind.
   */
  @NonNull
  public final ConstraintLayout trasactionDesc;

  @NonNull
  public final TextView type;

  @NonNull
  public final View userDivider;

  @NonNull
  public final ConstraintLayout userMain;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userText;

  /**
   * Twenty-one children plus the root arrive here already checked by bind; the constructor only
   * stores them.
   */
  private ActivityPayTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull ImageView coins, @NonNull TextView date,
      @NonNull TextView descConst, @NonNull View descDivider, @NonNull TextView description,
      @NonNull ConstraintLayout operationAmountMain, @NonNull PayProgressBinding progressBar,
      @NonNull TextView status, @NonNull TextView time, @NonNull ToolbarBinding toolbar,
      @NonNull ConstraintLayout transactionDateMain,
      @NonNull ConstraintLayout transactionStatusMain,
      @NonNull ConstraintLayout transactionTimeMain,
      @NonNull ConstraintLayout transactionTypeMain, @NonNull ConstraintLayout trasactionDesc,
      @NonNull TextView type, @NonNull View userDivider, @NonNull ConstraintLayout userMain,
      @NonNull TextView userName, @NonNull TextView userText) {
    this.rootView = rootView;
    this.amount = amount;
    this.coins = coins;
    this.date = date;
    this.descConst = descConst;
    this.descDivider = descDivider;
    this.description = description;
    this.operationAmountMain = operationAmountMain;
    this.progressBar = progressBar;
    this.status = status;
    this.time = time;
    this.toolbar = toolbar;
    this.transactionDateMain = transactionDateMain;
    this.transactionStatusMain = transactionStatusMain;
    this.transactionTimeMain = transactionTimeMain;
    this.transactionTypeMain = transactionTypeMain;
    this.trasactionDesc = trasactionDesc;
    this.type = type;
    this.userDivider = userDivider;
    this.userMain = userMain;
    this.userName = userName;
    this.userText = userText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root has no container layout params
   * until it is placed somewhere.
   */
  @NonNull
  public static ActivityPayTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityPayTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflation and attachment stay separate; parent is still
    // used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_pay_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws on the first id it cannot find among the children of rootView; the lookups after that
   * one are never made.
   */
  @NonNull
  public static ActivityPayTransactionDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed check jump straight to the error code below with id still
    // set to the missing view's id.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.coins;
      ImageView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc_const;
      TextView descConst = ViewBindings.findChildViewById(rootView, id);
      if (descConst == null) {
        break missingId;
      }

      id = R.id.desc_divider;
      // Kept as View because that is all the binding needs from this child; a wrong concrete class
      // in the layout cannot fail here.
      View descDivider = ViewBindings.findChildViewById(rootView, id);
      if (descDivider == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.operation_amount_main;
      ConstraintLayout operationAmountMain = ViewBindings.findChildViewById(rootView, id);
      if (operationAmountMain == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Found as a plain View and then handed to PayProgressBinding.bind, which resolves the
      // included layout's own children.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same pattern for the included toolbar: find the container view, then bind its contents
      // through ToolbarBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transaction_date_main;
      ConstraintLayout transactionDateMain = ViewBindings.findChildViewById(rootView, id);
      if (transactionDateMain == null) {
        break missingId;
      }

      id = R.id.transaction_status_main;
      ConstraintLayout transactionStatusMain = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusMain == null) {
        break missingId;
      }

      id = R.id.transaction_time_main;
      ConstraintLayout transactionTimeMain = ViewBindings.findChildViewById(rootView, id);
      if (transactionTimeMain == null) {
        break missingId;
      }

      id = R.id.transaction_type_main;
      ConstraintLayout transactionTypeMain = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeMain == null) {
        break missingId;
      }

      id = R.id.trasaction_desc;
      ConstraintLayout trasactionDesc = ViewBindings.findChildViewById(rootView, id);
      if (trasactionDesc == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.user_divider;
      View userDivider = ViewBindings.findChildViewById(rootView, id);
      if (userDivider == null) {
        break missingId;
      }

      id = R.id.user_main;
      ConstraintLayout userMain = ViewBindings.findChildViewById(rootView, id);
      if (userMain == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_text;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups have succeeded; the root cast fails if the
      // layout's top view is not a ConstraintLayout.
      return new ActivityPayTransactionDetailsBinding((ConstraintLayout) rootView, amount, coins,
          date, descConst, descDivider, description, operationAmountMain, binding_progressBar,
          status, time, binding_toolbar, transactionDateMain, transactionStatusMain,
          transactionTimeMain, transactionTypeMain, trasactionDesc, type, userDivider, userMain,
          userName, userText);
    }
    // Converts the failing id into its resource name, e.g. one ending in id/user_text, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing a NullPointerException means callers never get a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
