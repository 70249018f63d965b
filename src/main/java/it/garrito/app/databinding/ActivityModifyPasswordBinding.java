/*
 * Binds the activity_modify_password layout: a RelativeLayout root with a save button, a
 * CoordinatorLayout, a DownloadOptionsLayout, three TextInputEditText fields and a toolbar wrapped
 * in ToolbarBinding. Both inflate overloads end in bind, which finds each view by id beneath the
 * root. It builds the binding only when all seven are present, and otherwise throws a
 * NullPointerException carrying the missing view's resource name.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; no public field repeats it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSavePassword;

  /**
   * Found by id beneath the root, so it is always a separate view from the RelativeLayout root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final TextInputEditText metConfirmNewPassword;

  @NonNull
  public final TextInputEditText metCurrentPassword;

  @NonNull
  public final TextInputEditText metNewPassword;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The three TextInputEditText arguments share a type, so their order must match bind's call
   * exactly; a swap would still compile.
   */
  private ActivityModifyPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSavePassword, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull TextInputEditText metConfirmNewPassword,
      @NonNull TextInputEditText metCurrentPassword, @NonNull TextInputEditText metNewPassword,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSavePassword = btnSavePassword;
    this.coordinator = coordinator;
    this.dol = dol;
    this.metConfirmNewPassword = metConfirmNewPassword;
    this.metCurrentPassword = metCurrentPassword;
    this.metNewPassword = metNewPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so that bind gets the layout root and not the parent; when
   * attachToParent is true, the parent must be non-null for addView.
   */
  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the cast to RelativeLayout at the return checks the root's type, so a wrong root passes
   * every lookup and then throws ClassCastException.
   */
  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run through btn_save_password, coordinator, dol, the three password fields and then
    // toolbar, so a root lacking all of them reports btn_save_password.
    missingId: {
      id = R.id.btn_save_password;
      MaterialButton btnSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePassword == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.met_confirm_new_password;
      TextInputEditText metConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (metConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.met_current_password;
      TextInputEditText metCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (metCurrentPassword == null) {
        break missingId;
      }

      id = R.id.met_new_password;
      TextInputEditText metNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (metNewPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Last step before construction: the toolbar view goes to ToolbarBinding.bind, and the
      // returned binding, not the view, is stored.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityModifyPasswordBinding((RelativeLayout) rootView, btnSavePassword,
          coordinator, dol, metConfirmNewPassword, metCurrentPassword, metNewPassword,
          binding_toolbar);
    }
    // Reached only through a break; the message names the resource, ending for example in
    // ':id/met_new_password' when that field is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
