/*
 * Wraps the activity_pay_notifications layout, holding an included progress layout, a RecyclerView
 * and an included toolbar. inflate creates the view tree and passes it to bind. bind finds
 * progress_bar, recycler and toolbar in that order and wraps the two included roots in their own
 * bindings before building the holder.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

/**
 * Binds R.layout.activity_pay_notifications.
 */
public final class ActivityPayNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull PayProgressBinding progressBar, @NonNull RecyclerView recycler,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, which requires a non-null parent when
    // it is true.
    View root = inflater.inflate(R.layout.activity_pay_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id set to the missing view's id.
    missingId: {
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The progress layout's binding is created before recycler is checked, so it is discarded if
      // a later lookup fails.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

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
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPayNotificationsBinding((LinearLayout) rootView, binding_progressBar,
          recycler, binding_toolbar);
    }
    // The message includes the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
