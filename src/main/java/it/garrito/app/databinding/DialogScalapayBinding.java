/*
 * Binds the dialog_scalapay layout, a FrameLayout root holding a close control, a discover button
 * and an image, to typed final fields. inflate builds the tree and passes its root to bind, which
 * resolves the three ids in order and throws naming the first missing one.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class DialogScalapayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An ImageView, not a Button, despite the btn prefix. The view at btn_close must be an ImageView
   * or a subclass, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnDiscover;

  @NonNull
  public final ImageView imvScalapay;

  private DialogScalapayBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnDiscover, @NonNull ImageView imvScalapay) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDiscover = btnDiscover;
    this.imvScalapay = imvScalapay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScalapayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScalapayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back even when a parent is given.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_scalapay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScalapayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_discover;
      Button btnDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscover == null) {
        break missingId;
      }

      id = R.id.imv_scalapay;
      ImageView imvScalapay = ViewBindings.findChildViewById(rootView, id);
      if (imvScalapay == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The root cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new DialogScalapayBinding((FrameLayout) rootView, btnClose, btnDiscover, imvScalapay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
