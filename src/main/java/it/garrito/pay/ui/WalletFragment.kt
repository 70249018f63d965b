/*
 * Shows the wallet screen: a horizontally snapping list of saved cards, the coin balance, the
 * user's coupons and a card-request banner, plus links to the top-up, history and coin-detail
 * screens. A bearer token kept in PayShared gates the data. When no token is stored, the fragment
 * clears the views and runs the OAuth call. Once a token exists and the fragment is visible, it
 * loads the account, the e-commerce details and the top-up templates. The view models are created
 * in onViewCreated and observed on the view lifecycle, and each GenericResponse state (LOADING,
 * SUCCESS, ERROR) drives the progress bars, the dol views and the snackbars. The fields hidden,
 * sendToken and cardsList carry state between the lifecycle callbacks, the OAuth callback and the
 * observers.
 */
package it.garrito.pay.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import it.garrito.adapter.coupon_pocket.CouponAdapter
import it.garrito.app.R
import it.garrito.app.databinding.FragmentWalletBinding
import it.garrito.fragment.BaseFragment
import it.garrito.pay.adapter.PayCardAdapter
import it.garrito.pay.helper.Base64
import it.garrito.pay.helper.PayShared
import it.garrito.pay.helper.PayUtils
import it.garrito.pay.helper.RSACrypt
import it.garrito.pay.result.PayResultCode
import it.garrito.pay.result.PayResultHandler
import it.garrito.pay.server.api.PayApiCall
import it.garrito.pay.server.model.PayAccessToken
import it.garrito.pay.server.model.PayBaseResult
import it.garrito.pay.server.model.PayContactAccount
import it.garrito.pay.server.model.PayMobileTopupTemplate
import it.garrito.pay.server.model.PayPocketBalance
import it.garrito.pay.server.model.PayUpdateNameRequest
import it.garrito.pay.server.model.UpdateDeviceTokenRequest
import it.garrito.pay.view_model.PayAccountsViewModel
import it.garrito.pay.view_model.PayMobileTopupViewModel
import it.garrito.pay.view_model.PayProfileViewModel
import it.garrito.pay.view_model.PayDalsarixPocketViewModel
import it.garrito.repositories.CheckoutViewModel
import it.garrito.utils.CrashlyticsUtils
import it.garrito.utils.Utils
import it.garrito.viewmodel.PocketViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.CreditCard
import it.dalsarix.model.server.coupon_pocket.Coupon
import it.dalsarix.model.utils.Shared
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every lateinit view model below is assigned only in setupViewModel, so any path that touches
 * them (refresh, retry, OAuth success) must run after onViewCreated.
 */
class WalletFragment : BaseFragment() {
    private lateinit var binding: FragmentWalletBinding
    /**
     * Copied from Shared user data in doOauth and sent with the OAuth request; not read anywhere
     * else.
     */
    private var sessionId: String? = null
    private var userToken: String? = null
    /**
     * Base64 RSA public key sent with OAuth, reused from PayShared or generated once and stored
     * there.
     */
    private var publicKey: String? = null
    private lateinit var accountsViewModel: PayAccountsViewModel
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var payDalsarixPocketViewModel: PayDalsarixPocketViewModel
    private lateinit var profileViewModel: PayProfileViewModel
    private lateinit var mobileTopupViewModel: PayMobileTopupViewModel
    private lateinit var pocketViewModel: PocketViewModel

    /**
     * Last account from a successful account response; its name is compared with the locally
     * stored first name and surname.
     */
    private var payAccount: PayContactAccount? = null
    /**
     * Stays null until the balance observer succeeds, and while it is null the balance views
     * ignore clicks.
     */
    private var payPocketBalance: PayPocketBalance? = null
    /**
     * True until an updateDeviceToken call gets any HTTP response, so a network failure leaves it
     * true and the push token is sent again on the next account load.
     */
    private var sendToken = true
    /**
     * Mirrors the fragment's hidden state; it starts true, so onStart does no auth work and a
     * finished OAuth call loads nothing until onHiddenChanged(false) has run.
     */
    private var hidden = true

    private var cardsAdapter: PayCardAdapter? = null
    /**
     * Adapter data; every rebuild ends it with one all-null CreditCard after the real cards.
     */
    private var cardsList: MutableList<CreditCard> = mutableListOf()

    private var couponAdapter: CouponAdapter? = null

    /**
     * Filled from the template observer; the fragment only stores it.
     */
    private var templatesList: MutableList<PayMobileTopupTemplate> = mutableListOf()

    /**
     * The adapter must be created here before the auth check, because clearData dereferences
     * cardsAdapter with !!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWalletBinding.inflate(inflater, container, false)
        val root = binding.root

        // Fresh lists on each view creation; the adapter below is bound to this exact instance,
        // and later code mutates it in place instead of replacing it.
        cardsList = mutableListOf<CreditCard>()
        templatesList = mutableListOf()

        // Empty entry kept at the end of the cards list
        cardsList.add(CreditCard(null, null, null, null, null, null, null, null))
        // Tapping a card opens the removal confirmation in onCardClicked.
        cardsAdapter = PayCardAdapter(cardsList, requireActivity())
        cardsAdapter!!.onClick = {
            onCardClicked(it)
        }

        // Horizontal layout plus PagerSnapHelper makes the cards scroll one page at a time, and
        // the null item animator skips change animations on the full notifyDataSetChanged
        // rebuilds.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.cardsRecycler.layoutManager = layoutManager
        binding.cardsRecycler.itemAnimator = null
        binding.cardsRecycler.adapter = cardsAdapter
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.cardsRecycler)

        // The spinner is stopped straight away rather than waiting for the three refreshes; the
        // coupon observer resets it as well.
        binding.swipeRefresh.setOnRefreshListener {
            refreshData()
            binding.swipeRefresh.isRefreshing = false
        }

        binding.btnTopUp.setOnClickListener {
            topUpClicked()
        }
        binding.payHomeBanner.bannerMain.setOnClickListener {
            bannerClicked()
        }

        binding.availableBalanceTitle.setOnClickListener {
            coinsDetailsClicked()
        }

        binding.availableBalance.setOnClickListener {
            coinsDetailsClicked()
        }

        binding.txvTransactionHistory.setOnClickListener {
            transactionHistoryClicked()
        }

        // Retrying reloads only the coupons, not the balance or the cards.
        binding.dolCoupon.setOnRetryClickListener {
            pocketViewModel.getUserCoupons()
        }

        // With no stored token, the views are emptied and a token is requested; the response
        // handler loads data only if the fragment is visible by then.
        val authData = PayShared.getAuthData(requireContext())
        if (authData == null) {
            clearData()
            doOauth()
        }
        return root
    }

    fun transactionHistoryClicked() {
        startActivity(Intent(requireContext(), PayTransactionHistoryActivity::class.java))
    }

    fun topUpClicked() {
        startActivity(Intent(requireContext(), PayTopupActivity::class.java))
    }

    fun bannerClicked() {
        startActivity(Intent(requireContext(), PayApplyCardActivity::class.java))
    }

    /**
     * Wired to both the balance title and the amount, and does nothing until a balance has loaded.
     */
    fun coinsDetailsClicked() {
        if (payPocketBalance != null) {
            val intent = Intent(requireContext(), PayMyCoinsActivity::class.java)
            // The cast compiles for any type but throws ClassCastException at runtime unless
            // PayPocketBalance implements Serializable.
            intent.putExtra("pay_extra_coin", payPocketBalance as Serializable?)
            startActivity(intent)
        }
    }

    /**
     * setupViewModel has to come first, since pocketViewModel is read below to build the coupon
     * adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()

        binding.rcvCoupons.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        couponAdapter = CouponAdapter(true, ArrayList())
        couponAdapter = if (!pocketViewModel.isReadOnly) CouponAdapter(false, ArrayList()) else CouponAdapter(
            false,
            ArrayList()
        )
        // Choosing a coupon passes its coupon field to the cart through the pocket view model.
        couponAdapter!!.onCouponSelected = { coupon ->
            pocketViewModel.applyCouponToCart(coupon.coupon)
        }
        binding.rcvCoupons.adapter = couponAdapter
        binding.btnProceed.setOnClickListener {
            addNewCoupon()
        }
    }

    /**
     * Starts the coupon, coin balance and card-list loads together; each result comes back through
     * its own observer in setupViewModel.
     */
    private fun refreshData() {
        pocketViewModel.getUserCoupons()
        payDalsarixPocketViewModel.getBalance()
        checkoutViewModel.refreshCreditCardList()
    }

    /**
     * An empty list shows the empty state without touching the adapter, so the coupons shown
     * before stay in it.
     */
    private fun showCoupons(it: List<Coupon>) {
        if (it.isEmpty()) {
            binding.dolCoupon.setEmpty()
        } else {
            couponAdapter!!.swap(it)
            binding.dolCoupon.setLoaded()
        }
    }

    /**
     * Asks for confirmation before removing; only Confirm deletes, and the result comes back
     * through deleteCardObservable.
     */
    fun onCardClicked(it: CreditCard) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.dialog_alert))
            .setMessage(R.string.pay_remove_card_message)
            .setPositiveButton(
                getString(R.string.confirm)
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                // The card is identified by its session value, which the card-list refresh then
                // replaces.
                checkoutViewModel.deleteCreditCard(it.session)
            }
            .setNegativeButton(
                getString(R.string.pay_option_cancel)
            ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * Requests a bearer token with the stored user token and session id, this device's id and
     * name, and this app's RSA public key. On success the token is stored as "Bearer
     * <accessToken>" in PayShared, which every later call reads.
     */
    private fun doOauth() {
        val userData = Shared.getUserData(context)
        sessionId = userData.sessionId
        userToken = userData.userToken

        // The key pair is generated only when no key is stored. If RSACrypt.init throws, the error
        // is printed and the request still goes out with a null publicKey.
        publicKey = PayShared.getPublicKey(context)
        if (publicKey == null) {
            val crypt = RSACrypt()
            try {
                crypt.init()
                // Only the encoded public half is kept, Base64-encoded, and persisted so later
                // logins send the same key.
                publicKey = Base64.encodeBytes(crypt.publicKey.encoded)
                PayShared.setPublicKey(context, publicKey)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Both callbacks run asynchronously after this method returns, so the fragment may have
        // been hidden or shown in the meantime.
        PayApiCall.oauth(
            "password",
            "YOUR_CLIENT_SECRET",
            "YOUR_CLIENT_ID",
            PayUtils.getDeviceUniqueID(context),
            PayUtils.getDeviceName(),
            0,
            userToken,
            sessionId,
            publicKey,
            2,
            object : Callback<PayAccessToken?> {
                override fun onResponse(call: Call<PayAccessToken?>, response: Response<PayAccessToken?>) {
                    if (response.isSuccessful) {
                        val result = response.body()
                        // The body is force-unwrapped, so a successful response with no body
                        // throws here.
                        val authData = "Bearer " + result!!.accessToken
                        PayShared.setAuthData(context, authData)

                        // A non-successful HTTP status is ignored without any message, and the
                        // token is stored whatever the visibility.
                        if (!hidden) {
                            getAccount()
                            accountsViewModel.getEcommerceAccount()
                            refreshData()
                        }
                    }
                }

                override fun onFailure(call: Call<PayAccessToken?>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    /**
     * Sends the push token once per fragment instance; sendToken blocks repeats only after a reply
     * has arrived, so a second call made while the first is in flight is also sent.
     */
    private fun updateDeviceToken() {
        if (!sendToken) {
            return
        }

        PayApiCall.updateDeviceToken(
            PayShared.getAuthData(context),
            UpdateDeviceTokenRequest(Shared.getPushToken(context)),
            object : Callback<PayBaseResult?> {
                override fun onResponse(call: Call<PayBaseResult?>, response: Response<PayBaseResult?>) {
                    // Any HTTP reply, including an error status, counts as sent.
                    sendToken = false
                }

                // A network failure leaves sendToken true so a later account load retries.
                override fun onFailure(call: Call<PayBaseResult?>, t: Throwable) {
                }
            })
    }

    /**
     * Also called from the OAuth success path and the visibility checks; the account result is
     * handled by the getAccountResponse observer.
     */
    private fun getAccount() {
        updateDeviceToken()
        accountsViewModel.getAccount()
    }

    /**
     * Every view model is scoped to this fragment through ViewModelProvider(this), and every
     * observer uses viewLifecycleOwner, so observation stops when the view is destroyed.
     */
    private fun setupViewModel() {
        accountsViewModel = ViewModelProvider(this).get(PayAccountsViewModel::class.java)
        checkoutViewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        payDalsarixPocketViewModel = ViewModelProvider(this).get(PayDalsarixPocketViewModel::class.java)
        profileViewModel = ViewModelProvider(this).get(PayProfileViewModel::class.java)
        mobileTopupViewModel = ViewModelProvider(this).get(PayMobileTopupViewModel::class.java)
        pocketViewModel = ViewModelProvider(this).get(PocketViewModel::class.java)

        // Card list states: LOADING shows the progress bar, ERROR hides it and keeps the old
        // cards, and SUCCESS rebuilds the list in place.
        checkoutViewModel.cardListObservable.observe(viewLifecycleOwner) {
            when(it.status){
                GenericResponse.Status.SUCCESS -> {
                    binding.progressBar.progressBar.visibility = View.GONE
                    // The list is cleared in place because the adapter holds this same instance.
                    cardsList.clear()

                    if (it.data != null) {
                        cardsList.addAll(it.data!!)
                        // The count is stored before the trailing empty card is added; for
                        // example, two cards from the server store 2 and leave three adapter
                        // items.
                        PayShared.setCardsCount(requireContext(), cardsList.size)
                    } else {
                        // With null data, the stored count is -1 and only the empty card is shown,
                        // the same state clearData produces.
                        PayShared.setCardsCount(requireContext(), -1)
                    }
                    // Added after the real cards, so it always sits at the end of the list.
                    cardsList.add(CreditCard(null, null, null, null, null, null, null, null))
                    cardsAdapter!!.notifyDataSetChanged()
                }
                GenericResponse.Status.LOADING -> {
                    binding.progressBar.progressBar.visibility = View.VISIBLE
                }
                GenericResponse.Status.ERROR -> {
                    binding.progressBar.progressBar.visibility = View.GONE
                }
                else -> {

                }
            }
        }

        // A successful removal reloads the list, so the deleted card disappears through the
        // card-list observer above.
        checkoutViewModel.deleteCardObservable.observe(viewLifecycleOwner){
            when (it.status) {
                GenericResponse.Status.SUCCESS -> {
                    checkoutViewModel.refreshCreditCardList()
                    binding.progressBar.progressBar.visibility = View.GONE
                }
                GenericResponse.Status.LOADING -> {
                    binding.progressBar.progressBar.visibility = View.VISIBLE
                }
                GenericResponse.Status.ERROR -> {
                    PayResultHandler.show(
                        activity,
                        PayResultCode.DALSARIX_ERROR_REMOVE_CARD,
                        getString(R.string.pay_result_error_remove_card)
                    )
                    binding.progressBar.progressBar.visibility = View.GONE
                }
                else -> {

                }
            }
        }
        // Balance and error states from the pocket view model drive the dol view; a loaded value
        // goes to availableBalance through showPocketCredit.
        pocketViewModel.pocketBalanceResponse.observe(viewLifecycleOwner){
            when(it.status){
                GenericResponse.Status.LOADING ->{
                    binding.dol.setDownloading()
                }
                GenericResponse.Status.SUCCESS ->{
                    binding.dol.setLoaded()
                    if(it.data!=null){
                        showPocketCredit(it.data)
                    }
                    binding.dol.setLoaded()

                    // SUCCESS can still carry a serverError. CONNECTION and GENERIC set an error
                    // on dol, while SESSION_FAULT shows a snackbar anchored to the activity
                    // toolbar.
                    if(it.serverError!=null){
                        when(it.serverError!!.serverErrorType){
                            ServerError.ServerErrorType.CONNECTION -> {
                                binding.dol.setError(getString(R.string.error_connection))
                            }
                            ServerError.ServerErrorType.GENERIC -> {
                                binding.dol.setError()
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                val v = requireActivity().findViewById<View>(R.id.toolbar)
                                showSnackBar(R.string.add_coupon_not_valid, v)
                            }
                            else -> {}
                        }
                    }else if(it.data==null){
                        // Success with neither data nor a server error is shown as a server
                        // communication error.
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }
                // Same error mapping as the success branch, but a missing serverError falls back
                // to the communication error.
                GenericResponse.Status.ERROR->{
                    binding.dol.setLoaded()
                    if(it.serverError!=null){
                        when(it.serverError!!.serverErrorType){
                            ServerError.ServerErrorType.CONNECTION -> {
                                binding.dol.setError(getString(R.string.error_connection))
                            }
                            ServerError.ServerErrorType.GENERIC -> {
                                binding.dol.setError()
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                val v = requireActivity().findViewById<View>(R.id.toolbar)
                                showSnackBar(R.string.add_coupon_not_valid, v)
                            }
                            else -> {}
                        }
                    }else{
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }
                else -> {}
            }
        }

        // Coupon list states drive dolCoupon; both SUCCESS and ERROR stop the swipe spinner.
        pocketViewModel.userCouponsResponse.observe(viewLifecycleOwner){
            when(it.status){
                GenericResponse.Status.LOADING ->{
                    binding.dolCoupon.setDownloading()
                    // Repeats the call just above, so the downloading state is set whatever the
                    // refresh state.
                    if (!binding.swipeRefresh.isRefreshing) {
                        binding.dolCoupon.setDownloading()
                    }
                }
                // A null data list shows the empty state, the same as an empty list inside
                // showCoupons.
                GenericResponse.Status.SUCCESS ->{
                    binding.swipeRefresh.isRefreshing = false
                    binding.dolCoupon.setLoaded()
                    if(it.data!=null){
                        showCoupons(it.data!!)
                    }else{
                        binding.dolCoupon.setEmpty()
                    }
                }
                GenericResponse.Status.ERROR -> {
                    binding.swipeRefresh.isRefreshing = false
                    if (it.serverError != null) {
                        when (it.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.CONNECTION -> {
                                binding.dolCoupon.setError(getString(R.string.error_connection))
                            }
                            ServerError.ServerErrorType.GENERIC -> {
                                binding.dolCoupon.setError()
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                val v = requireActivity().findViewById<View>(R.id.toolbar)
                                showSnackBar(R.string.add_coupon_not_valid, v)
                            }
                            else -> {}
                        }
                    } else {
                        binding.dolCoupon.setError()
                    }
                }
                else -> {}
            }

        }

        // Adding a coupon uses the overlay loading state on dol, and each SUCCESS or ERROR result
        // is reported through CrashlyticsUtils with the text of the coupon field.
        pocketViewModel.addCouponResponse.observe(viewLifecycleOwner){
            when(it.status){
                GenericResponse.Status.LOADING->{
                    binding.dol.setLoadingWithOverlay()
                }
                GenericResponse.Status.SUCCESS->{
                    binding.dol.setLoaded()
                    if(it.data!=null){
                        // Only an applied coupon reloads the coupon list and confirms with a
                        // snackbar; a SUCCESS that is not applied shows nothing unless serverError
                        // is set.
                        if(it.data!!.isApplied){
                            pocketViewModel.getUserCoupons()
                            showSnackBar(R.string.add_coupon, binding.coordinator)
                        }
                    }
                    binding.dol.setLoaded()
                    // The text is read from the field at reporting time, not from currentCoupon,
                    // so an edit made after sending changes what is reported.
                    CrashlyticsUtils.reportAddCouponServerError(binding.couponNumbers.text.toString(), it.serverError)
                    if(it.serverError!=null){
                        when (it.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.GENERIC -> {
                                showSnackBar(R.string.error_add_coupon, binding.coordinator)
                            }
                            ServerError.ServerErrorType.CONNECTION -> {
                                showSnackBar(R.string.error_connection, binding.coordinator)
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                val v = requireActivity().findViewById<View>(R.id.toolbar)
                                showSnackBar(R.string.add_coupon_not_valid, v)
                            }
                            else -> {}
                        }
                    }
                }
                GenericResponse.Status.ERROR->{
                    binding.dol.setLoaded()
                    CrashlyticsUtils.reportAddCouponServerError(binding.couponNumbers.text.toString(), it.serverError)
                    if(it.serverError!=null){
                        when (it.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.GENERIC -> {
                                showSnackBar(R.string.error_add_coupon, binding.coordinator)
                            }
                            ServerError.ServerErrorType.CONNECTION -> {
                                showSnackBar(R.string.error_connection, binding.coordinator)
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                val v = requireActivity().findViewById<View>(R.id.toolbar)
                                showSnackBar(R.string.add_coupon_not_valid, v)
                            }
                            else -> {}
                        }
                    }else{
                        showSnackBar(R.string.error_add_coupon, binding.coordinator)
                    }
                }
                else -> {}
            }
        }

        // On success, this stores the account id, image and mobile number in PayShared, sets the
        // banner and syncs the name. Certain auth errors drop the token and log in again.
        accountsViewModel.getAccountResponse.observe(viewLifecycleOwner){
            if (it.status == GenericResponse.Status.SUCCESS && it.data != null) {
                payAccount = it.data!!.account
                PayShared.setUserId(context, payAccount!!.id)
                PayShared.setUserImage(context, payAccount!!.image)
                PayShared.setPayNumber(context, payAccount!!.mobile)

                // Covers a token send that has not yet had a reply; updateDeviceToken checks the
                // flag again.
                if (sendToken) {
                    updateDeviceToken()
                }

                // The banner is hidden once a card request is saved. Otherwise it shows only when
                // Shared.getCountry is exactly "IT", and a null flag counts as not saved.
                if(it.data!!.cardrequestSaved != null && it.data!!.cardrequestSaved!!){
                    binding.payHomeBanner.bannerMain.visibility = View.GONE
                }else{
                    if (Shared.getCountry(requireActivity()) != "IT") {
                        binding.payHomeBanner.bannerMain.visibility = View.GONE
                    } else {
                        binding.payHomeBanner.bannerMain.visibility = View.VISIBLE
                    }
                }

                // The name is pushed only when a local first name exists. For example, first name
                // "X" and surname "Y" form "X Y", and an update is sent when the account name
                // differs.
                if (!Utils.isNullOrEmpty(Shared.getUserName(requireActivity()))) {
                    val name: String = String.format(
                        "%s %s",
                        Shared.getUserName(requireActivity()),
                        PayShared.getSurname(requireActivity())
                    )
                    if (name != payAccount!!.name) {
                        val _name: String = String.format(
                            "%s %s",
                            Shared.getUserName(requireActivity()),
                            PayShared.getSurname(requireActivity())
                        )
                        profileViewModel.updateName(PayUpdateNameRequest(_name))
                    }
                }
            } else if (it.status == GenericResponse.Status.ERROR && it.serverError != null) {
                // The numeric server error code is mapped to a PayResultCode before the comparison
                // below.
                val code = PayResultCode.get(it.serverError!!.errorCode.toLong())
                // Only these three auth codes reset the token. Any other error, or an error
                // without serverError, is ignored.
                if (code == PayResultCode.AUTH_ERROR || code == PayResultCode.AUTH_INCORRECT_TOKEN_ERROR || code == PayResultCode.AUTH_TOKEN_GENERAL_ERROR) {
                    PayShared.deleteAuthData(context)
                    clearData()
                    doOauth()
                }
            }
        }


        // Only a successful response with data stores the e-commerce phone number; other states
        // are ignored.
        accountsViewModel.geteCommerceUserDetailsObservable().observe(viewLifecycleOwner) {
            if(it.status == GenericResponse.Status.SUCCESS && it.data!=null){
                PayShared.setECommerceNumber(context, it.data!!.getTelefono())
            }

        }


        // The name update runs only while its answer is observed (switchMap); nothing else reads it.
        profileViewModel.updateNameResponse.observe(viewLifecycleOwner) {}

        // Replaces the stored templates only on success with data, so errors keep the previous
        // list.
        mobileTopupViewModel.templateListResponse.observe(viewLifecycleOwner){
            if(it.status == GenericResponse.Status.SUCCESS && it.data !=null){
                templatesList.clear()
                templatesList.addAll(it.data!!)
            }
        }

        // This balance feeds both the text and payPocketBalance, which enables the coin-detail
        // screen. It writes the same availableBalance view as showPocketCredit, so the later
        // result wins.
        payDalsarixPocketViewModel.pocketBalanceResponse.observe(viewLifecycleOwner){
            if(it!=null){
                if(it.status == GenericResponse.Status.SUCCESS && it.data !=null){
                    payPocketBalance = it.data
                    // The amount is inserted into the localized template through its toString
                    // form.
                    binding.availableBalance.text = String.format(
                        getString(R.string.pay_dalsarix_coins_text),
                        it.data!!.amount.toString()
                    )
                }
            }
        }
    }

    /**
     * Resets the balance text and the cards to just the trailing empty entry, and stores -1 as the
     * cards count, as a null card-list response does.
     */
    private fun clearData() {
        binding.availableBalance.text = ""

        cardsList.clear()
        PayShared.setCardsCount(activity, -1)
        cardsList.add(CreditCard(null, null, null, null, null, null, null, null))
        cardsAdapter!!.notifyDataSetChanged()
    }

    /**
     * Holds the last submitted coupon code; the error report reads the text field instead.
     */
    private var currentCoupon: String = ""

    /**
     * Submits the typed coupon code and lets addCouponResponse handle the result; an empty field
     * only shows the not-valid snackbar on the toolbar.
     */
    fun addNewCoupon(){
        if (!TextUtils.isEmpty(binding.couponNumbers.text.toString())) {
            currentCoupon = binding.couponNumbers.text.toString()
            pocketViewModel.addCoupon(currentCoupon)
        } else {
            val v = requireActivity().findViewById<View>(R.id.toolbar)
            showSnackBar(R.string.add_coupon_not_valid, v)
        }
    }

    /**
     * Writes the value's toString into the balance view; the caller skips null data.
     */
    private fun showPocketCredit(balance: Float?) {
        binding.availableBalance.setText(balance.toString())
    }

    /**
     * Show and hide transactions call this method, not onStart, so the same auth check is repeated
     * here when the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden

        // A stored token loads the account, e-commerce details and top-up templates at once.
        // Without a token, the views are cleared and OAuth runs, which loads them later if the
        // fragment is still visible.
        if (!hidden) {
            val authData = PayShared.getAuthData(context)
            if (authData != null) {
                getAccount()
                accountsViewModel.getEcommerceAccount()
                mobileTopupViewModel.refreshTemplates(true)
            } else {
                clearData()
                doOauth()
            }
        }
        // Runs on every visibility change, hidden or shown.
        refreshData()
    }

    /**
     * Repeats the onHiddenChanged logic for when the fragment starts; because hidden starts true,
     * the first start only refreshes data until the fragment is shown.
     */
    override fun onStart() {
        super.onStart()

        if (!hidden) {
            val authData = PayShared.getAuthData(context)
            if (authData != null) {
                getAccount()
                accountsViewModel.getEcommerceAccount()
                mobileTopupViewModel.refreshTemplates(true)
            } else {
                clearData()
                doOauth()
            }
        }
        refreshData()
    }


    companion object {
        /**
         * Public request code kept on the companion.
         */
        const val ADD_CARD_REQUEST_CODE: Int = 5

        private const val LOGIN_FROM_ACCOUNT: Int = 140

        /**
         * Returns a new fragment with no arguments; all its state is built in the lifecycle
         * methods.
         */
        fun newInstance(): Fragment {
            return WalletFragment()
        }
    }
}
