/*
 * Binds the alerts screen under a RelativeLayout root: a DownloadOptionsLayout, a RecyclerView, a
 * SwipeRefreshLayout and the toolbar. inflate builds activity_alert and passes it to bind. bind
 * resolves dol, rcv_alerts, swipe and toolbar in that order, wraps the toolbar view in its own
 * ToolbarBinding, and throws naming the first id it cannot find.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvAlerts;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Nested binding for the toolbar, so its inner views are reached through this field rather than
   * by lookups on the root.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAlertBinding(@NonNull RelativeLayout rootView, @NonNull DownloadOptionsLayout dol,
      @NonNull RecyclerView rcvAlerts, @NonNull SwipeRefreshLayout swipe,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dol = dol;
    this.rcvAlerts = rcvAlerts;
    this.swipe = swipe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // Since id is set before each lookup, a break leaves it at the first absent view, such as
    // R.id.swipe when dol and rcv_alerts were found.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_alerts;
      RecyclerView rcvAlerts = ViewBindings.findChildViewById(rootView, id);
      if (rcvAlerts == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and then wrapped. A missing toolbar breaks out with id equal to
      // R.id.toolbar before ToolbarBinding.bind is reached.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast to RelativeLayout throws ClassCastException if the layout's root is another type;
      // it runs only after all four lookups succeed.
      return new ActivityAlertBinding((RelativeLayout) rootView, dol, rcvAlerts, swipe,
          binding_toolbar);
    }
    // Reached only through a break, with id naming the first absent view; the name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
