/*
 * Gives an activity typed access to the views of activity_web_content, so it can drive the web
 * view, the download options overlay and the toolbar without repeated findViewById calls. Callers
 * use an inflate overload, or call bind on a view that is already inflated. Either way bind
 * resolves every child by id in a fixed order and only then constructs the object, so an instance
 * always has all three references set.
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
import it.garrito.shared.DownloadOptionsLayout;

/**
 * Binding for activity_web_content: an included toolbar above a web view covered by a download
 * options layout, under a LinearLayout root.
 */
public final class ActivityWebContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  private ActivityWebContentBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull ToolbarBinding toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.dol = dol;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_content, parent, false);
    // With attachToParent true, parent must be non-null even though it is marked nullable; the
    // one-argument overload passes false, so it needs no parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first absent view decides the reported id; if both the
    // toolbar and the web view are missing, only the toolbar is named.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the web view lookup, so a toolbar without its own
      // required children fails first with that child's id.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebContentBinding((LinearLayout) rootView, dol, binding_toolbar, webView);
    }
    // getResourceName turns the numeric id back into its package:type/name form; a missing web
    // view, for example, reports a name ending in id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
