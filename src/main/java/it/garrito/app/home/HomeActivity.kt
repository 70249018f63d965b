/*
 * Hosts the main bottom-bar screen: five tab fragments are created hidden in one container, and
 * switchFragment shows one at a time, while manageMenuItemClick maps each tab selection to a
 * fragment, a toolbar setup and actualBottomBarPage. onCreate wires view models whose observers
 * feed the wishlist and unread-ticket badges, and starts the consent banner with a JSON config
 * built by readAndModifyJson. It also routes an incoming link URI by splitting its path into
 * urlPath and dispatching on urlPath[1] to the handle methods. Extras set by the companion
 * getIntent builders can instead open a tab or a deal list fragment, which isDealListFragment
 * marks so that back and Home reselection return to the trend fragment. onResume refreshes badges
 * and the remote-config gates, back presses move to Home or warn once before exiting, and consent
 * changes are passed on to Firebase Analytics.
 */
package it.garrito.app.home

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.appmanago.lib.ActivityLifecycleListener
import com.appmanago.lib.AmMonitor
import com.appmanago.lib.AmProperties
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.gartetro.iab.GartetroCMP
import com.gartetro.iab.GartetroCMPChangeListener
import com.gartetro.iab.GartetroCMPConfig
import it.garrito.app.R
import it.garrito.app.WebContentActivity
import it.garrito.app.base.BaseActivity
import it.garrito.app.cart_checkout.CartActivity
import it.garrito.app.databinding.ActionWishlistBinding
import it.garrito.app.databinding.ActivityHomeBinding
import it.garrito.app.helpdesk.HelpdeskActivity
import it.garrito.app.helpdesk.NewFaqActivity
import it.garrito.app.order.OrderListActivity
import it.garrito.app.pocket.PocketCouponsActivity
import it.garrito.app.product.ProductDetailsActivity
import it.garrito.app.product.ProductsListActivity
import it.garrito.app.refund.RefundsActivity
import it.garrito.app.user.ModifyConsentsActivity
import it.garrito.app.user.ModifyPasswordActivity
import it.garrito.app.user.SignActivity
import it.garrito.app.user.UserDataActivity
import it.garrito.app.user.WishlistActivity
import it.garrito.fragment.AccountFragment
import it.garrito.fragment.BrandFragment
import it.garrito.fragment.CatalogFragment
import it.garrito.fragment.DealListFragment
import it.garrito.fragment.TrendFragment
import it.garrito.fragment.WishlistFragment
import it.garrito.shared.FirebaseHelper
import it.garrito.shared.LoginHelper
import it.garrito.utils.RemoteConfigUtils
import it.garrito.utils.Utils
import it.garrito.utils.UtilsKotlin
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.viewmodel.BadgeViewModel
import it.garrito.viewmodel.HomeViewModel
import it.garrito.viewmodel.WishlistViewModel
import it.garrito.workers.PushWorker
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.utils.CmsType
import it.dalsarix.model.utils.Shared
import java.io.IOException
import java.io.InputStream
import java.util.EnumMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements GartetroCMPChangeListener so onConsentChanged receives consent updates between the
 * registration in onPostCreate and the unregistration in onDestroy.
 */
class HomeActivity : BaseActivity(), GartetroCMPChangeListener {

    private lateinit var binding: ActivityHomeBinding

    /**
     * Set in onCreate; onResume and onPause send matching started and ended events through it, so
     * it must exist before the first onResume.
     */
    private lateinit var amMonitor: AmMonitor

    /**
     * True until the first back press on Home shows the exit snackbar; the next such press calls
     * finishAffinity. Only onCreate sets it back to true.
     */
    private var askExitConfirmation = true

    /**
     * The fragment currently shown in frame_container, which switchFragment hides before showing
     * the next one. It starts as a bare Fragment that was never added to the manager.
     */
    private var actualFragment: Fragment? = Fragment()
    /**
     * Replaced with a new instance by each onDealListFragmentShow call.
     */
    private lateinit var dealListFragment: Fragment
    private lateinit var accountFragment: Fragment
    private lateinit var brandFragment: Fragment
    private lateinit var catalogFragment: Fragment
    private lateinit var trendFragment: Fragment
    private lateinit var wishlistFragment: Fragment

    /**
     * Null until the first tab is handled by manageMenuItemClick or by a link handler;
     * onSaveInstanceState stores this value.
     */
    private var actualBottomBarPage: BottomBarPage? = null
    /**
     * Views inflated from ActionWishlistBinding onto the Wishlist tab in onCreate;
     * updateWishlistBadge does nothing while txvWishlistItems is still null.
     */
    private var rltWishlistBadge: View? = null
    private var txvWishlistItems: TextView? = null

    /**
     * True while a DealListFragment is shown over Home. While it is set, selecting any tab, Home
     * included, runs the full switch in manageMenuItemClick, which clears it.
     */
    private var isDealListFragment = false

    private var homeViewModel: HomeViewModel? = null

    private var badgeViewModel: BadgeViewModel? = null

    private var wishlistViewModel: WishlistViewModel? = null

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED; the result callback is empty.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Each page holds its bottom navigation menu item id, which is the value used by
     * selectedItemId, the badges and the saved state.
     */
    enum class BottomBarPage(val id: Int) {
        HOME(R.id.bottom_bar_home),
        CATALOG(R.id.bottom_bar_catalog),
        BRAND(R.id.bottom_bar_brand),
        WISHLIST(R.id.bottom_bar_wishlist),
        ACCOUNT(R.id.bottom_bar_account);

        companion object {
            /**
             * Maps a menu item id back to its page. Any other id falls back to HOME, e.g. the -1
             * default read from a missing ACTUAL_POSITION or PAGE_TO_OPEN.
             */
            fun getPageById(id: Int): BottomBarPage {
                return when (id) {
                    R.id.bottom_bar_home -> HOME
                    R.id.bottom_bar_brand -> BRAND
                    R.id.bottom_bar_catalog -> CATALOG
                    R.id.bottom_bar_wishlist -> WISHLIST
                    R.id.bottom_bar_account -> ACCOUNT
                    else -> HOME
                }
            }
        }
    }

    /**
     * Reads a raw JSON resource, sets its lang field to newField and, for en, es, fr and it, a
     * matching cookiePolicyUrl; any other language keeps the resource's own cookiePolicyUrl, if it
     * has one. I/O and parse errors are thrown to the caller, and onCreate does not catch them.
     */
    @Throws(IOException::class, JSONException::class)
    fun readAndModifyJson(resources: android.content.res.Resources, resourceId: Int, newField: String): JSONObject {
        val inputStream: InputStream = resources.openRawResource(resourceId)

        // use closes the reader, and with it the stream, after the whole resource has been read as
        // one string.
        val jsonString = inputStream.bufferedReader().use { it.readText() }

        inputStream.close()

        val jsonObject = JSONObject(jsonString)
        // put replaces any lang value already in the resource rather than adding a second one.
        jsonObject.put("lang", newField)

        when(newField) {
            "en" -> jsonObject.put("cookiePolicyUrl", "https://www.gartetro.com/privacy-policy/YOUR_EN_COOKIE_POLICY_ID/cookie-policy")
            "es" -> jsonObject.put("cookiePolicyUrl", "https://www.gartetro.com/privacy-policy/YOUR_ES_COOKIE_POLICY_ID/cookie-policy")
            "fr" -> jsonObject.put("cookiePolicyUrl", "https://www.gartetro.com/privacy-policy/YOUR_FR_COOKIE_POLICY_ID/cookie-policy")
            "it" -> jsonObject.put("cookiePolicyUrl", "https://www.gartetro.com/privacy-policy/YOUR_IT_COOKIE_POLICY_ID/cookie-policy")
        }

        return jsonObject
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        ActivityLifecycleListener.registerActivityLifecycleCallback(applicationContext as Application)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        // The content view must be set before generateFragments, which adds fragments into
        // R.id.frame_container from this layout.
        setContentView(binding.root)

        amMonitor = AmMonitor.initLibrary(this)
        // Only a stored email is synced; with none, the monitor runs without one.
        if (Shared.getUserEmail(this) != null) {
            amMonitor.syncEmail(Shared.getUserEmail(this))
        }

        // Runs before the tab selection below, because manageMenuItemClick and the link handlers
        // use the fragment fields that this initializes.
        generateFragments()

        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        badgeViewModel = ViewModelProvider(this).get(BadgeViewModel::class.java)

        wishlistViewModel = ViewModelProvider(this).get(WishlistViewModel::class.java)
        // Only a successful response that has data replaces the stored wishlist ids and the badge;
        // loading and error responses are ignored.
        wishlistViewModel!!.wishlistLiteResponse.observe(this) { wishlistLiteResponse: GenericResponse<List<Int>> ->
            if (wishlistLiteResponse.status == GenericResponse.Status.SUCCESS && wishlistLiteResponse.data != null) {
                val idsList = wishlistLiteResponse.data!!
                updateWishlist(idsList)
            }
        }


        // Both loads start here, before the first tab is shown.
        homeViewModel!!.getTrend(false)
        homeViewModel!!.getCatalog(false)

        // The listener must be set before selectedItemId is assigned below, because that
        // assignment invokes it, and manageMenuItemClick then shows the first fragment and its
        // toolbar.
        binding.bottomNavigationView.bottomNavigationView.setOnNavigationItemSelectedListener { item: MenuItem ->
            manageMenuItemClick(
                item
            )
        }
        // The first page comes from saved state, then from the PAGE_TO_OPEN extra, then defaults
        // to HOME; see getActualBottomBarPage.
        binding.bottomNavigationView.bottomNavigationView.selectedItemId = getActualBottomBarPage(savedInstanceState).id
        // The Account badge carries the unread ticket count. Only its colors are set here;
        // updateUnreadTicketsBadge sets the number and the visibility.
        binding.bottomNavigationView.bottomNavigationView.getOrCreateBadge(BottomBarPage.ACCOUNT.id).backgroundColor = ContextCompat.getColor(this, R.color.app_main_normal_grey)
        binding.bottomNavigationView.bottomNavigationView.getOrCreateBadge(BottomBarPage.ACCOUNT.id).badgeTextColor = ContextCompat.getColor(this, R.color.md_text_darkest)
        // The wishlist badge (action_wishlist) sits on the Wishlist tab.
        ActionWishlistBinding.inflate(layoutInflater, binding.bottomNavigationView.bottomNavigationView.findViewById(BottomBarPage.WISHLIST.id), true)
            .let { rltWishlistBadge = it.rltBadge; txvWishlistItems = it.txvCartItemsCount }

        // Reset on every creation, so a recreated activity warns again before exiting.
        askExitConfirmation = true

        // On success, the count and its update time are stored and drawn on the Account badge; a
        // SESSION_FAULT error logs the user out. Other errors leave the badge as it is.
        badgeViewModel!!.getUnreadTicketsCountResponse().observe(this) { unreadTicketsCountResponse: GenericResponse<Int> ->
            if (unreadTicketsCountResponse.status == GenericResponse.Status.SUCCESS && unreadTicketsCountResponse.data != null) {
                Utils.setTimeUnreadTicketsUpdate(this@HomeActivity)
                Shared.setUnreadTicketsCount(this@HomeActivity, unreadTicketsCountResponse.data!!)
                updateUnreadTicketsBadge(unreadTicketsCountResponse.data!!)
            }

            if (unreadTicketsCountResponse.status == GenericResponse.Status.ERROR && unreadTicketsCountResponse.serverError != null) {
                if (unreadTicketsCountResponse.serverError!!.serverErrorType == ServerError.ServerErrorType.SESSION_FAULT) {
                    LoginHelper.requestLogout(Shared.getTranslateInfo(this), this)
                }
            }
        }
        val resources = applicationContext.resources

        // The CMP config is the raw config resource with lang set to the current translation
        // language; for example, fr gives lang fr and the fr cookiePolicyUrl.
        val jsonObject = readAndModifyJson(resources,
            R.raw.config,
            Shared.getTranslateInfo(this).language
        )

        // Initialize the GARTETRO CMP
        GartetroCMP.initialize(
            this,
            GartetroCMPConfig.builder()
            .gdprEnabled(true)
            .siteId("YOUR_GARTETRO_SITE_ID")
            .cookiePolicyId("YOUR_GARTETRO_COOKIE_POLICY_ID")
            .googleAds(true)
            .cssResource(R.raw.custom_style)
            .jsonContent(jsonObject.toString()) // <- Uses the JSON content as configuration
            .applyStyles(true)
                .build()
        )

        // Start the consent request to display the Gartetro CMP banner
        GartetroCMP.askConsent(this)

        val action = intent.action
        val data = intent.data

        // A URI in the launching intent is treated as a deep link and routed by its path; with no
        // URI, this block is skipped.
        if (data != null) {
            var urlString = data.toString()
            Log.d("LINKTAG", "Before replace: $urlString")
            // Removing the scheme keeps the split from producing an "https:" segment and an empty
            // one, so the host is always the first segment.
            urlString = urlString.replace("http://", "").replace("https://", "")
            Log.d("LINKTAG", "After replace: $urlString")
            if (urlString.contains("?")) {
                // Everything from the first question mark on is the query, and it is ignored for
                // routing.
                urlString = urlString.substring(0, urlString.indexOf("?"))
            }
            Log.d("LINKTAG", "After substring: $urlString")
            // For example, host/it/donna/summer-sale?x=1 becomes host/it/donna/summer-sale, and
            // the filter below turns it into urlPath [host, donna, summer-sale].
            val urlPath = ArrayList<String>()
            val urlArray = urlString.split("/").toList()
            for (partialUrl in urlArray) {
                // Empty pieces from double or trailing slashes are skipped, and the segments en,
                // it and fr are dropped, so the section name sits at urlPath[1] with or without
                // one of those language prefixes.
                if (partialUrl != "" && partialUrl.isNotEmpty() && partialUrl != "en" && partialUrl != "it" && partialUrl != "fr") {
                    urlPath.add(partialUrl)
                }
            }

            // Checked on the full URI text before any path-length routing, so a link with /p/
            // anywhere in it opens product details even if its path would also match a section.
            if (data.toString().contains("/p/")) {
                // The id runs from just after "/p/" up to the next underscore, or to the end of
                // the link text when there is none. For example ".../p/1234_name" gives "1234".
                // Nothing is opened unless that slice parses as an Int.
                val elementId = data.toString().substringAfter("/p/").substringBefore("_")
                if (checkIsInteger(elementId)) startActivity(ProductDetailsActivity.getIntent(this, elementId.toInt()))

            } else if (checkArrayMoreThan(urlPath, 2)) {

                // This branch needs at least host and section. urlPath[1] picks the handler, with
                // each department name mapped to a fixed title and id string for handleDepartment;
                // an unlisted section does nothing.
                when (urlPath[1]) {
                    "donna" -> handleDepartment(urlPath, "Donna", "1")
                    "uomo" -> handleDepartment(urlPath, "Uomo", "2")
                    "bambino" -> handleDepartment(urlPath, "Bambino", "3")
                    "casa" -> handleDepartment(urlPath, "Casa", "5")
                    "enogastronomia" -> handleDepartment(urlPath, "Enogastronomia", "6")
                    "moda" -> handleDepartment(urlPath, "Moda", "10")
                    "beauty" -> handleDepartment(urlPath, "Beauty", "52")
                    "myaccount" -> handleAccount(urlPath)
                    "cms" -> handleCms(urlPath)
                    "ventiscity" -> handleDalsarixCity(urlPath)
                    "user" -> handleUser(urlPath)
                    "checkout" -> handleCheckout(urlPath)
                    "forgottenPassword" -> handleLink(urlPath, data)
                    "landing" -> handleLink(urlPath, data)
                }

            }
        }


        // se il cliente non ha già visualizzato la modale in home page
        if (!Shared.getIsVCUpdateShowed(this)) {
            // Shown on every creation until the dialog has been dismissed once, because its
            // dismiss listener sets the flag read here.
            showVCUpdate()
        }
        if (intent.extras != null) {

            // An ACCOUNT_DELETE extra set to true logs the user out straight away, through the
            // same path as the account tab's logout.
            if(intent.getBooleanExtra(ACCOUNT_DELETE,false)){
                onLogoutAccountFragment()
            }
        }

        // Any of the four extras enters this block, but a deal list is shown only when both url
        // and title are non-empty. A missing gender becomes the text "null" through toString, and
        // a missing entity id becomes -1.
        if (intent.hasExtra(URL_EXTRA) || intent.hasExtra(TITLE_EXTRA) || intent.hasExtra(GENDER_EXTRA) || intent.hasExtra(ENTITY_ID)) {
            val url = intent.getStringExtra(URL_EXTRA)
            val title = intent.getStringExtra(TITLE_EXTRA)
            Log.d("TAGLINK url", url.toString())
            Log.d("TAGLINK title", title.toString())
            if (!url.isNullOrEmpty() && !title.isNullOrEmpty()) {
                onDealListFragmentShow(
                    intent.getStringExtra(GENDER_EXTRA).toString(),
                    intent.getStringExtra(TITLE_EXTRA).toString(),
                    intent.getStringExtra(URL_EXTRA).toString(),
                    intent.getIntExtra(ENTITY_ID, -1)
                )
            }
        }

        // Registered with this activity as lifecycle owner, so it is active only while the
        // activity is started. The view model can claim the press first through
        // shouldOverrideOnBackPressed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!homeViewModel!!.shouldOverrideOnBackPressed()) {
                    if (actualBottomBarPage != null) {
                        when (actualBottomBarPage!!) {
                            // On Home with a deal list open, reselecting the Home item makes
                            // manageMenuItemClick switch back to the trend fragment. Otherwise the
                            // first press warns with a snackbar and the next one closes the task.
                            BottomBarPage.HOME ->                                 if (isDealListFragment) {
                                binding.bottomNavigationView.bottomNavigationView.selectedItemId =
                                    BottomBarPage.HOME.id
                            } else if (askExitConfirmation) {
                                askExitConfirmation = false
                                val coordinatorLayout = findViewById<View>(R.id.coordinator_snack_bar)
                                showSnackBar(R.string.exit_confirmation, coordinatorLayout)
                            } else {
                                finishAffinity()
                            }
                            // Every other tab goes back to Home rather than leaving the activity.
                            BottomBarPage.CATALOG, BottomBarPage.BRAND, BottomBarPage.ACCOUNT, BottomBarPage.WISHLIST -> binding.bottomNavigationView.bottomNavigationView.selectedItemId =
                                BottomBarPage.HOME.id
                        }
                    } else if (askExitConfirmation) {
                        // With no current page, the same two-press exit applies.
                        askExitConfirmation = false
                        val coordinatorLayout = findViewById<View>(R.id.coordinator_snack_bar)
                        showSnackBar(R.string.exit_confirmation, coordinatorLayout)
                    } else {
                        finishAffinity()
                    }
                }
            }
        })
    }

    /**
     * Shows the account tab, then opens the CMS page chosen by urlPath[2]; each check needs
     * exactly three segments. For example, [host, cms, privacy] opens the privacy content, while
     * [host, cms, privacy, x] only shows the account tab.
     */
    private fun handleCms(urlPath: ArrayList<String>){

        switchFragment( accountFragment )
        defineToolbar(
            binding.toolbar, false, false, null, null, false
        )
        // Because this already equals ACCOUNT, the item selection below takes the reselect path in
        // manageMenuItemClick and calls onClickAgain, unless a deal list is open.
        actualBottomBarPage = BottomBarPage.getPageById( R.id.bottom_bar_account )
        binding.bottomNavigationView.bottomNavigationView
            .setSelectedItemId( R.id.bottom_bar_account )

        // The test is contains, not equality: any third segment that holds faq matches, such as
        // newfaq.
        if(checkArrayEqual(urlPath,3,2,"faq")){
            startActivity(Intent(this,NewFaqActivity::class.java))
        }
        else if(checkArrayEqual(urlPath,3,2,"privacy")){
            startActivity( WebContentActivity.getIntent( CmsType.CMS_PRIVACY, this ));
        }
        else if(checkArrayEqual(urlPath,3,2,"cookies")){
            startActivity( WebContentActivity.getIntent( CmsType.CMS_COOKIES, this ));
        }
        else if(checkArrayEqual(urlPath,3,2,"corporate")){
            startActivity( WebContentActivity.getIntent( CmsType.CMS_CORPORATE, this ));
        }
        else if(checkArrayEqual(urlPath,3,2,"dalsarix-card")){
            startActivity( WebContentActivity.getIntent( CmsType.CMS_DALSARIX_CARD, this ));
        }
        else if(checkArrayEqual(urlPath,3,2,"termini-e-condizioni-ventisclub")){
            startActivity( WebContentActivity.getIntent( CmsType.CMS_TERMS_AND_CONDITIONS_VC, this ));
        }
    }
    /**
     * Shows the account tab and, for a signed-in user, opens the screen named by urlPath[2] in a
     * three-segment path such as [host, myaccount, orders]. A guest is sent to sign-in instead,
     * and a successful result comes back to onActivityResult as LOGIN_FROM_ACCOUNT.
     */
    private fun handleAccount(urlPath: ArrayList<String>){

        switchFragment( accountFragment )
        defineToolbar(
            binding.toolbar, false, false, null, null, false
        )
        actualBottomBarPage = BottomBarPage.getPageById( R.id.bottom_bar_account )
        binding.bottomNavigationView.bottomNavigationView
            .setSelectedItemId( R.id.bottom_bar_account )

        if (Shared.isUserLogged(this)) {

            if(checkArrayEqual(urlPath,3,2,"profile")){
                startActivity(UserDataActivity.getIntent(this))
            }
            else if(checkArrayEqual(urlPath,3,2,"passwordchange")){
                // Started for a result, so onActivityResult sees a RESULT_SESSION_FAULT from this
                // screen and logs out.
                startActivityForResult( ModifyPasswordActivity.getIntent( this ), ACTIVITY_MODIFY_PASSWORD )
            }
            else if(checkArrayEqual(urlPath,3,2,"privacychange")){
                startActivityForResult( ModifyConsentsActivity.getIntent( this ), MODIFY_DATA_REQUEST_CODE )
            }
            else if(checkArrayEqual(urlPath,3,2,"helpdesk")){
                startActivity(HelpdeskActivity.getIntent(this))
            }
            else if(checkArrayEqual(urlPath,3,2,"coupons")){
                startActivity(PocketCouponsActivity.getIntent(this,null,null,false))
            }
            else if(checkArrayEqual(urlPath,3,2,"orders")){
                startActivity(OrderListActivity.getIntent(this))
            }
            else if(checkArrayEqual(urlPath,3,2,"returnsrefunds")){
                startActivity(RefundsActivity.getIntent(this))
            }
            else if(checkArrayEqual(urlPath,3,2,"dreambox")){
                // SESSION_FAULT serves only as the request code here; onActivityResult reacts to
                // the result code, not to this value.
                startActivityForResult(Intent( this, WishlistActivity::class.java ), SESSION_FAULT)
            }
            else if(checkArrayEqual(urlPath,3,2,"ventisclub")){
                startActivity(Intent( this, DalsarixClubFromAccountActivity::class.java ))
            }
            else if(checkArrayEqual(urlPath,3,2,"member")){
                startActivity(Intent( this, InviteYourFriendsActivity::class.java ))
            }
        } else {
            startActivityForResult(SignActivity.getIntent( this ), LOGIN_FROM_ACCOUNT )
        }

    }
    /**
     * Asks the view model to resolve urlPath[1] and, once a successful id arrives, opens the
     * product list that the shape of the path selects. The observer is attached before the request
     * at the end, so it is in place when the response arrives.
     */
    private fun handleDepartment(urlPath: ArrayList<String>, titleDepartment: String, idDepartment: String){
        homeViewModel!!.departmentIdByUrlResponse.observe(this) { departmentIdByUrlResponse: GenericResponse<Int> ->
            if (departmentIdByUrlResponse.status == GenericResponse.Status.SUCCESS && departmentIdByUrlResponse.data != null) {
                // The checks run in order, so a five-segment path with cat at index 3 is treated
                // as a deal before the five-segment case with cat at index 2 is tried. Matching
                // uses contains, so a segment such as category also counts as cat.
                if(checkArrayEqual(urlPath,6,3,"cat")){
                    Log.d("LINKTAG","Subcategory deal")
                    // The deal title is the deal segment with hyphens turned into spaces, e.g.
                    // summer-sale gives summer sale. The department id resolved in the response is
                    // passed along with it.
                    startActivity(ProductsListActivity.getIntentDeal(this,urlPath[1],urlPath[2],urlPath[2].replace("-".toRegex(), " "),departmentIdByUrlResponse.data!!, 0, false))
                }
                else if(checkArrayEqual(urlPath,5,3,"cat")){
                    startActivity(ProductsListActivity.getIntentDeal(this,urlPath[1],urlPath[2],urlPath[2].replace("-".toRegex(), " "),departmentIdByUrlResponse.data!!, 0, false))
                }
                else if(checkArrayEqual(urlPath,5,2,"cat")){
                    // For [host, donna, cat, shoes, sneakers], both shoes and sneakers are passed,
                    // and sneakers is also used as the category title.
                    val categoryTitle = urlPath[4]
                    startActivity(
                        ProductsListActivity.getIntentSubCategory(this,urlPath[1],urlPath[3],urlPath[4], titleDepartment, categoryTitle, idDepartment)
                    )
                }
                else if(checkArrayEqual(urlPath,4,2,"cat")){
                    // For [host, uomo, cat, shirts], the segment shirts is also the title. The
                    // category and brand cases use the fixed department id string from onCreate,
                    // not the resolved one.
                    val categoryTitle = urlPath[3]
                    startActivity(
                        ProductsListActivity.getIntentCategory(
                            this, urlPath[1], urlPath[3], titleDepartment, categoryTitle, idDepartment
                        )
                    )
                }
                else if(checkArrayEqual(urlPath,4,2,"b")){
                    // The brand title is built from the slug: [host, donna, b, red-shoes] gives
                    // Red shoes, because capitalize changes only the first letter.
                    startActivity(
                        ProductsListActivity.getIntentBrand(
                            this,
                            urlPath[1],
                            urlPath[3],
                            titleDepartment,
                            urlPath[3].replace(
                                "-".toRegex(),
                                " "
                            ).capitalize(Locale.getDefault()), idDepartment, -1
                        )
                    )
                }
                else if(checkArrayEqual(urlPath,3)) {

                    // A bare three-segment path such as [host, casa, offerta-x] opens that deal.
                    startActivity(
                        ProductsListActivity.getIntentDeal(
                            this,
                            urlPath[1],
                            urlPath[2],
                            urlPath[2].replace("-".toRegex(), " "),
                            departmentIdByUrlResponse.data!!,
                            0,
                            false
                        )
                    )
                }
                else if(checkArrayEqual(urlPath,2)){
                    // Only host and section, e.g. [host, moda]: the deal list fragment opens in
                    // place, with the lower-cased section as its url and -1 as its entity id.
                    onDealListFragmentShow(
                        urlPath[1],
                        titleDepartment,
                        urlPath[1].lowercase(Locale.getDefault()),
                        -1
                    )
                }

            }

        }
        // This request feeds the observer above and resolves by the section segment, e.g. donna.
        homeViewModel!!.getDepartmentIdByUrl(urlPath[1])

    }
    /**
     * Only a three-segment path whose third segment contains cart opens the cart; any other path
     * does nothing.
     */
    private fun handleCheckout(urlPath: ArrayList<String>){
        if (checkArrayEqual( urlPath, 3, 2, "cart" )) startActivity(CartActivity.getIntent(this))
    }
    private fun handleDalsarixCity(urlPath: ArrayList<String>){
        if (checkArrayEqual( urlPath, 5, 2, "hotels" )) {

            if (checkArrayContains( urlPath, 4, "_" )) {
                val hotelId = urlPath[4].substring( 0, urlPath[4].indexOf("_") )
            }
        } else if (checkArrayEqual( urlPath, 4, 2, "hotels" )) {
            Log.d("LINKTAG", "Hotel province")
        } else if (checkArrayEqual( urlPath, 3, 2, "hotels" )) {
        }
    }
    /**
     * Any three-segment user path opens the fixed recovery page in an external browser, whatever
     * urlPath[2] holds.
     */
    private fun handleUser(urlPath: ArrayList<String>){
        if(checkArrayEqual(urlPath,3)){
            launchUrlInDefaultBrowser(Uri.parse("https://www.store.example/user/recovery"), this)
        }
    }
    /**
     * A two-segment path such as [host, landing] hands the original URI, query included, to an
     * external browser; longer paths are ignored.
     */
    private fun handleLink(urlPath: ArrayList<String>,data:Uri){
        if(checkArrayEqual(urlPath,2)){
            launchUrlInDefaultBrowser(data,this)
        }
    }

    /**
     * True when the path has exactly arrayLenght segments and the one at arrayPosition contains
     * string. An empty last segment is not counted: with arrayLenght 3, both [host, cms, faq] and
     * [host, cms, faq, ""] are tested on index 2. The list must not be empty, because the last
     * index is read first.
     */
    private fun checkArrayEqual(array: ArrayList<String>,arrayLenght:Int,arrayPosition:Int, string:String):Boolean{
        if(array[array.size-1].isNullOrEmpty()) {
            if (array.size == arrayLenght + 1) {
                if (array[arrayPosition].contains(string)) {
                    return true
                }
            }
        }
        else{
            if (array.size == arrayLenght) {
                if (array[arrayPosition].contains(string)) {
                    return true
                }
            }

        }
        return false

    }

    /**
     * The same length rule without the content test: arrayLenght 2 accepts [host, landing] or
     * [host, landing, ""].
     */
    private fun checkArrayEqual(array: ArrayList<String>,arrayLenght:Int):Boolean{

        if(array[array.size-1].isNullOrEmpty()) {
            return array.size == arrayLenght + 1
        }
        else {
            return array.size == arrayLenght
        }

    }

    /**
     * The caller must make sure arrayPosition lies inside the list; here it always follows a
     * five-segment length check.
     */
    private fun checkArrayContains(array: ArrayList<String>,arrayPosition:Int, string:String):Boolean{

        return array[arrayPosition].contains(string)
    }

    /**
     * True when the list has at least arrayPosition elements; for example, [host, donna] passes
     * for 2.
     */
    private fun checkArrayMoreThan(array: ArrayList<String>,arrayPosition:Int):Boolean{

        return array.size >= arrayPosition
    }

    /**
     * Empty text is false without parsing; otherwise toInt decides. So 1234 and -5 are true, while
     * 12ab, or 99999999999, which is beyond the Int range, throws NumberFormatException and gives
     * false.
     */
    private fun checkIsInteger(string:String):Boolean{
        var isInteger = string.isNotEmpty()

        return try{
            if(isInteger){
                string.toInt()
            }
            isInteger
        } catch (e:NumberFormatException){
            false
        }
    }

    /**
     * Shows a help dialog only when FirebaseHelper reports a crash. Close cancels it, and the
     * write-us button opens an email chooser with the crash subject filled in.
     */
    private fun showAppCrashDialogIfNeeded() {
        if (FirebaseHelper.isAppCrash())
            MaterialDialog.Builder(this)
                .theme( Theme.LIGHT )
                .title(R.string.label_help_faq)
                .content(R.string.app_crashed)
                .positiveColor(
                    ContextCompat.getColor(
                        this,
                        R.color.md_text_darkest
                    )
                )
                .negativeColor(
                    ContextCompat.getColor(
                        this,
                        R.color.md_text_darkest
                    )
                )
                .canceledOnTouchOutside(true)
                .cancelable(true)
                .positiveText(R.string.close)
                .onPositive { dialog: MaterialDialog, which: DialogAction -> dialog.cancel() }
                .negativeText(R.string.write_us)
                .onNegative { dialog: MaterialDialog?, which: DialogAction? ->
                    val emailIntent =
                        Intent(
                            Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", "app@store.example", null)
                        )
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_crash))
                    startActivity(
                        Intent.createChooser(
                            emailIntent,
                            getString(R.string.send_email)
                        )
                    )
                }
                .show()
    }


    /**
     * A custom dialog with no title, where Discover opens the club content page and Close only
     * dismisses. Both buttons, and any cancel, end in the dismiss listener, which records that the
     * dialog has been seen.
     */
    private fun showVCUpdate() {
        val dialog = Dialog(this@HomeActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_updates)
        val btnDiscover = dialog.findViewById<Button>(R.id.btn_discover)
        val btnClose = dialog.findViewById<ImageView>(R.id.btn_close)
        btnDiscover.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_DALSARIX_CLUB, this@HomeActivity))
            dialog.dismiss()
        }
        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { dialog: DialogInterface? -> Shared.setIsVCUpdateShowed(this@HomeActivity, true) }
        dialog.show()
    }

    /**
     * While the device is offline, a positive count is forced to 0, so 3 unread tickets offline
     * show no badge. Zero hides the badge; any other value is shown as its number.
     */
    fun updateUnreadTicketsBadge(unreadTicketsCount: Int) {
        var unreadTicketsCount = unreadTicketsCount
        if (!Utils.isDeviceConnected(this) && unreadTicketsCount > 0) unreadTicketsCount = 0

        if (unreadTicketsCount != 0) {
            binding.bottomNavigationView.bottomNavigationView.getOrCreateBadge(BottomBarPage.ACCOUNT.id).number = unreadTicketsCount
            binding.bottomNavigationView.bottomNavigationView.getOrCreateBadge(BottomBarPage.ACCOUNT.id).isVisible = true
        } else {
            binding.bottomNavigationView.bottomNavigationView.getOrCreateBadge(BottomBarPage.ACCOUNT.id).isVisible = false
        }
    }

    /**
     * Pairs with the registration in onPostCreate. It also schedules the inactive-app local push,
     * inserting the user name with a leading space only when one is stored, so an empty name adds
     * no space.
     */
    override fun onDestroy() {
        GartetroCMP.unregisterChangeListener(this)
        val userName = Shared.getUserName(this)
        PushWorker.startInactiveAppWork(this, getString(R.string.local_push_inactive_app, if (TextUtils.isEmpty(userName)) "" else " " + userName), true)
        super.onDestroy()
    }

    /**
     * Registers after onCreate has called GartetroCMP.initialize; onDestroy removes the listener.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {

        // Register a listener to receive notifications when the user changes consent
        GartetroCMP.registerChangeListener(this);

        super.onPostCreate(savedInstanceState)
    }

    /**
     * Stores the ids as strings, then sizes the badge from the stored list as read back rather
     * than from idsList. idsList must not be null.
     */
    private fun updateWishlist(idsList: List<Int>?) {
        val newList: MutableList<String> = java.util.ArrayList()
        for (number in idsList!!) {
            newList.add(number.toString())
        }
        Shared.setWishlistIds(this, newList)
        val wishlistItemsCount = Shared.getWishlistIds(this).size
        updateWishlistBadge(wishlistItemsCount)
    }

    /**
     * Does nothing until the Wishlist tab badge views have been inflated in onCreate. Offline, or
     * with zero items, the badge is hidden; otherwise it shows the count, e.g. 7.
     */
    fun updateWishlistBadge(wishlistItemsCount: Int) {
        var wishlistItemsCount = wishlistItemsCount
        if (!Utils.isDeviceConnected(this) && wishlistItemsCount > 0) wishlistItemsCount = 0

        if (txvWishlistItems != null) {
            if (wishlistItemsCount > 0) {
                rltWishlistBadge!!.visibility = View.VISIBLE
                txvWishlistItems!!.text = wishlistItemsCount.toString()
            } else {
                rltWishlistBadge!!.visibility = View.GONE
            }
        }
    }

    /**
     * The search item opens SearchActivity with a fade. Every item is still passed to the base
     * class, and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.mni_search) {
            startActivity(SearchActivity.getIntent(this))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds fresh tab fragments with their callback objects and adds them all, hidden, in one
     * transaction; nothing is visible until switchFragment shows one.
     */
    private fun generateFragments() {
        // Remove existing fragments
        for (fragment in supportFragmentManager.fragments) {
            // commitNow applies each removal at once, before the new fragments are added, so
            // copies restored by the fragment manager after recreation do not stay stacked in
            // frame_container.
            supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        }

        // Department taps from the trend fragment open a deal list over Home, and its brand
        // selection moves the bottom bar to the Brand tab.
        trendFragment = TrendFragment.newInstance(object : TrendFragment.onTrendFragmentInteractionListener {
            override fun onCountryClick() {
                this@HomeActivity.startActivity(SelectCountryActivity.getIntent(this@HomeActivity))
            }

            override fun onDepartmentClick(context: Context, department: String, displayText: String, url: String, entityId: Int) {
                onDealListFragmentShow(department, displayText, url, entityId)
            }

            override fun onBrandFragmentSelection() {
                binding.bottomNavigationView.bottomNavigationView.selectedItemId = BottomBarPage.BRAND.id
            }

            override fun onMemberGetMemberSelection() {
                this@HomeActivity.startActivity(WebContentActivity.getIntent(CmsType.CMS_MEMBER_GET_MEMBER, this@HomeActivity))
            }
        })
        catalogFragment = CatalogFragment.newInstance()
        brandFragment = BrandFragment.newInstance()
        // A session fault dialog from the wishlist logs out when its button is pressed, and
        // onDalsarixClubFragmentSelection also moves the bar to the Brand tab.
        wishlistFragment = WishlistFragment.newInstance(object : WishlistFragment.WishlistFragmentInteractionListener {
            override fun onShowSessionFaultDialog() {
                showSessionFaultDialog({ _: DialogInterface?, _: Int -> this@HomeActivity.onLogoutAccountFragment() })
            }

            override fun onBackPressed() {
                this@HomeActivity.onBackPressed()
            }

            override fun onDalsarixClubFragmentSelection() {
                binding.bottomNavigationView.bottomNavigationView.selectedItemId = BottomBarPage.BRAND.id
            }

            override fun onMemberGetMemberSelection() {
                this@HomeActivity.startActivity(WebContentActivity.getIntent(CmsType.CMS_MEMBER_GET_MEMBER, this@HomeActivity))
            }
        })
        // Account callbacks log out through onLogoutAccountFragment and redraw the wishlist badge
        // from the stored ids.
        accountFragment = AccountFragment.newInstance(object : AccountFragment.AccountFragmentInteractionListener {
            override fun onLogout() {
                this@HomeActivity.onLogoutAccountFragment()
            }

            override fun onUpdateWishlistBadge() {
                val wishlistItemsCount = Shared.getWishlistIds(this@HomeActivity).size
                this@HomeActivity.updateWishlistBadge(wishlistItemsCount)
            }
        })
        val transaction = supportFragmentManager.beginTransaction()
        // All five go into the same container and each is hidden, so switchFragment can show one
        // by toggling visibility without recreating it.
        transaction
            .add(R.id.frame_container, trendFragment)
            .add(R.id.frame_container, catalogFragment)
            .add(R.id.frame_container, brandFragment)
            .add(R.id.frame_container, wishlistFragment)
            .add(R.id.frame_container, accountFragment)
            .hide(accountFragment)
            .hide(catalogFragment)
            .hide(brandFragment)
            .hide(wishlistFragment)
            .hide(trendFragment)
        RemoteConfigUtils.isMapEnabled()

        // The fragment manager runs committed transactions in order, so this one is applied before
        // the first show that switchFragment queues.
        transaction.commit()
    }

    /**
     * As a side effect, a SHOW_LOGIN extra shows the login snackbar. The page comes from saved
     * state first, then PAGE_TO_OPEN, else HOME, and an unknown or -1 id also maps to HOME.
     */
    private fun getActualBottomBarPage(savedInstanceState: Bundle?): BottomBarPage {
        val intent = intent
        if (intent != null && intent.getBooleanExtra(SHOW_LOGIN, false)) {
            val coordinatorLayout = findViewById<View>(R.id.coordinator_snack_bar)
            showSnackBar(R.string.successful_login_message, coordinatorLayout)
        }
        return if (savedInstanceState != null) {
            BottomBarPage.getPageById(savedInstanceState.getInt(ACTUAL_POSITION, -1))
        } else if (intent != null && intent.hasExtra(PAGE_TO_OPEN)) {
            BottomBarPage.getPageById(intent.getIntExtra(PAGE_TO_OPEN, -1))
        } else BottomBarPage.HOME
    }

    /**
     * Acts when no page is set yet, when a different tab is chosen or when a deal list is open: it
     * logs the tap, clears the deal list flag and shows that tab's fragment and toolbar. Tapping
     * the current tab again instead expands the app bar on Home and calls onClickAgain. Returns
     * true for every item, so the bar marks the tapped item as selected.
     */
    fun manageMenuItemClick(menuItem: MenuItem): Boolean {
        val bottomBarPage = BottomBarPage.getPageById(menuItem.itemId)

        if (actualBottomBarPage == null || bottomBarPage.id != actualBottomBarPage!!.id || isDealListFragment) {
            homeViewModel!!.setActivityListener(null)
            AnalyticsUtils.logHomeSectionClickEvent(this, bottomBarPage)
            isDealListFragment = false
            when (bottomBarPage) {
                BottomBarPage.ACCOUNT -> {
                    switchFragment(accountFragment)
                    defineToolbar(binding.toolbar, false, false, getString(R.string.my_account), null, false)
                    setToolbarScrollEnabled(false)
                    actualBottomBarPage = bottomBarPage
                }
                BottomBarPage.BRAND -> {
                    switchFragment(brandFragment)
                    defineToolbar(binding.toolbar, false, false, getString(R.string.brand), null, false)
                    setToolbarScrollEnabled(false)
                    actualBottomBarPage = bottomBarPage
                }
                BottomBarPage.CATALOG -> {
                    switchFragment(catalogFragment)
                    defineToolbar(binding.toolbar, false, false, getString(R.string.bottom_bar_catalog), null, false)
                    setToolbarScrollEnabled(false)
                    actualBottomBarPage = bottomBarPage
                }
                // Home is the only tab that turns toolbar scrolling on.
                BottomBarPage.HOME -> {
                    switchFragment(trendFragment)
                    defineToolbar(binding.toolbar, false, false, null, null, true)
                    setToolbarScrollEnabled(true)
                    actualBottomBarPage = bottomBarPage
                }
                // Guests get the sign-in screen, and the current fragment and actualBottomBarPage
                // stay as they were. A successful sign-in comes back through onActivityResult,
                // which selects the account tab.
                BottomBarPage.WISHLIST -> if (Shared.isUserLogged(this)) {
                    switchFragment(wishlistFragment)
                    defineToolbar(binding.toolbar, false, false, getString(R.string.wishlist), null, false)
                    setToolbarScrollEnabled(false)
                    actualBottomBarPage = bottomBarPage
                } else {
                    startActivityForResult(SignActivity.getIntent(this), LOGIN_FROM_ACCOUNT)
                }
            }
        } else {
            if (actualBottomBarPage == BottomBarPage.HOME) {
                binding.appBar.setExpanded(true)
            }
            homeViewModel!!.onClickAgain()
        }
        return true
    }



    /**
     * Online, this redraws the wishlist badge, fetches remote config and refreshes or clears the
     * ticket badge; offline, it shows the connection dialog. The token check and the started event
     * run in both cases.
     */
    override fun onResume() {
        super.onResume()


        if (Utils.isDeviceConnected(this)) {
            val wishlistItemsCount = Shared.getWishlistIds(this).size
            updateWishlistBadge(wishlistItemsCount)

            // The fetch callback may send the user to a maintenance or update screen. Maintenance
            // is checked first, and either case ends the whole task with finishAffinity.
            RemoteConfigUtils.fetch {
                if (RemoteConfigUtils.isAppOnMaintenance()) {
                    startActivity(
                        DisableAppActivity.getIntent(
                            this@HomeActivity,
                            DisableAppActivity.Type.MAINTENANCE
                        )
                    )
                    finishAffinity()
                } else if (RemoteConfigUtils.isAppUpdateRequested()) {
                    startActivity(
                        DisableAppActivity.getIntent(
                            this@HomeActivity,
                            DisableAppActivity.Type.APP_UPDATE
                        )
                    )
                    finishAffinity()
                }
            }
            if (Shared.isUserLogged(this)) {
                 badgeViewModel!!.refreshUnreadTicketsCount(false)
            }
            else
                updateUnreadTicketsBadge(0)

        } else {
            // The dialog's button calls checkInternetConnection, which shows the dialog again
            // while the device is still offline, so it keeps coming back until a connection is
            // found.
            showConnectionErrorDialogCallback { _, _ -> checkInternetConnection() }
        }
        UtilsKotlin.checkTokenSalesManago(this)
        // Matched by eventEnded in onPause.
        amMonitor.eventStarted("dalsarix", AmProperties())
    }

    override fun onPause() {
        super.onPause()
        amMonitor.eventEnded("dalsarix", AmProperties())
    }

    private fun checkInternetConnection() {
        if (!Utils.isDeviceConnected(this))
            showConnectionErrorDialogCallback { _: DialogInterface?, _: Int -> checkInternetConnection() }
    }

    /**
     * Hides the current fragment and shows the new one in a single transaction.
     * commitAllowingStateLoss lets this run after onSaveInstanceState without throwing, and a null
     * argument changes nothing.
     */
    private fun switchFragment(fragmentToShow: Fragment?) {
        if (fragmentToShow != null) {
            val transaction = supportFragmentManager.beginTransaction()
            actualFragment?.let { transaction.hide(it) }
            transaction.show(fragmentToShow)
            actualFragment = fragmentToShow
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Stores the selected menu item id, which getActualBottomBarPage reads back on recreation.
     * Nothing is stored before a page has been selected, so recreation then falls back to HOME.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        actualBottomBarPage?.let { outState.putInt(ACTUAL_POSITION, it.id) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A session fault result from any started screen logs out, whatever the request code. A
        // successful LOGIN_FROM_ACCOUNT sign-in opens the account tab, confirms with a snackbar
        // and reloads the wishlist ids, which update the badge through the observer in onCreate.
        if (resultCode == BaseActivity.RESULT_SESSION_FAULT) {
            onLogoutAccountFragment()
        } else if (resultCode == RESULT_OK && requestCode == LOGIN_FROM_ACCOUNT) {
            binding.bottomNavigationView.bottomNavigationView.setSelectedItemId(R.id.bottom_bar_account)
            val coordinatorLayout = findViewById<View>(R.id.coordinator_snack_bar)
            showSnackBar(R.string.successful_login_message, coordinatorLayout)
            wishlistViewModel!!.getWishlistLite()
        }
    }

    /**
     * Logs out, zeroes the cart and ticket badges and selects Home, which through
     * manageMenuItemClick shows the trend fragment unless Home is already current.
     */
    fun onLogoutAccountFragment() {
        LoginHelper.requestLogout(Shared.getTranslateInfo(this), this)
        updateCartBadge(0)
        updateUnreadTicketsBadge(0)
        binding.bottomNavigationView.bottomNavigationView
            .setSelectedItemId(R.id.bottom_bar_home)
        val coordinatorLayout = findViewById<View>(R.id.coordinator_snack_bar)
        showSnackBar(R.string.logout_done, coordinatorLayout)
    }

    /**
     * Each call adds a new DealListFragment and commits it, then switchFragment shows it in a
     * second transaction queued after the first; actualBottomBarPage is left unchanged.
     * isDealListFragment makes the next Home tap or back press return to the trend fragment.
     * entityId must not be null.
     */
    fun onDealListFragmentShow(department: String, displayText: String?, url: String?, entityId: Int?) {
        dealListFragment = DealListFragment.newInstance(department, displayText, url, entityId!!)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frame_container, dealListFragment)
        transaction.commit()
        switchFragment(dealListFragment)
        defineToolbar(binding.toolbar, false, false, displayText, null, false)
        setToolbarScrollEnabled(false)
        isDealListFragment = true
    }

    /**
     * When enabled, the content gets ScrollingViewBehavior and the toolbar scrolls away, comes
     * back on any downward scroll and snaps. When disabled, there is no behavior and
     * SCROLL_FLAG_NO_SCROLL keeps the toolbar fixed.
     */
    private fun setToolbarScrollEnabled(enable: Boolean) {
        val coordinatorScrollBehavior = if (enable) AppBarLayout.ScrollingViewBehavior() else null
        val toolbarFlags = if (enable) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        (binding.coordinatorLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior = coordinatorScrollBehavior
        (binding.toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = toolbarFlags
    }

    /**
     * Holds the extra keys shared by the getIntent builders and onCreate, plus the request codes
     * matched in onActivityResult.
     */
    companion object {

        val TAG = "HomeActivity"

        private const val ENTITY_ID= "entityId"


        private const val URL_EXTRA = "url"

        private const val TITLE_EXTRA = "title"

        private const val GENDER_EXTRA = "gender"
        private const val ACTIVITY_SELECT_COUNTRY = 143

        private const val LOGIN_FROM_ACCOUNT = 140

        /**
         * Public, and used as the request code for the wishlist screen.
         */
        const val SESSION_FAULT = 139
        private const val ACTUAL_POSITION = "actual_position"


        private const val SHOW_LOGIN = "show_login"

        private const val LIMIT = 20

        private const val PAGE_TO_OPEN = "page_to_open"


        private const val ACCOUNT_DELETE = "account_delete"

        @JvmStatic
        fun getIntent(context: Context?): Intent {
            return Intent( context, HomeActivity::class.java )
        }

        @JvmStatic
        fun getIntent(context: Context?, pageToOpen: BottomBarPage): Intent {
            val intent = Intent( context, HomeActivity::class.java )
            intent.putExtra( PAGE_TO_OPEN, pageToOpen.id )
            return intent
        }

        @JvmStatic
        fun getIntent( context: Context?, department: String, title: String?, url: String?, entityId: Int ): Intent {
            val intent = Intent( context, HomeActivity::class.java )
            intent.putExtra( TITLE_EXTRA, title )
            intent.putExtra( URL_EXTRA, url )
            intent.putExtra( GENDER_EXTRA, department )
            intent.putExtra(  ENTITY_ID, entityId )
            return intent
        }

        @JvmStatic
        fun getShowLoginSnackBarIntent( context: Context? ): Intent {
            val intent = Intent( context, HomeActivity::class.java )
            intent.putExtra( SHOW_LOGIN, true )
            return intent
        }
        private const val ACTIVITY_MODIFY_PASSWORD = 100
        private const val MODIFY_DATA_REQUEST_CODE = 12

        /**
         * Starts a view intent for url in the first app that can handle it and is not this app, so
         * the link is opened outside the app. With no such handler, or on any exception, a Browser
         * error toast is shown instead.
         */
        fun launchUrlInDefaultBrowser(url: Uri?, context: Context) {
            try {
                val intent = Intent( Intent.ACTION_VIEW )
                intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ) // Needed when starting an activity from outside of an Activity context
                intent.data = url

                val matches = context.packageManager.queryIntentActivities( intent, PackageManager.MATCH_DEFAULT_ONLY )
                // If this app is the only match, browser is null.
                val browser = matches.firstOrNull { context.packageName != it.activityInfo.packageName }
                if (browser != null) {
                    intent.setClassName(browser.activityInfo.packageName, browser.activityInfo.name)
                    context.startActivity(intent)
                } else {
                    Toast.makeText(context, "Browser error", Toast.LENGTH_SHORT ).show()
                }
            } catch (e: Exception) {
                Toast.makeText(context, "Browser error", Toast.LENGTH_SHORT ).show()
            }
        }
    }

    override fun hasToolbarCartIcon(): Boolean {
        return true
    }
    /**
     * Builds the Firebase consent map from the CMP purposes: purpose 4 grants analytics storage
     * and purpose 5 grants ad storage. A purpose that is not enabled leaves its type out of the
     * map rather than marking it denied. Purposes 1 to 5 are then logged.
     */
    override fun onConsentChanged() {
        // Create an EnumMap with the ConsentType keys and ConsentStatus values
        val consentStatuses: MutableMap<FirebaseAnalytics.ConsentType?, FirebaseAnalytics.ConsentStatus?> =
            EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(
                FirebaseAnalytics.ConsentType::class.java
            )
        // Add the consent statuses to the map based on Gartetro CMP's purpose
        if (GartetroCMP.isPurposeEnabled(4)) {
            consentStatuses[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] = FirebaseAnalytics.ConsentStatus.GRANTED
        }
        // Purpose 5 grants the ad-related consent types together (Firebase Analytics 21.3, the newest
        // served, has no AD_USER_DATA / AD_PERSONALIZATION types yet).
        if (GartetroCMP.isPurposeEnabled(5)) {
            consentStatuses[FirebaseAnalytics.ConsentType.AD_STORAGE] = FirebaseAnalytics.ConsentStatus.GRANTED
        }
        // Pass the consent statuses to the setConsent() method
        FirebaseAnalytics.getInstance(this).setConsent(consentStatuses)

        // Runs after setConsent on every change, whatever purposes were enabled.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

        // Print the status of each purpose after a consent change
        Log.d("IUBENDATEST: Purpose 1", GartetroCMP.isPurposeEnabled(1).toString());
        Log.d("IUBENDATEST: Purpose 2", GartetroCMP.isPurposeEnabled(2).toString());

        Log.d("IUBENDATEST: Purpose 3", GartetroCMP.isPurposeEnabled(3).toString());
        Log.d("IUBENDATEST: Purpose 4", GartetroCMP.isPurposeEnabled(4).toString());
        Log.d("IUBENDATEST: Purpose 5", GartetroCMP.isPurposeEnabled(5).toString());

    }
}
