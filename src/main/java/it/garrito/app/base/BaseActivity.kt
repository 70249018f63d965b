package it.garrito.app.base

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import it.garrito.app.R
import it.garrito.app.cart_checkout.CartActivity
import it.garrito.shared.LoginHelper
import it.garrito.utils.Utils
import it.garrito.viewmodel.BadgeViewModel
import it.garrito.workers.PushWorker
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.utils.Shared
import java.util.Locale

/**
 * Customized AppCompatActivity.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var txvCartItems: TextView? = null
    private var rltCartBadge: View? = null
    private var viewModel: BadgeViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, so it outlives configuration changes. The
        // observer is tied to the lifecycle, so it only receives updates while the activity is
        // active.
        viewModel = ViewModelProvider(this).get(BadgeViewModel::class.java)
        /*
         * Observe cart up to date responses
         */
        viewModel!!.getCartItemCountResponse().observe(
            this,
            { response ->
                if (response.status === GenericResponse.Status.SUCCESS
                    && response.data != null
                ) {
                    // The badge shows the count stored in Shared, not anything read from the
                    // response body; a non-null response.data only decides whether the badge is
                    // refreshed.
                    updateCartBadge(Shared.getCartItemsCount(this))
                }
                // Only a SESSION_FAULT server error logs the user out. Any other error leaves the
                // badge as it was.
                if (response.status === GenericResponse.Status.ERROR
                    && response.serverError != null
                    && response.serverError!!.serverErrorType === ServerError.ServerErrorType.SESSION_FAULT
                ) {
                    LoginHelper.requestLogout(Shared.getTranslateInfo(this), this)
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        /*
         * If needed inflate the cart item to the menu
         */
        if (hasToolbarCartIcon()) {
            menuInflater.inflate(R.menu.only_cart_menu, menu)
            val menuItem = menu.findItem(R.id.mni_cart)
            val actionView = menuItem.actionView
            // Without an action view the badge fields stay null, and the badge is never drawn.
            if (actionView != null) {
                txvCartItems = actionView.findViewById(R.id.txv_cart_items_count)
                rltCartBadge = actionView.findViewById(R.id.rlt_badge)

                // An action view handles its own taps, so the cart must be opened here as well as
                // through mni_cart in onOptionsItemSelected.
                actionView.setOnClickListener {
                    startActivity(CartActivity.getIntent(this))
                }
            }
            // The stored count is painted as soon as the menu exists, so the badge does not wait
            // for the refresh requested in onResume.
            updateCartBadge(Shared.getCartItemsCount(this))
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Cart item visibility.
     */
    abstract fun hasToolbarCartIcon(): Boolean

    /**
     * Update the cart icon count
     */
    fun updateCartBadge(cartItemsCount: Int) {
        var cartItems = cartItemsCount
        /*
         * If connection lost then clear items show
         */
        if (!Utils.isDeviceConnected(this) && cartItems > 0) cartItems = 0
        // txvCartItems is set only once onCreateOptionsMenu has found the action view, so calls
        // made earlier do nothing. The badge view is looked up at the same time, and the layout is
        // expected to contain both.
        if (txvCartItems != null) {
            if (cartItems > 0) {
                rltCartBadge!!.visibility = View.VISIBLE
                txvCartItems!!.text = cartItems.toString()
            } else {
                rltCartBadge!!.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            /*
             * -> back to previous activity
             */
            android.R.id.home -> {
                onBackPressed()
            }
            /*
             * -> show the cart items
             */
            R.id.mni_cart -> {
                startActivity(CartActivity.getIntent(this))
            }
        }
        // The superclass result is returned even when home or the cart item was handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Each resume calls PushWorker.stopInactiveAppRequest, so it runs every time the screen
        // returns to the foreground.
        PushWorker.stopInactiveAppRequest(this)
        /*
         * Request items count if needed
         */
        if (Shared.isUserLogged(this@BaseActivity) && hasToolbarCartIcon()) viewModel!!.refreshCartItemCount(
            false
        )
    }

    /**
     * Hide keyboard.
     */
    fun hideKeyboard() {
        if (currentFocus != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Base toolbar initializer.
     * When the title is empty the logo is shown only if showLogo is true.
     *
     * @param toolbar Toolbar.
     * @param title   String.
     */
    fun defineToolbar(
        toolbar: Toolbar?,
        homeButtonEnabled: Boolean,
        homeAsUpEnabled: Boolean,
        title: String?,
        subtitle: String?,
        showLogo: Boolean
    ) {
        setSupportActionBar(toolbar)
        // The logo is looked up in the whole activity layout, while the title and subtitle views
        // are looked up only inside the toolbar.
        val logoImageView = findViewById<View>(R.id.imv_logo)
        val titleView = toolbar?.findViewById<TextView>(R.id.txv_toolbar_title)
        val subtitleView = toolbar?.findViewById<TextView>(R.id.txv_toolbar_subtitle)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(homeAsUpEnabled)
            supportActionBar!!.setHomeButtonEnabled(homeButtonEnabled)
            if (!TextUtils.isEmpty(title)) {
                // The built-in title is hidden in both branches. The custom TextViews carry the
                // text instead.
                supportActionBar!!.setDisplayShowTitleEnabled(false)
                if (titleView != null) {
                    titleView.visibility = View.VISIBLE
                    // Locale.ROOT keeps the case mapping independent of the device language, e.g.
                    // "Cart" becomes "CART".
                    titleView.text = title!!.uppercase(Locale.ROOT)
                }
                // A null or empty subtitle leaves the subtitle view untouched, and a subtitle is
                // shown only together with a non-empty title.
                if (subtitleView != null && subtitle != "" && subtitle != null) {
                    subtitleView.visibility = View.VISIBLE
                    subtitleView.text = subtitle
                }
                if (logoImageView != null) {
                    logoImageView.visibility = View.GONE
                }
            } else {
                supportActionBar!!.setDisplayShowTitleEnabled(false)
                if (titleView != null) {
                    titleView.visibility = View.GONE
                }
                if (subtitleView != null) {
                    subtitleView.visibility = View.GONE
                }
                // The logo appears only when the title is empty and showLogo is true. In every
                // other case its visibility is left unchanged.
                if (logoImageView != null && showLogo) {
                    logoImageView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Base toolbar initializer with subtitle, without logo.
     * title and subtitle default to an empty string.
     *
     * @param toolbar Toolbar.
     * @param title   String.
     */
    @JvmOverloads
    fun defineToolbar(
        toolbar: Toolbar?,
        homeButtonEnabled: Boolean,
        homeAsUpEnabled: Boolean,
        title: String? = "",
        subtitle: String? = ""
    ) {
        // This overload never shows the logo.
        defineToolbar(toolbar, homeButtonEnabled, homeAsUpEnabled, title, subtitle, false)
    }

    /**
     * Base toolbar initializer with int resource.
     *
     * @param toolbar Toolbar.
     * @param stringResourceTitle Int.
     */
    fun defineToolbar(
        toolbar: Toolbar?,
        homeButtonEnabled: Boolean,
        homeAsUpEnabled: Boolean,
        stringResourceTitle: Int
    ) {
        // The resource is resolved now, and the subtitle is always empty.
        defineToolbar(toolbar, homeButtonEnabled, homeAsUpEnabled, getString(stringResourceTitle), "")
    }

    /**
     * Base toolbar initializer with Home as Up enabled.
     *
     * @param toolbar Toolbar.
     * @param title   String.
     */
    fun defineBaseToolbar(toolbar: Toolbar?, title: String?) {
        // The subtitle defaults to an empty string through the overload above.
        defineToolbar(toolbar, true, true, title)
    }

    /**
     * Base toolbar initializer with Home as Up enabled.
     *
     * @param toolbar Toolbar.
     * @param stringResourceTitle Int.
     */
    fun defineBaseToolbar(toolbar: Toolbar?, stringResourceTitle: Int) {
        defineToolbar(toolbar, true, true, getString(stringResourceTitle))
    }

    /**
     * Progress dialog.
     *
     * @param content Int.
     * @return MaterialDialog.
     */
    fun getProgressDialog(content: Int): MaterialDialog {
        // progress(true, 0) makes the dialog indeterminate. Because it is not cancelable, the
        // caller must dismiss it.
        return MaterialDialog.Builder(this).content(content).theme(Theme.LIGHT).progress(
            true,
            0
        ).cancelable(false).build()
    }

    /**
     * Show a simple dialog content with title string.
     *
     * @param title   Int.
     * @param message String.
     */
    fun showSimpleDialog(title: Int, message: String?) {
        MaterialAlertDialogBuilder(
            this,
            R.style.CustomMaterialDialog
        )
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    /**
     * Show a simple dialog content with title and message int.
     *
     * @param title   Int.
     * @param message Int.
     */
    fun showSimpleDialog(title: Int, message: Int) {
        this.showSimpleDialog(title, getString(message))
    }

    /**
     * Show a simple dialog content with message string without title.
     *
     * @param message String.
     */
    fun showSimpleDialog(message: String?) {
        MaterialAlertDialogBuilder(
            this,
            R.style.CustomMaterialDialog
        )
            .setMessage(message)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    /**
     * Show a simple dialog content with message int resource without title.
     *
     * @param message Int.
     */
    fun showSimpleDialog(message: Int) {
        this.showSimpleDialog(getString(message))
    }

    /**
     * Show a simple dialog content with message string with callback int title.
     *
     * @param callback OnClickListener.
     */
    fun showOkDialog(title: Int, message: Int, callback: DialogInterface.OnClickListener?, cancelable: Boolean) {
        this@BaseActivity.showOkDialog(getString(title), getString(message), callback, cancelable)
    }

    /**
     * Show a simple dialog content with message string with callback int title.
     *
     * @param callback OnClickListener.
     */
    fun showOkDialog(title: Int, message: String?, callback: DialogInterface.OnClickListener?, cancelable: Boolean) {
        this@BaseActivity.showOkDialog(getString(title), message, callback, cancelable)
    }

    /**
     * Show a simple dialog content with message string with callback string title.
     *
     * @param callback OnClickListener.
     */
    fun showOkDialog(title: String?, message: String?, callback: DialogInterface.OnClickListener?, cancelable: Boolean) {
        MaterialAlertDialogBuilder(
            this,
            R.style.CustomMaterialDialog
        )
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_ok, callback)
            .setCancelable(cancelable)
            .show()
    }

    /**
     * Show a simple dialog content with message string without a callback int title.
     */
    fun showOkDialog(title: Int, message: Int, cancelable: Boolean) {
        MaterialAlertDialogBuilder(
            this,
            R.style.CustomMaterialDialog
        )
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_ok, null)
            .setCancelable(cancelable)
            .show()
    }

    /**
     * Show a simple dialog content with message string without a callback string title.
     */
    fun showOkDialog(title: String?, message: String?, cancelable: Boolean) {
        MaterialAlertDialogBuilder(
            this,
            R.style.CustomMaterialDialog
        )
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_ok, null)
            .setCancelable(cancelable)
            .show()
    }

    /**
     * Show dialog box with two button: positive and negative (callback might be null).
     *
     * @param title            Int.
     * @param message          Int.
     * @param positiveText     Int.
     * @param negativeText     Int.
     * @param positiveCallback OnClickListener.
     */
    fun showDialog(title: Int, message: Int, positiveText: Int, negativeText: Int, positiveCallback: DialogInterface.OnClickListener?, cancelable: Boolean) {
        // The resource id is replaced by its string so the String overload below can be called.
        @Suppress("NAME_SHADOWING")
        val message = getString(message)
        // With no negative callback, the negative button only closes the dialog.
        this@BaseActivity.showDialog(title, message, positiveText, negativeText, positiveCallback, null, cancelable)
    }

    /**
     * Show dialog box with two button: positive and negative (callback might be null).
     *
     * @param title            Int.
     * @param message          String.
     * @param positiveText     Int.
     * @param negativeText     Int.
     * @param positiveCallback OnClickListener for positive button.
     * @param negativeCallback OnClickListener for negative button.
     */
    fun showDialog(
        title: Int,
        message: String?,
        positiveText: Int,
        negativeText: Int,
        positiveCallback: DialogInterface.OnClickListener?,
        negativeCallback: DialogInterface.OnClickListener?,
        cancelable: Boolean
    ) {
        MaterialAlertDialogBuilder(
            this,
            R.style.CustomMaterialDialog
        )
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveCallback)
            .setNegativeButton(negativeText, negativeCallback)
            .setCancelable(cancelable)
            .show()
    }

    /**
     * Show a connection error dialog with retry callback.
     *
     * @param callback DialogInterface.OnClickListener.
     */
    fun showConnectionErrorDialogCallback(callback: DialogInterface.OnClickListener?) {
        // The dialog is not cancelable, so the only way out is OK, which runs callback.
        showOkDialog(R.string.error_connection_title, R.string.no_internet_connection, callback, false)
    }

    /**
     * Show session fault error dialog with callback.
     */
    fun showSessionFaultDialog(callback: DialogInterface.OnClickListener?) {
        // The dialog is not cancelable, so closing it always goes through callback.
        showOkDialog(
            R.string.dialog_alert,
            R.string.session_fault,
            callback,
            false
        )
    }

    /**
     * Show forgotten password dialog
     */
    fun showForgottenPasswordDialog(callback: MaterialDialog.InputCallback?) {
        val builder = MaterialDialog.Builder(this).theme(Theme.LIGHT)
            .negativeColorRes(R.color.black)
            .positiveColorRes(R.color.black)
            .title(R.string.recover_password_title)
            .content(R.string.dialog_recover_password)
            .positiveText(R.string.dialog_request)
            .negativeText(R.string.dialog_cancel)
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        // callback must be non-null; passing null throws NullPointerException before the dialog is
        // shown.
        builder.input(R.string.e_mail, R.string.empty_string, callback!!).show()
    }

    /**
     * ShowSnackBar based on the activity root.
     *
     * @param message       Int.
     * @param clickableText Int.
     * @param listener      OnClickListener.
     */
    fun showSnackBar(message: Int, coordinatorLayout: View, clickableText: Int, listener: View.OnClickListener?) {
        val snackbar = getSnackBar(
            SnackBarType.INFO,
            coordinatorLayout,
            resources.getString(message)
        )
        snackbar.setAction(clickableText, listener)
        // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        snackbar.setActionTextColor(-0x1)
        snackbar.show()
    }

    /**
     * Show an indefinite Snackbar with a single line message and an action.
     */
    fun showPermanentSnackBar(
        message: String?,
        coordinatorLayout: View?,
        clickableText: String?,
        listener: View.OnClickListener?
    ): Snackbar? {
        // Both coordinatorLayout and message must be non-null, or this throws.
        val snackBar = Snackbar.make(coordinatorLayout!!, message!!, Snackbar.LENGTH_INDEFINITE)
        snackBar.setAction(clickableText, listener)
        snackBar.setActionTextColor(-0x1)
        snackBar.view.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.bg_snackbar
            )
        )
        // snackbar_text is the message view inside the Snackbar layout. Limiting it to one
        // ellipsized line keeps the bar short.
        val tv = snackBar.view.findViewById<TextView>(R.id.snackbar_text)
        tv.maxLines = 1
        tv.ellipsize = TextUtils.TruncateAt.END
        snackBar.show()
        // LENGTH_INDEFINITE never times out, so the caller keeps this reference to dismiss it.
        return snackBar
    }

    /**
     * ShowSnackBar based on the activity root.
     *
     * @param message Int.
     */
    fun showSnackBar(message: Int, coordinatorLayout: View) {
        val snackbar = getSnackBar(
            SnackBarType.INFO,
            coordinatorLayout,
            resources.getString(message)
        )
        snackbar.show()
    }

    /**
     * ShowErrorSnackBar based on the activity root.
     *
     * @param message Int.
     */
    fun showErrorSnackBar(message: Int, coordinatorLayout: View) {
        val snackbar = getSnackBar(
            SnackBarType.ERROR,
            coordinatorLayout,
            resources.getString(message)
        )
        snackbar.show()
    }

    /**
     * ShowErrorSnackBar based on the activity root.
     *
     * @param message String.
     */
    fun showErrorSnackBar(message: String, coordinatorLayout: View) {
        getSnackBar(SnackBarType.ERROR, coordinatorLayout, message).show()
    }

    /**
     * ShowSnackBar based on the activity root.
     *
     * @param message String.
     */
    fun showSnackBar(message: String, coordinatorLayout: View) {
        getSnackBar(SnackBarType.INFO, coordinatorLayout, message).show()
    }

    /**
     * Get a Snackbar based on the given parameter.
     *
     * @param type        SnackBarType.
     * @param coordinator View.
     * @param message     String.
     * @return Snackbar.
     */
    private fun getSnackBar(type: SnackBarType, coordinator: View, message: String): Snackbar {
        // Every snackbar from this helper uses LENGTH_LONG and white text.
        val snackbar = Snackbar.make(coordinator, message, Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(this, R.color.white))
        // All types share one background and differ only in the leading icon. INFO falls into the
        // else branch and gets no icon.
        when (type) {
            SnackBarType.WARNING -> {
                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.bg_snackbar
                    )
                )
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_warning
                    ), null, null, null
                )
            }
            SnackBarType.ERROR -> {
                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.bg_snackbar
                    )
                )
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_error_info
                    ), null, null, null
                )
            }
            SnackBarType.SUCCESS -> {
                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.bg_snackbar
                    )
                )
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check
                    ), null, null, null
                )
            }
            else -> {
                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.bg_snackbar
                    )
                )
            }
        }
        return snackbar
    }

    enum class SnackBarType {
        WARNING, ERROR, SUCCESS, INFO
    }

    private fun setLocale(newBase: Context): Context {
        val res = newBase.resources
        val configuration = res.configuration
        val config = configuration

        val currentLocale: Locale = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            getSystemLocale(config)
        } else {
            getSystemLocaleLegacy(config)
        }
        // An empty stored language means the system locale is kept. Otherwise it is replaced only
        // when its language code differs, e.g. stored "en" against a system "it".
        if (Shared.getLanguage(newBase) != "" && currentLocale.language != Shared.getLanguage(newBase)) {
            val locale = Locale(Shared.getLanguage(newBase))
            // This changes the default locale for the whole process, not only for this activity.
            Locale.setDefault(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setSystemLocale(config, locale)
            } else {
                setSystemLocaleLegacy(config, locale)
            }
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newBase.createConfigurationContext(config)
        } else {
            res.updateConfiguration(config, res.displayMetrics)
            newBase
        }
    }

    /**
     * The locale is applied before attaching: the base context is newBase with the stored language
     * set (its configuration context).
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(setLocale(newBase))
    }

    companion object {
        fun getSystemLocaleLegacy(config: Configuration): Locale {
            // Configuration.locale is the single-locale field used on older releases.
            return config.locale
        }

        fun getSystemLocale(config: Configuration): Locale {
            // The first entry of the locale list is the primary one.
            return config.locales[0]
        }

        fun setSystemLocaleLegacy(config: Configuration, locale: Locale?) {
            config.locale = locale
        }

        fun setSystemLocale(config: Configuration, locale: Locale?) {
            config.setLocale(locale)
        }

        const val RESULT_SESSION_FAULT = 53
    }
}
