/*
 * Runs the welcome screen: it offers sign in, sign up, skip and a country picker, and on first run
 * picks the app's country and language by itself. onViewCreated observes the country list from the
 * activity-scoped HomeViewModel, drives the loading overlay from its status and requests the list.
 * When a successful non-empty list arrives and no country has been stored, it looks for the
 * country matching the system locale and saves a TranslateInfo through Shared. Navigation goes to
 * SignViewModel's sign listener, while checkFragment, onCountryClick and onSetLanguage go to the
 * host through onWelcomeFragmentInteractionListener.
 */
package it.garrito.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import it.garrito.app.R;
import it.garrito.app.databinding.FragmentWelcomeBinding;
import it.garrito.utils.Utils;
import it.garrito.viewmodel.HomeViewModel;
import it.garrito.viewmodel.SignViewModel;
import it.dalsarix.model.database.entity.Country;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.utils.LanguageInfo;
import it.dalsarix.model.utils.Shared;

public class WelcomeFragment extends BaseFragment
{
    /**
     * Callbacks the host implements; each call is skipped when no listener was given.
     */
    public interface onWelcomeFragmentInteractionListener
    {
        void checkFragment();
        void onCountryClick();
        void onSetLanguage();
    }

    private HomeViewModel homeViewModel;

    /**
     * Set only by newInstance; a WelcomeFragment created any other way, including by the system
     * after recreation, has none, which is why every use checks for null.
     */
    private onWelcomeFragmentInteractionListener listener;

    private SignViewModel signViewModel;

    private FragmentWelcomeBinding binding;

    private static final String TAG = "WelcomeFragment";

    /**
     * Filled by the locale match in the countries observer; an empty selectedCountry after the
     * loop means that no country matched.
     */
    private String selectedCountry = "";
    private String selectedCountryDescription = "";
    private String selectedCountryIcon = "";
    private String selectedLanguage = "";

    public static Fragment newInstance(onWelcomeFragmentInteractionListener listener)
    {
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        signViewModel = new ViewModelProvider(requireActivity()).get(SignViewModel.class);
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);

        // Notifies the host every time the view is created, before the country list is requested.
        if (listener != null)
            listener.checkFragment();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view lifecycle owner removes this observer when the view is
        // destroyed, so a recreated view does not gain a second one.
        homeViewModel.getCountriesResponse().observe(getViewLifecycleOwner(), result ->
        {
            if (result != null)
            {
                switch (result.getStatus())
                {
                    case SUCCESS:
                        binding.dol.setLoaded();

                        if (result.getData() != null && !result.getData().isEmpty())
                        {
                            // Auto-selection is skipped when the stored TranslateInfo reports a
                            // country already set; in that case a result only updates the loading
                            // overlay.
                            if(!Shared.getTranslateInfo(requireContext()).isSetCountry()) {
                                // Pick the country matching the device locale
                                for (Country country : result.getData()) {
                                    Log.d("DEBUGTAG", country.getCountry());
                                    Log.d("DEBUGTAG", Resources.getSystem().getConfiguration().locale.getCountry());
                                    // Compares against the system locale's country code exactly
                                    // and case-sensitively; if several countries match, the last
                                    // one wins, because each match overwrites the fields and the
                                    // saved value.
                                    if(country.getCountry().equals(Resources.getSystem().getConfiguration().locale.getCountry()))
                                    {
                                        this.selectedCountry = country.getCountry();
                                        this.selectedCountryDescription = country.getDescription();
                                        this.selectedCountryIcon = country.getIcon();
                                        this.selectedLanguage = country.getLanguage();

                                        // Saved first with the English language name; the switch
                                        // below overwrites it with the name for the matched
                                        // country.
                                        Shared.setTranslateInfo(requireContext(), new TranslateInfo(selectedCountry, selectedCountryDescription, selectedLanguage, LanguageInfo.EN.getReadableName(requireContext()), selectedCountryIcon, true));
                                    }
                                }

                                if (!this.selectedCountry.equals(""))
                                {
                                    // Maps the country code to a LanguageInfo for the readable
                                    // name; SE uses SV and DK uses DA, and any unlisted code keeps
                                    // English.
                                    switch (this.selectedCountry) {
                                        case "IT":
                                            Shared.setTranslateInfo(requireContext(), new TranslateInfo(selectedCountry, selectedCountryDescription, selectedLanguage, LanguageInfo.IT.getReadableName(requireContext()), selectedCountryIcon, true));
                                            break;
                                        case "ES":
                                            Shared.setTranslateInfo(requireContext(), new TranslateInfo(selectedCountry, selectedCountryDescription, selectedLanguage, LanguageInfo.ES.getReadableName(requireContext()), selectedCountryIcon, true));
                                            break;
                                        case "DE":
                                            Shared.setTranslateInfo(requireContext(), new TranslateInfo(selectedCountry, selectedCountryDescription, selectedLanguage, LanguageInfo.DE.getReadableName(requireContext()), selectedCountryIcon, true));
                                            break;
                                        case "FR":
                                            Shared.setTranslateInfo(requireContext(), new TranslateInfo(selectedCountry, selectedCountryDescription, selectedLanguage, LanguageInfo.FR.getReadableName(requireContext()), selectedCountryIcon, true));
                                            break;
                                        case "NL":
                                            Shared.setTranslateInfo(requireContext(), new TranslateInfo(selectedCountry, selectedCountryDescription, selectedLanguage, LanguageInfo.NL.getReadableName(requireContext()), selectedCountryIcon, true));
                                            break;
                                        case "FI":
                                            Shared.setTranslateInfo(requireContext(), new TranslateInfo(selectedCountry, selectedCountryDescription, selectedLanguage, LanguageInfo.FI.getReadableName(requireContext()), selectedCountryIcon, true));
                                            break;
                                        case "SE":
                                            Shared.setTranslateInfo(requireContext(), new TranslateInfo(selectedCountry, selectedCountryDescription, selectedLanguage, LanguageInfo.SV.getReadableName(requireContext()), selectedCountryIcon, true));
                                            break;
                                        case "DK":
                                            Shared.setTranslateInfo(requireContext(), new TranslateInfo(selectedCountry, selectedCountryDescription, selectedLanguage, LanguageInfo.DA.getReadableName(requireContext()), selectedCountryIcon, true));
                                            break;
                                        case "PL":
                                            Shared.setTranslateInfo(requireContext(), new TranslateInfo(selectedCountry, selectedCountryDescription, selectedLanguage, LanguageInfo.PL.getReadableName(requireContext()), selectedCountryIcon, true));
                                            break;
                                        default:
                                            Shared.setTranslateInfo(requireContext(), new TranslateInfo(selectedCountry, selectedCountryDescription, selectedLanguage, LanguageInfo.EN.getReadableName(requireContext()), selectedCountryIcon, true));
                                            break;
                                    }
                                } else
                                {
                                    // When nothing matched, stores Italian as the language with no
                                    // country, description or icon.
                                    TranslateInfo translate = new TranslateInfo(null, null, LanguageInfo.IT.getCode(), LanguageInfo.IT.getReadableName(requireContext()), null, true);
                                    Shared.setTranslateInfo(requireContext(), translate);
                                }

                                // Refreshes the label from the value just saved, then tells the
                                // host that the language was set.
                                binding.txvCountry.setText(Shared.getCountryDescription(requireActivity()));
                                if (listener != null)
                                    listener.onSetLanguage();
                            }
                        }

                        break;
                    case LOADING:
                        binding.dol.setLoadingWithOverlay();
                        break;
                    case ERROR:
                        binding.dol.setError();
                        break;
                }
            }
        });

        // Shows the stored country immediately, before any list arrives.
        binding.txvCountry.setText(Shared.getCountryDescription(requireActivity()));

        binding.txvSignIn.setOnClickListener(v -> onLoginClick());
        binding.txvSignUp.setOnClickListener(v -> onRegistrationClick());
        binding.txvSkip.setOnClickListener(v -> onSkipClick());
        binding.txvCountry.setOnClickListener(v ->
        {
            if(listener != null)
                listener.onCountryClick();
        });

        binding.dol.setOnRetryClickListener(v ->
        {
            // When offline, retry only shows a connection error and sends no request.
            if (!Utils.isDeviceConnected(requireActivity()))
            {
                binding.dol.setError(R.string.error_connection);
            } else
            {
                binding.dol.setLoadingWithOverlay();
                homeViewModel.getCountries();
            }
        });

        // Starts the load every time the view is created; the observer above handles the response.
        homeViewModel.getCountries();
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Passes true, while SignUpFragment's already-registered link passes false to the same call.
     */
    void onLoginClick()
    {
        // Open login page
        signViewModel.getSignListener().onLoginClick(true);
    }

    void onRegistrationClick()
    {
        // Open register page
        signViewModel.getSignListener().onRegistrationClick(true);
    }

    void onSkipClick()
    {

        // Go to HomePage and skip Authentication
        signViewModel.getSignListener().onSkipClick();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Calls the inherited hideKeyboard with the activity every time the fragment returns to
        // the foreground.
        hideKeyboard(requireActivity());
    }


}
