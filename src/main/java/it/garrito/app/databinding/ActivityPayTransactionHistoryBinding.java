/*
 * Binds the transaction history layout, which holds a transaction list, an empty-state group, a
 * progress layout and a toolbar. inflate builds the tree from
 * R.layout.activity_pay_transaction_history and passes it to bind. bind checks six children by id
 * and wraps the two included layouts in their own bindings. It throws on the first child it cannot
 * find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ActivityPayTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final NestedScrollView emptyMain;

  @NonNull
  public final TextView emptyText;

  /**
   * A binding for the included progress layout, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView transactionsRecycler;

  private ActivityPayTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull NestedScrollView emptyMain,
      @NonNull TextView emptyText, @NonNull PayProgressBinding progressBar,
      @NonNull ToolbarBinding toolbar, @NonNull RecyclerView transactionsRecycler) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyMain = emptyMain;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.transactionsRecycler = transactionsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no parent layout params.
   */
  @NonNull
  public static ActivityPayTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers passing attachToParent true must also pass a non-null parent, because the root is
   * added to it explicitly.
   */
  @NonNull
  public static ActivityPayTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps attachment out of the inflater; parent serves only to produce the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_pay_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout whose children carry all six ids, or the method fails with
   * a cast error or a missing-view exception.
   */
  @NonNull
  public static ActivityPayTransactionHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it naming the child
    // that was not found.
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_main;
      NestedScrollView emptyMain = ViewBindings.findChildViewById(rootView, id);
      if (emptyMain == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transactions_recycler;
      RecyclerView transactionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (transactionsRecycler == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out of the block.
      return new ActivityPayTransactionHistoryBinding((ConstraintLayout) rootView, emptyImage,
          emptyMain, emptyText, binding_progressBar, binding_toolbar, transactionsRecycler);
    }
    // The resource name, e.g. one ending in id/empty_main, makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
