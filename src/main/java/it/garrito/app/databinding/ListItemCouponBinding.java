/*
 * Holds typed references to the views of the list_item_coupon layout: a FrameLayout root, four
 * TextViews and a RelativeLayout, each found by id. Both inflate overloads end in bind, which
 * requires all five children and throws with the name of the first one missing. The root is
 * exposed twice: through getRoot and again as the public field fl.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root view. bind fills it by casting rootView, not by looking it
   * up.
   */
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final TextView txvCouponCode;

  @NonNull
  public final TextView txvCouponInfo;

  @NonNull
  public final TextView txvCouponName;

  @NonNull
  public final TextView txvCouponValue;

  @NonNull
  public final RelativeLayout viewCouponInvalid;

  /**
   * rootView and fl arrive as the same object, so for every instance getRoot() returns fl.
   */
  private ListItemCouponBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl,
      @NonNull TextView txvCouponCode, @NonNull TextView txvCouponInfo,
      @NonNull TextView txvCouponName, @NonNull TextView txvCouponValue,
      @NonNull RelativeLayout viewCouponInvalid) {
    this.rootView = rootView;
    this.fl = fl;
    this.txvCouponCode = txvCouponCode;
    this.txvCouponInfo = txvCouponInfo;
    this.txvCouponName = txvCouponName;
    this.txvCouponValue = txvCouponValue;
    this.viewCouponInvalid = viewCouponInvalid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false only applies the parent's layout params. Attaching is
    // done in the next step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCouponBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // The root itself is the fl view, so it is taken by a cast and not by a search of its
      // children. No id has been set yet, so fl can never be the view named in the error. A root
      // that is not a FrameLayout throws ClassCastException here, before any lookup runs.
      FrameLayout fl = (FrameLayout) rootView;

      id = R.id.txv_coupon_code;
      TextView txvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (txvCouponCode == null) {
        break missingId;
      }

      id = R.id.txv_coupon_info;
      TextView txvCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvCouponInfo == null) {
        break missingId;
      }

      id = R.id.txv_coupon_name;
      TextView txvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (txvCouponName == null) {
        break missingId;
      }

      id = R.id.txv_coupon_value;
      TextView txvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (txvCouponValue == null) {
        break missingId;
      }

      // This is the last check. Reaching the return means txv_coupon_code, txv_coupon_info,
      // txv_coupon_name, txv_coupon_value and view_coupon_invalid all exist.
      id = R.id.view_coupon_invalid;
      RelativeLayout viewCouponInvalid = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponInvalid == null) {
        break missingId;
      }

      return new ListItemCouponBinding((FrameLayout) rootView, fl, txvCouponCode, txvCouponInfo,
          txvCouponName, txvCouponValue, viewCouponInvalid);
    }
    // For example, if only view_coupon_invalid is absent, id still holds R.id.view_coupon_invalid
    // and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
