/*
 * Binds the QR code detail layout from `R.layout.activity_qr_code_detail`. `bind` takes the root
 * itself as the coordinator, then requires an `ImageView`, a `Toolbar` and two `TextView`s by id.
 * The `coordinator` field and `getRoot` therefore return the same `CoordinatorLayout` object. Any
 * missing required view makes `bind` throw with that view's resource name.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ActivityQrCodeDetailBinding implements ViewBinding {
  /**
   * The same object as `coordinator`; `getRoot` exposes it typed as `CoordinatorLayout`.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Set from the root, not from an id lookup, so it can never be missing.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imvQr;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvCode;

  @NonNull
  public final TextView txvCopy;

  private ActivityQrCodeDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView imvQr, @NonNull Toolbar toolbar,
      @NonNull TextView txvCode, @NonNull TextView txvCopy) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.imvQr = imvQr;
    this.toolbar = toolbar;
    this.txvCode = txvCode;
    this.txvCopy = txvCopy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching through `addView` below needs a non-null
    // parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.activity_qr_code_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root view is itself the coordinator.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.imv_qr;
      ImageView imvQr = ViewBindings.findChildViewById(rootView, id);
      if (imvQr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txv_code;
      TextView txvCode = ViewBindings.findChildViewById(rootView, id);
      if (txvCode == null) {
        break missingId;
      }

      id = R.id.txv_copy;
      TextView txvCopy = ViewBindings.findChildViewById(rootView, id);
      if (txvCopy == null) {
        break missingId;
      }

      // `rootView` goes in twice, as the root and as the coordinator field.
      return new ActivityQrCodeDetailBinding((CoordinatorLayout) rootView, coordinator, imvQr,
          toolbar, txvCode, txvCopy);
    }
    // For example, a missing `txv_copy` leaves `id` as `R.id.txv_copy`, giving a message ending in
    // `package:id/txv_copy`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
