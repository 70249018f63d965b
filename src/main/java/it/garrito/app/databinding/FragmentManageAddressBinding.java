/*
 * Holds typed references to the fragment_manage_address layout, whose root is a CoordinatorLayout,
 * and to eighteen of its child views, including nine TextInputEditText fields. Thirteen of these
 * views are required, while guideline1, imvClose, rcvProvinces, slidingLayout and tviPhone may be
 * null. Either inflate overload inflates the layout and passes it to bind, which looks up every
 * child in a fixed order. bind throws a NullPointerException naming the first required view it
 * cannot find and otherwise returns an instance whose fields never change. Code using this class
 * must test the five nullable fields before touching them.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class FragmentManageAddressBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the view it receives to CoordinatorLayout, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * A child CoordinatorLayout found by its id under the root, so it is a different view from
   * rootView even though both have the same type.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Not checked in bind, so this holds null whenever the inflated layout has no guideline1; read
   * it only after a null test.
   */
  @Nullable
  public final Guideline guideline1;

  /**
   * Like guideline1, it may be null, because bind stores whatever the lookup returned without
   * checking it.
   */
  @Nullable
  public final ImageView imvClose;

  @NonNull
  public final TextInputEditText metAddress;

  @NonNull
  public final TextInputEditText metCap;

  @NonNull
  public final TextInputEditText metCity;

  @NonNull
  public final TextInputEditText metCivicNumber;

  @NonNull
  public final TextInputEditText metName;

  @NonNull
  public final TextInputEditText metPhone;

  @NonNull
  public final TextInputEditText metProvince;

  @NonNull
  public final TextInputEditText metSurname;

  @NonNull
  public final TextInputEditText metWhere;

  /**
   * May be null, because bind passes the lookup result on without checking it; any code touching
   * this list must handle its absence.
   */
  @Nullable
  public final RecyclerView rcvProvinces;

  /**
   * May be null, because bind does not check it.
   */
  @Nullable
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TextInputLayout tilProvince;

  /**
   * May be null, because bind does not check it.
   */
  @Nullable
  public final TextInputLayout tviPhone;

  /**
   * Private, so bind is the only caller; the nine TextInputEditText and the other required
   * references are already known non-null, while the five nullable ones are passed through as
   * found.
   */
  private FragmentManageAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @Nullable Guideline guideline1, @Nullable ImageView imvClose,
      @NonNull TextInputEditText metAddress, @NonNull TextInputEditText metCap,
      @NonNull TextInputEditText metCity, @NonNull TextInputEditText metCivicNumber,
      @NonNull TextInputEditText metName, @NonNull TextInputEditText metPhone,
      @NonNull TextInputEditText metProvince, @NonNull TextInputEditText metSurname,
      @NonNull TextInputEditText metWhere, @Nullable RecyclerView rcvProvinces,
      @Nullable SlidingUpPanelLayout slidingLayout, @NonNull TextInputLayout tilProvince,
      @Nullable TextInputLayout tviPhone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.imvClose = imvClose;
    this.metAddress = metAddress;
    this.metCap = metCap;
    this.metCity = metCity;
    this.metCivicNumber = metCivicNumber;
    this.metName = metName;
    this.metPhone = metPhone;
    this.metProvince = metProvince;
    this.metSurname = metSurname;
    this.metWhere = metWhere;
    this.rcvProvinces = rcvProvinces;
    this.slidingLayout = slidingLayout;
    this.tilProvince = tilProvince;
    this.tviPhone = tviPhone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root; any requested
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_manage_address, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAddressBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    // Views absent from some layout variants are passed on as null.
    int id;
    // Breaks out of this block skip the constructor and leave id holding the resource id of the
    // failed required lookup.
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      // The unchecked lookups also overwrite id, but this does not affect the error message: every
      // break follows right after a required lookup has set id. For example, if met_address is
      // missing, id has just changed from imv_close to met_address, so met_address is reported.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.met_address;
      TextInputEditText metAddress = ViewBindings.findChildViewById(rootView, id);
      if (metAddress == null) {
        break missingId;
      }

      id = R.id.met_cap;
      TextInputEditText metCap = ViewBindings.findChildViewById(rootView, id);
      if (metCap == null) {
        break missingId;
      }

      id = R.id.met_city;
      TextInputEditText metCity = ViewBindings.findChildViewById(rootView, id);
      if (metCity == null) {
        break missingId;
      }

      id = R.id.met_civic_number;
      TextInputEditText metCivicNumber = ViewBindings.findChildViewById(rootView, id);
      if (metCivicNumber == null) {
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

      id = R.id.met_province;
      TextInputEditText metProvince = ViewBindings.findChildViewById(rootView, id);
      if (metProvince == null) {
        break missingId;
      }

      id = R.id.met_surname;
      TextInputEditText metSurname = ViewBindings.findChildViewById(rootView, id);
      if (metSurname == null) {
        break missingId;
      }

      id = R.id.met_where;
      TextInputEditText metWhere = ViewBindings.findChildViewById(rootView, id);
      if (metWhere == null) {
        break missingId;
      }

      // Unchecked, like guideline1; a null result is stored as is.
      id = R.id.rcv_provinces;
      RecyclerView rcvProvinces = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.til_province;
      TextInputLayout tilProvince = ViewBindings.findChildViewById(rootView, id);
      if (tilProvince == null) {
        break missingId;
      }

      // The final lookup is unchecked, so an absent tvi_phone still lets the constructor run with
      // a null field.
      id = R.id.tvi_phone;
      TextInputLayout tviPhone = ViewBindings.findChildViewById(rootView, id);

      // Reached once all thirteen required lookups have passed; the cast requires the root to be a
      // CoordinatorLayout.
      return new FragmentManageAddressBinding((CoordinatorLayout) rootView, btnSave, coordinator,
          dol, guideline1, imvClose, metAddress, metCap, metCity, metCivicNumber, metName, metPhone,
          metProvince, metSurname, metWhere, rcvProvinces, slidingLayout, tilProvince, tviPhone);
    }
    // Reached only through a break; the package:type/entry name identifies which required child
    // the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
