/*
 * Gives typed access to the views of the activity_user_data layout. inflate expands that layout
 * and hands the root to bind. bind looks up each required child by id, wraps the toolbar in a
 * ToolbarBinding and passes everything to the private constructor. Unlike the root-based container
 * in the other bindings, coordinator here is a real child found by id, and the root is a
 * RelativeLayout. Every field is final and set once, and a missing child makes bind throw a
 * NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityUserDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final LinearLayout lltBirthday;

  @NonNull
  public final LinearLayout lltEmail;

  @NonNull
  public final LinearLayout lltInterests;

  @NonNull
  public final LinearLayout lltMyData;

  @NonNull
  public final LinearLayout lltName;

  @NonNull
  public final LinearLayout lltPhone;

  @NonNull
  public final LinearLayout lltSurname;

  /**
   * Holds the nested ToolbarBinding made from the toolbar view rather than the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvBirthday;

  @NonNull
  public final TextView txvDeleteAccount;

  @NonNull
  public final TextView txvEdit;

  @NonNull
  public final TextView txvEmail;

  @NonNull
  public final TextView txvInterests;

  @NonNull
  public final TextView txvMyData;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvPhone;

  @NonNull
  public final TextView txvSurname;

  private ActivityUserDataBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull LinearLayout lltBirthday, @NonNull LinearLayout lltEmail,
      @NonNull LinearLayout lltInterests, @NonNull LinearLayout lltMyData,
      @NonNull LinearLayout lltName, @NonNull LinearLayout lltPhone, @NonNull LinearLayout lltSurname,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvBirthday,
      @NonNull TextView txvDeleteAccount, @NonNull TextView txvEdit, @NonNull TextView txvEmail,
      @NonNull TextView txvInterests, @NonNull TextView txvMyData, @NonNull TextView txvName,
      @NonNull TextView txvPhone, @NonNull TextView txvSurname) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.dol = dol;
    this.lltBirthday = lltBirthday;
    this.lltEmail = lltEmail;
    this.lltInterests = lltInterests;
    this.lltMyData = lltMyData;
    this.lltName = lltName;
    this.lltPhone = lltPhone;
    this.lltSurname = lltSurname;
    this.toolbar = toolbar;
    this.txvBirthday = txvBirthday;
    this.txvDeleteAccount = txvDeleteAccount;
    this.txvEdit = txvEdit;
    this.txvEmail = txvEmail;
    this.txvInterests = txvInterests;
    this.txvMyData = txvMyData;
    this.txvName = txvName;
    this.txvPhone = txvPhone;
    this.txvSurname = txvSurname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed to RelativeLayout, matching the cast that bind applies to the
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the root, not the parent, comes back. A parent then
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_user_data, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDataBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // This is the first check, so a root without a coordinator child fails at once, and no later
      // lookup runs.
      id = R.id.coordinator;
      // The generic result is cast on assignment. A view with this id but another type throws
      // ClassCastException rather than breaking to the message below.
      LinearLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.llt_birthday;
      LinearLayout lltBirthday = ViewBindings.findChildViewById(rootView, id);
      if (lltBirthday == null) {
        break missingId;
      }

      id = R.id.llt_email;
      LinearLayout lltEmail = ViewBindings.findChildViewById(rootView, id);
      if (lltEmail == null) {
        break missingId;
      }

      id = R.id.llt_interests;
      LinearLayout lltInterests = ViewBindings.findChildViewById(rootView, id);
      if (lltInterests == null) {
        break missingId;
      }

      id = R.id.llt_my_data;
      LinearLayout lltMyData = ViewBindings.findChildViewById(rootView, id);
      if (lltMyData == null) {
        break missingId;
      }

      id = R.id.llt_name;
      LinearLayout lltName = ViewBindings.findChildViewById(rootView, id);
      if (lltName == null) {
        break missingId;
      }

      id = R.id.llt_phone;
      LinearLayout lltPhone = ViewBindings.findChildViewById(rootView, id);
      if (lltPhone == null) {
        break missingId;
      }

      id = R.id.llt_surname;
      LinearLayout lltSurname = ViewBindings.findChildViewById(rootView, id);
      if (lltSurname == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Any view type is accepted here, because the type of the toolbar is decided by
      // ToolbarBinding.bind and not by this lookup.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_birthday;
      TextView txvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (txvBirthday == null) {
        break missingId;
      }

      id = R.id.txv_delete_account;
      TextView txvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (txvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.txv_edit;
      TextView txvEdit = ViewBindings.findChildViewById(rootView, id);
      if (txvEdit == null) {
        break missingId;
      }

      id = R.id.txv_email;
      TextView txvEmail = ViewBindings.findChildViewById(rootView, id);
      if (txvEmail == null) {
        break missingId;
      }

      id = R.id.txv_interests;
      TextView txvInterests = ViewBindings.findChildViewById(rootView, id);
      if (txvInterests == null) {
        break missingId;
      }

      id = R.id.txv_my_data;
      TextView txvMyData = ViewBindings.findChildViewById(rootView, id);
      if (txvMyData == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txv_phone;
      TextView txvPhone = ViewBindings.findChildViewById(rootView, id);
      if (txvPhone == null) {
        break missingId;
      }

      id = R.id.txv_surname;
      TextView txvSurname = ViewBindings.findChildViewById(rootView, id);
      if (txvSurname == null) {
        break missingId;
      }

      // This line is reached only after every lookup above has succeeded. A root that is not a
      // RelativeLayout throws ClassCastException here, after all the ids have been checked.
      return new ActivityUserDataBinding((RelativeLayout) rootView, coordinator, dol, lltBirthday,
          lltEmail, lltInterests, lltMyData, lltName, lltPhone, lltSurname, binding_toolbar,
          txvBirthday, txvDeleteAccount, txvEdit, txvEmail, txvInterests, txvMyData, txvName,
          txvPhone, txvSurname);
    }
    // Only reached through a break, with id set to the view that failed. getResourceName yields a
    // full name such as "it.garrito.app:id/txv_email" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
