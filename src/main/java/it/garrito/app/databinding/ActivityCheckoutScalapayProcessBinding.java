/*
 * Binds the Scalapay checkout process layout, a CoordinatorLayout holding a WebView and a
 * DownloadOptionsLayout, to typed references. inflate builds the tree from
 * R.layout.activity_checkout_scalapay_process and passes it to bind, which checks both required
 * children and wraps them together with the root.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityCheckoutScalapayProcessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final WebView webView;

  private ActivityCheckoutScalapayProcessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.dol = dol;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutScalapayProcessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutScalapayProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so that the inflated root
    // is what gets bound.
    View root = inflater.inflate(R.layout.activity_checkout_scalapay_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutScalapayProcessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The coordinator is the root itself rather than a child, so it is taken by a cast instead
      // of a lookup. A root of another type throws ClassCastException here, before any missing-id
      // check.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityCheckoutScalapayProcessBinding((CoordinatorLayout) rootView, coordinator,
          dol, webView);
    }
    // Only dol or web_view can be reported here, since the coordinator needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
