/*
 * Lets the user enter a coupon code, submit it through PocketViewModel and browse their stored
 * coupons, while a coin-burst animation plays on demand. onCreate wires LiveData observers that
 * turn LOADING/SUCCESS/ERROR responses into loading views, snackbars and session-fault dialogs. A
 * success on the top-up response shows a pending dialog. The final top-up outcome arrives later as
 * a local "pay_notification" broadcast, received only between onStart and onStop, and replaces
 * that dialog with a success or fail one. The ReadyListener methods enable the redeem button only
 * while the code field holds text.
 */
package it.garrito.pay.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import it.garrito.adapter.coupon_pocket.CouponAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityPayRewardsBinding
import it.garrito.app.home.HomeActivity
import it.garrito.pay.enums.PayNotificationType
import it.garrito.pay.enums.PayResultType
import it.garrito.pay.helper.PayUtils
import it.garrito.pay.helper.ReadyListener
import it.garrito.pay.helper.ReadyWrapper
import it.garrito.pay.model.PayPushNotification
import it.garrito.pay.result.PayResultHandler
import it.garrito.pay.view_model.PayTopupViewModel
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.CrashlyticsUtils
import it.garrito.viewmodel.PocketViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.coupon_pocket.Coupon
import java.util.Random

/**
 * Acts as its own ReadyListener, so the redeem button state is driven by readyMode and
 * notReadyMode below.
 */
class PayRewardsActivity: BaseActivity(), ReadyListener {
    companion object {
        private const val MAX_COUPON_LENGTH = 32

        /**
         * Builds a plain launch intent with no extras; the screen needs no input to start.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, PayRewardsActivity::class.java)
        }
    }

    /**
     * Assigned first in onCreate, so every other member may only touch it after that point.
     */
    internal lateinit var binding: ActivityPayRewardsBinding

    private lateinit var topupViewModel: PayTopupViewModel

    private var adapter: CouponAdapter? = null

    /**
     * The result dialog currently on screen, kept so that showResult can cancel it before opening
     * the next one.
     */
    private var dialog: Dialog? = null

    /**
     * Variabili per ricevere la risposta del topup coins
     */
    private lateinit var receiver: BroadcastReceiver

    /**
     * Variabili per ricevere la lista dei coupon
     */
    private lateinit var pocketViewModel: PocketViewModel
    /**
     * Holds the last code sent by the redeem button.
     */
    private var currentCoupon = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        defineToolbar(binding.toolbar.toolbar, true, true, getString(R.string.pay_rewards_title))

        topupViewModel = ViewModelProvider(this)[PayTopupViewModel::class.java]
        pocketViewModel = ViewModelProvider(this)[PocketViewModel::class.java]

        ReadyWrapper.wrapEditText(this, binding.couponNumbers)

        binding.rcvCoupons.layoutManager = LinearLayoutManager(this)
        binding.rcvCoupons.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this))
        adapter = CouponAdapter(true, ArrayList())

        // The read-only flag decides the adapter's first argument: true when the pocket is
        // read-only, false otherwise.
        if (!pocketViewModel.isReadOnly) {
            adapter = CouponAdapter(false, ArrayList())
        } else {
            adapter = CouponAdapter(true, ArrayList())
        }
        // Tapping a coupon in the list hands its coupon object to applyCouponToCart.
        adapter?.onCouponSelected = {
            pocketViewModel.applyCouponToCart(it.coupon)
        }
        binding.rcvCoupons.adapter = adapter

        // A null response falls into the empty else branch. On success the field is cleared and a
        // PENDING dialog opens, because the real result comes later through the broadcast
        // receiver.
        topupViewModel.topupResponse.observe(this) {
            when (it?.status) {
                GenericResponse.Status.SUCCESS -> {
                    binding.progressBar.progressBar.visibility = View.GONE
                    binding.couponNumbers.setText("")
                    showResult(PayResultType.PENDING)
                }
                GenericResponse.Status.LOADING -> {
                    binding.progressBar.progressBar.visibility = View.VISIBLE
                }
                GenericResponse.Status.ERROR -> {
                    binding.progressBar.progressBar.visibility = View.GONE
                    PayResultHandler.show(this, it.serverError)
                }
                else -> {}
            }
        }

        // Drives the coupon list's loading view. A null list shows the empty state directly, and
        // an empty list reaches the same state through showCoupons.
        pocketViewModel.userCouponsResponse.observe(this) {
            when (it.status) {
                GenericResponse.Status.LOADING -> {
                    binding.dolCoupon.setDownloading()
                }
                GenericResponse.Status.SUCCESS -> {
                    binding.dolCoupon.setLoaded()

                    val coupons = it.data
                    if (coupons != null) {
                        showCoupons(coupons.toMutableList())
                    } else {
                        binding.dolCoupon.setEmpty()
                    }
                }
                GenericResponse.Status.ERROR -> {
                    val serverError = it.serverError
                    if (serverError != null) {
                        // Only CONNECTION, GENERIC and SESSION_FAULT change the view; other error
                        // types leave it as it was.
                        when (serverError.serverErrorType) {
                            ServerError.ServerErrorType.CONNECTION -> binding.dolCoupon.setError(getString(R.string.error_connection))
                            ServerError.ServerErrorType.GENERIC -> binding.dolCoupon.setError()
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                // On session fault the screen closes with RESULT_SESSION_FAULT
                                // once the dialog button is pressed, so the caller can react.
                                showSessionFaultDialog { dialog, which ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                            else -> {}
                        }
                    } else {
                        binding.dolCoupon.setError()
                    }
                }
            }
        }

        // Handles a submitted code. The dol view is overlaid while loading.
        pocketViewModel.addCouponResponse.observe(this) {
            when (it.status) {
                GenericResponse.Status.LOADING -> {
                    binding.dol.setLoadingWithOverlay()
                }
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()

                    // A SUCCESS counts only when data is present and isApplied is true. In that
                    // case the list is reloaded and a confirmation is shown, and return@observe
                    // leaves the lambda.
                    it.data?.let { coupon ->
                        if (coupon.isApplied) {
                            pocketViewModel.getUserCoupons()
                            showSnackBar(R.string.add_coupon, binding.coordinator)
                            return@observe
                        }
                    }

                    // Any other SUCCESS falls through to the same reporting and messages as the
                    // ERROR branch below.
                    binding.dol.setLoaded()

                    // Reports the text currently in the field, not currentCoupon, together with a
                    // possibly null server error.
                    CrashlyticsUtils.reportAddCouponServerError(binding.couponNumbers.text.toString(), it.serverError)
                    if (it.serverError != null) {
                        when (it.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.GENERIC -> {
                                showSnackBar(R.string.error_add_coupon, binding.coordinator)
                            }
                            ServerError.ServerErrorType.CONNECTION -> {
                                showSnackBar(R.string.error_connection, binding.coordinator)
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { _, _ ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                            else -> {
                                Unit
                            }
                        }
                    } else {
                        // With no server error object, the generic add-coupon message is shown.
                        showSnackBar(R.string.error_add_coupon, binding.coordinator)
                    }
                }
                GenericResponse.Status.ERROR -> {
                    binding.dol.setLoaded()

                    CrashlyticsUtils.reportAddCouponServerError(binding.couponNumbers.text.toString(), it.serverError)
                    if (it.serverError != null) {
                        when (it.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.GENERIC -> {
                                showSnackBar(R.string.error_add_coupon, binding.coordinator)
                            }
                            ServerError.ServerErrorType.CONNECTION -> {
                                showSnackBar(R.string.error_connection, binding.coordinator)
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { _, _ ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                            else -> {
                                Unit
                            }
                        }
                    } else {
                        showSnackBar(R.string.error_add_coupon, binding.coordinator)
                    }
                }
            }
        }

        // Screen size is read once here and captured by the coin animation listener below.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels

        binding.btnRedeem.setOnClickListener {
            if (!TextUtils.isEmpty(binding.couponNumbers.text.toString())) {
                currentCoupon = binding.couponNumbers.text.toString()
                pocketViewModel.addCoupon(currentCoupon)
            } else {
                showSnackBar(R.string.add_coupon_not_valid, findViewById<View>(R.id.toolbar))
            }
        }

        binding.coinSmasher.setOnClickListener {
            // Each tap launches 30 coins at once, each with its own Random.
            for (i in 0..29) {
                val rand = Random()
                // nextInt(2 × width) − width spreads the target across one full screen width on
                // either side. For example, width 1080 gives −1080..1079.
                val destinationX = rand.nextInt(width + width) - width
                val finalX = destinationX + binding.coinSmasher.width / 2
                val destinationY = rand.nextInt(height + height) - height
                val finalY = destinationY + binding.coinSmasher.height / 2
                // Start and end points are offset by half the smasher's size, so coins travel from
                // its centre to the chosen point.
                val startX = binding.coinSmasher.x + binding.coinSmasher.width / 2f
                val startY = binding.coinSmasher.y + binding.coinSmasher.height / 2f
                val coin = ImageView(this)
                coin.layoutParams = RelativeLayout.LayoutParams(
                        resources.getDimension(R.dimen.pay_coin_size).toInt(), resources.getDimension(R.dimen.pay_coin_size).toInt())
                coin.setImageResource(R.drawable.pay_ic_coin_rounded)
                binding.coins.addView(coin)

                val set = AnimatorSet()
                set.playTogether(
                        ObjectAnimator.ofFloat(coin, "translationX", startX, finalX.toFloat()),
                        ObjectAnimator.ofFloat(coin, "translationY", startY, finalY.toFloat())
                )
                set.interpolator = LinearInterpolator()
                // All 30 animations run linearly for 500 ms in parallel.
                set.duration = 500
                set.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // Each coin view is removed when its animation ends, so repeated taps do not
                    // pile up views in the coins container.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.coins.removeView(coin)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                set.start()
            }
        }

        // Caps input at 32 characters.
        binding.couponNumbers.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_COUPON_LENGTH))

        // Reads a serialized PayPushNotification from the "pay_extra_notification" extra and maps
        // its type. Completion shows SUCCESS and the four listed failure types show FAIL. Any
        // other type, a missing extra or a missing type does nothing. Any exception, such as a
        // failed cast, is printed and swallowed.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    val notification = intent.getSerializableExtra("pay_extra_notification") as PayPushNotification?
                    if (notification != null && notification.type != null) {
                        val notification_type = PayNotificationType.get(notification.type!!)
                        if (notification_type == PayNotificationType.TOPUP_COINS_COMPLETED) {
                            showResult(PayResultType.SUCCESS)
                        } else if (notification_type == PayNotificationType.TOPUP_COINS_FAILED_COUPON_ALREADY_USED ||
                                notification_type == PayNotificationType.TOPUP_COINS_FAILED_COUPON_IS_FOR_OTHER ||
                                notification_type == PayNotificationType.TOPUP_COINS_FAILED_COUPON_NOT_FOUND ||
                                notification_type == PayNotificationType.TOPUP_COINS_FAILED) {
                            showResult(PayResultType.FAIL)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Starts the first coupon list load. Its result reaches the userCouponsResponse observer
        // above.
        pocketViewModel.getUserCoupons()

        // Sets the initial button state; the field is empty at this point, so redeem starts
        // disabled.
        checkReady()
    }

    /**
     * When the add-number screen returns RESULT_OK, the redeem tap is replayed, repeating its
     * empty check and addCoupon with the field's current text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PayUtils.ADD_NUMBER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            binding.btnRedeem.performClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered only while the screen is started. Broadcasts sent while it is
        // stopped are not delivered here.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("pay_notification"))
    }

    override fun onStop() {
        // Unregisters before super.onStop, pairing exactly with the registration in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onStop()
    }

    /**
     * An empty list only switches to the empty state. The adapter is not swapped, so it keeps
     * whatever items it already held.
     */
    private fun showCoupons(coupons: MutableList<Coupon>) {
        if (coupons.size == 0) {
            binding.dolCoupon.setEmpty()
        } else {
            adapter?.swap(coupons)
            binding.dolCoupon.setLoaded()
        }
    }

    /**
     * Builds a fresh result dialog each call. The processing section starts hidden and only
     * PENDING shows it.
     */
    private fun showResult(resultType: PayResultType) {
        val inflater = layoutInflater
        val layout: View  = inflater.inflate(R.layout.pay_result_dialog, null, false)

        val btn_done = layout.findViewById<View>(R.id.btn_done)
        val amt = layout.findViewById<TextView>(R.id.amount)
        val status = layout.findViewById<TextView>(it.garrito.R.id.title)
        val coin = layout.findViewById<View>(R.id.coins)
        val close = layout.findViewById<View>(R.id.close)
        val icon = layout.findViewById<ImageView>(it.garrito.R.id.icon)

        val pendingMain = layout.findViewById<View>(R.id.processing_main)
        pendingMain.visibility = View.GONE

        when (resultType) {
            PayResultType.PENDING -> {
                icon.setImageDrawable(null)
                pendingMain.visibility = View.VISIBLE
                // Pending hides the done button, so the only way out is the close control or
                // cancelling the dialog.
                btn_done.visibility = View.GONE
                status.text = getString(R.string.pay_notification_pending)
            }
            PayResultType.SUCCESS -> {
                icon.setImageResource(R.drawable.pay_ic_status_done)
                status.text = getString(R.string.pay_top_up_success)
            }
            PayResultType.FAIL -> {
                icon.setImageResource(R.drawable.pay_ic_status_failed)
                status.setText(R.string.pay_top_up_failed)
            }
        }

        // Coin and amount views stay hidden for every result type.
        coin.visibility = View.GONE
        amt.visibility = View.GONE

        hideKeyboard()

        // Cancels any earlier dialog first. A pending dialog is therefore replaced when the
        // success or fail broadcast arrives, and at most one stays open.
        if (dialog != null) {
            dialog!!.cancel()
        }
        dialog = Dialog(this, R.style.PayThemeDialogCustom)
        dialog!!.setContentView(layout)
        dialog!!.setCancelable(true)
        val window: Window? = dialog!!.window
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        // Skips showing the dialog when the activity is finishing.
        if (!isFinishing) {
            dialog!!.show()
        }

        // Done returns to HomeActivity, clearing activities above it and reusing the existing
        // instance if it is on top, then closes this screen.
        btn_done.setOnClickListener {
            dialog!!.cancel()

            val intent = Intent(this, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        }

        // Close only dismisses the dialog and leaves the user on this screen.
        close.setOnClickListener { dialog!!.cancel() }
    }

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

    /**
     * The disabled look uses 20% opacity together with blocking clicks.
     */
    override fun notReadyMode() {
        binding.btnRedeem.isEnabled = false
        binding.btnRedeem.alpha = 0.2f
    }

    override fun readyMode() {
        binding.btnRedeem.isEnabled = true
        binding.btnRedeem.alpha = 1f
    }

    override fun checkReady() {
        // Any character counts, including whitespace. The redeem handler's TextUtils.isEmpty check
        // uses the same rule.
        if (binding.couponNumbers.length() > 0) {
            readyMode()
        } else {
            notReadyMode()
        }
    }
}
