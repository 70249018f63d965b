/*
 * Gives typed access to the views of the fragment_new_ticket_request_detail layout, so callers can
 * use them without looking each one up again. Both inflate overloads inflate that layout and pass
 * the result to bind. bind finds each required child by id and builds the object through the
 * private constructor. The root view must be a CoordinatorLayout, and it is stored both as the
 * root and as the coordinator field. If any looked-up id is absent, bind throws before an instance
 * exists, so any binding it returns has every field filled.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

/**
 * Every field is final and set once in the constructor, and only bind calls that constructor, so a
 * binding cannot be half built or changed later.
 */
public final class FragmentNewTicketRequestDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as coordinator, because bind casts the one root view
   * for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAttachments;

  @NonNull
  public final MaterialButton btnSendTicket;

  @NonNull
  public final CardView cdvRequest;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this always equals
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A custom view class from the it.garrito.shared package. The layout must contain it under id
   * dol, or bind fails.
   */
  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etSurname;

  @NonNull
  public final ImageView imvAttachment;

  @NonNull
  public final LinearLayout lltImageAttachment;

  @NonNull
  public final LinearLayout lltOrderSelection;

  @NonNull
  public final TextInputLayout tilMessage;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilSurname;

  @NonNull
  public final TextView txvFaqInfo;

  @NonNull
  public final TextView txvImageInfo;

  @NonNull
  public final TextView txvRecapCausalCategory;

  @NonNull
  public final TextView txvSelectOrder;

  @NonNull
  public final TextView txvSelectOrderSubtitle;

  @NonNull
  public final TextView txvWhatElse;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentNewTicketRequestDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAttachments, @NonNull MaterialButton btnSendTicket,
      @NonNull CardView cdvRequest, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull TextInputEditText etMessage,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etSurname,
      @NonNull ImageView imvAttachment, @NonNull LinearLayout lltImageAttachment,
      @NonNull LinearLayout lltOrderSelection, @NonNull TextInputLayout tilMessage,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilSurname,
      @NonNull TextView txvFaqInfo, @NonNull TextView txvImageInfo,
      @NonNull TextView txvRecapCausalCategory, @NonNull TextView txvSelectOrder,
      @NonNull TextView txvSelectOrderSubtitle, @NonNull TextView txvWhatElse) {
    this.rootView = rootView;
    this.btnAttachments = btnAttachments;
    this.btnSendTicket = btnSendTicket;
    this.cdvRequest = cdvRequest;
    this.coordinator = coordinator;
    this.dol = dol;
    this.etMessage = etMessage;
    this.etName = etName;
    this.etSurname = etSurname;
    this.imvAttachment = imvAttachment;
    this.lltImageAttachment = lltImageAttachment;
    this.lltOrderSelection = lltOrderSelection;
    this.tilMessage = tilMessage;
    this.tilName = tilName;
    this.tilSurname = tilSurname;
    this.txvFaqInfo = txvFaqInfo;
    this.txvImageInfo = txvImageInfo;
    this.txvRecapCausalCategory = txvRecapCausalCategory;
    this.txvSelectOrder = txvSelectOrder;
    this.txvSelectOrderSubtitle = txvSelectOrderSubtitle;
    this.txvWhatElse = txvWhatElse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params of the XML root are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static FragmentNewTicketRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTicketRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so bind sees
    // the same inflated root whichever flag is passed.
    View root = inflater.inflate(R.layout.fragment_new_ticket_request_detail, parent, false);
    // If attachToParent is true but parent is null, addView throws NullPointerException, so
    // callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required ids in a fixed order. Each step writes the id before its lookup, so when
   * one lookup returns null and the block is left, id still holds the id of the missing view.
   */
  @NonNull
  public static FragmentNewTicketRequestDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path.
    // Reaching the return means all nineteen looked-up children were found.
    missingId: {
      id = R.id.btn_attachments;
      // findChildViewById searches the descendants of rootView. The result gets its type from this
      // local, so a view of another class under the same id fails with ClassCastException rather
      // than null.
      MaterialButton btnAttachments = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachments == null) {
        break missingId;
      }

      id = R.id.btn_send_ticket;
      MaterialButton btnSendTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnSendTicket == null) {
        break missingId;
      }

      id = R.id.cdv_request;
      CardView cdvRequest = ViewBindings.findChildViewById(rootView, id);
      if (cdvRequest == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first three lookups have already succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.et_message;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_surname;
      TextInputEditText etSurname = ViewBindings.findChildViewById(rootView, id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.imv_attachment;
      ImageView imvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imvAttachment == null) {
        break missingId;
      }

      id = R.id.llt_image_attachment;
      LinearLayout lltImageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (lltImageAttachment == null) {
        break missingId;
      }

      id = R.id.llt_order_selection;
      LinearLayout lltOrderSelection = ViewBindings.findChildViewById(rootView, id);
      if (lltOrderSelection == null) {
        break missingId;
      }

      id = R.id.til_message;
      TextInputLayout tilMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilMessage == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_surname;
      TextInputLayout tilSurname = ViewBindings.findChildViewById(rootView, id);
      if (tilSurname == null) {
        break missingId;
      }

      id = R.id.txv_faq_info;
      TextView txvFaqInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvFaqInfo == null) {
        break missingId;
      }

      id = R.id.txv_image_info;
      TextView txvImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvImageInfo == null) {
        break missingId;
      }

      id = R.id.txv_recap_causal_category;
      TextView txvRecapCausalCategory = ViewBindings.findChildViewById(rootView, id);
      if (txvRecapCausalCategory == null) {
        break missingId;
      }

      id = R.id.txv_select_order;
      TextView txvSelectOrder = ViewBindings.findChildViewById(rootView, id);
      if (txvSelectOrder == null) {
        break missingId;
      }

      id = R.id.txv_select_order_subtitle;
      TextView txvSelectOrderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txvSelectOrderSubtitle == null) {
        break missingId;
      }

      id = R.id.txv_what_else;
      TextView txvWhatElse = ViewBindings.findChildViewById(rootView, id);
      if (txvWhatElse == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so rootView and coordinator
      // receive the same instance.
      return new FragmentNewTicketRequestDetailBinding((CoordinatorLayout) rootView, btnAttachments,
          btnSendTicket, cdvRequest, coordinator, dol, etMessage, etName, etSurname, imvAttachment,
          lltImageAttachment, lltOrderSelection, tilMessage, tilName, tilSurname, txvFaqInfo,
          txvImageInfo, txvRecapCausalCategory, txvSelectOrder, txvSelectOrderSubtitle,
          txvWhatElse);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing txv_what_else gives a message ending in
    // id/txv_what_else.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException even though nothing was dereferenced, so a
    // caller must catch that type to handle a layout without one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
