/*
 * Binds the checkout billing layout's views to typed fields so callers reach them without repeated
 * lookups. The inflate overloads inflate R.layout.activity_checkout_billing and pass the root to
 * bind. bind looks up each child by id in a fixed order and builds the instance only when every
 * one is found. The first id not found stops the lookups and is turned into its resource name for
 * a NullPointerException. The included toolbar is bound through ToolbarBinding, and the root
 * itself is exposed both by getRoot and as rltContainer.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class ActivityCheckoutBillingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to RelativeLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final DownloadOptionsLayout dol;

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
  public final RecyclerView rcvProvinces;

  /**
   * Same object as rootView: bind assigns the cast root to both fields instead of finding a child
   * by id.
   */
  @NonNull
  public final RelativeLayout rltContainer;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TextInputLayout tilProvince;

  /**
   * Nested binding for the included toolbar layout, created from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextInputLayout tviPhone;

  /**
   * Private so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private ActivityCheckoutBillingBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull DownloadOptionsLayout dol,
      @NonNull TextInputEditText metAddress, @NonNull TextInputEditText metCap,
      @NonNull TextInputEditText metCity, @NonNull TextInputEditText metCivicNumber,
      @NonNull TextInputEditText metName, @NonNull TextInputEditText metPhone,
      @NonNull TextInputEditText metProvince, @NonNull TextInputEditText metSurname,
      @NonNull RecyclerView rcvProvinces, @NonNull RelativeLayout rltContainer,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull TextInputLayout tilProvince,
      @NonNull ToolbarBinding toolbar, @NonNull TextInputLayout tviPhone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dol = dol;
    this.metAddress = metAddress;
    this.metCap = metCap;
    this.metCity = metCity;
    this.metCivicNumber = metCivicNumber;
    this.metName = metName;
    this.metPhone = metPhone;
    this.metProvince = metProvince;
    this.metSurname = metSurname;
    this.rcvProvinces = rcvProvinces;
    this.rltContainer = rltContainer;
    this.slidingLayout = slidingLayout;
    this.tilProvince = tilProvince;
    this.toolbar = toolbar;
    this.tviPhone = tviPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, while a given parent
    // still supplies layout params for the root. With attachToParent true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_checkout_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBillingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call. id always holds
    // the last id tried, so after a break it names the missing view. Lookups run in this order, so
    // when several views are absent only the first one here is reported.
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = ViewBindings.findChildViewById(rootView, id);
      if (dol == null) {
        break missingId;
      }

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

      id = R.id.rcv_provinces;
      RecyclerView rcvProvinces = ViewBindings.findChildViewById(rootView, id);
      if (rcvProvinces == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself, so this step cannot break
      // out and id keeps the value R.id.rcv_provinces.
      RelativeLayout rltContainer = (RelativeLayout) rootView;

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.til_province;
      TextInputLayout tilProvince = ViewBindings.findChildViewById(rootView, id);
      if (tilProvince == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its children are wrapped in a ToolbarBinding rather
      // than stored as a plain View.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvi_phone;
      TextInputLayout tviPhone = ViewBindings.findChildViewById(rootView, id);
      if (tviPhone == null) {
        break missingId;
      }

      return new ActivityCheckoutBillingBinding((RelativeLayout) rootView, btnSave, dol,
          metAddress, metCap, metCity, metCivicNumber, metName, metPhone, metProvince, metSurname,
          rcvProvinces, rltContainer, slidingLayout, tilProvince, binding_toolbar, tviPhone);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing R.id.met_cap gives a message ending in id/met_cap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
