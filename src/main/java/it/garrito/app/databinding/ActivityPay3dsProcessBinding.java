/*
 * Binds the pay3ds process layout. inflate creates R.layout.activity_pay3ds_process, and bind
 * finds a DownloadOptionsLayout, a Toolbar and a WebView under a ConstraintLayout root, then
 * stores them in final fields.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityPay3dsProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Unlike the other screens here, the toolbar is a plain Toolbar widget found by id, not a nested
   * ToolbarBinding, so its children are not bound.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * bind only stores this view; nothing in this class configures it or loads content into it.
   */
  @NonNull
  public final WebView webView;

  private ActivityPay3dsProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.dol = dol;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPay3dsProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPay3dsProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; with attachToParent true, the root is
    // added to it afterwards.
    View root = inflater.inflate(R.layout.activity_pay3ds_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPay3dsProcessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is dol, toolbar, web_view; the first null breaks out with id left on that view.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise it throws ClassCastException.
      return new ActivityPay3dsProcessBinding((ConstraintLayout) rootView, dol, toolbar, webView);
    }
    // The exception text is the fixed prefix followed by the resource name of the id left at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
