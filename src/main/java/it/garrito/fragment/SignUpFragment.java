/*
 * Builds the email sign-up screen: it wires the form's buttons to a SignViewModel shared with the
 * host activity, shows the birthday as bare digits with drawn slashes, and turns the terms and
 * privacy phrases into links. On register, areInputsCorrect checks every field, then
 * onRegisterClick turns the optional birthday into a timestamp string and passes it to
 * SignViewModel.newRegister along with the email, password, friend code, newsletter choice and
 * interest boxes. The Facebook and Google buttons first open showConsentsDialog, which collects
 * the same consents and interests and hands them, with the chosen LoginType, to the view model's
 * sign listener.
 */
package it.garrito.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;

import it.garrito.app.R;
import it.garrito.app.WebContentActivity;
import it.garrito.app.databinding.FragmentSignUpBinding;
import it.garrito.app.helpdesk.NewFaqActivity;
import it.garrito.shared.CustomViewUtils;
import it.garrito.shared.FirebaseHelper;
import it.garrito.shared.SlashSpan;
import it.garrito.utils.Utils;
import it.garrito.viewmodel.SignViewModel;
import it.dalsarix.model.server.Interests;
import it.dalsarix.model.utils.CmsType;
import it.dalsarix.model.utils.LoginType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SignUpFragment extends BaseFragment
{
    private static final String TAG = "SignInFragment";

    /** The birthday field holds only the digits, 01011990: its slashes are spans (see the TextWatcher). */
    private static final String BIRTHDAY_PATTERN = "ddMMyyyy";

    /**
     * Taken from the activity's ViewModelProvider in onCreateView, so it is the same instance
     * other fragments of that activity receive; every navigation and registration request goes
     * through it.
     */
    private SignViewModel viewModel;

    /**
     * View binding inflated in onCreateView; the click handlers read the form through it, so they
     * rely on the view existing.
     */
    private FragmentSignUpBinding binding;

    public static SignUpFragment newInstance()
    {
        return new SignUpFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentSignUpBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        viewModel = new ViewModelProvider(requireActivity()).get(SignViewModel.class);

        FirebaseHelper.logCrashlytics(TAG);

        CustomViewUtils.setTextUnderlined(binding.txvAlreadyRegistered);
        CustomViewUtils.setTextUnderlined(binding.txvFaq);

        binding.txvAlreadyRegistered.setOnClickListener(v -> onAlreadyRegisteredClick());
        binding.btnRegister.setOnClickListener(v -> onRegisterClick());
        binding.txvFaq.setOnClickListener(v -> onFaqClick());
        binding.socialSignIn.fabFacebook.setOnClickListener(v -> onFacebookLogin());
        binding.socialSignIn.fabGoogle.setOnClickListener(v -> onGoogleLogin());

        // Shows the friend-code field only while the switch is on; onRegisterClick reads
        // etFriendCode whether or not the field is expanded.
        binding.swtFriendsDalsarix.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.exlFriendCode.setExpanded(isChecked);
        });

        // Formats the birthday input: pads the month with a leading zero and shows slashes
        TextWatcher textWatcher = new TextWatcher()
        {
            // Positions after which a slash is drawn: each span covers the character just before
            // index 2 or 4, which is the last day digit or the last month digit.
            final int[] indices = new int[]{2, 4};
            // Set in onTextChanged and read in afterTextChanged, so the month padding runs only
            // when characters were added, never on deletion.
            private boolean mChangeWasAddition;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i1 is the number of characters replaced and i2 the number of new ones; more new
                // than old means typing or pasting.
                mChangeWasAddition = i2 > i1;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the third digit (the first month digit) is typed and is 2 or more, no
                // two-digit month can start with it, so it moves behind a zero: 013 becomes 0103.
                // A 0 or 1 stays where it is and waits for the second month digit.
                if (mChangeWasAddition && editable.length() == 3) {
                    int digit = Character.getNumericValue(editable.charAt(2));
                    if (digit >= 2) {
                        char last = editable.charAt(2);
                        // These edits call this watcher again; the replace swaps one character for
                        // one, so mChangeWasAddition is false, and after the append the length is
                        // 4, so neither nested call pads a second time.
                        editable.replace(2, 3, "0").append(last);
                    }
                }

                // Old spans are cleared before the new ones are set; otherwise each edit would
                // stack another SlashSpan on the same characters.
                SlashSpan[] slashSpans = editable.getSpans(0, editable.length(), SlashSpan.class);
                for (SlashSpan slashSpan : slashSpans) {
                    editable.removeSpan(slashSpan);
                }

                addDateSlash(editable, indices);
            }

            // Adds a span only where the text is long enough to hold that character: with 3 digits
            // only index 2 fits, so only the day gets its slash; from 4 digits on, both get one.
            private void addDateSlash(Editable editable, int[] indices) {
                final int length = editable.length();
                for (int index : indices) {
                    if (index <= length) {
                        editable.setSpan(new SlashSpan(), index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

        };
        if (binding.metBirthday != null) {
            binding.metBirthday.addTextChangedListener(textWatcher);
        }

        // Works on a copy of the layout text so that ClickableSpans can be attached; the copy then
        // replaces the original text.
        SpannableString spannableTermsString = new SpannableString(binding.txvTermsAndPolicy.getText());
        String term_cond = getResources().getString(R.string.terms_conditions);

        if (!binding.txvTermsAndPolicy.getText().toString().isEmpty())
        {
            // The search is case-insensitive because both strings are lowercased in the default
            // locale, but the span length comes from the resource string, so the match has to keep
            // that length. If the phrase is absent, no link is made.
            int startIndexOf = binding.txvTermsAndPolicy.getText().toString().toLowerCase(Locale.getDefault()).indexOf(term_cond.toLowerCase(Locale.getDefault()));
            if (startIndexOf >= 0)
            {
                spannableTermsString.setSpan(new ClickableSpan()
                {
                    @Override
                    public void onClick(@NonNull View textView)
                    {
                        onTermsConditionsGeneralClick();
                    }
                }, startIndexOf, startIndexOf + term_cond.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        String policy_cookie = getResources().getString(R.string.privacy_cookie);

        if (!binding.txvTermsAndPolicy.getText().toString().isEmpty())
        {
            int startIndexOf = binding.txvTermsAndPolicy.getText().toString().toLowerCase(Locale.getDefault()).indexOf(policy_cookie.toLowerCase(Locale.getDefault()));
            if (startIndexOf >= 0)
            {
                spannableTermsString.setSpan(new ClickableSpan()
                {
                    @Override
                    public void onClick(@NonNull View textView)
                    {
                        onPersonalDataTermsClick();
                    }
                }, startIndexOf, startIndexOf + policy_cookie.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        binding.txvTermsAndPolicy.setText(spannableTermsString);
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpans
        // and the links would not react.
        binding.txvTermsAndPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        return view;

    }

    void onAlreadyRegisteredClick()
    {
        // Open login page
        viewModel.getSignListener().onLoginClick(false);
    }

    void onTermsConditionsGeneralClick()
    {
        // Open terms and conditions
        startActivity(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS, getActivity()));
    }

    void onPersonalDataTermsClick()
    {
        // Open privacy policy
        startActivity(WebContentActivity.getIntent(CmsType.CMS_PRIVACY, getActivity()));
    }

    /**
     * Does nothing when any check fails; by then areInputsCorrect has already put the error
     * messages on the fields.
     */
    void onRegisterClick()
    {
        // Sign up user
        if (areInputsCorrect())
        {
            // The birthday is optional: an empty field sends an empty string instead of a
            // timestamp.
            if (!TextUtils.isEmpty(String.valueOf(binding.metBirthday.getText())))
            {
                // Parses with the same pattern areInputsCorrect has already checked.
                SimpleDateFormat sdf = new SimpleDateFormat(BIRTHDAY_PATTERN, Locale.getDefault());

                Date date = null;

                try
                {
                    date = sdf.parse(binding.metBirthday.getText().toString());
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }

                // The parsed value has no time of day, so the result always ends in T00:00:00,
                // with the typed ddMMyyyy digits reordered into year, month and day.
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

                // Interests receives the five checkbox views themselves rather than booleans.
                viewModel.newRegister(binding.etEmail.getText().toString(), binding.etPassword.getText().toString(), sdf.format(date), true, true, binding.checkBoxNewsletterMarketing2.isChecked(), binding.checkBoxNewsletterMarketing2.isChecked(), binding.checkBoxNewsletterMarketing2.isChecked(), binding.etFriendCode.getText().toString(), new Interests(binding.checkBoxModaUomo, binding.checkBoxModaDonna, binding.checkBoxCasaArredamento, binding.checkBoxGourmet, binding.checkBoxBeauty));
            }
            else
            {
                viewModel.newRegister(binding.etEmail.getText().toString(), binding.etPassword.getText().toString(), "", true, true, binding.checkBoxNewsletterMarketing2.isChecked(), binding.checkBoxNewsletterMarketing2.isChecked(), binding.checkBoxNewsletterMarketing2.isChecked(), binding.etFriendCode.getText().toString(), new Interests(binding.checkBoxModaUomo, binding.checkBoxModaDonna, binding.checkBoxCasaArredamento, binding.checkBoxGourmet, binding.checkBoxBeauty));
            }

        }

    }

    void onFaqClick()
    {
        // Open FAQ page
        startActivity(new Intent(requireContext(), NewFaqActivity.class));
    }

    /**
     * The social login waits for the consents dialog; the string passed here must match the
     * comparisons in showConsentsDialog's register button.
     */
    void onFacebookLogin()
    {
        // Perform Facebook Login
        showConsentsDialog("facebook");
    }

    void onGoogleLogin()
    {
        // Perform Google Login
        showConsentsDialog("google");
    }

    /**
     * True only for a real calendar date strictly before now. Non-lenient parsing rejects an
     * out-of-range day or month, such as day 31 in a 30-day month, instead of rolling it over;
     * unparsable text returns false.
     */
    private boolean isDateValid(String date_of_birth)
    {
        try
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(BIRTHDAY_PATTERN, Locale.getDefault());
            simpleDateFormat.setLenient(false);
            Date expiry = simpleDateFormat.parse(date_of_birth);

            return new Date().after(expiry);
        } catch (ParseException ex)
        {
            return false;
        }
    }

    /**
     * The birth date must fall strictly between now minus 100 years and now minus 18 years. The
     * 100-year bound is moved one day earlier and the 18-year bound one millisecond later, so
     * someone whose 18th birthday is today is accepted.
     */
    private boolean isDateWithinRange(String date_of_birth)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(BIRTHDAY_PATTERN, Locale.getDefault());
        simpleDateFormat.setLenient(false);

        // Upper bound: now minus 18 years plus 1 ms, so a birth date on the day exactly 18 years
        // ago, parsed to midnight, is still before it.
        final Calendar after18YearsCalendar = Calendar.getInstance();
        after18YearsCalendar.add(Calendar.YEAR, -18);
        after18YearsCalendar.add(Calendar.MILLISECOND, 1);

        // Lower bound: now minus 100 years and one more day; a birthday on the same calendar day
        // 100 years ago, parsed to midnight, still falls after it, while the day before that does
        // not.
        final Calendar after100YearsCalendar = Calendar.getInstance();
        after100YearsCalendar.add(Calendar.YEAR, -100);
        after100YearsCalendar.add(Calendar.DATE, -1);

        try
        {
            // Parses the string once for each bound, both times with the non-lenient format; a
            // parse failure returns false.
            return simpleDateFormat.parse(date_of_birth).before(after18YearsCalendar.getTime()) && simpleDateFormat.parse(date_of_birth).after(after100YearsCalendar.getTime());
        } catch (ParseException ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so all invalid fields show their
     * errors at once; returns true only when none failed.
     */
    private boolean areInputsCorrect()
    {
        boolean result = true;

        // Email Validation
        if (!Utils.isEmailValid(String.valueOf(binding.etEmail.getText())))
        {
            result = false;
            // Set Error
            binding.etEmail.setError(getString(R.string.dialog_not_valid_email));
        }
        // The birthday may be empty; when it is filled, it needs at least 8 characters, the full
        // ddMMyyyy length, and must pass both date checks.
        if (!TextUtils.isEmpty(String.valueOf(binding.metBirthday.getText())) && (binding.metBirthday.getText().toString().length() < 8 || !isDateValid(binding.metBirthday.getText().toString()) || !isDateWithinRange(binding.metBirthday.getText().toString())))
        {
            result = false;
            binding.metBirthday.setError(getString(R.string.date_of_birth_not_valid));
        }

        // Password Validation
        if (TextUtils.isEmpty(String.valueOf(binding.etPassword.getText())))
        {
            result = false;
            // Set Error
            binding.etPassword.setError(getString(R.string.dialog_not_valid_password));
        }
        // An empty password also fails this check, so its error replaces the one set just above
        // and the too-short message is the one shown.
        if (String.valueOf(binding.etPassword.getText()).length() < 8)
        {
            result = false;
            // Set Error
            binding.etPassword.setError(getString(R.string.dialog_password_too_short));
        }

        return result;
    }

    /**
     * Builds a new dialog on every call. type must be "facebook" or "google"; any other value
     * leaves the register button doing nothing. The dialog closes only after the request has been
     * handed to the sign listener.
     */
    private void showConsentsDialog(String type)
    {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_consents);
        dialog.setCancelable(true);

        // These views come from the dialog's own layout, not from the fragment binding, so the
        // choices made here are separate from the sign-up form.
        Switch swt_friend_code = dialog.findViewById(R.id.swt_friends_dalsarix);
        ExpandableLayout exl_friend_code = dialog.findViewById(R.id.exl_friend_code);
        TextInputEditText et_friend_code = dialog.findViewById(R.id.et_friend_code);
        TextView txv_terms_and_policy = dialog.findViewById(R.id.txv_terms_and_policy);

        CheckBox checkBox_newsletter = dialog.findViewById(R.id.checkBox_newsletter_marketing2);

        CheckBox checkBox_moda_uomo = dialog.findViewById(R.id.checkBox_moda_uomo);
        CheckBox checkBox_moda_donna = dialog.findViewById(R.id.checkBox_moda_donna);
        CheckBox checkBox_casa_arredamento = dialog.findViewById(R.id.checkBox_casa_arredamento);
        CheckBox checkBox_beauty = dialog.findViewById(R.id.checkBox_beauty);
        CheckBox checkBox_gourmet = dialog.findViewById(R.id.checkBox_gourmet);

        Button btn_register = dialog.findViewById(R.id.btn_register);

        swt_friend_code.setOnCheckedChangeListener((buttonView, isChecked) -> {
            exl_friend_code.setExpanded(isChecked);
        });

        btn_register.setOnClickListener(v -> {
            if(type.equals("facebook")) {
                // The newsletter checkbox fills both consent arguments, and the friend code is
                // read whether or not its section is expanded.
                viewModel.getSignListener().onRequestSocialRegister(LoginType.FACEBOOK, checkBox_newsletter.isChecked(), checkBox_newsletter.isChecked(), et_friend_code.getText().toString(), new Interests(checkBox_moda_uomo, checkBox_moda_donna, checkBox_casa_arredamento, checkBox_gourmet, checkBox_beauty));
                dialog.dismiss();
            }
            else if(type.equals("google")) {
                viewModel.getSignListener().onRequestSocialRegister(LoginType.GOOGLE, checkBox_newsletter.isChecked(), checkBox_newsletter.isChecked(), et_friend_code.getText().toString(), new Interests(checkBox_moda_uomo, checkBox_moda_donna, checkBox_casa_arredamento, checkBox_gourmet, checkBox_beauty));
                dialog.dismiss();
            }
        });

        // Same link setup as in onCreateView, except that these links use requireActivity, which
        // throws if the fragment is detached when a link is tapped.
        SpannableString spannableTermsString = new SpannableString(txv_terms_and_policy.getText());
        String term_cond = getResources().getString(R.string.terms_conditions);

        if (!txv_terms_and_policy.getText().toString().isEmpty())
        {
            int startIndexOf = txv_terms_and_policy.getText().toString().toLowerCase(Locale.getDefault()).indexOf(term_cond.toLowerCase(Locale.getDefault()));
            if (startIndexOf >= 0)
            {
                spannableTermsString.setSpan(new ClickableSpan()
                {
                    @Override
                    public void onClick(@NonNull View textView)
                    {
                        startActivity(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS, requireActivity()));
                    }
                }, startIndexOf, startIndexOf + term_cond.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        String policy_cookie = getResources().getString(R.string.privacy_cookie);

        if (!txv_terms_and_policy.getText().toString().isEmpty())
        {
            int startIndexOf = txv_terms_and_policy.getText().toString().toLowerCase(Locale.getDefault()).indexOf(policy_cookie.toLowerCase(Locale.getDefault()));
            if (startIndexOf >= 0)
            {
                spannableTermsString.setSpan(new ClickableSpan()
                {
                    @Override
                    public void onClick(@NonNull View textView)
                    {
                        startActivity(WebContentActivity.getIntent(CmsType.CMS_PRIVACY, requireActivity()));
                    }
                }, startIndexOf, startIndexOf + policy_cookie.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        txv_terms_and_policy.setText(spannableTermsString);
        txv_terms_and_policy.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.show();
    }





}
