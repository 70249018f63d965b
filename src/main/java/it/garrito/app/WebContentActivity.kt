/*
 * Reads the CmsType named in the launching intent, titles the toolbar from it, and asks the
 * matching CmsApiCall method for the page. loadPage runs once from onCreate and again whenever the
 * dol retry button is pressed. Every answer lands in one shared callback, which either switches
 * dol to its error state or loads the page into the web view. binding and cmsType are lateinit and
 * are set in onCreate before the first loadPage, because both the callback and loadPage read them.
 */
package it.garrito.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebViewClient
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityWebContentBinding
import it.garrito.server.CmsApiCall
import it.dalsarix.model.server.StaticWebContent
import it.dalsarix.model.server.TranslateInfo
import it.dalsarix.model.utils.CmsType
import it.dalsarix.model.utils.Shared
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows one CMS page, chosen by its CmsType, in a web view with the css/cms.css asset in front of
 * the page HTML, as DalsarixClubUserFragment does.
 */
class WebContentActivity : BaseActivity() {

    private lateinit var binding: ActivityWebContentBinding
    private lateinit var cmsType: CmsType

    /**
     * An empty or missing page body counts as a failure, like an HTTP error.
     */
    private val pageCallback = object : Callback<StaticWebContent> {
        override fun onResponse(call: Call<StaticWebContent>, response: Response<StaticWebContent>) {
            val html = response.body()?.pageContent
            // A non-2xx response has a null body, so html is null there too. Both cases reach
            // setError, after which the retry button runs loadPage again.
            if (!response.isSuccessful || TextUtils.isEmpty(html)) {
                binding.dol.setError()
                return
            }
            binding.dol.setLoaded()
            // The asset is read again on every successful response, and its text is simply joined
            // in front of the page string.
            binding.webView.loadDataWithBaseURL(null, readCss() + html, "text/html", "UTF-8", null)
        }

        override fun onFailure(call: Call<StaticWebContent>, t: Throwable) {
            binding.dol.setError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getStringExtra returns null when the extra is absent, and the !! then throws. A name
        // that is not a CmsType constant makes valueOf throw IllegalArgumentException. getIntent
        // writes a valid name under the same CMS_TYPE key.
        cmsType = CmsType.valueOf(intent.getStringExtra(CMS_TYPE)!!)
        defineBaseToolbar(binding.toolbar.toolbar, cmsType.getTitle(this))

        binding.webView.settings.javaScriptEnabled = true
        // Links in the page open inside this web view instead of another app.
        binding.webView.webViewClient = WebViewClient()
        binding.dol.setOnRetryClickListener { loadPage() }
        // Must come after cmsType is assigned, or the when in loadPage throws
        // UninitializedPropertyAccessException.
        loadPage()
    }

    private fun loadPage() {
        // Resets dol before each request, so a retry after setError shows the downloading state
        // again.
        binding.dol.setDownloading()
        // One CmsApiCall method per CmsType.
        val call: (TranslateInfo, Callback<StaticWebContent>) -> Unit = when (cmsType) {
            CmsType.CMS_DALSARIX_CLUB -> CmsApiCall::getDalsarixClub
            CmsType.CMS_MEMBER_GET_MEMBER -> CmsApiCall::getMemberGetMember
            CmsType.CMS_SCALAPAY -> CmsApiCall::getScalapay
            CmsType.CMS_DALSARIX_CARD -> CmsApiCall::getDalsarixCard
            CmsType.CMS_PAGAMENTO_E_SICUREZZA -> CmsApiCall::getPaymentAndSecurity
            CmsType.CMS_POST_VENDITA -> CmsApiCall::getAfterSale
            CmsType.CMS_RESI_E_RIMBORSI -> CmsApiCall::getReturnsAndRefunds
            CmsType.CMS_BUONI_E_PROMOZIONI -> CmsApiCall::getCouponsAndPromotions
            CmsType.CMS_INVITA_GLI_AMICI -> CmsApiCall::getInviteYourFriends
            CmsType.CMS_FOOD_ALERTS -> CmsApiCall::getFoodAlerts
            CmsType.CMS_CORPORATE -> CmsApiCall::getCorporate
            CmsType.CMS_DIRITTI_OBBLIGHI_UTENTE -> CmsApiCall::getRightsAndObligationsOfTheUser
            CmsType.CMS_FATTURA -> CmsApiCall::getBill
            CmsType.CMS_GARANZIA -> CmsApiCall::getWarranty
            CmsType.CMS_PRIVACY -> CmsApiCall::getPrivacy
            CmsType.CMS_TERMS_AND_CONDITIONS_VC -> CmsApiCall::getTermsAndConditionsVC
            CmsType.CMS_MODIFY_CONSENTS -> CmsApiCall::getModificationConsents
            CmsType.CMS_COOKIES -> CmsApiCall::getCookies
            CmsType.CMS_TERMS_AND_CONDITIONS -> CmsApiCall::getTermsConditions
        }
        call(Shared.getTranslateInfo(this), pageCallback)
    }

    /**
     * Without the asset the page loads without the stylesheet.
     */
    private fun readCss() = try {
        // use closes the reader even when readText fails. Only IOException is caught, so any other
        // exception still propagates.
        assets.open("css/cms.css").bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        ""
    }

    override fun hasToolbarCartIcon() = false

    companion object {
        private const val CMS_TYPE = "cms_type"

        /**
         * The constant name travels in the intent, as CmsType advises against persisting its
         * resource id.
         */
        @JvmStatic
        fun getIntent(cmsType: CmsType, context: Context?) =
            Intent(context, WebContentActivity::class.java).putExtra(CMS_TYPE, cmsType.name)
    }
}
