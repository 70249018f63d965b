/*
 * Acts as the app's entry screen: every intent built by the companion factories targets it,
 * carrying a page_to_open extra plus page-specific data. onCreate does one-time housekeeping: the
 * cleaner service, crash-report user data, root logging, cache cleanup and shortcuts. Each resume
 * then loads or refreshes remote config, and the checks in checkVersionAndPermissions run only
 * from that callback. If no check blocks, checkPageToOpen parses the extras with PageToOpenUtils,
 * starts exactly one destination activity and finishes the splash.
 */
package it.garrito.app.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import it.garrito.app.base.BaseActivity
import it.garrito.app.cart_checkout.CartActivity
import it.garrito.app.databinding.ActivitySplashBinding
import it.garrito.app.product.ProductDetailsActivity
import it.garrito.app.product.ProductsListActivity
import it.garrito.app.user.WishlistActivity
import it.garrito.service.ClearService
import it.garrito.shared.FirebaseHelper
import it.garrito.shared.LoginHelper
import it.garrito.shared.ShortcutsHelper
import it.garrito.utils.PageToOpenUtils
import it.garrito.utils.PushManagerUtils
import it.garrito.utils.RemoteConfigUtils
import it.garrito.utils.RootUtils
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.dalsarix.model.utils.Keys
import it.dalsarix.model.utils.Shared

/** This activity is used for setting up the remote configurations and go to welcome or home page */
class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding
    /**
     * False until the first initializeRemoteConfig callback completes. It decides whether a resume
     * does a full initialization or just a fetch, and both paths end in
     * checkVersionAndPermissions.
     */
    private var remoteConfigInitialized = false

    companion object {
        private const val TAG = "SplashActivity"
        /**
         * Boolean extra key read in checkPageToOpen; when it is true, the launch is logged as a
         * push open.
         */
        private const val DATA_IS_PUSH = "isPush"

        // Normal open
        @JvmStatic
        fun getIntent(context: Context?): Intent {
            // Plain launch that checkPageToOpen routes through proceed() to welcome or home.
            return Intent(context, SplashActivity::class.java).apply {
                putExtra("page_to_open", Keys.PageToOpen.HOME.name)
            }
        }

        // WITHOUT downloading the app details
        fun getOpenWithoutDownloadIntent(context: Context?): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                putExtra("page_to_open", Keys.PageToOpen.HOME.value)
                putExtra("oen_without_download", true)
            }
        }

        @JvmStatic
        fun getOpenDealIntent(context: Context?, entityUrl: String?, title: String?, department: String?): Intent {
            // Deal launch; checkPageToOpen opens the deal list only when pu.dealValues is
            // non-null, and otherwise falls back to proceed().
            return Intent(context, SplashActivity::class.java).apply {
                putExtra("page_to_open", Keys.PageToOpen.DEAL.value)
                putExtra("title", title)
                putExtra("entity_id", entityUrl)
                putExtra("department", department)
            }
        }

        @JvmStatic
        fun getOpenProductIntent(context: Context?, itemId: Int): Intent {
            // Product launch with the item id under "id"; checkPageToOpen opens product details
            // only if PageToOpenUtils.isValidId accepts the id found by searchProductId.
            return Intent(context, SplashActivity::class.java).apply {
                putExtra("page_to_open", Keys.PageToOpen.PROD.value)
                putExtra("id", itemId)
            }
        }

        @JvmStatic
        fun getOpenSpecificPageIntent(context: Context?, pageToOpen: Keys.PageToOpen): Intent {
            // Carries only the target page, which suits targets such as CART or WISHLIST that need
            // no further extras.
            return Intent(context, SplashActivity::class.java).apply {
                putExtra("page_to_open", pageToOpen.value)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The spinner stays visible for the whole stay, since the activity finishes as soon as
        // routing is done.
        binding.prbSplash.visibility = View.VISIBLE

        // ---------- Start cleaner clear service ----------
        startService(Intent(baseContext, ClearService::class.java))

        // check the user information
        // Attaches the logged user's data and email to crash reports from the first screen
        // onward.
        if (Shared.isUserLogged(this@SplashActivity))
            FirebaseHelper.setUserCrashlytics(Shared.getUserData(this@SplashActivity), Shared.getUserEmail(this@SplashActivity))

        // ---------- Check if device is rooted ----------
        if (!Shared.hasCheckedRooted(this)) {
            if (RootUtils.isDeviceRooted())
                AnalyticsUtils.logRootedDevice(this)
            Shared.setRootedChecked(this)
        }

        // Resets the add-to-basket flag each time this activity is created, so a value from an
        // earlier session does not carry over.
        Shared.setUserAddToBasket(this, false)

        // Cache cleanup runs only when Utils reports it is due, and it stores the time so the next
        // cleanup waits for the next interval.
        if (Utils.isTimeToClean(this)) {
            Utils.cleanCache(this)
            Utils.setTimeClean(this)
        }

        // ---------- SHORTCUT ----------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutsHelper.createShortcuts(this)
        }
    }

    /**
     * Runs on every resume, not only the first, so coming back to the splash refreshes remote
     * config and reruns the checks.
     */
    override fun onPostResume() {
        super.onPostResume()
        setupRemoteConfig()
    }

    private fun setupRemoteConfig() {
        // ---------- REMOTE CONFIG ----------
        if (!remoteConfigInitialized) {
            // On the first resume this initializes the config and then runs the checks from the
            // callback; the flag is set only after that, inside the callback.
            RemoteConfigUtils.initializeRemoteConfig {
                // called only the first time this activity resumes, to make the setup
                checkVersionAndPermissions()
                remoteConfigInitialized = true
            }
        } else {
            // Later resumes only fetch fresh values and then run the same checks.
            RemoteConfigUtils.fetch { checkVersionAndPermissions() }
        }
    }

    /**
     * Checks run in priority order: maintenance, then forced update, then rooted device. The first
     * match opens DisableAppActivity with that type, and finishAffinity closes the whole task so
     * no screen stays behind. Routing begins only when all three pass.
     */
    private fun checkVersionAndPermissions() {
        if (RemoteConfigUtils.isAppOnMaintenance()) {
            startActivity(DisableAppActivity.getIntent(this, DisableAppActivity.Type.MAINTENANCE))
            finishAffinity()
        } else if (RemoteConfigUtils.isAppUpdateRequested()) {
            startActivity(DisableAppActivity.getIntent(this, DisableAppActivity.Type.APP_UPDATE))
            finishAffinity()
        } else if (RootUtils.isDeviceRooted()) {
            startActivity(DisableAppActivity.getIntent(this, DisableAppActivity.Type.ROOTED_DEVICE))
            finishAffinity()
        } else
            checkPageToOpen()
    }

    /**
     * Any permission result, granted or denied, resumes routing; the results are not inspected.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        checkPageToOpen()
    }

    // ---------- CHECK PAGE TO OPEN -------------------------------------------
    private fun checkPageToOpen() {
        // Reports the app opening and, for a logged user, resends device info with the session id
        // and token before leaving.
        PushManagerUtils.sendAppOpening(this)

        if (Shared.isUserLogged(this)) {
            val userData = Shared.getUserData(this)
            LoginHelper.sendDeviceInfo(
                Shared.getTranslateInfo(this),
                userData.sessionId, userData.userToken, false, this
            )
        }

        val intent = intent

        // PageToOpenUtils reads the extras set by the companion factories and exposes the target
        // page plus the deal or product data.
        val pu = PageToOpenUtils(intent)
        val pageToOpen = pu.pageToOpen

        if (intent.getBooleanExtra(DATA_IS_PUSH, false)) {
            AnalyticsUtils.logOpenPush(this)
        }

        // Each branch starts exactly one activity. Example: an intent from
        // getOpenProductIntent(context, 42) carries PROD and id 42; if searchProductId yields an
        // id that isValidId accepts, ProductDetailsActivity opens, otherwise proceed() sends the
        // user to welcome or home.
        when (pageToOpen) {
            Keys.PageToOpen.CART -> {
                startActivity(CartActivity.getIntent(this))
                finish()
            }
            Keys.PageToOpen.CITY -> proceed()
            Keys.PageToOpen.DEAL -> {
                val values = pu.dealValues
                if (values != null) {
                    startActivity(
                        ProductsListActivity.getIntentDeal(
                            this, values.department, values.entityUrl,
                            values.title, values.id, false
                        )
                    )
                } else {
                    proceed()
                }
            }
            Keys.PageToOpen.HOME -> proceed()
            Keys.PageToOpen.PROD -> {
                val productId = pu.searchProductId()
                if (PageToOpenUtils.isValidId(productId)) {
                    val prIntent = ProductDetailsActivity.getIntent(this, productId)
                    startActivity(prIntent)
                } else
                    proceed()
            }
            Keys.PageToOpen.WISHLIST -> {
                val nextIntent = Intent(this, WishlistActivity::class.java)
                startActivity(nextIntent)
                finish()
            }
            else -> proceed()
        }

        // Always closes the splash after routing, so pressing Back from the destination does not
        // return here.
        finish()
    }

    /**
     * Neither target is finished here; the final finish() in checkPageToOpen closes the splash.
     */
    private fun proceed() {
        // Check if the WelcomeActivity is already been showed, if yes go to HomeActivity, not otherwise
        if (!Shared.isWelcomeShowed(this)) goToWelcome()
        else startActivity(HomeActivity.getIntent(this))
    }

    private fun goToWelcome() = startActivity(WelcomeActivity.getIntent(this))

    override fun hasToolbarCartIcon(): Boolean = false
}
