/*
 * Builds the account screen of the home area: it shows a signed-in view or a sign-in/sign-up view,
 * opens a separate activity for each menu entry, and reports logout and wishlist changes to its
 * host. Data arrives through LiveData observers registered in onViewCreated, and those observers
 * are fed by requests started later from checkUserLogged, onStart and onHiddenChanged. The host is
 * reached through a listener kept in the companion object, so every instance shares it. The flag
 * hidden starts true and changes only in onHiddenChanged, so the pay account is fetched only after
 * the fragment has been shown through a show/hide transaction.
 */
package it.garrito.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import it.garrito.app.MyCardsSectionActivity
import it.garrito.app.R
import it.garrito.app.cms.CustomerCareCMSActivity
import it.garrito.app.cms.LegalAreaActivity
import it.garrito.app.cms.ServicesForYouActivity
import it.garrito.app.cart_checkout.ShippingActivity
import it.garrito.app.databinding.FragmentPayAccountBinding
import it.garrito.app.helpdesk.HelpdeskActivity
import it.garrito.app.helpdesk.NewFaqActivity
import it.garrito.app.home.InviteYourFriendsActivity
import it.garrito.app.home.SelectCountryActivity
import it.garrito.app.home.DalsarixClubFromAccountActivity
import it.garrito.app.order.OrderListActivity
import it.garrito.app.pocket.PocketCouponsActivity
import it.garrito.app.refund.RefundsActivity
import it.garrito.app.user.ModifyConsentsActivity
import it.garrito.app.user.ModifyPasswordActivity
import it.garrito.app.user.SignActivity
import it.garrito.app.user.UserDataEditActivity
import it.garrito.pay.helper.CacheHelper
import it.garrito.pay.helper.PayShared
import it.garrito.pay.view_model.PayAccountsViewModel
import it.garrito.shared.CustomViewUtils
import it.garrito.shared.FirebaseHelper
import it.garrito.utils.Utils
import it.garrito.utils.UtilsKotlin
import it.garrito.viewmodel.HomeViewModel
import it.garrito.viewmodel.LoyaltyViewModel
import it.garrito.viewmodel.WishlistViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.UserKey
import it.dalsarix.model.utils.Shared

/**
 * Each entry's click handler starts its activity; password, consents and sign-in are started for a
 * result, and onActivityResult handles those results.
 */
class AccountFragment : BaseFragment() {
    private lateinit var binding: FragmentPayAccountBinding
    private lateinit var viewModel: HomeViewModel
    private lateinit var accountsViewModel: PayAccountsViewModel
    private lateinit var wishlistViewModel: WishlistViewModel
    /**
     * Mirrors the last value given to onHiddenChanged; onStart reads it to skip the account
     * request while the fragment is hidden.
     */
    private var hidden: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called and the fragment_account menu is inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPayAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onCountryClick() {
        startActivity(SelectCountryActivity.getIntent(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The accounts and home ViewModels are scoped to the activity, so they are shared with
        // other fragments of the same activity; the wishlist and loyalty ones below are scoped to
        // this fragment and live only as long as it does.
        accountsViewModel = ViewModelProvider(requireActivity()).get(PayAccountsViewModel::class.java)
        // Observed so that a logout request is sent.
        accountsViewModel.logoutResponse.observe(viewLifecycleOwner) { }
        wishlistViewModel = ViewModelProvider(this).get(WishlistViewModel::class.java)
        viewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)

        loyaltyViewModel = ViewModelProvider(this).get(LoyaltyViewModel::class.java)

        // Filled by loyaltyViewModel.loyaltyStatus, which checkUserLogged calls for a signed-in
        // user; on success the tier row is shown with the upper-cased tier name, and on ERROR it
        // is hidden.
        loyaltyViewModel.loyaltyStatusResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                GenericResponse.Status.WAITING -> TODO()
                GenericResponse.Status.SUCCESS -> {
                    response.data?.let { loyaltyStatus ->
                        binding.lltDalsarixClubLevel.visibility = View.VISIBLE
                        binding.txvDalsarixClubLevel.text =
                            loyaltyStatus.currentTierDetails.name.uppercase()
                        binding.lltDalsarixClubLevel.setOnClickListener {
                            onDalsarixClubClick()
                        }
                        CustomViewUtils.setBoldCustomFont(
                            requireContext(),
                            binding.txvDalsarixClubLevel
                        )
                    }
                }
                GenericResponse.Status.ERROR -> {
                    binding.lltDalsarixClubLevel.visibility = View.GONE
                }
            }
        }

        // Filled by getWishlistLite from checkUserLogged; the ids are stored before the host is
        // notified, and nothing happens unless the status is SUCCESS and the data is not null.
        wishlistViewModel.wishlistLiteResponse.observe(viewLifecycleOwner) { response ->
            if (response.status == GenericResponse.Status.SUCCESS && response.data != null) {
                updateWishlist(response.data!!)
                listener?.onUpdateWishlistBadge()
            }
        }

        // Sets the base label; the try block at the end of this method appends versionName to
        // whatever text this leaves.
        binding.txvVersion.text = getString(R.string.app_version, "")
        binding.txvVersion.setTypeface(binding.txvVersion.typeface, Typeface.ITALIC)
        CustomViewUtils.setBoldCustomFont(requireActivity(), binding.txvUserName)



        binding.txvMyData.setOnClickListener {
            onMyDataClick()
        }

        binding.txvMyOrders.setOnClickListener {
            onMyOrdersClick()
        }

        binding.txvMyPocket.setOnClickListener {
            onMyPocketClick()
        }

        binding.txvMyRefunds.setOnClickListener {
            onMyRefundsClick()
        }

        binding.txvMemberGetMember.setOnClickListener {
            onMemberGetMemberClick()
        }

        binding.txvFaq.setOnClickListener {
            onFaqClick()
        }

        binding.txvTicketing.setOnClickListener {
            onTicketingClick()
        }

        binding.txvModifyPassword.setOnClickListener {
            onModifyPasswordClick()
        }

        binding.txvModifyConsents.setOnClickListener {
            onModifyConsentsClick()
        }

        // The newsletter entry opens the same consents screen as Modify Consents, with the same
        // request code.
        binding.txvNewsletter.setOnClickListener {
            onModifyConsentsClick()
        }

        binding.txvMyAddresses.setOnClickListener {
            onMyAddressesClick()
        }

        binding.txvMyCards.setOnClickListener {
            onMyCardsClick()
        }

        binding.txvDalsarixClub.setOnClickListener { onDalsarixClubClick() }

        binding.txvLanguageAndCountry.setOnClickListener { onCountryClick() }

        binding.txvLogout.setOnClickListener {
            onLogoutClick()
        }

        binding.txvServicesForYou.setOnClickListener {
            onServicesForYouClick()
        }

        binding.txvServizioClienti.setOnClickListener {
            onCustomerCareClick()
        }

        binding.txvAreaLegale.setOnClickListener {
            onLegalAreaClick()
        }

        binding.btnSignIn.setOnClickListener {
            onLoginClick()
        }

        binding.btnSignUp.setOnClickListener {
            onSignUpClick()
        }

        //Get the app version
        try {
            // If the package lookup throws NameNotFoundException, the label keeps only the base
            // text set above.
            val packageInfo =
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val version = packageInfo.versionName
            binding.txvVersion.text = binding.txvVersion.text.toString() + version
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun updateWishlist(listId: List<Int>) {
        // The ids are stored as strings, for example [12, 7] becomes ["12", "7"].
        Shared.setWishlistIds(requireActivity(), listId.map { it.toString() })
    }

    private fun onSignUpClick() {
        // Sign-up and login open the same activity, told apart only by the boolean; both use
        // LOGIN_FROM_ACCOUNT, so either result refreshes the signed-in view.
        startActivityForResult(SignActivity.getIntent(requireContext(), true), LOGIN_FROM_ACCOUNT)
    }

    private fun onLoginClick() {
        startActivityForResult(SignActivity.getIntent(requireContext(), false), LOGIN_FROM_ACCOUNT)
    }

    override fun onResume() {
        super.onResume()
        try {
            // The unread badge is recomputed on every resume, so it follows the count stored when
            // the user comes back from the helpdesk; a failure here is logged to Firebase and
            // swallowed, and the rest of onResume still runs.
            binding.imvUnreadMessages.visibility = if (Shared.getUnreadTicketsCount(requireActivity()) > 0) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            FirebaseHelper.logException(e)
            e.printStackTrace()
        }


        try {
            // The checkUserLogged call sets lltUserInfo to VISIBLE for a signed-in user, but the
            // email check below runs after it and wins, so the block stays hidden when no email is
            // stored.
            checkUserLogged()

            // When the stored name is empty the old text is left in place, but the next statement
            // hides the view.
            if (!Utils.isNullOrEmpty(Shared.getUserName(requireActivity())))
                binding.txvUserName.text = Shared.getUserName(requireActivity())

            binding.txvUserName.visibility =
                if (Utils.isNullOrEmpty(Shared.getUserName(requireActivity()))) View.GONE else View.VISIBLE

            binding.lltUserInfo.visibility =
                if (Utils.isNullOrEmpty(Shared.getUserEmail(requireActivity()))) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            FirebaseHelper.logException(e)
            e.printStackTrace()
        }

        // Reloaded on every resume so the flag follows the country icon stored at that moment.
        UtilsKotlin.loadSvg(
            requireContext(),
            Shared.getCountryIcon(requireContext()),
            binding.imgLanguage
        )
    }

    /**
     * Called only for show/hide transactions, not for the first display, so the account request
     * and the listener setup here wait for the first show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        // The pay account is fetched only when pay auth data exists and the fragment has just
        // become visible.
        if (PayShared.getAuthData(context) != null && !hidden) {
            accountsViewModel.getAccount()
        }
        if (!hidden) {
            FirebaseHelper.logCrashlytics("AccountFragment showed")
            // The shared HomeViewModel holds one listener, so each show installs this fragment's
            // listener; tapping the bottom menu item again scrolls to the top, and back presses
            // are left to the default handling.
            viewModel.setActivityListener(object : HomeViewModel.ActivityEventsListener {
                override fun onClickAgainInBottomMenu() {
                    binding.nestedScrollView.smoothScrollTo(0, 0)
                }

                override fun shouldOverrideOnBackPressed(): Boolean {
                    return false
                }
            })
        }
        // Runs on hide as well as on show, so the wishlist and loyalty requests are sent again in
        // both cases.
        checkUserLogged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host activity that implements the interface replaces any listener set through
        // newInstance; a host that does not implement it leaves the earlier value unchanged.
        if(context is AccountFragmentInteractionListener)
            listener = context
    }

    override fun onDetach() {
        super.onDetach()

        // Clears the shared listener, so logout does nothing until another attach or newInstance
        // sets one again.
        listener = null
    }

    interface AccountFragmentInteractionListener {
        fun onLogout()

        fun onUpdateWishlistBadge()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_account, menu)
    }

    private fun onMyDataClick() {
        startActivity(UserDataEditActivity.getIntent(requireActivity()))
    }

    private fun onMyOrdersClick() {
        startActivity(OrderListActivity.getIntent(requireActivity()))
    }

    private fun onMyPocketClick() {
        startActivity(PocketCouponsActivity.getIntent(requireActivity(), null, null, false))
    }

    private fun onMyRefundsClick() {
        startActivity(RefundsActivity.getIntent(activity))
    }

    private fun onMemberGetMemberClick() {
        startActivity(InviteYourFriendsActivity.getIntent(requireActivity()))
    }

    private fun onFaqClick() {
        val intent = Intent(requireContext(), NewFaqActivity::class.java)
        startActivity(intent)
    }

    private fun onTicketingClick() {
        startActivity(HelpdeskActivity.getIntent(requireActivity()))
    }

    private fun onModifyPasswordClick() {
        startActivityForResult(
            ModifyPasswordActivity.getIntent(requireActivity()),
            ACTIVITY_MODIFY_PASSWORD
        )
    }

    private fun onModifyConsentsClick() {
        startActivityForResult(
            ModifyConsentsActivity.getIntent(requireActivity()),
            MODIFY_DATA_REQUEST_CODE
        )
    }

    private fun onMyAddressesClick() {
        startActivity(ShippingActivity.getIntent(requireContext(), null, null, false, true))
    }

    private fun onMyCardsClick() {
        val activity = Intent(requireActivity(), MyCardsSectionActivity::class.java)
        startActivity(activity)
    }

     private fun onDalsarixClubClick() {
        val activity = Intent(requireActivity(), DalsarixClubFromAccountActivity::class.java)
        startActivity(activity)
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results are ignored; only RESULT_OK reaches the request-code switch,
        // and an unknown code falls through silently.
        if (Activity.RESULT_OK == resultCode)
            when (requestCode) {
                MODIFY_DATA_REQUEST_CODE -> showSnackBar(
                    R.string.user_data_saved, binding.coordinatorSnackBar
                )
                ACTIVITY_MODIFY_PASSWORD -> {
                    showSnackBar(
                        R.string.edit_password_success_message,
                        binding.coordinatorSnackBar
                    )
                }
                // After a successful sign-in the screen switches to the signed-in layout and
                // starts the wishlist and loyalty requests.
                LOGIN_FROM_ACCOUNT -> checkUserLogged()
            }
    }

    private fun onLogoutClick() {
        // Logout runs only when a listener is set. The pay logout is sent first, while its token is
        // still stored, then the host is told, pay data and the cached contacts file are removed,
        // and finally the account is requested again.
        listener?.let {
            accountsViewModel.logout()
            it.onLogout()
            PayShared.deleteData(context)
            CacheHelper.deleteChacheFile(requireContext(), "saved_contacts")
            accountsViewModel.getAccount()
        }
    }

    private fun onCustomerCareClick() {
        startActivity(CustomerCareCMSActivity.getIntent(requireActivity()))
    }

    private fun onServicesForYouClick() {
        startActivity(ServicesForYouActivity.getIntent(requireActivity()))
    }

    private fun onLegalAreaClick() {
        startActivity(LegalAreaActivity.getIntent(requireActivity()))
    }

    override fun onStart() {
        super.onStart()
        // Both guards must pass before the pay account is requested: the user must be signed in
        // and pay auth data must be stored; even then the request is skipped while hidden is true.
        if(!Shared.isUserLogged(context))
            return
        if (PayShared.getAuthData(context) == null)
            return
        if (PayShared.getAuthData(context) != null&&!hidden) {
            accountsViewModel.getAccount()
        }
    }

    companion object {
        /**
         * Kept in the companion, so it outlives any single fragment and is the same for all
         * instances.
         */
        private var listener: AccountFragmentInteractionListener? = null

        /**
         * The three request codes are distinct, which lets onActivityResult tell the password,
         * sign-in and consents results apart.
         */
        private const val ACTIVITY_MODIFY_PASSWORD = 100
        private const val LOGIN_FROM_ACCOUNT = 140
        private const val MODIFY_DATA_REQUEST_CODE = 12

        /**
         * Creating an instance this way leaves the shared listener unchanged, so it keeps whatever
         * value was set before.
         */
        fun newInstance(): Fragment = AccountFragment()

        @JvmStatic
        fun newInstance(accountFragmentInteractionListener: AccountFragmentInteractionListener?): Fragment {
            // The listener is stored before the fragment exists, so the host is reachable even
            // before onAttach runs.
            listener = accountFragmentInteractionListener
            return AccountFragment()
        }
    }

    //CHECK USER LOGGED
    private fun checkUserLogged() {
        // Uses wishlistViewModel, loyaltyViewModel and binding, so it must run only after
        // onViewCreated has set them; onResume and onActivityResult always come after that point.
        if (Shared.isUserLogged(requireContext())) {
            wishlistViewModel.getWishlistLite()
            binding.lltUserInfo.visibility = View.VISIBLE
            binding.lltAccount.visibility = View.VISIBLE
            binding.lltTicketing.visibility = View.VISIBLE
            binding.lltSign.visibility = View.GONE
            binding.txvLogout.visibility = View.VISIBLE
            binding.lltNewsletter.visibility = View.VISIBLE
            binding.txvModifyConsents.visibility = View.VISIBLE
            binding.txvModifyPassword.visibility = View.VISIBLE
            binding.txvMyPocket.visibility = View.VISIBLE
            binding.txvMemberGetMember.visibility = View.VISIBLE

            // The signed-in branch passes the stored user key to the loyalty request, and the
            // result shows up in the loyalty observer from onViewCreated.
            val data: UserKey? = Shared.getUserData(requireContext())
            loyaltyViewModel.loyaltyStatus(data!!)
        } else {
            // The signed-out branch hides every account-only section and shows only the sign-in
            // block; the branches toggle the same ten views with opposite values.
            binding.lltUserInfo.visibility = View.GONE
            binding.lltAccount.visibility = View.GONE
            binding.lltTicketing.visibility = View.GONE
            binding.lltSign.visibility = View.VISIBLE
            binding.txvLogout.visibility = View.GONE
            binding.lltNewsletter.visibility = View.GONE
            binding.txvModifyConsents.visibility = View.GONE
            binding.txvModifyPassword.visibility = View.GONE
            binding.txvMyPocket.visibility = View.GONE
            binding.txvMemberGetMember.visibility = View.GONE
        }

    }

    /**
     * Set in onViewCreated like the other ViewModels; it must be set before checkUserLogged can
     * take the signed-in branch.
     */
    private lateinit var loyaltyViewModel: LoyaltyViewModel
}
