/*
 * Binds the pocket deadlines layout to typed view references. `inflate` builds the view tree from
 * `R.layout.activity_pocket_deadlines` and hands it to `bind`. `bind` looks up a
 * `DownloadOptionsLayout`, a `RecyclerView` and a `SwipeRefreshLayout` by id and stores them in
 * final fields. Callers either inflate a fresh tree or bind an existing one. Either way the root
 * must be a `RelativeLayout` and all three views must be present, or `bind` throws.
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

public final class ActivityPocketDeadlinesBinding implements ViewBinding {
  /**
   * Kept private; `getRoot` returns it with the narrower `RelativeLayout` type that the cast in
   * `bind` establishes.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvSubPockets;

  @NonNull
  public final SwipeRefreshLayout swipePocket;

  private ActivityPocketDeadlinesBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull RecyclerView rcvSubPockets,
      @NonNull SwipeRefreshLayout swipePocket) {
    this.rootView = rootView;
    this.dol = dol;
    this.rcvSubPockets = rcvSubPockets;
    this.swipePocket = swipePocket;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPocketDeadlinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPocketDeadlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching is done by
    // `addView` below. A true `attachToParent` with a null parent fails there with a
    // `NullPointerException`.
    View root = inflater.inflate(R.layout.activity_pocket_deadlines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPocketDeadlinesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_sub_pockets;
      RecyclerView rcvSubPockets = ViewBindings.findChildViewById(rootView, id);
      if (rcvSubPockets == null) {
        break missingId;
      }

      id = R.id.swipe_pocket;
      SwipeRefreshLayout swipePocket = ViewBindings.findChildViewById(rootView, id);
      if (swipePocket == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the layout root is not a `RelativeLayout`.
      return new ActivityPocketDeadlinesBinding((RelativeLayout) rootView, dol, rcvSubPockets,
          swipePocket);
    }
    // Reached only through a break, so `id` still holds the first id that failed. For example, a
    // missing `rcv_sub_pockets` yields a message ending in its full resource name of the form
    // `package:id/rcv_sub_pockets`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
