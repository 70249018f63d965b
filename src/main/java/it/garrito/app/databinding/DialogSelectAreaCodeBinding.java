/*
 * Binds the area-code selection dialog layout to typed fields: a close icon, an area-code
 * RecyclerView and a SearchView, all under a LinearLayout root. Both inflate overloads end in
 * bind. bind looks up each required child and throws if one is absent, so a returned instance
 * always holds non-null views.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

public final class DialogSelectAreaCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rcvAreaCodes;

  @NonNull
  public final SearchView srcRequest;

  private DialogSelectAreaCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull RecyclerView rcvAreaCodes, @NonNull SearchView srcRequest) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rcvAreaCodes = rcvAreaCodes;
    this.srcRequest = srcRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root instead of the parent, while parent
    // still supplies layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_select_area_code, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAreaCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first missing view; with no
    // btn_close, the message names btn_close even if the other two are missing too.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rcv_area_codes;
      RecyclerView rcvAreaCodes = ViewBindings.findChildViewById(rootView, id);
      if (rcvAreaCodes == null) {
        break missingId;
      }

      id = R.id.src_request;
      SearchView srcRequest = ViewBindings.findChildViewById(rootView, id);
      if (srcRequest == null) {
        break missingId;
      }

      return new DialogSelectAreaCodeBinding((LinearLayout) rootView, btnClose, rcvAreaCodes,
          srcRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message names the layout id
    // rather than a raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
