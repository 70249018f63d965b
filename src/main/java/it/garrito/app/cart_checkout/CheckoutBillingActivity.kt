/*
 * Loads a cart's billing address, shows it in an editable form and sends the edited address back
 * through BillingAddressViewModel. onCreate hands the cart id and token to the view model and
 * requests the address. On success, showBillingData fills the form, the area code is stored
 * through Shared, and HomeViewModel is asked for countries. The first country list builds the
 * area-code dialog; later lists, fetched while searching, only refill that dialog's adapter. Text
 * watchers and the two pickers set the view model's uncommitted-changes flag, which controls
 * whether Save sends a Billing or just goes back, and whether Back asks for confirmation.
 */
package it.garrito.app.cart_checkout

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import it.garrito.adapter.AreaCodeAdapter
import it.garrito.adapter.shipping.ShippingProvincesAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityCheckoutBillingBinding
import it.garrito.app.user.BottomSheetProvinces
import it.garrito.shared.CustomViewUtils
import it.garrito.shared.ProvinceLoader
import it.garrito.utils.ServerUtils
import it.garrito.utils.Utils
import it.garrito.utils.UtilsKotlin
import it.garrito.viewmodel.BillingAddressViewModel
import it.garrito.viewmodel.HomeViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.database.entity.AreaCode
import it.dalsarix.model.database.entity.Country
import it.dalsarix.model.server.Billing
import it.dalsarix.model.utils.Shared

/**
 * Callers start it with getIntent. It ends with RESULT_OK after a successful save, or with
 * BaseActivity.RESULT_SESSION_FAULT when the user confirms the session fault dialog.
 */
class CheckoutBillingActivity : BaseActivity() {

    private lateinit var binding: ActivityCheckoutBillingBinding

    private lateinit var viewModel: BillingAddressViewModel
    private lateinit var homeViewModel: HomeViewModel

    /**
     * One adapter instance serves both the inline rcvProvinces list and the BottomSheetProvinces
     * sheet, so a swap on it changes what both of them show.
     */
    private var adapter: ShippingProvincesAdapter? = null
    private var areaCodeAdapter: AreaCodeAdapter? = null

    /**
     * A new sheet is created on each province field click in onSelectProvinceClick. showProvinces
     * and the adapter's click callback dereference it with !!, so the sheet must exist before
     * either of them runs.
     */
    private var bottomSheetDialog: BottomSheetDialogFragment? = null
    /**
     * Holds the province code, not its display name. It is filled from the loaded address or the
     * picker, sent as the Billing province, and required by checkInputs when the stored country is
     * "IT".
     */
    private var provinceCode: String? = null

    /**
     * Assigned only in setAreaCode; the phone listeners and the start-icon listener that use it
     * are installed in that same method.
     */
    private lateinit var dialog: Dialog
    /**
     * The area-code search state survives between country requests, so every new country list is
     * swapped in with the same filter.
     */
    private var searchString = ""
    private var isSearching = false
    /**
     * Turns true after the first non-empty country list builds the dialog; from then on, country
     * responses only refill areaCodeAdapter.
     */
    private var settedAreaCode = false
    private var edit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intent = intent

        // On focus loss the phone text must be 8 to 15 characters long; for example, 7 digits set
        // the error. setAreaCode later replaces this listener, because a view holds only one focus
        // listener.
        binding.metPhone.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val phone = binding.metPhone.text
                if (TextUtils.isEmpty(phone) || phone!!.length < 8 || phone.length > 15)
                    binding.metPhone.error = getString(R.string.error_phone_number)
            }
        }

        defineBaseToolbar(binding.toolbar.toolbar, R.string.modify_billing_title)

        // Either extra may be null; both go to the view model unchanged.
        val cartId = intent.getStringExtra(CART_ID)
        val cartToken = intent.getStringExtra(CART_TOKEN)

        viewModel =
            ViewModelProvider(this)[BillingAddressViewModel::class.java]
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        // The observer is attached before any request is made, so the getCountries call from the
        // billing success branch always reaches handleCountriesResponse.
        homeViewModel.countriesResponse.observe(this) { response ->
            handleCountriesResponse(response)
        }
        viewModel.setCartTokens(cartId, cartToken)

        // A province pick shows its name in the field and keeps its code for saving. It marks the
        // form dirty and closes the sheet opened by onSelectProvinceClick.
        adapter =
            ShippingProvincesAdapter { selectedItem: String?, selectedProvinceCode: String? ->
                binding.metProvince.setText(selectedItem)
                provinceCode = selectedProvinceCode
                viewModel.setChangesNotCommitted(true)
                bottomSheetDialog!!.dismiss()
            }

        // A tap on the faded area outside the panel collapses it.
        binding.slidingLayout.setFadeOnClickListener {
            binding.slidingLayout.panelState =
                SlidingUpPanelLayout.PanelState.COLLAPSED
        }
        binding.rcvProvinces.layoutManager = LinearLayoutManager(this)
        binding.rcvProvinces.addItemDecoration(
            CustomViewUtils.getHorizontalDividerDecoration(this)
        )
        binding.rcvProvinces.adapter = adapter

        // Outcome of the save request. Success hands RESULT_OK back to the caller and closes the
        // screen. Failures leave the form open and report through a snackbar, except a session
        // fault, which ends the activity once its dialog is confirmed.
        viewModel.getConfirmBillingResponse().observe(this) { actionResponse: GenericResponse<Void> ->
            when (actionResponse.status) {
                GenericResponse.Status.LOADING -> {
                    binding.dol.setLoadingWithOverlay()
                }

                GenericResponse.Status.WAITING -> TODO()
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()

                    setResult(Activity.RESULT_OK)
                    finish()
                }

                GenericResponse.Status.ERROR -> {
                    binding.dol.setLoaded()

                    if (actionResponse.serverError != null) {
                        when (actionResponse.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.NOT_FOUND -> TODO()
                            ServerError.ServerErrorType.SPECIFIC_ERROR -> TODO()
                            ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { _: DialogInterface?, _: Int ->
                                setResult(BaseActivity.RESULT_SESSION_FAULT)
                                finish()
                            }

                            ServerError.ServerErrorType.CONNECTION -> showSnackBar(
                                R.string.error_connection,
                                binding.rltContainer
                            )

                            ServerError.ServerErrorType.GENERIC -> showSnackBar(
                                R.string.error_comm_server,
                                binding.rltContainer
                            )

                            else -> {}
                        }
                    } else showSnackBar(R.string.error_comm_server, binding.rltContainer)
                }
            }
        }

        // Outcome of loading the address. Unlike save failures, load failures are shown on the dol
        // view, whose retry listener requests the address again.
        viewModel.getBillingAddressResponse().observe(this) { actionResponse: GenericResponse<Billing> ->
            when (actionResponse.status) {
                GenericResponse.Status.LOADING -> binding.dol.setDownloading()

                GenericResponse.Status.WAITING -> TODO()
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    showBillingData(actionResponse.data)
                    // Only the code is known here, so the icon stays empty.
                    // handleCountriesResponse later stores the same code again with the icon of
                    // the matching country.
                    Shared.setAreaCode(
                        this,
                        AreaCode("", actionResponse.data!!.areaCode)
                    )
                    // Countries are requested only after the address is shown, so the stored area
                    // code is already set when the list is matched against it.
                    homeViewModel.getCountries()
                }

                GenericResponse.Status.ERROR -> {
                    if (actionResponse.serverError != null) {
                        when (actionResponse.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.NOT_FOUND -> TODO()
                            ServerError.ServerErrorType.SPECIFIC_ERROR -> TODO()
                            ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { _: DialogInterface?, _: Int ->
                                setResult(BaseActivity.RESULT_SESSION_FAULT)
                                finish()
                            }

                            ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(
                                getString(R.string.error_connection)
                            )

                            ServerError.ServerErrorType.GENERIC -> binding.dol.setError(
                                getString(R.string.error_comm_server)
                            )

                            else -> {}
                        }
                    } else binding.dol.setError(getString(R.string.error_comm_server))
                }
            }
        }

        binding.slidingLayout.addPanelSlideListener(object :
            SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                // The Save button shows while the panel is below 30% open and hides above that; at
                // exactly 0.3 it keeps its current state. For example, an offset of 0.5 hides it.
                if (slideOffset < .3) {
                    binding.btnSave.visibility = View.VISIBLE
                } else if (slideOffset > .3) {
                    binding.btnSave.visibility = View.GONE
                }
            }

            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                //da non fare niente uwu
            }
        })

        // The form starts clean. The watchers are added only after showBillingData fills the
        // fields, so the filled values are not counted as edits.
        viewModel.setChangesNotCommitted(false)

        binding.dol.setOnRetryClickListener { viewModel.requestBillingAddress() }
        viewModel.requestBillingAddress()

        binding.btnSave.setOnClickListener { onButtonSaveClick() }
        binding.metProvince.setOnClickListener { onSelectProvinceClick() }
    }

    companion object {
        private const val CART_ID = "cart_id"
        private const val CART_TOKEN = "cart_token"

        @JvmStatic
        fun getIntent(context: Context, cartId: String?, cartToken: String?): Intent {
            val intent = Intent(context, CheckoutBillingActivity::class.java)
            intent.putExtra(CART_ID, cartId)
            intent.putExtra(CART_TOKEN, cartToken)
            return intent
        }
    }

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

    fun showProvinces() {
        // This check skips show when the sheet is already visible, so the same fragment is not
        // shown twice.
        if (!bottomSheetDialog!!.isVisible) {
            bottomSheetDialog!!.show(supportFragmentManager, null)
        }
    }

    /**
     * Builds the area-code picker dialog once and fills it from the first country list. Typing in
     * its search view stores the query and requests countries again; the answer comes back through
     * handleCountriesResponse and is swapped into areaCodeAdapter. The method also installs the
     * phone listeners that open the dialog.
     */
    private fun setAreaCode(response: GenericResponse<List<Country>>) {
        val context: Context = this
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_select_area_code)
        val btnClose = dialog.findViewById<ImageView>(R.id.btn_close)
        val rcvAreaCodes = dialog.findViewById<RecyclerView>(R.id.rcv_area_codes)
        val srcRequest = dialog.findViewById<SearchView>(R.id.src_request)

        areaCodeAdapter = AreaCodeAdapter(
            context,
            object : AreaCodeAdapter.AreaCodeClickListener {
                override fun onClick(selectedIconAreaCode: String, selectedAreaCode: String) {
                    // A pick stores the chosen code and icon, sets the phone prefix, loads the
                    // flag and shows Save. The dirty flag is set only by the start-icon listener
                    // below, so a dialog opened from the phone field leaves it unchanged.
                    Shared.setAreaCode(context, AreaCode(selectedIconAreaCode, selectedAreaCode))
                    binding.tviPhone.prefixText = selectedAreaCode
                    val countryFlag = ServerUtils.getUrlImages(selectedIconAreaCode)
                    UtilsKotlin.loadSvg(
                        context, countryFlag, binding.tviPhone
                    )
                    edit = true
                    binding.btnSave.visibility = View.VISIBLE
                    dialog.dismiss()

                }
            }, searchString
        )
        val linearLayoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        rcvAreaCodes.layoutManager = linearLayoutManager
        rcvAreaCodes.adapter = areaCodeAdapter

        // Uses the current search state, so a list built after a search starts out already
        // filtered.
        areaCodeAdapter!!.swap(response.data!!, isSearching, searchString)

        btnClose.setOnClickListener { dialog.dismiss() }

        srcRequest.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Any non-empty text sets isSearching to true, whatever its characters. Each change
                // triggers a new countries request.
                if (newText.isNotEmpty()) {
                    searchString = newText
                    isSearching = true
                    homeViewModel.getCountries()
                } else {
                    searchString = ""
                    isSearching = false
                    homeViewModel.getCountries()
                }
                return false
            }
        })
        // Opening the picker from the start icon counts as an edit, even if the user then closes
        // the dialog without picking.
        binding.tviPhone.setStartIconOnClickListener {
            viewModel.setChangesNotCommitted(true)
            dialog.show()
        }

        // Replaces the length check from onCreate. Focusing the phone field opens the picker only
        // while no prefix is set and the dialog isn't already showing.
        binding.metPhone.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (!dialog.isShowing && hasFocus) {
                if (binding.tviPhone.prefixText == null) {
                    dialog.show()
                }
            }
        }
        binding.metPhone.setOnClickListener {
            if (!dialog.isShowing) {
                if (binding.tviPhone.prefixText == null) {
                    dialog.show()
                }
            }
        }
        settedAreaCode = true
    }

    /**
     * On the first non-empty success it builds the dialog and scans for the country whose areaCode
     * equals the stored one. The first match loads its flag and stores its icon; with no match,
     * the stored code stays as it was. Later successes only refilter the dialog. Null or empty
     * data is ignored.
     */
    private fun handleCountriesResponse(response: GenericResponse<List<Country>>) {
        when (response.status) {
            GenericResponse.Status.LOADING -> binding.dol.setLoading(true)
            GenericResponse.Status.SUCCESS -> {
                binding.dol.setLoaded()
                if (response.data != null && response.data!!.isNotEmpty()) {
                    if (!settedAreaCode) {
                        setAreaCode(response)
                        for (country in response.data!!) {
                            if (country.areaCode == Shared.getAreaCode(this).areaCode) {
                                val countryFlag = ServerUtils.getUrlImages(country.icon)
                                UtilsKotlin.loadSvg(
                                    this, countryFlag, binding.tviPhone
                                )
                                Shared.setAreaCode(this, AreaCode(country.icon, country.areaCode))
                                break
                            }
                        }
                    } else {
                        areaCodeAdapter?.swap(response.data!!, isSearching, searchString)
                    }
                }
            }

            GenericResponse.Status.ERROR -> binding.dol.setError(R.string.error_connection)
            GenericResponse.Status.WAITING -> TODO()
        }
    }


    /**
     * A null address leaves the form untouched. One watcher instance serves all fields, and it is
     * attached only after setText, so filling the form does not mark it dirty.
     */
    private fun showBillingData(address: Billing?) {

        if (address != null) {
            val isItalian = Shared.getCountry(this) == "IT"
            // The province field is hidden for any stored country other than "IT", which matches
            // the province rule in checkInputs.
            if (!isItalian) binding.tilProvince.visibility = View.GONE

            provinceCode = address.province

            binding.metName.setText(address.name)
            binding.metSurname.setText(address.surname)
            binding.metAddress.setText(address.address)
            binding.metCivicNumber.setText(address.houseNumber)
            binding.metCap.setText(address.cap)
            binding.metCity.setText(address.city)
            binding.metPhone.setText(address.telephone)
            binding.tviPhone.prefixText = address.areaCode

            val textwatcher: TextWatcher = object : TextWatcher {
                // The flag belongs to the one shared watcher, so only the first keystroke in any
                // field calls setChangesNotCommitted(true). Later keystrokes in this screen do not
                // call it again.
                var alreadyNotify = false

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    //non mi importa quello che è già esistente
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (!alreadyNotify) {
                        viewModel.setChangesNotCommitted(true)
                        alreadyNotify = true
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            }

            binding.metName.addTextChangedListener(textwatcher)
            binding.metSurname.addTextChangedListener(textwatcher)
            binding.metAddress.addTextChangedListener(textwatcher)
            binding.metCap.addTextChangedListener(textwatcher)
            binding.metCity.addTextChangedListener(textwatcher)
            binding.metCivicNumber.addTextChangedListener(textwatcher)
            binding.metPhone.addTextChangedListener(textwatcher)

            // The province field gets its watcher only after its name is set. An unknown or
            // missing code shows the select_province text instead.
            ProvinceLoader.loadProvincesFromAsset(
                this
            ) { list ->
                adapter!!.swap(list, false, null)
                val provinceName = adapter!!.searchProvinceByCode(address.province)
                binding.metProvince.setText(provinceName ?: getString(R.string.select_province))
                binding.metProvince.addTextChangedListener(textwatcher)
            }
        }
    }

    /**
     * Invalid input only shows field errors. Valid input with no pending changes just goes back
     * without a request; otherwise a Billing is built from the fields and confirmed, and the
     * result arrives in the save observer.
     */
    fun onButtonSaveClick() {
        hideKeyboard()
        if (checkInputs()) {
            if (viewModel.areChangesNotCommitted()) {
                val address =
                    Utils.getStringFromEditText(binding.metAddress)
                val cap = Utils.getStringFromEditText(binding.metCap)
                // The label is always sent as an empty string.
                val label = ""
                val houseNumber =
                    Utils.getStringFromEditText(binding.metCivicNumber)
                val name = Utils.getStringFromEditText(binding.metName)
                val surname = Utils.getStringFromEditText(binding.metSurname)
                val city = Utils.getStringFromEditText(binding.metCity)
                val areaCode = Utils.getStringFromPrefix(binding.tviPhone.prefixText)
                val telephone = Utils.getStringFromEditText(binding.metPhone)
                val province = provinceCode
                // The country comes from Shared, not from the form, so it is the same value that
                // decides the province rule.
                val country = Shared.getCountry(this)

                val newBilling = Billing(
                    address,
                    cap,
                    label,
                    houseNumber,
                    name,
                    surname,
                    city,
                    areaCode,
                    telephone,
                    province,
                    country
                )


                viewModel.confirmBillingAddress(newBilling)
            } else onBackPressed()
        }
    }

    /**
     * Each click builds a new sheet around the shared adapter. Its search callback reloads the
     * provinces with the sheet's filter. The direct load below resets the adapter to the full list
     * and shows the name of the current provinceCode again before the sheet is displayed.
     */
    private fun onSelectProvinceClick() {
        bottomSheetDialog = BottomSheetProvinces(
            adapter,
            object : BottomSheetProvinces.ShippingProvinceListener {
                override fun onTextChangeProvince(isSearching: Boolean?, text: String?) {
                    ProvinceLoader.loadProvincesFromAsset(
                        this@CheckoutBillingActivity
                    ) { list ->
                        adapter!!.swap(list, isSearching!!, text)

                        if (provinceCode != null) {
                            val provinceName = adapter!!.searchProvinceByCode(provinceCode)
                            binding.metProvince.setText(
                                provinceName ?: getString(R.string.select_province)
                            )

                        }
                    }
                }
            }
        )

        ProvinceLoader.loadProvincesFromAsset(
            this
        ) { list ->
            adapter!!.swap(list, false, null)

            if (provinceCode != null) {
                val provinceName = adapter!!.searchProvinceByCode(provinceCode)
                binding.metProvince.setText(
                    provinceName ?: getString(R.string.select_province)
                )
            }
        }

        showProvinces()
    }

    /**
     * Every check runs, with no early return, so all invalid fields show their errors at once.
     * Postal code must be 1 to 10 characters, phone 8 to 15, and province is required only when
     * the stored country is "IT".
     */
    private fun checkInputs(): Boolean {
        var valid = true
        if (TextUtils.isEmpty(binding.metAddress.text)) {
            binding.metAddress.error = getString(R.string.insert_address)
            valid = false
        }

        if (TextUtils.isEmpty(binding.metCivicNumber.text)) {
            binding.metCivicNumber.error = getString(R.string.insert_civic_number)
            valid = false
        }
        if (TextUtils.isEmpty(binding.metName.text)) {
            binding.metName.error = getString(R.string.insert_name)
            valid = false
        }

        if (TextUtils.isEmpty(binding.metSurname.text)) {
            binding.metSurname.error = getString(R.string.insert_surname)
            valid = false
        }

        if (TextUtils.isEmpty(binding.metCap.text) || binding.metCap.text!!.length > 10) {
            binding.metCap.error = getString(R.string.insert_cap)
            valid = false
        }

        // A null prefix turns into the text "null" inside the string template, so both a missing
        // and an empty prefix fail here. A valid prefix clears the error set by an earlier
        // attempt.
        if (TextUtils.isEmpty("${binding.tviPhone.prefixText}") || "${binding.tviPhone.prefixText}" == "null") {
            binding.tviPhone.error = getString(R.string.tvi_areaCode_error)
            valid = false
        } else binding.tviPhone.error = ""

        if (TextUtils.isEmpty(binding.metPhone.text) || binding.metPhone.text!!.length < 8 || binding.metPhone.text!!.length > 15) {
            binding.metPhone.error = getString(R.string.insert_valid_phone)
            valid = false
        }

        if (TextUtils.isEmpty(binding.metCity.text)) {
            binding.metCity.error = getString(R.string.insert_city)
            valid = false
        }

        if (TextUtils.isEmpty(provinceCode) && Shared.getCountry(this) == "IT") {
            binding.metProvince.error = getString(R.string.insert_shipping_province)
            valid = false
        }

        return valid
    }

    /**
     * With pending changes, the user is asked first. Confirming clears the flag and calls this
     * method again, which then takes the super path. For example: dirty, confirm, flag false, the
     * activity goes back.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        hideKeyboard()
        if (viewModel.areChangesNotCommitted()) {
            showDialog(
                R.string.dialog_uncommitted_changes,
                R.string.dialog_confirm_exit,
                R.string.confirm,
                R.string.dialog_cancel,
                { _, _ ->
                    viewModel.setChangesNotCommitted(false)
                    onBackPressed()
                },
                true
            )
        } else super.onBackPressed()
    }
}
