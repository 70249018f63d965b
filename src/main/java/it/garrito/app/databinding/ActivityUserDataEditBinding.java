/*
 * Gives typed access to the views of the activity_user_data_edit layout. inflate expands that
 * layout and passes the root to bind. bind looks up each required child by id, including five
 * checkboxes, four text inputs and a coordinator, wraps the toolbar in a ToolbarBinding and passes
 * the results to the private constructor. Every field is final and set once. If a required child
 * is missing, bind throws a NullPointerException that names the first absent id in lookup order.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityUserDataEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CheckBox checkBoxBeauty;

  @NonNull
  public final CheckBox checkBoxCasaArredamento;

  @NonNull
  public final CheckBox checkBoxGourmet;

  @NonNull
  public final CheckBox checkBoxModaDonna;

  @NonNull
  public final CheckBox checkBoxModaUomo;

  /**
   * In this layout the coordinator is a CoordinatorLayout found by id. The binding for
   * activity_user_data types a child with the same id as a LinearLayout, and each binding casts
   * only against its own layout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final TextInputEditText metBirthday;

  @NonNull
  public final TextInputEditText metName;

  @NonNull
  public final TextInputEditText metPhone;

  @NonNull
  public final TextInputEditText metSurname;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * This is a TextInputLayout and a separate field from metPhone, which is the TextInputEditText.
   * The two are looked up independently by their own ids.
   */
  @NonNull
  public final TextInputLayout tviPhone;

  @NonNull
  public final TextView txvDeleteAccount;

  private ActivityUserDataEditBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull CheckBox checkBoxBeauty,
      @NonNull CheckBox checkBoxCasaArredamento, @NonNull CheckBox checkBoxGourmet,
      @NonNull CheckBox checkBoxModaDonna, @NonNull CheckBox checkBoxModaUomo,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull TextInputEditText metBirthday, @NonNull TextInputEditText metName,
      @NonNull TextInputEditText metPhone, @NonNull TextInputEditText metSurname,
      @NonNull ToolbarBinding toolbar, @NonNull TextInputLayout tviPhone,
      @NonNull TextView txvDeleteAccount) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.checkBoxBeauty = checkBoxBeauty;
    this.checkBoxCasaArredamento = checkBoxCasaArredamento;
    this.checkBoxGourmet = checkBoxGourmet;
    this.checkBoxModaDonna = checkBoxModaDonna;
    this.checkBoxModaUomo = checkBoxModaUomo;
    this.coordinator = coordinator;
    this.dol = dol;
    this.metBirthday = metBirthday;
    this.metName = metName;
    this.metPhone = metPhone;
    this.metSurname = metSurname;
    this.toolbar = toolbar;
    this.tviPhone = tviPhone;
    this.txvDeleteAccount = txvDeleteAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind cast, not the coordinator.
    return rootView;
  }

  @NonNull
  public static ActivityUserDataEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDataEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens in the next step, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_user_data_edit, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDataEditBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Lookups go by generated id constants, so these mixed-case names must match the ids in the
      // layout exactly. A missing checkbox stops bind at the first one absent.
      id = R.id.checkBox_beauty;
      CheckBox checkBoxBeauty = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBeauty == null) {
        break missingId;
      }

      id = R.id.checkBox_casa_arredamento;
      CheckBox checkBoxCasaArredamento = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCasaArredamento == null) {
        break missingId;
      }

      id = R.id.checkBox_gourmet;
      CheckBox checkBoxGourmet = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGourmet == null) {
        break missingId;
      }

      id = R.id.checkBox_moda_donna;
      CheckBox checkBoxModaDonna = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxModaDonna == null) {
        break missingId;
      }

      id = R.id.checkBox_moda_uomo;
      CheckBox checkBoxModaUomo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxModaUomo == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.met_birthday;
      // Each input is cast to TextInputEditText on assignment. A view with this id but a different
      // type throws ClassCastException instead of reaching the missing-id message.
      TextInputEditText metBirthday = ViewBindings.findChildViewById(rootView, id);
      if (metBirthday == null) {
        break missingId;
      }

      id = R.id.met_name;
      TextInputEditText metName = ViewBindings.findChildViewById(rootView, id);
      if (metName == null) {
        break missingId;
      }

      id = R.id.met_phone;
      TextInputEditText metPhone = ViewBindings.findChildViewById(rootView, id);
      if (metPhone == null) {
        break missingId;
      }

      id = R.id.met_surname;
      TextInputEditText metSurname = ViewBindings.findChildViewById(rootView, id);
      if (metSurname == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the nested binding is kept; the plain toolbar view is not stored.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvi_phone;
      TextInputLayout tviPhone = ViewBindings.findChildViewById(rootView, id);
      if (tviPhone == null) {
        break missingId;
      }

      id = R.id.txv_delete_account;
      TextView txvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (txvDeleteAccount == null) {
        break missingId;
      }

      // This line is reached only when all lookups succeed. The root cast here throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityUserDataEditBinding((RelativeLayout) rootView, btnSave, checkBoxBeauty,
          checkBoxCasaArredamento, checkBoxGourmet, checkBoxModaDonna, checkBoxModaUomo, coordinator,
          dol, metBirthday, metName, metPhone, metSurname, binding_toolbar, tviPhone,
          txvDeleteAccount);
    }
    // The message carries the resource name of the first missing id, for example
    // "it.garrito.app:id/btn_save" when the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
