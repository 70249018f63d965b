/*
 * Binds the disable-app screen's layout to typed references for its exit and update buttons and
 * its title and description texts. inflate creates the view tree from activity_disable_app and
 * passes the root to bind. bind finds the four children by id in a fixed order and throws
 * NullPointerException naming the first missing one. A successful bind returns a holder whose
 * getRoot is the RelativeLayout at the top of the layout.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

public final class ActivityDisableAppBinding implements ViewBinding {
  /**
   * Comes from casting the bound root, so the layout's top element must be a RelativeLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnExit;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final TextView txvDescription;

  @NonNull
  public final TextView txvTitle;

  /**
   * Private; bind is the path that creates instances and it supplies all four views non-null.
   */
  private ActivityDisableAppBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnExit, @NonNull MaterialButton btnUpdate,
      @NonNull TextView txvDescription, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnUpdate = btnUpdate;
    this.txvDescription = txvDescription;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisableAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; with false, a non-null parent only provides
   * layout params for the detached root.
   */
  @NonNull
  public static ActivityDisableAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_disable_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisableAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_exit, btn_update, txv_description, txv_title; with several views
    // missing, the first in this order is the one reported.
    missingId: {
      id = R.id.btn_exit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_update;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.txv_description;
      TextView txvDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvDescription == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      return new ActivityDisableAppBinding((RelativeLayout) rootView, btnExit, btnUpdate,
          txvDescription, txvTitle);
    }
    // getResourceName converts the failed id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
