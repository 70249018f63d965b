/*
 * Binds the fragment_pay_account layout. It finds each needed child view by id and keeps it in a
 * final field, so callers reach views through fields instead of repeated lookups. Control runs
 * from either inflate overload into bind, which looks up every id in a fixed order under the given
 * root and passes the results to the private constructor. The first lookup that comes back empty
 * stops bind at once and throws, so an instance exists only when all views were found. The view
 * under progress_bar is wrapped in its own PayProgressBinding instead of being kept as a plain
 * view. Apart from these view references the object holds no state.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Each instance refers to views of exactly one inflated tree, so a freshly inflated
 * layout needs a fresh binding.
 */
public final class FragmentPayAccountBinding implements ViewBinding {
  /**
   * The top of the bound tree. bind casts the view it was given to RelativeLayout before it is
   * stored here, and getRoot hands back this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once in the constructor. bind builds an instance only
   * after every lookup returned a view, so none of these fields is null on a constructed binding.
   */
  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final CoordinatorLayout coordinatorSnackBar;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final AppCompatImageView imvUnreadMessages;

  @NonNull
  public final LinearLayout lltAccount;

  @NonNull
  public final LinearLayout lltAreaLegale;

  @NonNull
  public final LinearLayout lltExclusive;

  @NonNull
  public final LinearLayout lltFaq;

  @NonNull
  public final LinearLayout lltHelpAndContacts;

  @NonNull
  public final LinearLayout lltLanguageAndCountry;

  @NonNull
  public final LinearLayout lltMemberGetMember;

  @NonNull
  public final LinearLayout lltModifyConsents;

  @NonNull
  public final LinearLayout lltModifyPassword;

  @NonNull
  public final LinearLayout lltMyAddresses;

  @NonNull
  public final LinearLayout lltMyCards;

  @NonNull
  public final LinearLayout lltMyData;

  @NonNull
  public final LinearLayout lltMyOrders;

  @NonNull
  public final LinearLayout lltMyPocket;

  @NonNull
  public final LinearLayout lltMyRefunds;

  @NonNull
  public final LinearLayout lltNewsletter;

  @NonNull
  public final LinearLayout lltPreferences;

  @NonNull
  public final LinearLayout lltServicesForYou;

  @NonNull
  public final LinearLayout lltServizioClienti;

  @NonNull
  public final LinearLayout lltSign;

  @NonNull
  public final LinearLayout lltTicketing;

  @NonNull
  public final LinearLayout lltUserInfo;

  @NonNull
  public final LinearLayout lltDalsarixClub;

  @NonNull
  public final LinearLayout lltDalsarixClubLevel;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Holds a binding for the view found under id progress_bar, not the view itself. Callers work
   * with that view through this object.
   */
  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final TextView txvAreaLegale;

  @NonNull
  public final TextView txvFaq;

  @NonNull
  public final TextView txvLanguageAndCountry;

  @NonNull
  public final TextView txvLogin;

  @NonNull
  public final TextView txvLogout;

  @NonNull
  public final TextView txvMemberGetMember;

  @NonNull
  public final TextView txvModifyConsents;

  @NonNull
  public final TextView txvModifyPassword;

  @NonNull
  public final TextView txvMyAddresses;

  @NonNull
  public final TextView txvMyCards;

  @NonNull
  public final TextView txvMyData;

  @NonNull
  public final TextView txvMyOrders;

  @NonNull
  public final TextView txvMyPocket;

  @NonNull
  public final TextView txvMyRefunds;

  @NonNull
  public final TextView txvNewsletter;

  @NonNull
  public final TextView txvServicesForYou;

  @NonNull
  public final TextView txvServizioClienti;

  @NonNull
  public final TextView txvTicketing;

  @NonNull
  public final TextView txvUserName;

  @NonNull
  public final TextView txvDalsarixClub;

  @NonNull
  public final TextView txvDalsarixClubLevel;

  @NonNull
  public final TextView txvVersion;

  /**
   * Only stores its arguments. The parameter order must match the argument list in bind exactly,
   * because many neighbouring parameters share a type. Swapping two TextView arguments would still
   * compile and silently put the wrong view in a field.
   */
  private FragmentPayAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSignIn, @NonNull MaterialButton btnSignUp,
      @NonNull CoordinatorLayout coordinatorSnackBar, @NonNull ImageView imgLanguage,
      @NonNull AppCompatImageView imvUnreadMessages, @NonNull LinearLayout lltAccount,
      @NonNull LinearLayout lltAreaLegale, @NonNull LinearLayout lltExclusive,
      @NonNull LinearLayout lltFaq, @NonNull LinearLayout lltHelpAndContacts,
      @NonNull LinearLayout lltLanguageAndCountry, @NonNull LinearLayout lltMemberGetMember,
      @NonNull LinearLayout lltModifyConsents, @NonNull LinearLayout lltModifyPassword,
      @NonNull LinearLayout lltMyAddresses, @NonNull LinearLayout lltMyCards,
      @NonNull LinearLayout lltMyData, @NonNull LinearLayout lltMyOrders,
      @NonNull LinearLayout lltMyPocket, @NonNull LinearLayout lltMyRefunds,
      @NonNull LinearLayout lltNewsletter, @NonNull LinearLayout lltPreferences,
      @NonNull LinearLayout lltServicesForYou, @NonNull LinearLayout lltServizioClienti,
      @NonNull LinearLayout lltSign, @NonNull LinearLayout lltTicketing,
      @NonNull LinearLayout lltUserInfo, @NonNull LinearLayout lltDalsarixClub,
      @NonNull LinearLayout lltDalsarixClubLevel, @NonNull NestedScrollView nestedScrollView,
      @NonNull PayProgressBinding progressBar, @NonNull TextView txvAreaLegale,
      @NonNull TextView txvFaq, @NonNull TextView txvLanguageAndCountry,
      @NonNull TextView txvLogin, @NonNull TextView txvLogout,
      @NonNull TextView txvMemberGetMember, @NonNull TextView txvModifyConsents,
      @NonNull TextView txvModifyPassword, @NonNull TextView txvMyAddresses,
      @NonNull TextView txvMyCards, @NonNull TextView txvMyData, @NonNull TextView txvMyOrders,
      @NonNull TextView txvMyPocket, @NonNull TextView txvMyRefunds,
      @NonNull TextView txvNewsletter, @NonNull TextView txvServicesForYou,
      @NonNull TextView txvServizioClienti, @NonNull TextView txvTicketing,
      @NonNull TextView txvUserName, @NonNull TextView txvDalsarixClub,
      @NonNull TextView txvDalsarixClubLevel, @NonNull TextView txvVersion) {
    // Stored without checks. The @NonNull marks are annotations only, so the non-null guarantee
    // rests on bind having checked each view before calling here.
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.coordinatorSnackBar = coordinatorSnackBar;
    this.imgLanguage = imgLanguage;
    this.imvUnreadMessages = imvUnreadMessages;
    this.lltAccount = lltAccount;
    this.lltAreaLegale = lltAreaLegale;
    this.lltExclusive = lltExclusive;
    this.lltFaq = lltFaq;
    this.lltHelpAndContacts = lltHelpAndContacts;
    this.lltLanguageAndCountry = lltLanguageAndCountry;
    this.lltMemberGetMember = lltMemberGetMember;
    this.lltModifyConsents = lltModifyConsents;
    this.lltModifyPassword = lltModifyPassword;
    this.lltMyAddresses = lltMyAddresses;
    this.lltMyCards = lltMyCards;
    this.lltMyData = lltMyData;
    this.lltMyOrders = lltMyOrders;
    this.lltMyPocket = lltMyPocket;
    this.lltMyRefunds = lltMyRefunds;
    this.lltNewsletter = lltNewsletter;
    this.lltPreferences = lltPreferences;
    this.lltServicesForYou = lltServicesForYou;
    this.lltServizioClienti = lltServizioClienti;
    this.lltSign = lltSign;
    this.lltTicketing = lltTicketing;
    this.lltUserInfo = lltUserInfo;
    this.lltDalsarixClub = lltDalsarixClub;
    this.lltDalsarixClubLevel = lltDalsarixClubLevel;
    this.nestedScrollView = nestedScrollView;
    // Stores the wrapper binding that bind built, not the raw view it found under progress_bar.
    this.progressBar = progressBar;
    this.txvAreaLegale = txvAreaLegale;
    this.txvFaq = txvFaq;
    this.txvLanguageAndCountry = txvLanguageAndCountry;
    this.txvLogin = txvLogin;
    this.txvLogout = txvLogout;
    this.txvMemberGetMember = txvMemberGetMember;
    this.txvModifyConsents = txvModifyConsents;
    this.txvModifyPassword = txvModifyPassword;
    this.txvMyAddresses = txvMyAddresses;
    this.txvMyCards = txvMyCards;
    this.txvMyData = txvMyData;
    this.txvMyOrders = txvMyOrders;
    this.txvMyPocket = txvMyPocket;
    this.txvMyRefunds = txvMyRefunds;
    this.txvNewsletter = txvNewsletter;
    this.txvServicesForYou = txvServicesForYou;
    this.txvServizioClienti = txvServizioClienti;
    this.txvTicketing = txvTicketing;
    this.txvUserName = txvUserName;
    this.txvDalsarixClub = txvDalsarixClub;
    this.txvDalsarixClubLevel = txvDalsarixClubLevel;
    this.txvVersion = txvVersion;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view bind was given, after its cast.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentPayAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attach false. The inflater then uses parent only to build layout params and
    // returns the layout root itself rather than the parent, which bind needs. Attaching, if
    // requested, is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_pay_account, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it. Passing true
    // with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. A missing view therefore throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. It walks the ids in a fixed sequence and
   * either returns a complete binding or throws, never returning null.
   */
  @NonNull
  public static FragmentPayAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    // The label marks a plain block, not a loop. A break jumps to the code after the block, which
    // reads id, so id must be assigned before each lookup, as every step below does.
    missingId: {
      // The first id checked. If several views are missing, only the earliest one in this sequence
      // is reported.
      id = R.id.btn_sign_in;
      // The result type is inferred from the declared variable. A view with this id but of another
      // class therefore fails here with a ClassCastException rather than the missing-view error.
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      // The same three steps repeat for every id: set id, look it up, break on null. Adding a view
      // needs all three steps, plus a field, a constructor parameter and a constructor argument,
      // kept in matching order.
      MaterialButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.coordinator_snack_bar;
      CoordinatorLayout coordinatorSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorSnackBar == null) {
        break missingId;
      }

      id = R.id.img_language;
      ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.imv_unread_messages;
      AppCompatImageView imvUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (imvUnreadMessages == null) {
        break missingId;
      }

      id = R.id.llt_account;
      LinearLayout lltAccount = ViewBindings.findChildViewById(rootView, id);
      if (lltAccount == null) {
        break missingId;
      }

      id = R.id.llt_area_legale;
      LinearLayout lltAreaLegale = ViewBindings.findChildViewById(rootView, id);
      if (lltAreaLegale == null) {
        break missingId;
      }

      id = R.id.llt_exclusive;
      LinearLayout lltExclusive = ViewBindings.findChildViewById(rootView, id);
      if (lltExclusive == null) {
        break missingId;
      }

      id = R.id.llt_faq;
      LinearLayout lltFaq = ViewBindings.findChildViewById(rootView, id);
      if (lltFaq == null) {
        break missingId;
      }

      id = R.id.llt_help_and_contacts;
      LinearLayout lltHelpAndContacts = ViewBindings.findChildViewById(rootView, id);
      if (lltHelpAndContacts == null) {
        break missingId;
      }

      id = R.id.llt_language_and_country;
      LinearLayout lltLanguageAndCountry = ViewBindings.findChildViewById(rootView, id);
      if (lltLanguageAndCountry == null) {
        break missingId;
      }

      id = R.id.llt_member_get_member;
      LinearLayout lltMemberGetMember = ViewBindings.findChildViewById(rootView, id);
      if (lltMemberGetMember == null) {
        break missingId;
      }

      id = R.id.llt_modify_consents;
      LinearLayout lltModifyConsents = ViewBindings.findChildViewById(rootView, id);
      if (lltModifyConsents == null) {
        break missingId;
      }

      id = R.id.llt_modify_password;
      LinearLayout lltModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (lltModifyPassword == null) {
        break missingId;
      }

      id = R.id.llt_my_addresses;
      LinearLayout lltMyAddresses = ViewBindings.findChildViewById(rootView, id);
      if (lltMyAddresses == null) {
        break missingId;
      }

      id = R.id.llt_my_cards;
      LinearLayout lltMyCards = ViewBindings.findChildViewById(rootView, id);
      if (lltMyCards == null) {
        break missingId;
      }

      id = R.id.llt_my_data;
      LinearLayout lltMyData = ViewBindings.findChildViewById(rootView, id);
      if (lltMyData == null) {
        break missingId;
      }

      id = R.id.llt_my_orders;
      LinearLayout lltMyOrders = ViewBindings.findChildViewById(rootView, id);
      if (lltMyOrders == null) {
        break missingId;
      }

      id = R.id.llt_my_pocket;
      LinearLayout lltMyPocket = ViewBindings.findChildViewById(rootView, id);
      if (lltMyPocket == null) {
        break missingId;
      }

      id = R.id.llt_my_refunds;
      LinearLayout lltMyRefunds = ViewBindings.findChildViewById(rootView, id);
      if (lltMyRefunds == null) {
        break missingId;
      }

      id = R.id.llt_newsletter;
      LinearLayout lltNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (lltNewsletter == null) {
        break missingId;
      }

      id = R.id.llt_preferences;
      LinearLayout lltPreferences = ViewBindings.findChildViewById(rootView, id);
      if (lltPreferences == null) {
        break missingId;
      }

      id = R.id.llt_services_for_you;
      LinearLayout lltServicesForYou = ViewBindings.findChildViewById(rootView, id);
      if (lltServicesForYou == null) {
        break missingId;
      }

      id = R.id.llt_servizio_clienti;
      LinearLayout lltServizioClienti = ViewBindings.findChildViewById(rootView, id);
      if (lltServizioClienti == null) {
        break missingId;
      }

      id = R.id.llt_sign;
      LinearLayout lltSign = ViewBindings.findChildViewById(rootView, id);
      if (lltSign == null) {
        break missingId;
      }

      id = R.id.llt_ticketing;
      LinearLayout lltTicketing = ViewBindings.findChildViewById(rootView, id);
      if (lltTicketing == null) {
        break missingId;
      }

      id = R.id.llt_user_info;
      LinearLayout lltUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltUserInfo == null) {
        break missingId;
      }

      id = R.id.llt_dalsarix_club;
      LinearLayout lltDalsarixClub = ViewBindings.findChildViewById(rootView, id);
      if (lltDalsarixClub == null) {
        break missingId;
      }

      id = R.id.llt_dalsarix_club_level;
      LinearLayout lltDalsarixClubLevel = ViewBindings.findChildViewById(rootView, id);
      if (lltDalsarixClubLevel == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View because it is handed to PayProgressBinding.bind below instead of
      // being stored directly.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs only after the null check, so PayProgressBinding.bind always receives a non-null
      // view. Any exception from inside that call is not caught by the missingId block.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.txv_area_legale;
      TextView txvAreaLegale = ViewBindings.findChildViewById(rootView, id);
      if (txvAreaLegale == null) {
        break missingId;
      }

      id = R.id.txv_faq;
      TextView txvFaq = ViewBindings.findChildViewById(rootView, id);
      if (txvFaq == null) {
        break missingId;
      }

      id = R.id.txv_language_and_country;
      TextView txvLanguageAndCountry = ViewBindings.findChildViewById(rootView, id);
      if (txvLanguageAndCountry == null) {
        break missingId;
      }

      id = R.id.txv_login;
      TextView txvLogin = ViewBindings.findChildViewById(rootView, id);
      if (txvLogin == null) {
        break missingId;
      }

      id = R.id.txv_logout;
      TextView txvLogout = ViewBindings.findChildViewById(rootView, id);
      if (txvLogout == null) {
        break missingId;
      }

      id = R.id.txv_member_get_member;
      TextView txvMemberGetMember = ViewBindings.findChildViewById(rootView, id);
      if (txvMemberGetMember == null) {
        break missingId;
      }

      id = R.id.txv_modify_consents;
      TextView txvModifyConsents = ViewBindings.findChildViewById(rootView, id);
      if (txvModifyConsents == null) {
        break missingId;
      }

      id = R.id.txv_modify_password;
      TextView txvModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (txvModifyPassword == null) {
        break missingId;
      }

      id = R.id.txv_my_addresses;
      TextView txvMyAddresses = ViewBindings.findChildViewById(rootView, id);
      if (txvMyAddresses == null) {
        break missingId;
      }

      id = R.id.txv_my_cards;
      TextView txvMyCards = ViewBindings.findChildViewById(rootView, id);
      if (txvMyCards == null) {
        break missingId;
      }

      id = R.id.txv_my_data;
      TextView txvMyData = ViewBindings.findChildViewById(rootView, id);
      if (txvMyData == null) {
        break missingId;
      }

      id = R.id.txv_my_orders;
      TextView txvMyOrders = ViewBindings.findChildViewById(rootView, id);
      if (txvMyOrders == null) {
        break missingId;
      }

      id = R.id.txv_my_pocket;
      TextView txvMyPocket = ViewBindings.findChildViewById(rootView, id);
      if (txvMyPocket == null) {
        break missingId;
      }

      id = R.id.txv_my_refunds;
      TextView txvMyRefunds = ViewBindings.findChildViewById(rootView, id);
      if (txvMyRefunds == null) {
        break missingId;
      }

      id = R.id.txv_newsletter;
      TextView txvNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (txvNewsletter == null) {
        break missingId;
      }

      id = R.id.txv_services_for_you;
      TextView txvServicesForYou = ViewBindings.findChildViewById(rootView, id);
      if (txvServicesForYou == null) {
        break missingId;
      }

      id = R.id.txv_servizio_clienti;
      TextView txvServizioClienti = ViewBindings.findChildViewById(rootView, id);
      if (txvServizioClienti == null) {
        break missingId;
      }

      id = R.id.txv_ticketing;
      TextView txvTicketing = ViewBindings.findChildViewById(rootView, id);
      if (txvTicketing == null) {
        break missingId;
      }

      id = R.id.txv_user_name;
      TextView txvUserName = ViewBindings.findChildViewById(rootView, id);
      if (txvUserName == null) {
        break missingId;
      }

      id = R.id.txv_dalsarix_club;
      TextView txvDalsarixClub = ViewBindings.findChildViewById(rootView, id);
      if (txvDalsarixClub == null) {
        break missingId;
      }

      id = R.id.txv_dalsarix_club_level;
      TextView txvDalsarixClubLevel = ViewBindings.findChildViewById(rootView, id);
      if (txvDalsarixClubLevel == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every id resolved.
      id = R.id.txv_version;
      TextView txvVersion = ViewBindings.findChildViewById(rootView, id);
      if (txvVersion == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout. A root of another class throws
      // ClassCastException only here, after all child lookups have already succeeded.
      return new FragmentPayAccountBinding((RelativeLayout) rootView, btnSignIn, btnSignUp,
          coordinatorSnackBar, imgLanguage, imvUnreadMessages, lltAccount, lltAreaLegale,
          lltExclusive, lltFaq, lltHelpAndContacts, lltLanguageAndCountry, lltMemberGetMember,
          lltModifyConsents, lltModifyPassword, lltMyAddresses, lltMyCards, lltMyData, lltMyOrders,
          lltMyPocket, lltMyRefunds, lltNewsletter, lltPreferences, lltServicesForYou,
          lltServizioClienti, lltSign, lltTicketing, lltUserInfo, lltDalsarixClub, lltDalsarixClubLevel,
          nestedScrollView, binding_progressBar, txvAreaLegale, txvFaq, txvLanguageAndCountry,
          txvLogin, txvLogout, txvMemberGetMember, txvModifyConsents, txvModifyPassword,
          txvMyAddresses, txvMyCards, txvMyData, txvMyOrders, txvMyPocket, txvMyRefunds,
          txvNewsletter, txvServicesForYou, txvServizioClienti, txvTicketing, txvUserName,
          txvDalsarixClub, txvDalsarixClubLevel, txvVersion);
    }
    // Reached only by a break, with id still holding the lookup that failed. getResourceName turns
    // it into the package:type/entry form; for example, a missing txv_version yields a name ending
    // in id/txv_version.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers, including both inflate overloads, never see a
    // partial binding. The message names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
