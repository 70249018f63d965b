/*
 * Holds the views of the activity_pay_my_coins layout: a balance text, a next button, a
 * MaterialButton for top-up, two LinearLayout containers named credits_main and empty_main, a
 * RecyclerView and an included toolbar. The inflate overloads create the view tree and pass it to
 * bind. bind resolves seven ids in order and returns a holder only if every one is found;
 * otherwise it throws, naming the first missing id.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

/**
 * Binds R.layout.activity_pay_my_coins.
 */
public final class ActivityPayMyCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final MaterialButton btnTopup;

  @NonNull
  public final LinearLayout creditsMain;

  @NonNull
  public final LinearLayout emptyMain;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayMyCoinsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableBalance, @NonNull Button btnNext, @NonNull MaterialButton btnTopup,
      @NonNull LinearLayout creditsMain, @NonNull LinearLayout emptyMain,
      @NonNull RecyclerView recycler, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.availableBalance = availableBalance;
    this.btnNext = btnNext;
    this.btnTopup = btnTopup;
    this.creditsMain = creditsMain;
    this.emptyMain = emptyMain;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayMyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayMyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; any parent only provides layout parameters until the
    // addView below.
    View root = inflater.inflate(R.layout.activity_pay_my_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayMyCoinsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing. If btn_topup and
    // recycler are both absent, btn_topup is named because it is checked first.
    missingId: {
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

      id = R.id.btn_topup;
      // btn_topup is bound as a MaterialButton, while btn_next uses the plain Button type.
      MaterialButton btnTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnTopup == null) {
        break missingId;
      }

      id = R.id.credits_main;
      LinearLayout creditsMain = ViewBindings.findChildViewById(rootView, id);
      if (creditsMain == null) {
        break missingId;
      }

      id = R.id.empty_main;
      // emptyMain and creditsMain are both required even though they are separate containers.
      LinearLayout emptyMain = ViewBindings.findChildViewById(rootView, id);
      if (emptyMain == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar is the root of an included layout, so ToolbarBinding.bind wraps it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the inflated or passed root to be a LinearLayout, or ClassCastException
      // is thrown.
      return new ActivityPayMyCoinsBinding((LinearLayout) rootView, availableBalance, btnNext,
          btnTopup, creditsMain, emptyMain, recycler, binding_toolbar);
    }
    // This runs only after a break and turns the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
