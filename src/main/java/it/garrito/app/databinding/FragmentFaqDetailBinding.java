/*
 * Binds the fragment_faq_detail layout: a RelativeLayout root with a DownloadOptionsLayout, a
 * LinearLayout, a RecyclerView, a SearchView and two TextViews. inflate produces the root and
 * delegates to bind. bind resolves the six children by id in field order and returns a binding
 * only if all are present; otherwise it throws with the resource name of the first missing id. It
 * has the same shape as FragmentFaqSectionBinding, except that the list is bound from
 * rcv_faqs_details instead of rcv_faqs.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

/**
 * Instances come only from bind through the private constructor, so the root and the six view
 * fields are never null.
 */
public final class FragmentFaqDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final LinearLayout lltContacts;

  @NonNull
  public final RecyclerView rcvFaqsDetails;

  /**
   * Typed as the AndroidX appcompat SearchView, not android.widget.SearchView, so the layout must
   * declare that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView srcRequest;

  @NonNull
  public final TextView txvCallUs;

  @NonNull
  public final TextView txvWriteUs;

  private FragmentFaqDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull LinearLayout lltContacts,
      @NonNull RecyclerView rcvFaqsDetails, @NonNull SearchView srcRequest,
      @NonNull TextView txvCallUs, @NonNull TextView txvWriteUs) {
    this.rootView = rootView;
    this.dol = dol;
    this.lltContacts = lltContacts;
    this.rcvFaqsDetails = rcvFaqsDetails;
    this.srcRequest = srcRequest;
    this.txvCallUs = txvCallUs;
    this.txvWriteUs = txvWriteUs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the inflated root is unattached and has no parent-derived LayoutParams.
   */
  @NonNull
  public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the root through parent.addView after inflation, so the parent must
   * then be non-null.
   */
  @NonNull
  public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_faq_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported in the exception below.
    int id;
    // If txv_call_us were missing, dol, llt_contacts, rcv_faqs_details and src_request would
    // already be found, and the break would leave id at R.id.txv_call_us.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.llt_contacts;
      LinearLayout lltContacts = ViewBindings.findChildViewById(rootView, id);
      if (lltContacts == null) {
        break missingId;
      }

      id = R.id.rcv_faqs_details;
      RecyclerView rcvFaqsDetails = ViewBindings.findChildViewById(rootView, id);
      if (rcvFaqsDetails == null) {
        break missingId;
      }

      id = R.id.src_request;
      SearchView srcRequest = ViewBindings.findChildViewById(rootView, id);
      if (srcRequest == null) {
        break missingId;
      }

      id = R.id.txv_call_us;
      TextView txvCallUs = ViewBindings.findChildViewById(rootView, id);
      if (txvCallUs == null) {
        break missingId;
      }

      id = R.id.txv_write_us;
      TextView txvWriteUs = ViewBindings.findChildViewById(rootView, id);
      if (txvWriteUs == null) {
        break missingId;
      }

      // A root other than a RelativeLayout makes this cast throw ClassCastException.
      return new FragmentFaqDetailBinding((RelativeLayout) rootView, dol, lltContacts,
          rcvFaqsDetails, srcRequest, txvCallUs, txvWriteUs);
    }
    // The name has the form package:type/entry, e.g. "it.garrito.app:id/rcv_faqs_details".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
