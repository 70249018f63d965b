/*
 * Shows a list of countries fetched by HomeViewModel, filtered by a search box, and stores the
 * tapped country as the app's translation settings before opening the next screen. onCreate sets
 * up everything: the countries observer builds a new CountryAdapter with a click listener whenever
 * a fetch succeeds, while the search box and the retry button both run the same fetch again.
 * isSearching and searchString are written by the search listener and read by the countries
 * observer, which hands them to the adapter with each result. After a tap, the next screen depends
 * on whether the welcome was shown and whether the user is logged in; logged-in users pass through
 * the localization request first.
 */
package it.garrito.app.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import it.garrito.adapter.CountryAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivitySelectCountryBinding
import it.garrito.utils.Utils
import it.garrito.viewmodel.HomeViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.TranslateInfo
import it.dalsarix.model.utils.LanguageInfo
import it.dalsarix.model.utils.Shared

/**
 * L'activity serve per scegliere il paese
 */
class SelectCountryActivity : BaseActivity() {

    /**
     * Assigned first in onCreate and used by every listener, so any access before inflation
     * throws.
     */
    private lateinit var binding: ActivitySelectCountryBinding
    /**
     * Obtained through ViewModelProvider(this), so it is scoped to this activity and survives
     * configuration changes; both observers and all fetches go through this one instance.
     */
    lateinit var homeViewModel: HomeViewModel

    /**
     * Replaced by a new instance on every successful fetch that returns a non-empty list, and read
     * only in the branch that assigns it.
     */
    private lateinit var countryAdapter: CountryAdapter
    /**
     * Holds the search state between a keystroke and the arrival of the fetch it triggered; false
     * and empty mean no query.
     */
    private var isSearching = false
    private var searchString:String = ""

    companion object {
        /**
         * Key of the boolean extra set to true on both routes from this screen into HomeActivity.
         */
        private const val COUNTRY_CHANGE = "country_change"

        /**
         * Builds an explicit intent with no extras; callers add none for this screen.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, SelectCountryActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any view below is touched.
        binding = ActivitySelectCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.select_country_toolbar))

        with(binding) {
            // Vertical and not reversed, so countries appear top to bottom in adapter order.
            rcvCountries.layoutManager = LinearLayoutManager(
                this@SelectCountryActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
        }

        // This observer only reacts to calls made from the selection handler for logged-in users.
        // On ERROR it logs and shows the connection error with retry, and no other screen is opened.
        homeViewModel.localizationResponse.observe(this) {
            // Only SUCCESS and ERROR are handled here; LOADING and any other status change
            // nothing, so no spinner appears while localization runs.
            when (it.status) {
                GenericResponse.Status.SUCCESS -> {
                    // finish removes this screen, so pressing back from HomeActivity does not
                    // return to the country list.
                    startActivity(HomeActivity.getIntent(this@SelectCountryActivity).putExtra(COUNTRY_CHANGE, true))
                    finish()
                }
                GenericResponse.Status.ERROR -> {
                    Log.d("MANUTAG", "Error")
                    binding.dol.setError(R.string.error_connection)
                }
                else -> {}
            }
        }

        // Fires for every fetch: the first one, one per change in the search text, and one per
        // retry.
        homeViewModel.countriesResponse.observe(this) {
            when (it.status) {
                GenericResponse.Status.SUCCESS -> {
                    // The loader is cleared before the emptiness check, so a null or empty result
                    // hides it while the adapter and rows already attached stay on screen.
                    binding.dol.setLoaded()
                    if (it.data != null && it.data!!.isNotEmpty()) {
                        // The listener is created again with every adapter; searchString is given
                        // both here and to swap below.
                        countryAdapter = CountryAdapter(this, object : CountryAdapter.CountryClickListener {
                            override fun onClick(
                                selectedCountry: String,
                                selectedCountryDescription: String,
                                selectedCountryIcon: String,
                                selectedLanguage: String
                            ) {

                                // Each listed country code picks the LanguageInfo entry whose
                                // readable name is stored, and keeps the language code the adapter
                                // passed. DK maps to the DA entry and SE to the SV entry, so the
                                // country code and the language entry do not always match.
                                when (selectedCountry) {
                                    "IT" -> {
                                        // The branches differ only in the LanguageInfo entry; the
                                        // other fields come straight from the click.
                                        Shared.setTranslateInfo(
                                            this@SelectCountryActivity,
                                            TranslateInfo(
                                                selectedCountry,
                                                selectedCountryDescription,
                                                selectedLanguage,
                                                LanguageInfo.IT.getReadableName(this@SelectCountryActivity),
                                                selectedCountryIcon,
                                                true
                                            )
                                        )
                                    }
                                    "FR" -> {
                                        Shared.setTranslateInfo(
                                            this@SelectCountryActivity,
                                            TranslateInfo(
                                                selectedCountry,
                                                selectedCountryDescription,
                                                selectedLanguage,
                                                LanguageInfo.FR.getReadableName(this@SelectCountryActivity),
                                                selectedCountryIcon,
                                                true
                                            )
                                        )
                                    }
                                    "FI" -> {
                                        Shared.setTranslateInfo(
                                            this@SelectCountryActivity,
                                            TranslateInfo(
                                                selectedCountry,
                                                selectedCountryDescription,
                                                selectedLanguage,
                                                LanguageInfo.FI.getReadableName(this@SelectCountryActivity),
                                                selectedCountryIcon,
                                                true
                                            )
                                        )
                                    }
                                    "ES" -> {
                                        Shared.setTranslateInfo(
                                            this@SelectCountryActivity,
                                            TranslateInfo(
                                                selectedCountry,
                                                selectedCountryDescription,
                                                selectedLanguage,
                                                LanguageInfo.ES.getReadableName(this@SelectCountryActivity),
                                                selectedCountryIcon,
                                                true
                                            )
                                        )
                                    }
                                    "DE" -> {
                                        Shared.setTranslateInfo(
                                            this@SelectCountryActivity,
                                            TranslateInfo(
                                                selectedCountry,
                                                selectedCountryDescription,
                                                selectedLanguage,
                                                LanguageInfo.DE.getReadableName(this@SelectCountryActivity),
                                                selectedCountryIcon,
                                                true
                                            )
                                        )
                                    }
                                    "DK" -> {
                                            Shared.setTranslateInfo(
                                                this@SelectCountryActivity,
                                                TranslateInfo(
                                                    selectedCountry,
                                                    selectedCountryDescription,
                                                    selectedLanguage,
                                                    LanguageInfo.DA.getReadableName(this@SelectCountryActivity),
                                                    selectedCountryIcon,
                                                    true
                                                )
                                            )
                                        }
                                    "SE" -> {
                                        Shared.setTranslateInfo(
                                            this@SelectCountryActivity,
                                            TranslateInfo(
                                                selectedCountry,
                                                selectedCountryDescription,
                                                selectedLanguage,
                                                LanguageInfo.SV.getReadableName(this@SelectCountryActivity),
                                                selectedCountryIcon,
                                                true
                                            )
                                        )
                                    }
                                    "NL" -> {
                                        Shared.setTranslateInfo(
                                            this@SelectCountryActivity,
                                            TranslateInfo(
                                                selectedCountry,
                                                selectedCountryDescription,
                                                selectedLanguage,
                                                LanguageInfo.NL.getReadableName(this@SelectCountryActivity),
                                                selectedCountryIcon,
                                                true
                                            )
                                        )
                                    }
                                    "PL" -> {
                                        Shared.setTranslateInfo(
                                            this@SelectCountryActivity,
                                            TranslateInfo(
                                                selectedCountry,
                                                selectedCountryDescription,
                                                selectedLanguage,
                                                LanguageInfo.PL.getReadableName(this@SelectCountryActivity),
                                                selectedCountryIcon,
                                                true
                                            )
                                        )
                                    }
                                    else -> {
                                        // Any code not listed above falls back to English for both
                                        // the code and the name and ignores selectedLanguage. For
                                        // example, a tap on "PT" stores ("PT", its description,
                                        // LanguageInfo.EN.code, the EN readable name, its icon,
                                        // true).
                                        Shared.setTranslateInfo(
                                            this@SelectCountryActivity,
                                            TranslateInfo(
                                                selectedCountry!!,
                                                selectedCountryDescription,
                                                LanguageInfo.EN.code,
                                                LanguageInfo.EN.getReadableName(this@SelectCountryActivity),
                                                selectedCountryIcon,
                                                true
                                            )
                                        )
                                    }
                                }

                                // Welcome not yet shown: WelcomeActivity opens, and neither the
                                // timer reset nor the localization request runs before this screen
                                // finishes.
                                if (!Shared.isWelcomeShowed(this@SelectCountryActivity)) {
                                    startActivity(WelcomeActivity.getIntent(this@SelectCountryActivity))
                                } else {
                                    // Called on both routes that follow the welcome check, before
                                    // the logged-in test.
                                    Utils.resetAllTimer(this@SelectCountryActivity)
                                    if (Shared.isUserLogged(this@SelectCountryActivity)) {
                                        // For a logged-in user, HomeActivity is not started here.
                                        // It is started by the localizationResponse observer once
                                        // this request succeeds; this screen stays until then, so
                                        // its observer is still there to hear the answer.
                                        homeViewModel.localization(Shared.getUserData(this@SelectCountryActivity))
                                        // Skips the finish below, so this screen stays open while
                                        // the request is pending.
                                        return
                                    } else {
                                        // Not logged in: HomeActivity opens at once, with no
                                        // localization request.
                                        startActivity(HomeActivity.getIntent(this@SelectCountryActivity)
                                                .putExtra(COUNTRY_CHANGE, true))
                                    }
                                }
                                // Runs on the paths that start the next screen right away.
                                finish()

                            }
                        }, searchString)
                        // The new adapter is attached before swap gives it data, so the list is
                        // redrawn by the instance that holds this result.
                        binding.rcvCountries.adapter = countryAdapter
                        // The non-null check above covers this assertion; the search state is read
                        // at arrival time, so a query typed while the fetch was pending still
                        // reaches the adapter.
                        countryAdapter.swap(it.data!!, isSearching, searchString)
                    }
                }
                GenericResponse.Status.LOADING -> {
                    // Shown for every fetch, including those started by each keystroke.
                    binding.dol.setLoading(true)
                }
                GenericResponse.Status.ERROR -> {
                    // Failures of the countries fetch and of the localization request show the
                    // same connection error view.
                    binding.dol.setError(R.string.error_connection)
                }
                else -> {}
            }
        }

        // The query text is never sent to getCountries; it is only stored here, and every change
        // runs a full fetch again.
        binding.srcRequest.setOnQueryTextListener(object :SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(newText: String): Boolean {
                // Returning false lets SearchView run its default submit action; the result is
                // already loaded by the text-change handler.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Typing "fr" sets searchString to "fr" and isSearching to true; clearing the box
                // resets both to "" and false. Either way the same fetch runs again.
                if (newText.isNotEmpty()) {
                    searchString = newText
                    isSearching = true
                    homeViewModel.getCountries()
                }else{
                    searchString = ""
                    isSearching = false
                    homeViewModel.getCountries()
                }

                // False lets SearchView carry out its default handling of the change as well.
                return false
            }
        })

        // Retry repeats the same fetch, so the current searchString and isSearching still apply to its
        // result.
        with(binding.dol){
            // Made visible before the first fetch, so the loading and error states have a place to
            // appear.
            setVisibility(View.VISIBLE)
            setOnRetryClickListener {
                // Starts the same fetch as the initial load and the search box.
                homeViewModel.getCountries()
            }
        }

        // Starts the first fetch once both observers and both listeners are in place.
        homeViewModel.getCountries()
    }

    /**
     * Makes this screen declare no cart icon on the toolbar set up by defineBaseToolbar.
     */
    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

}
