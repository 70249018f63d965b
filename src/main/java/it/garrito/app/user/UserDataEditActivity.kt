/*
 * Shows and edits the logged-in user's profile: name, surname, phone with area-code prefix, birth
 * date and five interest checkboxes. On create it checks the session and downloads the user
 * details through UserViewModel. It then fills the fields, stores the user's area code and asks
 * HomeViewModel for the country list, whose first result builds the area-code picker dialog. Any
 * change to a field, checkbox or prefix sets the edit flag and reveals the save button. Saving
 * validates the inputs and sends a new UserDetails; a successful reply copies name, surname and
 * phone into local preferences and closes with RESULT_OK, while a session fault from either
 * request closes with RESULT_SESSION_FAULT.
 */
package it.garrito.app.user

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.garrito.adapter.AreaCodeAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityUserDataEditBinding
import it.garrito.pay.helper.PayShared
import it.garrito.shared.SlashSpan
import it.garrito.utils.ServerUtils
import it.garrito.utils.Utils
import it.garrito.utils.UtilsKotlin
import it.garrito.viewmodel.HomeViewModel
import it.garrito.viewmodel.UserViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.database.entity.AreaCode
import it.dalsarix.model.database.entity.Country
import it.dalsarix.model.server.Interests
import it.dalsarix.model.server.UserDetails
import it.dalsarix.model.utils.Shared
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UserDataEditActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, UserDataEditActivity::class.java)
        }

        private const val TAG = "UserDataEditActivity"
    }

    private lateinit var binding: ActivityUserDataEditBinding
    private lateinit var userViewModel: UserViewModel
    private lateinit var homeViewModel:HomeViewModel
    /**
     * True once the user changes a field, checkbox or prefix after the last showUserData; while it
     * is set, onBackPressed asks for confirmation.
     */
    private var edit = false
    /**
     * Assigned only in setAreaCode, on the first successful country response; the listeners that
     * read it are installed in that same method, after the assignment.
     */
    private lateinit var dialog:Dialog
    /**
     * Null until the picker is built; later country responses refill it with the current filter.
     */
    private var areaCodeAdapter: AreaCodeAdapter? = null
    /**
     * Set at the end of setAreaCode, so later country responses only refill the list instead of
     * building a second dialog.
     */
    private var settedAreaCode = false
    /**
     * Picker query and whether it is non-empty; both are passed to the adapter on every refill so
     * the list stays filtered.
     */
    private var searchString = ""
    private var isSearching = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserDataEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeUI()
        // Must run before downloadUserData, which calls the lateinit userViewModel.
        setupViewModel()
        // Without a logged user no request is made and the screen closes at once.
        if (Shared.isUserLogged(this))
            downloadUserData()
        else {
            // sessione non valida
            setResult(BaseActivity.RESULT_SESSION_FAULT)
            finish()
        }
    }

    /**
     * Inizializza UI
     */
    private fun initializeUI(){
        defineToolbar(binding.toolbar.toolbar, false, true, R.string.my_data)
        // Validates on focus loss until setAreaCode installs its own listener.
        binding.metPhone.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {
                validatePhoneNumber()
            }
        }
        setupTextFieldsAndButton()
        // Retry restarts the whole download, including the connectivity check.
        binding.dol.setOnRetryClickListener {
            downloadUserData()
        }
    }

    /**
     * Inizializza i viewModel e ne osserva le risposte
     */
    private fun setupViewModel(){
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        userViewModel.userDataObservable.observe(this, Observer { this.handleUserDataResponse(it) })
        userViewModel.modifyUserDataObservable.observe(this, Observer { this.handleModifyUserDataResponse(it) })
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        // Country responses arrive both for the first load and for each keystroke in the picker
        // search.
        homeViewModel.countriesResponse.observe(this, Observer { this.handleCountriesResponse(it) })
    }

    /**
     * Gestisce i casi delle risposte della richiesta dei paesi
     */
    private fun handleCountriesResponse(response: GenericResponse<List<Country>>) {
        // The first non-empty success builds the picker and looks for the country whose code
        // matches the one stored in Shared, which is the user's code written by
        // handleUserDataResponse. If found, its flag is loaded into the phone field and the code
        // is stored again with its icon. Later successes only refill the adapter; a null or empty
        // list only clears the loader.
        when (response.status) {
            GenericResponse.Status.SUCCESS -> {
                binding.dol.setLoaded()
                response.data?.let {
                    if (it.isNotEmpty()) {
                        if (!settedAreaCode) {
                            setAreaCode(response)
                            // With no matching country, the inline lambda returns from
                            // handleCountriesResponse, so no icon is loaded and Shared keeps the
                            // entry with the empty icon.
                            val country = it.firstOrNull { country ->
                                country.areaCode == Shared.getAreaCode(this).areaCode
                            }?:return
                            val iconUrl = ServerUtils.getUrlImages(country.icon)
                            UtilsKotlin.loadSvg(this, iconUrl, binding.tviPhone)
                            Shared.setAreaCode(this, AreaCode(country.icon, country.areaCode))
                        } else
                            areaCodeAdapter?.swap(it, isSearching, searchString)
                    }
                }
            }
            GenericResponse.Status.ERROR -> {
                binding.dol.setError(R.string.error_connection)
            }
            // Also shown during picker searches, since each keystroke requests the list again.
            GenericResponse.Status.LOADING -> {
                binding.dol.setLoading(true)
            }
            GenericResponse.Status.WAITING -> TODO()
        }
    }

    /**
     * Gestisce i casi delle risposte della modifica dei dati dell'utente
     */
    private fun handleModifyUserDataResponse(response: GenericResponse<Void>){
        // On success, name, surname and phone are copied into preferences from the current field
        // values, not from the server reply.
        when(response.status){
            GenericResponse.Status.SUCCESS -> {
                setResult(Activity.RESULT_OK)
                Shared.modifyUserName(this, binding.metName.text.toString())
                PayShared.setSurname(this,binding.metSurname.text.toString())
                // Stored as prefix, space, number: prefix "+39" with number "3331234567" gives
                // "+39 3331234567".
                PayShared.setECommerceNumber(this,"${binding.tviPhone.prefixText} ${binding.metPhone.text}")
                finish()
            }
            GenericResponse.Status.ERROR -> {
                binding.dol.setLoaded()
                // apply returns the ServerError itself, so the elvis fallback runs only when
                // serverError is null.
                response.serverError?.apply {
                    when (serverErrorType) {
                        // Connection and generic errors leave the form open with a snackbar; only
                        // a session fault closes the screen.
                        ServerError.ServerErrorType.SESSION_FAULT -> {
                            setResult(BaseActivity.RESULT_SESSION_FAULT)
                            finish()
                        }
                        ServerError.ServerErrorType.CONNECTION -> showSnackBar(R.string.error_connection, binding.coordinator)
                        ServerError.ServerErrorType.GENERIC -> showSnackBar(R.string.error_comm_server, binding.coordinator)
                    }
                }?: showSnackBar(R.string.error_comm_server, binding.coordinator)
            }
            GenericResponse.Status.LOADING -> {
                binding.dol.setLoadingWithOverlay()
            }
        }
    }

    /**
     * Gestisce i casi delle risposte della richiesta dei dati dell'utente
     */
    private fun handleUserDataResponse(response: GenericResponse<UserDetails>){
        when(response.status){
            GenericResponse.Status.SUCCESS -> {
                binding.dol.setLoaded()
                // A success without data is shown as a server error.
                if(response.data!=null) {
                    showUserData(response.data!!)
                    // area code default in shared preferences
                    Shared.setAreaCode(this, AreaCode("", response.data!!.areaCode))
                    homeViewModel.getCountries()
                }
                else
                    binding.dol.setError(getString(R.string.error_comm_server))
            }
            GenericResponse.Status.ERROR -> {
                // Same shape as the save handler, but errors replace the content through the
                // loader instead of a snackbar.
                response.serverError?.apply {
                    when(this.serverErrorType){
                        ServerError.ServerErrorType.SESSION_FAULT -> {
                            setResult(BaseActivity.RESULT_SESSION_FAULT)
                            finish()
                        }
                        ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(getString(R.string.error_connection))
                        ServerError.ServerErrorType.GENERIC -> binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }?:binding.dol.setError(getString(R.string.error_comm_server))
            }
            GenericResponse.Status.LOADING -> {
                binding.dol.setDownloading()
            }
        }
    }

    /**
     * Valida i dati inseriti nel campo del numero telefonico
     */
    private fun validatePhoneNumber(){
        // The checked string holds prefix, a space and the number, so it is never empty and its
        // length includes the prefix: "+39 333123" has 10 characters and passes. A null prefix
        // becomes the text "null" in the template.
        val phoneNumber = "${binding.tviPhone.prefixText} ${binding.metPhone.text}"
        // Only sets an error; an earlier error is never cleared here.
        if(TextUtils.isEmpty(phoneNumber) || phoneNumber.length < 8 || phoneNumber.length > 15){
            binding.metPhone.error = getString(R.string.error_phone_number)
        }
    }

    /**
     * Prepara il dialog di selezione del prefisso
     */
    private fun setAreaCode(response: GenericResponse<List<Country>>) {
        // The layout must be set on the dialog before the findViewById calls below, which look up
        // views inside it.
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_select_area_code)

        val btnClose = dialog.findViewById<ImageView>(R.id.btn_close)
        val rcvAreaCodes = dialog.findViewById<RecyclerView>(R.id.rcv_area_codes)
        val request = dialog.findViewById<SearchView>(R.id.src_request)
        // Choosing a country stores it in Shared, shows its code and flag on the phone field, and
        // marks the form edited so the new prefix can be saved.
        areaCodeAdapter = AreaCodeAdapter(this, object: AreaCodeAdapter.AreaCodeClickListener{
            override fun onClick(selectedIconAreaCode: String, selectedAreaCode: String) {
                Shared.setAreaCode(this@UserDataEditActivity, AreaCode(selectedIconAreaCode, selectedAreaCode))
                binding.tviPhone.prefixText = selectedAreaCode
                val iconUrl = ServerUtils.getUrlImages(selectedIconAreaCode)
                UtilsKotlin.loadSvg(this@UserDataEditActivity, iconUrl, binding.tviPhone)
                edit = true
                binding.btnSave.visibility = View.VISIBLE
                dialog.dismiss()
            }

        }, searchString)
        rcvAreaCodes.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcvAreaCodes.adapter = areaCodeAdapter
        // data is non-null and non-empty here because the only caller checks both first.
        areaCodeAdapter!!.swap(response.data!!, isSearching, searchString)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }
        request.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            // Each change, including clearing, updates the filter and requests the whole country
            // list again; handleCountriesResponse then refills the adapter with that filter.
            // Returning false keeps the SearchView's default handling.
            override fun onQueryTextChange(s: String): Boolean {
                if (s.isNotEmpty()) {
                    searchString = s
                    // isSearching is true whenever the query is non-empty.
                    isSearching = true
                } else {
                    searchString = ""
                    isSearching = false
                }
                homeViewModel.getCountries()
                return false
            }
        })
        binding.tviPhone.setStartIconOnClickListener {
            dialog.show()
        }
        // This replaces the focus listener set in initializeUI, because a view keeps a single
        // OnFocusChangeListener, so losing focus runs validatePhoneNumber here as well.
        binding.metPhone.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {
                validatePhoneNumber()
            }
            // Focusing the number with no prefix opens the picker; the isShowing check keeps it
            // from opening twice.
            if(!dialog.isShowing && hasFocus){
                if(binding.tviPhone.prefixText==null){
                    dialog.show()
                }
            }
        }
        // Covers taps when the field already has focus, so no focus change fires.
        binding.metPhone.setOnClickListener {
            if(!dialog.isShowing){
                if(binding.tviPhone.prefixText==null){
                    dialog.show()
                }
            }
        }
        settedAreaCode = true
    }

    /**
     * Scarica i dati dell'utente
     */
    private fun downloadUserData(){
        // Offline, no request is sent and the loader shows the connection error with its retry.
        if(Utils.isDeviceConnected(this))
            userViewModel.refreshUserData()
        else
            binding.dol.setError(getString(R.string.error_connection))
    }

    /**
     * Visualizza i dati dell'utente
     */
    private fun showUserData(userDetails: UserDetails){
        // Setting texts and checkbox states fires the listeners from setupTextFieldsAndButton,
        // which set edit and show the save button. That is why the reset at the end of this method
        // must stay last.
        binding.metName.setText(userDetails.nome)
        binding.metSurname.setText(userDetails.cognome)
        binding.metPhone.setText(userDetails.cellulare)
        binding.tviPhone.prefixText = userDetails.areaCode
        if (userDetails.dataNascita != null) {
            // Reads the value's string form in this English pattern and rewrites it with the
            // resource pattern in the device locale; text in another shape makes parse throw
            // ParseException, which this method does not catch.
            val dateFormatOld: DateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH)
            val date_obj = dateFormatOld.parse(userDetails.dataNascita.toString())
            val dateFormatNew: DateFormat = SimpleDateFormat(getString(R.string.user_data_edit_date_pattern), Locale.getDefault())
            binding.metBirthday.setText(date_obj?.let { dateFormatNew.format(it) })
        }
        binding.checkBoxModaUomo.isChecked = userDetails.interests.men
        binding.checkBoxModaDonna.isChecked = userDetails.interests.women
        binding.checkBoxCasaArredamento.isChecked = userDetails.interests.home
        binding.checkBoxBeauty.isChecked = userDetails.interests.beauty
        binding.checkBoxGourmet.isChecked = userDetails.interests.gourmet
        edit = false
        binding.btnSave.visibility = View.GONE
    }

    /**
     * Abilita il bottone di salvataggio
     * quando i dati dei campi di testo vengono modificati
     */
    private fun setupTextFieldsAndButton() {
        binding.btnSave.visibility = View.GONE
        // Shared by name, surname and phone: any change marks the form edited.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                edit = true
                binding.btnSave.visibility = View.VISIBLE
            }
            override fun afterTextChanged(editable: Editable) {}
        }
        val textWatcherDate = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Carried from onTextChanged to afterTextChanged of the same edit, because only
            // onTextChanged receives before and count.
            private var mChangeWasAddition = false

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing one digit gives count 1 and before 0, so true; deleting one gives count 0
                // and before 1, so false.
                mChangeWasAddition = count > before
            }

            override fun afterTextChanged(editable: Editable) {
                edit = true
                binding.btnSave.visibility = View.VISIBLE
                // If characters were added
                if (mChangeWasAddition) {
                    // Step 1: If the first number of month is >=2, then we should add a 0 in front of it
                    if (editable.length == 3) {
                        // c is the char that was added that triggered the afterTextChanged event
                        val c = editable[2]
                        // Only a single addition that leaves exactly 3 characters gets here:
                        // typing "123" puts '3' at index 2, and its value 3 is at least 2, so a
                        // zero is inserted.
                        val check = Character.getNumericValue(c)
                        if (check >= 2) {
                            prependLeadingZero(editable)
                        }
                    }
                }

                // Remove any SlashSpans you might have created previously. Otherwise they'll just build up
                // when deleting characters -- resulting is uneven spacing.
                val toRemove = editable.getSpans(0, editable.length, SlashSpan::class.java)
                for (span in toRemove) {
                    editable.removeSpan(span)
                }
                // Step 2:  Now add any additional SlashSpans to the updated text
                addDateSlash(editable, intArrayOf(2,4))
            }

            private fun prependLeadingZero(editable: Editable) {
                // The Editable provided to afterTextChanged is mutable.
                val c = editable[2]
                // Turns "123" into "1203". Each change re-enters the watcher: after the replace
                // one character was swapped for one, so no addition is seen, and after the append
                // the length is 4, so no second zero is added.
                editable.replace(2, 3, "0").append(c)
            }

            // Attaches a SlashSpan to the character before each index that fits: with indices 2
            // and 4, "12" gets one span on index 1 and "1203" gets spans on indices 1 and 3. The
            // text itself keeps only digits.
            private fun addDateSlash(editable: Editable, spaceIndices: IntArray) {
                val length = editable.length
                for (index in spaceIndices) {
                    if (index <= length) {
                        editable.setSpan(SlashSpan(), index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        binding.metName.addTextChangedListener(textWatcher)
        binding.metSurname.addTextChangedListener(textWatcher)
        binding.metPhone.addTextChangedListener(textWatcher)
        binding.metBirthday.addTextChangedListener(textWatcherDate)
        // Marks the form edited on any toggle, including toggles made by showUserData.
        binding.checkBoxModaUomo.setOnCheckedChangeListener { _, _ ->
            edit = true
            binding.btnSave.visibility = View.VISIBLE
        }
        binding.checkBoxModaDonna.setOnCheckedChangeListener { _, _ ->
            edit = true
            binding.btnSave.visibility = View.VISIBLE
        }
        binding.checkBoxCasaArredamento.setOnCheckedChangeListener { _, _ ->
            edit = true
            binding.btnSave.visibility = View.VISIBLE
        }
        binding.checkBoxBeauty.setOnCheckedChangeListener { _, _ ->
            edit = true
            binding.btnSave.visibility = View.VISIBLE
        }
        binding.checkBoxGourmet.setOnCheckedChangeListener { _, _ ->
            edit = true
            binding.btnSave.visibility = View.VISIBLE
        }
        binding.btnSave.setOnClickListener {
            // When a check fails nothing is sent, and checkInputs leaves its messages on the
            // failing fields.
            if (checkInputs())
                saveData()
        }
        binding.txvDeleteAccount.setOnClickListener {
            startActivity(Intent(this, AccountDeletionActivity::class.java))
        }
    }

    /**
     * Sovrascrive il back button
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With unsaved changes, only the dialog's positive button runs the default back handling.
        if(edit) {
            showDialog(
                R.string.dialog_alert,
                R.string.dialog_confirm_exit,
                R.string.dialog_exit,
                R.string.dialog_cancel,
                { _, _ ->
                    super.onBackPressed()
                },
                true
            )
        }
        else
            super.onBackPressed()
    }

    /**
     * Controlla che i dati immessi nei campi siano validi
     */
    private fun checkInputs(): Boolean {
        // Every check runs even after a failure, so all invalid fields show errors together; an
        // empty phone or birthday is allowed.
        var valid = true
        if (!TextUtils.isEmpty(binding.metPhone.text)) {
            // The number alone, without prefix, must have 8 to 15 characters: 10 passes, 7 fails.
            val phoneLength = binding.metPhone.text.toString().length
            if(phoneLength < 8 || phoneLength > 15){
                binding.metPhone.error = getString(R.string.insert_valid_phone)
                valid = false
            }
        }
        // toString on a null prefix yields the text "null", so it is treated like an empty prefix.
        if (!TextUtils.isEmpty(binding.metPhone.text) &&
            (TextUtils.isEmpty(binding.tviPhone.prefixText.toString()) || binding.tviPhone.prefixText.toString()== "null")) {
            binding.tviPhone.error = getString(R.string.tvi_areaCode_error)
            valid = false
        } else {
            binding.tviPhone.error = ""
        }
        if (!TextUtils.isEmpty(binding.metBirthday.text)) {
            val birthday = binding.metBirthday.text.toString()
            // The birthday must have at least 8 characters, parse with the resource pattern, lie
            // in the past and fall within the age bounds of isDateWithinRange.
            if(birthday.length < 8 || !isDateValid(birthday) || !isDateWithinRange(birthday)){
                binding.metBirthday.error = getString(R.string.date_of_birth_not_valid)
                valid = false
            }
        }
        return valid
    }

    /**
     * Controlla che la data sia valida e nel passato
     */
    private fun isDateValid(dateToValidate: String?): Boolean {
        // Non-lenient parsing rejects out-of-range fields, such as a 13th month, instead of
        // rolling them over. A parse failure, or a date not strictly before now, gives false.
        return try {
            val sdf = SimpleDateFormat(getString(R.string.user_data_edit_date_pattern), Locale.getDefault())
            sdf.isLenient = false
            val date = Date()
            date.after(sdf.parse(dateToValidate))
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * Controlla se l'utente ha l'eta compresa tra 18 e 100
     */
    private fun isDateWithinRange(dateToValidate: String?): Boolean{
        val sdf = SimpleDateFormat(getString(R.string.user_data_edit_date_pattern), Locale.getDefault())
        sdf.isLenient = false
        val date18YrsAgo = Calendar.getInstance()
        // The cutoff is one millisecond past 18 years before now, and the parsed date is at
        // midnight. A birth date exactly 18 years ago today is accepted, and one from the day
        // after is rejected.
        date18YrsAgo.add(Calendar.YEAR, -18)
        date18YrsAgo.add(Calendar.MILLISECOND, 1)
        val date100YrsAgo = Calendar.getInstance()
        // The lower bound is 100 years and one day before now, at the current time of day. A
        // midnight birth date exactly 100 years ago today is after it and accepted; one from the
        // day before is rejected.
        date100YrsAgo.add(Calendar.YEAR, -100)
        date100YrsAgo.add(Calendar.DATE, -1)
        var inRange = false
        // A parse failure leaves inRange false, so the date counts as out of range.
        try {
            inRange =
                sdf.parse(dateToValidate)!!.before(date18YrsAgo.time) && sdf.parse(
                    dateToValidate
                )!!.after(date100YrsAgo.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return inRange
    }

    /**
     * Invia i dati dell'utente al server
     */
    private fun saveData() {
        // Offline, nothing is sent and a snackbar reports it; the form stays as is.
        if (Utils.isDeviceConnected(this)) {
            val dateFormat: DateFormat =
                SimpleDateFormat(getString(R.string.user_data_edit_date_pattern), Locale.getDefault())
            var date: Date?
            date = try {
                dateFormat.parse(binding.metBirthday.text.toString())
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            // Without a number, empty strings are sent for both prefix and phone, so a chosen
            // prefix alone is not saved.
            if (binding.metPhone.text.toString().isEmpty()) {
                val interests = Interests(
                    binding.checkBoxModaUomo,
                    binding.checkBoxModaDonna,
                    binding.checkBoxCasaArredamento,
                    binding.checkBoxGourmet,
                    binding.checkBoxBeauty
                )
                userViewModel.modifyUserData(
                    UserDetails(
                        binding.metName.text.toString(), binding.metSurname.text.toString(),
                        date, "", "", interests
                    )
                )
            } else {
                val interests = Interests(
                    binding.checkBoxModaUomo,
                    binding.checkBoxModaDonna,
                    binding.checkBoxCasaArredamento,
                    binding.checkBoxGourmet,
                    binding.checkBoxBeauty
                )
                // The prefix is sent as prefixText.toString(); checkInputs has already rejected an
                // empty or "null" prefix when a number is present.
                userViewModel.modifyUserData(
                    UserDetails(
                        binding.metName.text.toString(), binding.metSurname.text.toString(),
                        date, binding.tviPhone.prefixText.toString(), binding.metPhone.text.toString(), interests
                    )
                )
            }
        } else
            showSnackBar(R.string.error_connection, binding.coordinator)
    }

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }
}
