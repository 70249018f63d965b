/*
 * Binds the list_item_order_product layout to typed fields: a LinearLayout holding one image and
 * three text views. Callers can then reach those views without repeated id lookups. Either inflate
 * overload builds the view tree and hands it to bind, which resolves every child and throws if any
 * is absent. bind can also wrap a tree inflated elsewhere.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class ListItemOrderProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final TextView txvBrand;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvOther;

  private ListItemOrderProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvImage, @NonNull TextView txvBrand, @NonNull TextView txvName,
      @NonNull TextView txvOther) {
    this.rootView = rootView;
    this.imvImage = imvImage;
    this.txvBrand = txvBrand;
    this.txvName = txvName;
    this.txvOther = txvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this row's root rather than the parent, which bind needs.
    // A given parent only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.list_item_order_product, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imv_image;
      ImageView imvImage = ViewBindings.findChildViewById(rootView, id);
      if (imvImage == null) {
        break missingId;
      }

      id = R.id.txv_brand;
      TextView txvBrand = ViewBindings.findChildViewById(rootView, id);
      if (txvBrand == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txv_other;
      TextView txvOther = ViewBindings.findChildViewById(rootView, id);
      if (txvOther == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new ListItemOrderProductBinding((LinearLayout) rootView, imvImage, txvBrand, txvName,
          txvOther);
    }
    // If both txv_brand and txv_name are missing, only txv_brand is reported because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
