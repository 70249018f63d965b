/*
 * Wraps the activity_pay_apply_card_info layout and exposes its next button, four EditText fields
 * and an included toolbar as final fields. The static inflate overloads inflate the layout and
 * hand the root to bind, which checks the six ids in a fixed order and fails on the first one
 * absent. The toolbar entry is itself a nested binding, so its inner views are reached through
 * toolbar rather than as fields here.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

/**
 * Binds R.layout.activity_pay_apply_card_info.
 */
public final class ActivityPayApplyCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText capInput;

  @NonNull
  public final EditText cityInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText surnameInput;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayApplyCardInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText capInput, @NonNull EditText cityInput, @NonNull EditText nameInput,
      @NonNull EditText surnameInput, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.capInput = capInput;
    this.cityInput = cityInput;
    this.nameInput = nameInput;
    this.surnameInput = surnameInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayApplyCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayApplyCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so parent contributes only layout
    // parameters. A requested attach is done by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pay_apply_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayApplyCardInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so after any break the code below the block names the
    // first missing view. For example, if the first four lookups succeed and the fifth returns
    // null, the message names surname_input.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cap_input;
      EditText capInput = ViewBindings.findChildViewById(rootView, id);
      if (capInput == null) {
        break missingId;
      }

      id = R.id.city_input;
      EditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.surname_input;
      EditText surnameInput = ViewBindings.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View because it is the root of an included layout, and is
      // then wrapped by ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityPayApplyCardInfoBinding((LinearLayout) rootView, btnNext, capInput,
          cityInput, nameInput, surnameInput, binding_toolbar);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
