/*
 * Binds the refund-request screen's layout to 22 public view fields, two of them nested bindings
 * for included layouts. inflate builds the tree from R.layout.activity_refund_request and passes
 * its root to bind. bind runs one lookup per id, in alphabetical order of the id names rather than
 * screen position. When several views are absent, only the first in that order is reported, and no
 * binding object is ever returned with a null field. Instances exist only through bind, so every
 * field is set exactly once and the object holds no other state.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityRefundRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAttachments;

  @NonNull
  public final MaterialButton btnCreateRequest;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  /**
   * Typed as the shared DownloadOptionsLayout class; bind requires the view under R.id.dol to be
   * that type, since findChildViewById's result is assigned to it without a check.
   */
  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding for the included layout under R.id.llt_refund_order; its own children are
   * reached through this object, not through fields here.
   */
  @NonNull
  public final ListItemRefundOrderBinding lltRefundOrder;

  @NonNull
  public final LinearLayout lltSelectProduct;

  @NonNull
  public final TextInputEditText metEmail;

  @NonNull
  public final TextInputEditText metName;

  @NonNull
  public final TextInputEditText metNote;

  @NonNull
  public final TextInputEditText metSurname;

  @NonNull
  public final RecyclerView rcvAttachments;

  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner spinnerCategoryChoice;

  @NonNull
  public final Spinner spinnerCausalChoice;

  /**
   * Nested binding for the included toolbar, built the same way as the refund-order one.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txtReturnsInstructions;

  @NonNull
  public final TextView txvImageInfo;

  @NonNull
  public final TextView txvModifyProducts;

  @NonNull
  public final TextView txvMotivation;

  @NonNull
  public final TextView txvSelectProduct;

  /**
   * Private so that bind is the only way to build an instance, after every lookup has produced a
   * non-null view.
   */
  private ActivityRefundRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnAttachments, @NonNull MaterialButton btnCreateRequest,
      @NonNull CoordinatorLayout coordinatorContainer, @NonNull DownloadOptionsLayout dol,
      @NonNull FrameLayout fragmentContainer, @NonNull ListItemRefundOrderBinding lltRefundOrder,
      @NonNull LinearLayout lltSelectProduct, @NonNull TextInputEditText metEmail,
      @NonNull TextInputEditText metName, @NonNull TextInputEditText metNote,
      @NonNull TextInputEditText metSurname, @NonNull RecyclerView rcvAttachments,
      @NonNull RecyclerView rcvProducts, @NonNull NestedScrollView scrollView,
      @NonNull Spinner spinnerCategoryChoice, @NonNull Spinner spinnerCausalChoice,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txtReturnsInstructions,
      @NonNull TextView txvImageInfo, @NonNull TextView txvModifyProducts,
      @NonNull TextView txvMotivation, @NonNull TextView txvSelectProduct) {
    this.rootView = rootView;
    this.btnAttachments = btnAttachments;
    this.btnCreateRequest = btnCreateRequest;
    this.coordinatorContainer = coordinatorContainer;
    this.dol = dol;
    this.fragmentContainer = fragmentContainer;
    this.lltRefundOrder = lltRefundOrder;
    this.lltSelectProduct = lltSelectProduct;
    this.metEmail = metEmail;
    this.metName = metName;
    this.metNote = metNote;
    this.metSurname = metSurname;
    this.rcvAttachments = rcvAttachments;
    this.rcvProducts = rcvProducts;
    this.scrollView = scrollView;
    this.spinnerCategoryChoice = spinnerCategoryChoice;
    this.spinnerCausalChoice = spinnerCausalChoice;
    this.toolbar = toolbar;
    this.txtReturnsInstructions = txtReturnsInstructions;
    this.txvImageInfo = txvImageInfo;
    this.txvModifyProducts = txvModifyProducts;
    this.txvMotivation = txvMotivation;
    this.txvSelectProduct = txvSelectProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same RelativeLayout object that bind received, so adding this to a window shows exactly
    // the tree the fields point into.
    return rootView;
  }

  @NonNull
  public static ActivityRefundRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout parameters. Attaching is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_refund_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after any attach means the lookups see the same tree either way, because they search
    // below root and not from parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRefundRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_attachments;
      // findChildViewById searches the descendants of rootView and returns null when the id is not
      // present, which each check turns into a break.
      MaterialButton btnAttachments = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachments == null) {
        break missingId;
      }

      id = R.id.btn_create_request;
      MaterialButton btnCreateRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateRequest == null) {
        break missingId;
      }

      id = R.id.coordinator_container;
      CoordinatorLayout coordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContainer == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.llt_refund_order;
      View lltRefundOrder = ViewBindings.findChildViewById(rootView, id);
      if (lltRefundOrder == null) {
        break missingId;
      }
      // The included view is wrapped before the remaining ids are checked. Anything
      // ListItemRefundOrderBinding.bind raises therefore surfaces ahead of a later absent id such
      // as met_email.
      ListItemRefundOrderBinding binding_lltRefundOrder = ListItemRefundOrderBinding.bind(lltRefundOrder);

      id = R.id.llt_select_product;
      LinearLayout lltSelectProduct = ViewBindings.findChildViewById(rootView, id);
      if (lltSelectProduct == null) {
        break missingId;
      }

      id = R.id.met_email;
      TextInputEditText metEmail = ViewBindings.findChildViewById(rootView, id);
      if (metEmail == null) {
        break missingId;
      }

      id = R.id.met_name;
      TextInputEditText metName = ViewBindings.findChildViewById(rootView, id);
      if (metName == null) {
        break missingId;
      }

      id = R.id.met_note;
      TextInputEditText metNote = ViewBindings.findChildViewById(rootView, id);
      if (metNote == null) {
        break missingId;
      }

      id = R.id.met_surname;
      TextInputEditText metSurname = ViewBindings.findChildViewById(rootView, id);
      if (metSurname == null) {
        break missingId;
      }

      id = R.id.rcv_attachments;
      RecyclerView rcvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rcvAttachments == null) {
        break missingId;
      }

      id = R.id.rcv_products;
      RecyclerView rcvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvProducts == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_category_choice;
      Spinner spinnerCategoryChoice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryChoice == null) {
        break missingId;
      }

      id = R.id.spinner_causal_choice;
      Spinner spinnerCausalChoice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCausalChoice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Like the refund-order wrapper, this nested bind runs mid-sequence, so ids from
      // txt_returns_instructions onward are checked only after it returns.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txt_returns_instructions;
      TextView txtReturnsInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnsInstructions == null) {
        break missingId;
      }

      id = R.id.txv_image_info;
      TextView txvImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvImageInfo == null) {
        break missingId;
      }

      id = R.id.txv_modify_products;
      TextView txvModifyProducts = ViewBindings.findChildViewById(rootView, id);
      if (txvModifyProducts == null) {
        break missingId;
      }

      id = R.id.txv_motivation;
      TextView txvMotivation = ViewBindings.findChildViewById(rootView, id);
      if (txvMotivation == null) {
        break missingId;
      }

      id = R.id.txv_select_product;
      TextView txvSelectProduct = ViewBindings.findChildViewById(rootView, id);
      if (txvSelectProduct == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout and is the last step. A wrong
      // root type throws ClassCastException only once all 22 lookups have passed.
      return new ActivityRefundRequestBinding((RelativeLayout) rootView, btnAttachments,
          btnCreateRequest, coordinatorContainer, dol, fragmentContainer, binding_lltRefundOrder,
          lltSelectProduct, metEmail, metName, metNote, metSurname, rcvAttachments, rcvProducts,
          scrollView, spinnerCategoryChoice, spinnerCausalChoice, binding_toolbar,
          txtReturnsInstructions, txvImageInfo, txvModifyProducts, txvMotivation, txvSelectProduct);
    }
    // Reached only by a break, with id set to the lookup that failed. For example, with both
    // met_note and txv_motivation absent, met_note comes first alphabetically, so the message
    // names it and txv_motivation is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
