/*
 * Lets the user create a shipping address or edit the selected one, with an area-code picker for
 * the phone and a province picker. onCreateView runs setupViewModel before setupTextFields,
 * because the latter reads both activity-scoped view models to prefill the form and request the
 * country list. The first successful country response builds the area-code dialog, and later
 * responses, triggered by its search box, refilter the same adapter. Saving validates every field,
 * then sends an add or edit through ShippingAddressViewModel, whose result LiveData drives the
 * loading overlay, error snackbars and the listener callback. A changes-not-committed flag in that
 * view model decides whether saving contacts the server at all.
 */
package it.garrito.fragment

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import it.garrito.adapter.AreaCodeAdapter
import it.garrito.adapter.shipping.ShippingProvincesAdapter
import it.garrito.app.R
import it.garrito.app.databinding.FragmentManageAddressBinding
import it.garrito.app.user.BottomSheetProvinces
import it.garrito.shared.ProvinceLoader
import it.garrito.utils.ServerUtils
import it.garrito.utils.Utils
import it.garrito.utils.UtilsKotlin
import it.garrito.viewmodel.HomeViewModel
import it.garrito.viewmodel.ShippingAddressViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.database.entity.AreaCode
import it.dalsarix.model.database.entity.Country
import it.dalsarix.model.server.Shipping
import it.dalsarix.model.utils.Shared

class ManageAddressFragment : BaseFragment() {

    /**
     * Code of the chosen province. It is filled from the edited address or from the province sheet
     * and sent with the Shipping, and checkInputs requires it only when the country is IT.
     */
    private var provinceCode: String? = null
    private var areaCodeAdapter: AreaCodeAdapter? = null

    private var viewModel: ShippingAddressViewModel? = null
    private var homeViewModel: HomeViewModel? = null

    /**
     * Null until the first tap on the province field. It is rebuilt on each tap and dismissed on
     * configuration change.
     */
    private var bottomSheetDialog: BottomSheetDialogFragment? = null
    private var binding: FragmentManageAddressBinding? = null
    private var edit = false
    /**
     * Becomes true once setAreaCode has built the dialog, after which handleCountriesResponse only
     * refilters instead of building another dialog.
     */
    private var settedAreaCode = false

    /**
     * Server id of the address being edited, set from addressSelected in setupTextFields. A new
     * address is sent with -1 in its place.
     */
    private var id = 0
    /**
     * Area-code dialog built once by setAreaCode. It stays null until the first countries response
     * that has data.
     */
    private var dialog: Dialog? = null
    /**
     * Search state written by the area-code dialog's query listener and read when a later
     * countries response is swapped into areaCodeAdapter.
     */
    private var isSearching = false
    private var searchString = ""
    /**
     * Province adapter handed to each BottomSheetProvinces. Its click lambda fills the province
     * field and closes the sheet.
     */
    private var adapter: ShippingProvincesAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentManageAddressBinding.inflate(inflater, container, false)

        // setupViewModel must come first, because setupTextFields reads viewModel.isModifying and
        // calls homeViewModel.getCountries.
        setupViewModel()
        setupTextFields()
        // Picking a province stores its display name in the field and its code for saving, marks
        // the form as changed and closes the sheet opened by onSelectProvinceClick.
        adapter = ShippingProvincesAdapter { name: String?, code: String? ->
            binding?.metProvince?.setText(name)
            provinceCode = code
            viewModel?.setChangesNotCommitted(true)
            bottomSheetDialog!!.dismiss()
        }
        binding?.metPhone?.setMaxEms(15)
        binding?.metPhone?.setMinEms(8)
        binding?.btnSave?.setOnClickListener { onSaveClick() }
        binding?.metProvince?.setOnClickListener { onSelectProvinceClick() }

        return binding!!.root
    }

    /**
     * Requires bottomSheetDialog to be set, which onSelectProvinceClick does just before calling
     * this. It shows the sheet only when it is not already visible, so it is never shown twice at
     * once.
     */
    fun showProvinces() {
        if (!bottomSheetDialog!!.isVisible) {
            bottomSheetDialog!!.show(requireActivity().supportFragmentManager, null)
        }
    }

    /**
     * Builds the area-code dialog from the first non-empty countries response and wires the phone
     * field to open it. The dialog is only shown on demand, never here.
     */
    private fun setAreaCode(responseCountry: GenericResponse<List<Country>>) {
        val context = this.requireContext()
        dialog = Dialog(context)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_select_area_code)
        val btnClose = dialog?.findViewById<ImageView>(R.id.btn_close)
        val areaCodeRcv = dialog?.findViewById<RecyclerView>(R.id.rcv_area_codes)
        val srcRequest = dialog?.findViewById<SearchView>(R.id.src_request)
        val callback = object : AreaCodeAdapter.AreaCodeClickListener {
            // A chosen code is saved in Shared, shown as the phone prefix with its flag icon
            // loaded from the server, and makes the save button visible before the dialog closes.
            override fun onClick(selectedIcon: String, selectedCode: String) {
                Shared.setAreaCode(requireContext(), AreaCode(selectedIcon, selectedCode))
                binding?.tviPhone!!.prefixText = selectedCode
                val urlIcon = ServerUtils.getUrlImages(selectedIcon)
                UtilsKotlin.loadSvg(requireContext(), urlIcon, binding?.tviPhone!!)
                edit = true
                binding?.btnSave?.visibility = View.VISIBLE
                dialog?.dismiss()
            }
        }
        val adapter = AreaCodeAdapter(context, callback, searchString)
        areaCodeAdapter = adapter
        areaCodeRcv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        areaCodeRcv?.adapter = adapter
        // Fills the list using whatever search state is current at build time.
        adapter.swap(responseCountry.data!!, isSearching, searchString)
        btnClose?.setOnClickListener { v: View? -> dialog?.dismiss() }

        srcRequest?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) = false

            // Each query change asks for the countries again. The result comes back through
            // handleCountriesResponse, which, once the dialog exists, swaps it into
            // areaCodeAdapter using the isSearching and searchString set here.
            override fun onQueryTextChange(query: String): Boolean {
                if (query.isNotEmpty()) {
                    searchString = query
                    isSearching = true
                    homeViewModel?.getCountries()
                } else {
                    searchString = ""
                    isSearching = false
                    homeViewModel?.getCountries()
                }
                return false
            }
        })
        // Tapping the flag icon reopens the dialog at any time, and this counts as an unsaved
        // change even if the user closes the dialog without choosing a code.
        binding?.tviPhone!!.setStartIconOnClickListener {
            viewModel?.setChangesNotCommitted(true)
            dialog?.show()
        }
        // This assignment replaces the phone-length focus listener set in setupTextFields, since a
        // view keeps only one OnFocusChangeListener. From here on, focus only opens the dialog,
        // and only while no prefix is set.
        binding?.metPhone?.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (dialog?.isShowing == false && hasFocus) {
                if (binding?.tviPhone!!.prefixText == null) {
                    dialog?.show()
                }
            }
        }
        // A click also opens the dialog, which covers taps on a field that already has focus and
        // so gets no focus change.
        binding?.metPhone?.setOnClickListener {
            if (dialog?.isShowing == false) {
                if (binding?.tviPhone!!.prefixText == null) {
                    dialog?.show()
                }
            }
        }
        settedAreaCode = true
    }

    /**
     * When offline, it only shows a snackbar. With valid input and no unsaved change, it skips the
     * server and reports the save at once. Otherwise it clears the flag first, and the result
     * observer sets it again on error, so another tap retries the request.
     */
    fun onSaveClick() {
        if (Utils.isDeviceConnected(activity)) {
            if (checkInputs()) {
                if (!viewModel!!.areChangesNotCommitted()) {
                    viewModel?.listener?.onAddressSaved()
                } else {
                    viewModel?.setChangesNotCommitted(false)
                    // Editing sends the stored id. Both branches read the same fields, the phone
                    // prefix and the country kept in Shared.
                    if (viewModel?.isModifying!!) {
                        val newAddress = Shipping(
                            Utils.getStringFromEditText(binding?.metAddress),
                            Utils.getStringFromEditText(binding?.metCap),
                            Utils.getStringFromEditText(binding?.metWhere),
                            Utils.getStringFromEditText(binding?.metCivicNumber),
                            Utils.getStringFromEditText(binding?.metName),
                            Utils.getStringFromEditText(binding?.metSurname),
                            Utils.getStringFromEditText(binding?.metCity),
                            Utils.getStringFromPrefix(binding?.tviPhone!!.prefixText),
                            Utils.getStringFromEditText(binding?.metPhone),
                            provinceCode,
                            id,
                            Shared.getCountry(requireActivity())
                        )
                        viewModel?.editAddress(newAddress)
                    } else {
                        // A new address carries -1 where an edit carries id.
                        val newAddress = Shipping(
                            Utils.getStringFromEditText(binding?.metAddress),
                            Utils.getStringFromEditText(binding?.metCap),
                            Utils.getStringFromEditText(binding?.metWhere),
                            Utils.getStringFromEditText(binding?.metCivicNumber),
                            Utils.getStringFromEditText(binding?.metName),
                            Utils.getStringFromEditText(binding?.metSurname),
                            Utils.getStringFromEditText(binding?.metCity),
                            Utils.getStringFromPrefix(binding?.tviPhone!!.prefixText),
                            Utils.getStringFromEditText(binding?.metPhone),
                            provinceCode,
                            -1, Shared.getCountry(requireActivity())
                        )
                        viewModel?.addAddress(newAddress)
                    }
                }
            }
        } else {
            showSnackBar(R.string.error_connection, binding!!.coordinator)
        }
        // Runs on every path, including offline and failed validation.
        hideKeyboard(requireActivity())
    }

    /**
     * Each tap builds a fresh sheet around the shared adapter, loads the province list from the
     * asset unfiltered and shows it. The callback reloads and refilters the list as the user
     * types.
     */
    private fun onSelectProvinceClick() {

        val callback = object : BottomSheetProvinces.ShippingProvinceListener {
            override fun onTextChangeProvince(isSearching: Boolean?, searchString: String?) {
                // Each search text change reloads the provinces from the asset and refilters them.
                // isSearching!! throws if the sheet passes null.
                ProvinceLoader.loadProvincesFromAsset(activity) { provinces ->
                    if (activity != null && isAdded) {
                        adapter!!.swap(provinces, isSearching!!, searchString)
                        // After refiltering, the field is reset to the name of the stored code, or
                        // to the select-province text when the adapter finds no name for that
                        // code.
                        if (provinceCode != null) {
                            var provinceName = adapter!!.searchProvinceByCode(provinceCode)
                            if (provinceName == null) {
                                provinceName = getString(R.string.select_province)
                            }
                            binding?.metProvince?.setText(provinceName)
                        }
                    }
                }
            }
        }
        bottomSheetDialog = BottomSheetProvinces(adapter, callback)

        // Unfiltered load for the new sheet, which also rebuilds the field text from provinceCode,
        // as setupTextFields does.
        ProvinceLoader.loadProvincesFromAsset(activity) { provinces ->
            if (activity != null && isAdded) {
                adapter!!.swap(provinces, false, null)
                if (provinceCode != null) {
                    var provinceName = adapter!!.searchProvinceByCode(provinceCode)
                    if (provinceName == null) {
                        provinceName = getString(R.string.select_province)
                    }
                    binding?.metProvince?.setText(provinceName)
                }
            }
        }
        showProvinces()
    }

    /**
     * The sheet is dismissed on any configuration change and is only rebuilt by the next tap on
     * the province field.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        bottomSheetDialog?.dismiss()
    }

    /**
     * Checks every field without stopping at the first failure, so all errors show at once, and
     * returns false if any check fails. The limits are a civic number of 1 to 50 characters, a CAP
     * of 1 to 10 and a phone of 8 to 15. For example, a 7-character phone or an 11-character CAP
     * fails.
     */
    private fun checkInputs(): Boolean {
        var outcome = true
        if (TextUtils.isEmpty(binding?.metAddress?.text)) {
            binding?.metAddress?.error = getString(R.string.insert_address)
            outcome = false
        }
        val civicNumber = binding?.metCivicNumber?.text
        if (TextUtils.isEmpty(civicNumber) || civicNumber!!.length > 50) {
            binding?.metCivicNumber?.error = getString(R.string.insert_civic_number)
            outcome = false
        }
        if (TextUtils.isEmpty(binding?.metName?.text)) {
            binding?.metName?.error = getString(R.string.insert_name)
            outcome = false
        }
        if (TextUtils.isEmpty(binding?.metSurname?.text)) {
            binding?.metSurname?.error = getString(R.string.insert_surname)
            outcome = false
        }
        val cap = binding?.metCap?.text
        if (TextUtils.isEmpty(cap) || cap!!.length > 10) {
            binding?.metCap?.error = getString(R.string.insert_cap)
            outcome = false
        }
        // A missing prefix turns into the text "null"
        val prefixString = binding?.tviPhone!!.prefixText.toString()
        if (TextUtils.isEmpty(prefixString) || prefixString == "null") {
            binding?.tviPhone!!.error = getString(R.string.tvi_areaCode_error)
            outcome = false
        } else {
            binding?.tviPhone!!.error = ""
        }
        val phone = binding?.metPhone?.text
        if (TextUtils.isEmpty(phone) || phone!!.length < 8 || phone.length > 15) {
            binding?.metPhone?.error = getString(R.string.insert_valid_phone)
            outcome = false
        }
        if (TextUtils.isEmpty(binding?.metCity?.text)) {
            binding?.metCity?.error = getString(R.string.insert_city)
            outcome = false
        }
        // The province is required only for IT, the only country for which setupTextFields keeps
        // the province field visible.
        if (TextUtils.isEmpty(provinceCode) && Shared.getCountry(requireActivity()) == "IT") {
            binding?.metProvince?.error = getString(R.string.insert_shipping_province)
            outcome = false
        }
        return outcome
    }

    /**
     * Both view models come from the activity's store, so isModifying, addressSelected and
     * listener are shared with whatever opened this screen. Observers are bound to the view
     * lifecycle.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(
            ShippingAddressViewModel::class.java
        )

        viewModel?.resetResponses()

        // One observer serves both add and edit results. LOADING shows the overlay and SUCCESS
        // reports through the listener. ERROR sets the unsaved-change flag again and picks a
        // message by error type, or a server-communication message when no error detail is
        // attached.
        val handleAddAndEditAddress = Observer<GenericResponse<Void>?> { response: GenericResponse<Void>? ->
            if (response != null) {
                when (response.status!!) {
                    GenericResponse.Status.SUCCESS -> {
                        binding?.dol?.setLoaded()
                        viewModel?.listener?.onAddressSaved()
                    }
                    GenericResponse.Status.WAITING -> throw NotImplementedError()
                    GenericResponse.Status.ERROR -> {
                        binding?.dol?.setLoaded()
                        viewModel?.setChangesNotCommitted(true)
                        val serverError = response.serverError
                        if (serverError != null) {
                            when (serverError.serverErrorType) {
                                ServerError.ServerErrorType.GENERIC -> showSnackBar(R.string.error_save, binding!!.coordinator)
                                ServerError.ServerErrorType.CONNECTION -> showSnackBar(
                                    R.string.error_connection,
                                    binding!!.coordinator
                                )
                                // A session fault is passed to the listener rather than shown
                                // here.
                                ServerError.ServerErrorType.SESSION_FAULT -> viewModel?.listener?.onSessionFault()
                                ServerError.ServerErrorType.SPECIFIC_ERROR, ServerError.ServerErrorType.NOT_FOUND -> throw NotImplementedError()
                                else -> {}
                            }
                        } else {
                            showSnackBar(R.string.error_comm_server, binding!!.coordinator)
                        }
                    }
                    GenericResponse.Status.LOADING -> binding?.dol?.setLoadingWithOverlay()
                }
            }
        }
        viewModel?.modifyAddressObservable?.observe(viewLifecycleOwner, handleAddAndEditAddress)
        viewModel?.addAddressObservable?.observe(viewLifecycleOwner, handleAddAndEditAddress)

        homeViewModel = ViewModelProvider(requireActivity()).get(
            HomeViewModel::class.java
        )
        // Country results arrive here both from setupTextFields and from each query typed in the
        // area-code dialog.
        homeViewModel?.countriesResponse?.observe(viewLifecycleOwner) { response: GenericResponse<List<Country>> -> handleCountriesResponse(response) }
    }

    /**
     * On the first non-empty success it builds the dialog and looks up the stored area code among
     * the countries. Later successes only refilter the open list. Null or empty data changes
     * nothing beyond clearing the loading state.
     */
    private fun handleCountriesResponse(response: GenericResponse<List<Country>>) {
        when (response.status!!) {
            GenericResponse.Status.SUCCESS -> {
                binding?.dol?.setLoaded()
                if (response.data != null && response.data!!.isNotEmpty()) {
                    if (!settedAreaCode) {
                        setAreaCode(response)
                        // For an edited address, setupTextFields stored the code without an icon.
                        // The first country with that code supplies the flag shown on the phone
                        // field and is stored again with its icon.
                        for (country in response.data!!) {
                            if (country.areaCode == Shared.getAreaCode(requireContext()).areaCode) {
                                val urlIcon = ServerUtils.getUrlImages(country.icon)
                                UtilsKotlin.loadSvg(requireContext(), urlIcon, binding?.tviPhone!!)
                                val areaCode = AreaCode(country.icon, country.areaCode)
                                Shared.setAreaCode(requireContext(), areaCode)
                                break
                            }
                        }
                    } else {
                        if (areaCodeAdapter != null) {
                            areaCodeAdapter?.swap(response.data!!, isSearching, searchString)
                        }
                    }
                }
            }
            GenericResponse.Status.WAITING -> throw NotImplementedError()
            // A failed country load shows an error state in the loading layout rather than a
            // snackbar.
            GenericResponse.Status.ERROR -> binding?.dol?.setError(R.string.error_connection)
            GenericResponse.Status.LOADING -> binding?.dol?.setLoading(true)
        }
    }

    /**
     * Handles a non-null result the same way as the observer built in setupViewModel.
     */
    private fun handleAddAndModifyAddressResponse(response: GenericResponse<Void>) {
        when (response.status!!) {
            GenericResponse.Status.SUCCESS -> {
                binding?.dol?.setLoaded()
                viewModel?.listener?.onAddressSaved()
            }
            GenericResponse.Status.WAITING -> throw NotImplementedError()
            GenericResponse.Status.ERROR -> {
                binding?.dol?.setLoaded()
                viewModel?.setChangesNotCommitted(true)
                val serverError = response.serverError
                if (serverError != null) {
                    when (serverError.serverErrorType) {
                        ServerError.ServerErrorType.GENERIC -> showSnackBar(R.string.error_save, binding!!.coordinator)
                        ServerError.ServerErrorType.CONNECTION -> showSnackBar(R.string.error_connection, binding!!.coordinator)
                        ServerError.ServerErrorType.SESSION_FAULT -> viewModel?.listener?.onSessionFault()
                        ServerError.ServerErrorType.SPECIFIC_ERROR, ServerError.ServerErrorType.NOT_FOUND -> throw NotImplementedError()
                        else -> {}
                    }
                } else {
                    showSnackBar(R.string.error_comm_server, binding!!.coordinator)
                }
            }
            GenericResponse.Status.LOADING -> binding?.dol?.setLoadingWithOverlay()
        }
    }


    /**
     * Hides the province field outside IT and prefills the form when editing a selected address.
     * It stores a starting area code and requests the countries exactly once, then loads the
     * provinces to turn provinceCode into a name.
     */
    private fun setupTextFields() {
        val geo = Shared.getCountry(requireActivity())
        val italian = "IT" == geo
        if (!italian) {
            binding?.tilProvince?.visibility = View.GONE
        }
        // Prefill happens before the text watcher is attached further down, so these setText calls
        // don't mark the form as changed.
        if (viewModel?.isModifying!!) {
            val address = viewModel!!.addressSelected
            if (address != null) {
                provinceCode = address.province
                id = address.id
                binding?.metName?.setText(address.name)
                binding?.metSurname?.setText(address.surname)
                binding?.metAddress?.setText(address.address)
                binding?.metCivicNumber?.setText(address.houseNumber)
                binding?.metCap?.setText(address.cap)
                binding?.metCity?.setText(address.city)
                binding?.metPhone?.setText(address.telephone)
                binding?.metWhere?.setText(address.careOf)
                if (binding?.tviPhone != null) {
                    binding?.tviPhone?.prefixText = address.areaCode
                }
                val areaCode = AreaCode("", address.areaCode)
                Shared.setAreaCode(requireContext(), areaCode)
                homeViewModel?.getCountries()
                // Running the checks now flags any fields of the stored address that fail them,
                // before the user edits anything.
                checkInputs()
            }
        }
        // This condition is the exact complement of the branch above, so getCountries is requested
        // once either way. A new address starts from a blank stored area code.
        if (viewModel?.isModifying != true || viewModel?.addressSelected == null) {
            val areaCode = AreaCode("", "")
            Shared.setAreaCode(requireContext(), areaCode)
            homeViewModel?.getCountries()
        }
        ProvinceLoader.loadProvincesFromAsset(activity) { provinces ->
            if (activity != null && isAdded) {
                adapter!!.swap(provinces, false, null)
                if (provinceCode != null) {
                    var provinceName = adapter!!.searchProvinceByCode(provinceCode)
                    if (provinceName == null) {
                        provinceName = getString(R.string.select_province)
                    }
                    binding?.metProvince?.setText(provinceName)
                }
            }
        }
        // One watcher is shared by all eight fields. alreadyNotify lets only the first edit after
        // setup set the flag, so later keystrokes skip the call.
        val textWatcher: TextWatcher = object : TextWatcher {
            var alreadyNotify = false
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (!alreadyNotify) {
                    viewModel?.setChangesNotCommitted(true)
                    alreadyNotify = true
                }
            }
        }
        binding?.metName?.addTextChangedListener(textWatcher)
        binding?.metSurname?.addTextChangedListener(textWatcher)
        binding?.metAddress?.addTextChangedListener(textWatcher)
        binding?.metCap?.addTextChangedListener(textWatcher)
        binding?.metCity?.addTextChangedListener(textWatcher)
        binding?.metCivicNumber?.addTextChangedListener(textWatcher)
        binding?.metPhone?.addTextChangedListener(textWatcher)
        binding?.metWhere?.addTextChangedListener(textWatcher)
        binding?.metPhone?.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                val phone = binding?.metPhone?.text
                // A null phone gives a null length, which is not in the range. For example, 7
                // digits fail and 8 pass.
                val isValid = !TextUtils.isEmpty(phone) && phone?.length in 8..15
                if (!isValid) {
                    binding?.metPhone?.error = getString(R.string.error_phone_number)
                }
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments, since everything it shows comes from the
         * activity-scoped view models.
         */
        fun newInstance(): Fragment {
            return ManageAddressFragment()
        }
    }
}
