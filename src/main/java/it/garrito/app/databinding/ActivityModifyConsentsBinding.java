/*
 * Binds the activity_modify_consents layout into twenty-two public final view fields plus the
 * private root. Three name-matched sets share one shape: a LinearLayout, a RadioGroup and a yes
 * and a no RadioButton for commercial email, profiling and SMS promotion. inflate creates the
 * layout and delegates to bind. bind looks up each view by id, wraps the toolbar in a
 * ToolbarBinding and calls the constructor only when nothing is missing. The root must be a
 * LinearLayout and is exposed both through getRoot and as container.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityModifyConsentsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; container holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Not found by id: bind assigns the root itself, because the child lookup never returns the
   * root, so container is always the object getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Unlike container, this is a descendant found under the coordinator id, so it is always a
   * different object from the root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final LinearLayout lltCommercialEmail;

  @NonNull
  public final LinearLayout lltProfiling;

  @NonNull
  public final LinearLayout lltSmsPromotion;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The three groups and six buttons are bound separately; bind checks only that each id exists
   * somewhere under the root, not that a button sits inside its matching group.
   */
  @NonNull
  public final RadioGroup radioGroupCommercialEmail;

  @NonNull
  public final RadioGroup radioGroupProfiling;

  @NonNull
  public final RadioGroup radioGroupSmsPromotion;

  @NonNull
  public final RadioButton rbNoCommercialEmail;

  @NonNull
  public final RadioButton rbNoProfiling;

  @NonNull
  public final RadioButton rbNoSmsPromotion;

  @NonNull
  public final RadioButton rbYesCommercialEmail;

  @NonNull
  public final RadioButton rbYesProfiling;

  @NonNull
  public final RadioButton rbYesSmsPromotion;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  /**
   * Holds the binding that ToolbarBinding.bind returned for the view found under the toolbar id,
   * not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvSmsPromotionError;

  @NonNull
  public final TextView txvTitleSmsPromotion;

  /**
   * Takes twenty-three views by position in the order bind passes them; swapping two arguments of
   * the same type, such as a yes and a no button, would still compile and mix up the fields.
   */
  private ActivityModifyConsentsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull LinearLayout container,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull LinearLayout lltCommercialEmail, @NonNull LinearLayout lltProfiling,
      @NonNull LinearLayout lltSmsPromotion, @NonNull NestedScrollView nestedScrollView,
      @NonNull RadioGroup radioGroupCommercialEmail, @NonNull RadioGroup radioGroupProfiling,
      @NonNull RadioGroup radioGroupSmsPromotion, @NonNull RadioButton rbNoCommercialEmail,
      @NonNull RadioButton rbNoProfiling, @NonNull RadioButton rbNoSmsPromotion,
      @NonNull RadioButton rbYesCommercialEmail, @NonNull RadioButton rbYesProfiling,
      @NonNull RadioButton rbYesSmsPromotion, @NonNull TextView textView10,
      @NonNull TextView textView9, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvSmsPromotionError, @NonNull TextView txvTitleSmsPromotion) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.container = container;
    this.coordinator = coordinator;
    this.dol = dol;
    this.lltCommercialEmail = lltCommercialEmail;
    this.lltProfiling = lltProfiling;
    this.lltSmsPromotion = lltSmsPromotion;
    this.nestedScrollView = nestedScrollView;
    this.radioGroupCommercialEmail = radioGroupCommercialEmail;
    this.radioGroupProfiling = radioGroupProfiling;
    this.radioGroupSmsPromotion = radioGroupSmsPromotion;
    this.rbNoCommercialEmail = rbNoCommercialEmail;
    this.rbNoProfiling = rbNoProfiling;
    this.rbNoSmsPromotion = rbNoSmsPromotion;
    this.rbYesCommercialEmail = rbYesCommercialEmail;
    this.rbYesProfiling = rbYesProfiling;
    this.rbYesSmsPromotion = rbYesSmsPromotion;
    this.textView10 = textView10;
    this.textView9 = textView9;
    this.toolbar = toolbar;
    this.txvSmsPromotionError = txvSmsPromotionError;
    this.txvTitleSmsPromotion = txvTitleSmsPromotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attachment; the caller must place getRoot()
   * itself.
   */
  @NonNull
  public static ActivityModifyConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityModifyConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root, which bind needs; a given
    // parent still supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_modify_consents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as it is a LinearLayout that contains every
   * id below.
   */
  @NonNull
  public static ActivityModifyConsentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are tried from btn_save through txv_title_sms_promotion; if rb_no_profiling and
    // txv_sms_promotion_error were both absent, id would hold rb_no_profiling when the break
    // leaves the block.
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Casts the root itself; a root that is not a LinearLayout throws ClassCastException here,
      // after btn_save is found but before any other lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.coordinator;
      // The assignment casts the found view, so a view with this id that is not a
      // CoordinatorLayout throws ClassCastException instead of being reported as missing; the same
      // holds for each typed lookup below.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.llt_commercial_email;
      LinearLayout lltCommercialEmail = ViewBindings.findChildViewById(rootView, id);
      if (lltCommercialEmail == null) {
        break missingId;
      }

      id = R.id.llt_profiling;
      LinearLayout lltProfiling = ViewBindings.findChildViewById(rootView, id);
      if (lltProfiling == null) {
        break missingId;
      }

      id = R.id.llt_sms_promotion;
      LinearLayout lltSmsPromotion = ViewBindings.findChildViewById(rootView, id);
      if (lltSmsPromotion == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.radio_group_commercial_email;
      RadioGroup radioGroupCommercialEmail = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCommercialEmail == null) {
        break missingId;
      }

      id = R.id.radio_group_profiling;
      RadioGroup radioGroupProfiling = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupProfiling == null) {
        break missingId;
      }

      id = R.id.radio_group_sms_promotion;
      RadioGroup radioGroupSmsPromotion = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSmsPromotion == null) {
        break missingId;
      }

      id = R.id.rb_no_commercial_email;
      RadioButton rbNoCommercialEmail = ViewBindings.findChildViewById(rootView, id);
      if (rbNoCommercialEmail == null) {
        break missingId;
      }

      id = R.id.rb_no_profiling;
      RadioButton rbNoProfiling = ViewBindings.findChildViewById(rootView, id);
      if (rbNoProfiling == null) {
        break missingId;
      }

      id = R.id.rb_no_sms_promotion;
      RadioButton rbNoSmsPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rbNoSmsPromotion == null) {
        break missingId;
      }

      id = R.id.rb_yes_commercial_email;
      RadioButton rbYesCommercialEmail = ViewBindings.findChildViewById(rootView, id);
      if (rbYesCommercialEmail == null) {
        break missingId;
      }

      id = R.id.rb_yes_profiling;
      RadioButton rbYesProfiling = ViewBindings.findChildViewById(rootView, id);
      if (rbYesProfiling == null) {
        break missingId;
      }

      id = R.id.rb_yes_sms_promotion;
      RadioButton rbYesSmsPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rbYesSmsPromotion == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and only then handed to ToolbarBinding.bind, so a
      // missing toolbar is reported here by its own id.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_sms_promotion_error;
      TextView txvSmsPromotionError = ViewBindings.findChildViewById(rootView, id);
      if (txvSmsPromotionError == null) {
        break missingId;
      }

      id = R.id.txv_title_sms_promotion;
      TextView txvTitleSmsPromotion = ViewBindings.findChildViewById(rootView, id);
      if (txvTitleSmsPromotion == null) {
        break missingId;
      }

      // The root is cast once more and passed first; container, taken from the same root, is
      // passed again as a separate argument.
      return new ActivityModifyConsentsBinding((LinearLayout) rootView, btnSave, container,
          coordinator, dol, lltCommercialEmail, lltProfiling, lltSmsPromotion, nestedScrollView,
          radioGroupCommercialEmail, radioGroupProfiling, radioGroupSmsPromotion,
          rbNoCommercialEmail, rbNoProfiling, rbNoSmsPromotion, rbYesCommercialEmail,
          rbYesProfiling, rbYesSmsPromotion, textView10, textView9, binding_toolbar,
          txvSmsPromotionError, txvTitleSmsPromotion);
    }
    // Runs only after a break; getResourceName renders id as package:type/entry, giving a message
    // that ends in, for example, ':id/btn_save'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
