/*
 * Exposes the views of the activity_pay_mobile layout: a next button, an inner LinearLayout named
 * main, text views for the mobile value and a modify action, and two included layouts for progress
 * and toolbar. Callers inflate through the overloads, which pass the new root to bind, or call
 * bind on an existing tree. bind looks up six ids in sequence and throws on the first one missing,
 * so no holder is built with a view absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

/**
 * Binds R.layout.activity_pay_mobile.
 */
public final class ActivityPayMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView modify;

  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayMobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout main, @NonNull TextView mobile, @NonNull TextView modify,
      @NonNull PayProgressBinding progressBar, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.main = main;
    this.mobile = mobile;
    this.modify = modify;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the check below attaches it with addView, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_pay_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayMobileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path below reports the view that failed.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.main;
      // main is a LinearLayout found beneath the root and is distinct from rootView, which getRoot
      // returns.
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.modify;
      TextView modify = ViewBindings.findChildViewById(rootView, id);
      if (modify == null) {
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
      // The included toolbar is wrapped only after its root view has been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Casting rootView to LinearLayout throws ClassCastException for any other root type.
      return new ActivityPayMobileBinding((LinearLayout) rootView, btnNext, main, mobile, modify,
          binding_progressBar, binding_toolbar);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
