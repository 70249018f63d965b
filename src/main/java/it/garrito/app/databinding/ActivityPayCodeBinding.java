/*
 * Gives typed handles to the activity_pay_code layout: a text view for the SMS number, six
 * separate EditText boxes code1 to code6, resend text and countdown views, an included progress
 * layout and a Toolbar. The inflate overloads build the view tree and funnel into bind, which
 * looks up eleven ids in a fixed order and constructs the holder only when all are present. The
 * toolbar here is a direct Toolbar widget, while the progress entry is a nested binding.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

/**
 * Binds R.layout.activity_pay_code.
 */
public final class ActivityPayCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkSmsNumber;

  @NonNull
  public final EditText code1;

  @NonNull
  public final EditText code2;

  @NonNull
  public final EditText code3;

  @NonNull
  public final EditText code4;

  @NonNull
  public final EditText code5;

  @NonNull
  public final EditText code6;

  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView resendCountdown;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPayCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView checkSmsNumber,
      @NonNull EditText code1, @NonNull EditText code2, @NonNull EditText code3,
      @NonNull EditText code4, @NonNull EditText code5, @NonNull EditText code6,
      @NonNull PayProgressBinding progressBar, @NonNull TextView resend,
      @NonNull TextView resendCountdown, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkSmsNumber = checkSmsNumber;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.code5 = code5;
    this.code6 = code6;
    this.progressBar = progressBar;
    this.resend = resend;
    this.resendCountdown = resendCountdown;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent while attaching is deferred. With attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayCodeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in sequence and share one id variable, so the first null breaks out and the
    // error path knows which view is absent.
    missingId: {
      id = R.id.check_sms_number;
      TextView checkSmsNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkSmsNumber == null) {
        break missingId;
      }

      // The six code boxes are looked up one by one from code1 to code6. If code4 is missing, for
      // example, the message names code4 even though code1 to code3 were found.
      id = R.id.code1;
      EditText code1 = ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      EditText code2 = ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      EditText code3 = ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code4;
      EditText code4 = ViewBindings.findChildViewById(rootView, id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code5;
      EditText code5 = ViewBindings.findChildViewById(rootView, id);
      if (code5 == null) {
        break missingId;
      }

      id = R.id.code6;
      EditText code6 = ViewBindings.findChildViewById(rootView, id);
      if (code6 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // progress_bar resolves to an included layout's root, so it is wrapped in PayProgressBinding
      // instead of being kept as a bare View.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.resend_countdown;
      TextView resendCountdown = ViewBindings.findChildViewById(rootView, id);
      if (resendCountdown == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Here the toolbar id maps to a Toolbar widget itself, so no nested binding is created.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters. Swapping two EditText arguments
      // would still compile but would bind the wrong boxes.
      return new ActivityPayCodeBinding((LinearLayout) rootView, checkSmsNumber, code1, code2,
          code3, code4, code5, code6, binding_progressBar, resend, resendCountdown, toolbar);
    }
    // The resource name of the missing id is appended to the message, and the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
