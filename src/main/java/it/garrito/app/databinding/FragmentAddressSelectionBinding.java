/*
 * Binds the address selection screen, rooted in a CoordinatorLayout, to typed fields. These are a
 * confirm button, a DownloadOptionsLayout, a FrameLayout, the shipping-address RecyclerView, a
 * SwipeRefreshLayout, and two TextViews for adding an address and for the empty-list message.
 * inflate creates the tree and passes its root to bind. bind checks the children in a fixed order
 * and throws on the first missing one. The coordinator field and getRoot return the same root
 * object, because coordinator is taken from the root rather than looked up.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class FragmentAddressSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmAddress;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final FrameLayout fmlShippingAddresses;

  @NonNull
  public final RecyclerView rcvShippingAddresses;

  @NonNull
  public final SwipeRefreshLayout swipeAddresses;

  @NonNull
  public final TextView txvAddAddress;

  @NonNull
  public final TextView txvAddressEmptyList;

  private FragmentAddressSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnConfirmAddress, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull FrameLayout fmlShippingAddresses,
      @NonNull RecyclerView rcvShippingAddresses, @NonNull SwipeRefreshLayout swipeAddresses,
      @NonNull TextView txvAddAddress, @NonNull TextView txvAddressEmptyList) {
    this.rootView = rootView;
    this.btnConfirmAddress = btnConfirmAddress;
    this.coordinator = coordinator;
    this.dol = dol;
    this.fmlShippingAddresses = fmlShippingAddresses;
    this.rcvShippingAddresses = rcvShippingAddresses;
    this.swipeAddresses = swipeAddresses;
    this.txvAddAddress = txvAddAddress;
    this.txvAddressEmptyList = txvAddressEmptyList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, comes back for bind. When requested, it is
    // attached below to a parent that must be non-null.
    View root = inflater.inflate(R.layout.fragment_address_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id on the first absent child
    // and the message names that id.
    missingId: {
      id = R.id.btn_confirm_address;
      MaterialButton btnConfirmAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAddress == null) {
        break missingId;
      }

      // The root view itself is the coordinator
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The coordinator step has no lookup and cannot break, so id is not updated for it. If the
      // root is not a CoordinatorLayout, the cast above throws ClassCastException, but only after
      // btn_confirm_address was found; a root without that button reports the button as missing
      // instead.
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.fml_shipping_addresses;
      FrameLayout fmlShippingAddresses = ViewBindings.findChildViewById(rootView, id);
      if (fmlShippingAddresses == null) {
        break missingId;
      }

      id = R.id.rcv_shipping_addresses;
      RecyclerView rcvShippingAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rcvShippingAddresses == null) {
        break missingId;
      }

      id = R.id.swipe_addresses;
      SwipeRefreshLayout swipeAddresses = ViewBindings.findChildViewById(rootView, id);
      if (swipeAddresses == null) {
        break missingId;
      }

      id = R.id.txv_add_address;
      TextView txvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (txvAddAddress == null) {
        break missingId;
      }

      id = R.id.txv_address_empty_list;
      TextView txvAddressEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (txvAddressEmptyList == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so once reached it cannot fail.
      return new FragmentAddressSelectionBinding((CoordinatorLayout) rootView, btnConfirmAddress,
          coordinator, dol, fmlShippingAddresses, rcvShippingAddresses, swipeAddresses,
          txvAddAddress, txvAddressEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name that getResourceName gives for the id left by the
    // failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
