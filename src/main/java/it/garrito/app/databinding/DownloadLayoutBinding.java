/*
 * Binds the download status layout to typed fields. Its RelativeLayout root holds a retry button,
 * a loading frame with a ProgressBar, a connection-error panel and an empty panel, plus a TextView
 * for each panel. inflate creates the view tree and passes its root to bind. bind resolves all
 * seven children in a fixed order and builds the instance only when every one is present, so
 * callers can switch these panels without null checks.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

public final class DownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final FrameLayout frlLoading;

  @NonNull
  public final LinearLayout lltConnectionError;

  @NonNull
  public final LinearLayout lltEmpty;

  @NonNull
  public final ProgressBar prbLoading;

  @NonNull
  public final TextView txvEmptyText;

  @NonNull
  public final TextView txvErrorText;

  private DownloadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull FrameLayout frlLoading,
      @NonNull LinearLayout lltConnectionError, @NonNull LinearLayout lltEmpty,
      @NonNull ProgressBar prbLoading, @NonNull TextView txvEmptyText,
      @NonNull TextView txvErrorText) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.frlLoading = frlLoading;
    this.lltConnectionError = lltConnectionError;
    this.lltEmpty = lltEmpty;
    this.prbLoading = prbLoading;
    this.txvEmptyText = txvEmptyText;
    this.txvErrorText = txvErrorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false and attachToParent is applied by hand afterwards. This way
    // bind always gets the inflated root, not the parent that the inflater would return when
    // attaching.
    View root = inflater.inflate(R.layout.download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and each first records its id. The first null breaks out
    // with id naming that view, so a layout lacking both prb_loading and txv_error_text reports
    // prb_loading.
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.frl_loading;
      FrameLayout frlLoading = ViewBindings.findChildViewById(rootView, id);
      if (frlLoading == null) {
        break missingId;
      }

      id = R.id.llt_connection_error;
      LinearLayout lltConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (lltConnectionError == null) {
        break missingId;
      }

      id = R.id.llt_empty;
      LinearLayout lltEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lltEmpty == null) {
        break missingId;
      }

      id = R.id.prb_loading;
      ProgressBar prbLoading = ViewBindings.findChildViewById(rootView, id);
      if (prbLoading == null) {
        break missingId;
      }

      id = R.id.txv_empty_text;
      TextView txvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (txvEmptyText == null) {
        break missingId;
      }

      id = R.id.txv_error_text;
      TextView txvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (txvErrorText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type fails here with ClassCastException,
      // after every child lookup has succeeded.
      return new DownloadLayoutBinding((RelativeLayout) rootView, btnRetry, frlLoading,
          lltConnectionError, lltEmpty, prbLoading, txvEmptyText, txvErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
