/*
 * Binds the activity_pay_apply_card_terms layout, a LinearLayout root containing a WebView plus
 * two included layouts, a progress indicator and a toolbar, each held as its own nested binding.
 * Inflation goes through inflate, which defers to bind. bind resolves progress_bar, then toolbar,
 * then web_view, and throws naming the first id it cannot find.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

/**
 * Binds R.layout.activity_pay_apply_card_terms.
 */
public final class ActivityPayApplyCardTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  private ActivityPayApplyCardTermsBinding(@NonNull LinearLayout rootView,
      @NonNull PayProgressBinding progressBar, @NonNull ToolbarBinding toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayApplyCardTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayApplyCardTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A true value is honoured by addView below
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pay_apply_card_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayApplyCardTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The progress view is the root of an included layout, so it is handed to
      // PayProgressBinding.bind rather than stored as a View.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.web_view;
      // If the WebView is missing, the nested bindings made above are discarded and the id
      // reported is web_view.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new ActivityPayApplyCardTermsBinding((LinearLayout) rootView, binding_progressBar,
          binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
