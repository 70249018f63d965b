/*
 * Binds the fragment_refund_select_product layout into typed fields: a RelativeLayout root holding
 * a MaterialButton and a RecyclerView. inflate creates the tree and hands it to bind. bind
 * requires both children and otherwise throws, naming the first missing ID.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

public final class FragmentRefundSelectProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final RecyclerView rcvList;

  private FragmentRefundSelectProductBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefundSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_refund_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundSelectProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btn_confirm is checked before rcv_list, so if both are missing the error names btn_confirm.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a different root type throws ClassCastException here,
      // after both children were found.
      return new FragmentRefundSelectProductBinding((RelativeLayout) rootView, btnConfirm, rcvList);
    }
    // id still holds the ID of the lookup that broke out; for example, R.id.rcv_list resolves to
    // "it.garrito.app:id/rcv_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
