/*
 * Shows the loyalty club screen in one of two modes, chosen by whether a user is logged in. For a
 * logged-in user it asks LoyaltyViewModel for the loyalty status and fills a status panel with
 * tier, cashback, spending and dates, colored by tier. Otherwise it fetches a CMS page through
 * CmsApiCall and renders it in a WebView with a bundled stylesheet prepended. webViewCheck chooses
 * the mode, swaps the two containers' visibility and starts the request; it runs after view
 * creation, on every resume, on hide/show and from both retry buttons. Each mode's loading and
 * error state is driven by its own loader view, dolDalsarixClub or dolCms.
 */
package it.garrito.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import it.garrito.app.R
import it.garrito.app.WebContentActivity
import it.garrito.app.databinding.ClubUserFragmentBinding
import it.garrito.server.CmsApiCall
import it.garrito.viewmodel.LoyaltyViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.StaticWebContent
import it.dalsarix.model.server.dalsarix_club.LoyaltyUserStatus
import it.dalsarix.model.utils.CmsType
import it.dalsarix.model.utils.Shared
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DalsarixClubUserFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments; everything shown is read at runtime from Shared and from the server.
         */
        fun newInstance(): Fragment {
            return DalsarixClubUserFragment()
        }
    }

    /**
     * Assigned in onCreateView; every callback and webViewCheck use it, so they must not run
     * before the view is inflated.
     */
    private lateinit var binding: ClubUserFragmentBinding
    private lateinit var loyaltyViewModel: LoyaltyViewModel
    /**
     * Handles the CMS page request. Only a successful response with non-empty pageContent is
     * rendered. A null body, empty content, HTTP error or network failure all end in
     * dolCms.setError, whose retry button reruns webViewCheck.
     */
    private val getWebViewContent = object : Callback<StaticWebContent> {
        override fun onResponse(
            call: Call<StaticWebContent?>,
            response: Response<StaticWebContent?>
        ) {
            if (response.isSuccessful && response.body() != null
                && !TextUtils.isEmpty(response.body()!!.pageContent)
            ) {
                binding.dolCms.setLoaded()
                binding.wbDalsarixClub.settings.javaScriptEnabled = true
                binding.wbDalsarixClub.webViewClient = WebViewClient()
                // The load below runs only while isAdded, because readFromFile calls
                // requireContext, which throws once the fragment is detached.
                val html = response.body()!!.pageContent
                binding.wbDalsarixClub.webViewClient = object : WebViewClient() {}
                // The CSS asset is prepended to the CMS page content
                if (isAdded) binding.wbDalsarixClub.loadDataWithBaseURL(
                    null,
                    readFromFile() + html,
                    "text/html",
                    "UTF-8",
                    null
                )
            } else {
                onFail()
            }
        }

        override fun onFailure(call: Call<StaticWebContent?>, t: Throwable) {
            onFail()
        }

        private fun onFail() {
            binding.dolCms.setError()
        }
    }

    /**
     * Reads assets/css/cms.css line by line, putting "\n" before each line, so "a{}" and "b{}"
     * become "\na{}\nb{}". On IOException it logs and returns "", so the page still loads,
     * unstyled.
     */
    private fun readFromFile(): String {
        var ret = ""
        try {
            val inputStream = requireContext().assets.open("css/cms.css")
            val inputStreamReader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
            val bufferedReader = BufferedReader(inputStreamReader)
            var receiveString: String?
            val stringBuilder = StringBuilder()
            // readLine returns null at end of stream; also stores each line before the null test.
            while (bufferedReader.readLine().also { receiveString = it } != null) {
                stringBuilder.append("\n").append(receiveString)
            }
            bufferedReader.close()
            ret = stringBuilder.toString()
        } catch (e: IOException) {
            Log.e("login activity", "Can not read file: $e")
        }
        return ret
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ClubUserFragmentBinding.inflate(
            inflater,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment. It is set only here, so webViewCheck depends on onViewCreated
        // having run first.
        loyaltyViewModel = ViewModelProvider(this).get(LoyaltyViewModel::class.java)
        binding.dolDalsarixClub.setDownloading()
        // Registered before the first webViewCheck so the status result is not missed. Tied to
        // viewLifecycleOwner, so updates stop when the view is destroyed. On SUCCESS with null
        // data the panel is marked loaded but its texts are left unchanged.
        loyaltyViewModel.loyaltyStatusResponse.observe(viewLifecycleOwner) { statusResource ->
            when (statusResource.status) {
                GenericResponse.Status.SUCCESS -> {
                    binding.dolDalsarixClub.setLoaded()
                    if (statusResource.data != null) {
                        setData(statusResource.data!!)
                    }
                }

                GenericResponse.Status.LOADING -> binding.dolDalsarixClub.setLoading(true)
                GenericResponse.Status.ERROR -> {
                    binding.dolDalsarixClub.setLoaded()
                    // Only a CONNECTION-type server error gets the connection message; any other
                    // error, or a missing serverError, shows the loader's default error.
                    if (statusResource.serverError != null && statusResource.serverError!!.serverErrorType == ServerError.ServerErrorType.CONNECTION) {
                        binding.dolDalsarixClub.setError(getString(R.string.error_connection))
                    } else {
                        binding.dolDalsarixClub.setError()
                    }
                }

                else -> {}
            }
        }
        // Both retries call webViewCheck instead of repeating their own request, so a retry
        // re-checks login and may switch modes.
        binding.dolDalsarixClub.setOnRetryClickListener { webViewCheck() }
        binding.dolCms.setOnRetryClickListener { webViewCheck() }
        binding.vcClickHere.setOnClickListener {
            val dalsarixClubPage: Intent = WebContentActivity.getIntent(
                CmsType.CMS_TERMS_AND_CONDITIONS_VC, requireActivity()
            )
            startActivity(dalsarixClubPage)
        }
        webViewCheck()
    }

    private fun setData(data: LoyaltyUserStatus) {
        try {
            // If reading the user name throws, the greeting is shown with an empty name.
            binding.txvTitleName.text = getString(R.string.vc_greeting, Shared.getUserName(requireActivity()))
        } catch (ex: Exception) {
            binding.txvTitleName.text = getString(R.string.vc_greeting, "")
        }
        // Tier name uppercased, with "!" appended unless the tier id is 1. Id 1 "basic" gives
        // "BASIC"; id 2 "gold" gives "GOLD!". A null id also gets "!".
        binding.txvUserTier.text = MessageFormat.format(
            "{0}{1}", data.currentTierDetails.name.uppercase(Locale.getDefault()),
            if (data.currentTierDetails.id != null && data.currentTierDetails.id == 1) "" else "!"
        )
        // "%%" yields a literal percent sign and the cashback is rounded to no decimals, so "gold"
        // with 5.0 gives "GOLD 5%".
        binding.txvInfo0.text = String.format(
            "%s %s%%",
            data.currentTierDetails.name.uppercase(Locale.getDefault()),
            String.format(Locale.getDefault(), "%.0f", data.currentTierDetails.cashbackPercentage)
        )
        // x % 1 == 0.0 detects a whole amount. 120.0 shows as "€ 120"; 120.5 shows as "€ 120.50",
        // with the decimal separator taken from the default locale.
        if (data.currentCashbackReceived % 1 == 0.0) {
            binding.txvInfo1.text = String.format(
                "€ %s", String.format(
                    Locale.getDefault(),
                    "%.0f",
                    data.currentCashbackReceived
                )
            )
        } else {
            binding.txvInfo1.text = String.format(
                "€ %s", String.format(
                    Locale.getDefault(),
                    "%.2f",
                    data.currentCashbackReceived
                )
            )
        }
        // Same whole-number rule as the cashback amount, applied to current spending.
        if (data.currentSpending % 1 == 0.0) {
            binding.txvInfo2.text = String.format(
                "€ %s", String.format(
                    Locale.getDefault(), "%.0f",
                    data.currentSpending
                )
            )
        } else {
            binding.txvInfo2.text = String.format(
                "€ %s", String.format(
                    Locale.getDefault(), "%.2f",
                    data.currentSpending
                )
            )
        }
        // Same whole-number rule, applied to the spending still needed for the next tier.
        if (data.spendingForNextTier % 1 == 0.0) {
            binding.txvInfo3.text = String.format(
                "€ %s", String.format(
                    Locale.getDefault(), "%.0f",
                    data.spendingForNextTier
                )
            )
        } else {
            binding.txvInfo3.text = String.format(
                "€ %s", String.format(
                    Locale.getDefault(), "%.2f",
                    data.spendingForNextTier
                )
            )
        }
        // Day, abbreviated month name and year, with the month name in the configuration locale.
        binding.txvSpentAmountUpdateDate.text = String.format(
            getString(R.string.vc_date_last_update),
            SimpleDateFormat(
                "dd/MMM/yyyy",
                resources.configuration.locale
            ).format(data.spendingUpdatedTo)
        )
        // The string resource takes three dates in this order: last update, period start, period
        // end.
        binding.txvDisclaimerAnnualSpending.text = String.format(
            getString(R.string.vc_user_annual_disclaimer),
            SimpleDateFormat(
                "dd/MMM/yyyy",
                resources.configuration.locale
            ).format(data.spendingUpdatedTo),
            SimpleDateFormat(
                "dd/MMM/yyyy",
                resources.configuration.locale
            ).format(data.currentPeriodStartDate),
            SimpleDateFormat(
                "dd/MMM/yyyy",
                resources.configuration.locale
            ).format(data.currentPeriodEndDate)
        )
        // Maps tier id to its color. Id 1, null or any unknown id falls back to the basic color.
        val id: Int = when (data.currentTierDetails.id) {
            2 -> R.color.vc_gold
            3 -> R.color.vc_platinum
            4 -> R.color.vc_diamond
            else -> R.color.vc_basic
        }
        // The same tier color is applied to the four info texts, the tier label and the logo tint.
        binding.txvInfo0.setTextColor(resources.getColor(id))
        binding.txvInfo1.setTextColor(resources.getColor(id))
        binding.txvInfo2.setTextColor(resources.getColor(id))
        binding.txvInfo3.setTextColor(resources.getColor(id))
        binding.txvUserTier.setTextColor(resources.getColor(id))
        ImageViewCompat.setImageTintList(
            binding.imvLogo,
            ColorStateList.valueOf(resources.getColor(id))
        )
        binding.imvLogo.imageTintList =
            ColorStateList.valueOf(resources.getColor(id))
    }

    /**
     * Reruns the mode check so a login or logout made elsewhere shows up here. Each resume starts
     * a new request.
     */
    override fun onResume() {
        super.onResume()
        webViewCheck()
    }

    /**
     * Public entry point that picks the mode from the login state, shows its container, hides the
     * other, sets its loader to downloading and starts its request.
     */
    fun webViewCheck() {
        if (Shared.isUserLogged(requireContext())) {
            binding.dolDalsarixClub.setDownloading()
            binding.rltWbDalsarixClub.visibility = View.GONE
            binding.nsvLoyaltyUserStatus.visibility = View.VISIBLE
            val userData = Shared.getUserData(requireContext())
            // Assumes a logged-in state always has user data; the !! throws if getUserData returns
            // null. The result arrives through the loyaltyStatusResponse observer.
            loyaltyViewModel.loyaltyStatus(userData!!)
        } else {
            binding.dolCms.setDownloading()
            binding.rltWbDalsarixClub.visibility = View.VISIBLE
            binding.nsvLoyaltyUserStatus.visibility = View.GONE
            // The response is delivered to getWebViewContent.
            CmsApiCall.getDalsarixClub(Shared.getTranslateInfo(requireContext()), getWebViewContent)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the account menu items to the host's options menu.
        inflater.inflate(R.menu.fragment_account, menu)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Called on both hide and show, so webViewCheck, and its request, also runs when the
        // fragment becomes hidden.
        webViewCheck()
    }

}
