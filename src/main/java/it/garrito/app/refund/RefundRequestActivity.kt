/*
 * Lets the user file a refund request for one order: it loads the order's refundable detail, then
 * the list of causals, pre-fills the form, and finally submits the request with the selected
 * products and uploaded photo URLs. Control runs handleIntentData → makeRefundableOrderDetailCall
 * → getRefundableOrderCallback → makeCausalsCall → showOrderDetails. The user then picks products
 * in an overlaid fragment, and picks a causal and a category from two linked spinners. The fields
 * orderId, productsIdSelected, imageUrls, causalIdSelected, categoryIdSelected, isImageObligatory
 * and tempFile carry the form state between these steps. Any 401 response ends the activity with
 * RESULT_SESSION_FAULT, and a successful submit ends it with RESULT_OK.
 */
package it.garrito.app.refund

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import it.garrito.adapter.refund.ImageAttachmentAdapter
import it.garrito.adapter.refund.RefundProductAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityRefundRequestBinding
import it.garrito.fragment.RefundSelectProductFragment
import it.garrito.server.UserApiCall
import it.garrito.utils.ImageCaptureUtils
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.viewmodel.ReturnsViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.Causal
import it.dalsarix.model.server.Refund
import it.dalsarix.model.server.RefundableOrder
import it.dalsarix.model.server.TranslateInfo
import it.dalsarix.model.server.UserKey
import it.dalsarix.model.utils.Shared
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RefundRequestActivity : BaseActivity() {

    /**
     * Becomes true once a chosen image has been handed to uploadImage. It becomes false when the
     * attachment list empties or the order changes. checkInputs reads it for the obligatory-photo
     * rule.
     */
    var isImageSelected = false
        private set
    /**
     * Uri of tempFile handed to the camera or gallery. When the camera returns without data,
     * onActivityResult notifies this Uri.
     */
    private var globalImageUri: Uri? = null
    var returnsViewModel: ReturnsViewModel? = null
        private set
    /**
     * Copy of the current order's products. Selection is not kept here as ids but read back from
     * each product's isSelected flag in showProductsSelected.
     */
    private var products: MutableList<Refund.Product>? = null

    /**
     * 0 means no category chosen, and checkInputs rejects 0. It is set from the category spinner
     * and reset whenever the causal changes.
     */
    var categoryIdSelected = 0
        private set
    /**
     * 0 means no causal chosen. Position 0 of the causal spinner is the prompt, and selecting it
     * sets this back to 0.
     */
    private var causalIdSelected = 0
    /**
     * Holds the next image before it is uploaded. It is deleted after a successful upload, before
     * a new attachment, on an order change, and on confirmed exit.
     */
    private var tempFile: File? = null
    /**
     * True while the form itself is shown. It is false while the product-selection fragment is on
     * top, so that back closes the fragment instead of asking to leave.
     */
    private var isExitEnabled = false
    private lateinit var binding: ActivityRefundRequestBinding
    private var userKey: UserKey? = null
    private var orderId = 0
    /**
     * Ids of the selected products, rebuilt from products in showProductsSelected. They are sent
     * with the request and drive the analytics cost and count.
     */
    private var productsIdSelected: MutableList<Int>? = null
    /**
     * Server URLs returned by each upload, in upload order. They are sent as-is with the refund
     * request.
     */
    private lateinit var imageUrls: MutableList<String>
    private var productSelectedAdapter: RefundProductAdapter? = null
    private var imageAttachmentAdapter: ImageAttachmentAdapter? = null
    /**
     * Replaced by each upload and by sendRequest when not already showing. Every response path
     * dismisses it.
     */
    private lateinit var progressDialog: MaterialDialog
    /**
     * Taken from the chosen category's photoObligatory flag. It is reset to false on any causal
     * change, on the prompt category, and on order reload.
     */
    private var isImageObligatory = false

    //Photo Picker
    private var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * On success, the order detail is passed on to fetch the causals, and the form is only shown
     * once both have arrived. A 401 goes to the session-fault dialog. Any other code is rerouted
     * to onFailure, which puts the loading view in its error state, whose retry re-runs the detail
     * call.
     */
    private val getRefundableOrderCallback: Callback<RefundableOrder.Detail> = object : Callback<RefundableOrder.Detail> {
        override fun onResponse(call: Call<RefundableOrder.Detail>, response: Response<RefundableOrder.Detail>) {
            if (response.isSuccessful) {
                response.body()?.run {
                    val translateInfo = Shared.getTranslateInfo(this@RefundRequestActivity)
                    makeCausalsCall(translateInfo, this)
                }
            } else {
                if (response.code() == 401)
                    handleSessionFaultError()
                else
                    onFailure(call, Exception("getRefundableOrder failure, code: " + response.code()))
            }
        }

        override fun onFailure(call: Call<RefundableOrder.Detail>, t: Throwable) {
            t.printStackTrace()
            binding.dol.setError()

        }
    }

    /**
     * 500 responses carry a server message to show. 401 means the session expired. Every other
     * non-success code is treated like a network failure.
     */
    private val addRefundCallback: Callback<Void> = object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            if (response.isSuccessful)
                handleSuccessfulRefundResponse()
             else if (response.code() == 500) {
                handleServerError(response)

            } else if (response.code() == 401) {
                progressDialog.dismiss()
                handleSessionFaultError()
            } else
                onFailure(call, Exception("addRefund failure, code: " + response.code()))
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            handleRefundFailure(t)
        }
    }

    /**
     * Sums the price of each loaded product whose id is in productsIdSelected. Example: products
     * at 10.0 and 5.5 selected and a third unselected give cost 15.5 and count 2. The activity
     * then closes with RESULT_OK.
     */
    private fun handleSuccessfulRefundResponse() {
        setResult(RESULT_OK)
        progressDialog.dismiss()
        var cost = 0f
        products?.forEach { product ->
            productsIdSelected?.run {
                if (contains(product.productId))
                    cost += product.price
            }
        }
        AnalyticsUtils.logRefundEvent(
                this, orderId, cost, productsIdSelected?.size
                ?: 0
        )
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Reads the JSON error body and takes its "ExceptionMessage" field. A missing body gives "",
     * and an unreadable body, invalid JSON or a missing key is caught and also gives "". An empty
     * message falls back to the generic server-error string.
     */
    private fun handleServerError(response: Response<Void>) {
        val errorMessage: String = try {
            response.errorBody()?.run { JSONObject(string()) }?.getString("ExceptionMessage")
                    ?: ""
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
        progressDialog.dismiss()
        if (errorMessage.isEmpty())
            showSimpleDialog(R.string.error_comm_server)
        else showSimpleDialog(errorMessage)
    }

    /**
     * Used both for network failures and for unexpected response codes rerouted from onResponse.
     */
    private fun handleRefundFailure(t: Throwable) {
        Log.d(TAG, "Add refund fail: " + t.message)
        progressDialog.dismiss()
        showOkDialog(R.string.refund_request_fail, R.string.error_refund_request, true)
    }

    /**
     * The loading view is marked loaded before the dialog. Dismissing the dialog returns
     * RESULT_SESSION_FAULT to the caller and closes the activity.
     */
    private fun handleSessionFaultError() {
        binding.dol.setLoaded()
        showSessionFaultDialog { dialog: DialogInterface?, which: Int ->
            // 53: session fault result
            setResult(BaseActivity.RESULT_SESSION_FAULT)
            finish()
        }
    }

    /**
     * The photo picker is registered here, before the activity starts, as
     * registerForActivityResult requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRefundRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //Photo Picker
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the photo picker.
            if (uri != null) {
                // Copies the picked item into the tempFile created by onAttachmentClick, which
                // must exist at this point. Upload starts immediately, and the attachment list is
                // shown.
                ImageCaptureUtils.putIntentDataToFile(this, uri, tempFile!!)
                val translateInfo = Shared.getTranslateInfo(this)
                uploadImage(translateInfo)
                setImageSelectionLabel(true)
            } else {
                Log.d("PhotoPicker", "No media selected")
            }
        }
        userKey = Shared.getUserData(this)
        Log.d(TAG, "Opened Request")
        defineBaseToolbar(binding.toolbar.toolbar, R.string.title_refund_request)
        returnsViewModel = ViewModelProvider(this)[ReturnsViewModel::class.java]
        // Only responses carrying data are handled. On SUCCESS, the first entry's text is rendered
        // as HTML into the returns-instructions view. These requests are fired when a category is
        // chosen.
        returnsViewModel!!.returnsInstructionsResponse.observe(this, Observer { returnsInstructionsResponseGenericResponse ->
            if (returnsInstructionsResponseGenericResponse?.data != null) {
                when (returnsInstructionsResponseGenericResponse.status) {
                    GenericResponse.Status.ERROR -> {
                        binding.dol.setLoaded()
                        showSnackBar(
                                R.string.error_saving_billing,
                                binding.coordinatorContainer
                        )
                    }

                    GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
                    GenericResponse.Status.SUCCESS -> binding.txtReturnsInstructions.text = HtmlCompat.fromHtml(
                            returnsInstructionsResponseGenericResponse.data!![0].testo,
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                    GenericResponse.Status.WAITING -> TODO()
                }
            }
        })

        // initializeUI must run first, because it creates progressDialog, productsIdSelected and
        // imageUrls, which the detail call chain and the listeners use.
        initializeUI()
        handleIntentData()
        setListeners()
        setUpAttachmentsRecyclerView()
    }

    /**
     * The order row and divider stay hidden until showOrderDetails reveals the row. Retry on the
     * loading view re-runs the order detail call.
     */
    private fun initializeUI() {
        progressDialog = ImageCaptureUtils.getProgressDialogForImageUpload(this)
        productsIdSelected = ArrayList()
        imageUrls = ArrayList()
        binding.lltRefundOrder.listItemRefundOrder.visibility = View.GONE
        findViewById<View>(R.id.divider).visibility =View.GONE
        productSelectedAdapter = RefundProductAdapter()
        binding.rcvProducts.layoutManager = LinearLayoutManager(this)
        binding.rcvProducts.adapter = productSelectedAdapter
        binding.dol.setOnRetryClickListener {
            val translateInfo = Shared.getTranslateInfo(this)
            makeRefundableOrderDetailCall(translateInfo)
        }
        isImageSelected = false
        isExitEnabled = true
    }

    /**
     * -1 means the extra is missing. The alert then closes the activity instead of loading
     * anything.
     */
    private fun handleIntentData() {
        orderId = intent.getIntExtra(ORDER_INTENT, -1)
        if (orderId != -1) {
            val translateInfo = Shared.getTranslateInfo(this)
            makeRefundableOrderDetailCall(translateInfo)
        } else {
            showOkDialog(R.string.dialog_alert, R.string.error_order_selection, { dialog, which -> finish() }, false)
        }
    }

    private fun setListeners() {
        binding.lltSelectProduct.setOnClickListener { v: View? -> onProductsSelectClick() }
        binding.txvModifyProducts.setOnClickListener { v: View? -> onProductsSelectClick() }
        binding.lltRefundOrder.listItemRefundOrder.setOnClickListener { v: View? -> onModifyOrderClick() }
        binding.btnCreateRequest.setOnClickListener { v: View? -> onCreateRequestClick() }
        binding.btnAttachments.setOnClickListener { v: View? -> onAttachmentClick() }
    }

    /**
     * Deleting an attachment only drops its URL from the local list and refreshes the adapter. It
     * re-checks the add-button limit and resets the label when no URL is left.
     */
    private fun setUpAttachmentsRecyclerView() {
        binding.rcvAttachments.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        imageAttachmentAdapter = ImageAttachmentAdapter(this, object : ImageAttachmentAdapter.ImageAttachmentClick {
            override fun onImageDelete(imageUrl: String) {
                imageUrls.remove(imageUrl)
                imageAttachmentAdapter!!.swap(imageUrls)
                checkImageUrlsSize()
                if (imageUrls.isEmpty()) setImageSelectionLabel(false)
            }
        }, ArrayList()
        )
        binding.rcvAttachments.adapter = imageAttachmentAdapter
    }

    /**
     * A non-null empty error marks the view with the error indicator and no message text, while
     * null clears it.
     */
    private fun setTextViewParams(textView: TextView, isError: Boolean, text: Int) {
        textView.error = if (isError) "" else null
        textView.setText(text)
    }

    fun setSpinnerError(view: View?) {
        if (view is TextView) {
            view.error = ""
        }
    }

    /**
     * When false, the button text depends on isImageObligatory and the list is hidden; when true,
     * only the list is shown. The field is assigned last, after the label has been updated.
     */
    fun setImageSelectionLabel(isImageSelected: Boolean) {
        if (!isImageSelected) {
            if (isImageObligatory) setTextViewParams(binding.btnAttachments, true, R.string.add_image_obligatory) else setTextViewParams(binding.btnAttachments, false, R.string.add)
            binding.rcvAttachments.visibility = View.GONE
        } else {
            binding.rcvAttachments.visibility = View.VISIBLE
        }
        checkImageUrlsSize()
        this.isImageSelected = isImageSelected
    }

    /**
     * The limit is strictly greater than five: with exactly five URLs the add button stays
     * visible.
     */
    private fun checkImageUrlsSize() {
        if (imageUrls.size > 5) {
            binding.btnAttachments.visibility = View.GONE
        } else {
            binding.btnAttachments.visibility = View.VISIBLE
        }
    }

    /**
     * The order's products must already be loaded, since products is dereferenced with !!. The
     * fragment is added over the form on the back stack, and its confirm callback goes through
     * onBackPressed. Because isExitEnabled is false, that path pops the fragment and rebuilds the
     * selected products.
     */
    fun onProductsSelectClick() {
        isExitEnabled = false
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, RefundSelectProductFragment.getInstance(products!!, object : RefundSelectProductFragment.OnProductsConfirmedListener {
                    override fun onProductsConfirm() {
                        onBackPressed()
                    }

                }))
                .addToBackStack("")
                .commit()
        binding.scrollView.visibility = View.GONE
    }

    /**
     * The chosen order comes back in onActivityResult under ORDER_REQUEST_CODE.
     */
    fun onModifyOrderClick() {
        val intent = RefundOrderSelectionActivity.getIntent(this@RefundRequestActivity, orderId)
        startActivityForResult(intent, ORDER_REQUEST_CODE)
    }

    /**
     * checkInputs returns the dialog_ok string on success. It returns "" when only field errors
     * exist, since those are already shown on the fields, so no snackbar appears. If an image is
     * marked selected but no URL is stored yet, it uploads the image instead of sending the
     * request.
     */
    fun onCreateRequestClick() {
        val inputsValidationMessage = checkInputs()
        val inputsValid = inputsValidationMessage == getString(R.string.dialog_ok)
        if (inputsValid) {
            if (imageUrls.isEmpty() && isImageSelected) {
                val translateInfo = Shared.getTranslateInfo(this)
                uploadImage(translateInfo)
            } else {
                val translateInfo = Shared.getTranslateInfo(this)
                sendRequest(translateInfo)
            }
        } else {
            if (!inputsValidationMessage.isEmpty())
                showSnackBar(inputsValidationMessage, binding.coordinatorContainer)
        }
    }

    /**
     * All four text fields are checked and marked, even when later checks fail. The request
     * additionally needs at least one product, a nonzero causal and category, and a photo when one
     * is obligatory. Example: all fields filled but no category gives the generic check error,
     * while a category chosen and an empty name gives "".
     */
    private fun checkInputs(): String {
        var inputsValid = true
        if (!Utils.isEmailValid(binding.metEmail.text.toString())) {
            binding.metEmail.error = getString(R.string.dialog_not_valid_email)
            inputsValid = false
        }
        if (TextUtils.isEmpty(binding.metName.text.toString())) {
            binding.metName.error = getString(R.string.met_name_error)
            inputsValid = false
        }
        if (TextUtils.isEmpty(binding.metSurname.text.toString())) {
            binding.metSurname.error = getString(R.string.met_surname_error)
            inputsValid = false
        }
        if (TextUtils.isEmpty(binding.metNote.text.toString())) {
            binding.metNote.error = getString(R.string.met_note_error)
            inputsValid = false
        }
        if (productsIdSelected != null) {
            if (!productsIdSelected!!.isEmpty() && causalIdSelected != 0 && categoryIdSelected != 0 && (!isImageObligatory || isImageSelected)) {
                return if (inputsValid) getString(R.string.dialog_ok) else ""
            }
        }
        return getString(R.string.check_refund_inputs_error)
    }

    /**
     * Each attempt discards the previous temp file and creates a new file and Uri.
     * startCameraOrGallery receives both the picker launcher and the legacy request codes, and
     * results arrive either in the picker callback or in onActivityResult. If the file or Uri
     * could not be made, the alert closes the activity.
     */
    fun onAttachmentClick() {
        if (tempFile != null) {
            if (tempFile!!.delete()) {
                Log.d(TAG, getString(R.string.log_file_deleted))
            }
        }
        // Create the temporary file.
        tempFile = ImageCaptureUtils.createTempImageFile(this)
        if (tempFile != null) {
            globalImageUri = ImageCaptureUtils.getGlobalUriFromFile(this, tempFile!!)
        }
        if (globalImageUri != null) {
            ImageCaptureUtils.startCameraOrGallery(
                    pickMedia,
                this,
                globalImageUri,
                IMAGE_PERMISSION_REQUEST_CODE,
                IMAGE_REQUEST_CODE
            )
        }
        if (tempFile == null || globalImageUri == null) {
            showOkDialog(R.string.dialog_alert, R.string.error_select_image, { dialog, which -> finish() }, false)
        }
    }

    /**
     * The attachment flow restarts only when every requested permission was granted. Any denial,
     * or an empty result, returns silently.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != IMAGE_PERMISSION_REQUEST_CODE || grantResults.isEmpty()) return
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED || requestCode != IMAGE_PERMISSION_REQUEST_CODE) {
                return
            }
        }
        onAttachmentClick()
    }

    /**
     * ORDER_REQUEST_CODE switches to another order, drops the current attachments and reloads the
     * detail. For IMAGE_REQUEST_CODE, no data means the camera wrote to globalImageUri, so only a
     * change is notified. Otherwise the gallery content is copied into tempFile, and both cases
     * then upload. A session fault from a child activity is passed on.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                ORDER_REQUEST_CODE -> {
                    orderId = data!!.getIntExtra(ORDER_INTENT, -1)

                    //cancellare immagine selezionata
                    if (tempFile != null)
                        if (tempFile!!.delete()) {
                            Log.d(TAG, getString(R.string.log_file_deleted))
                        }
                    isImageSelected = false
                    imageUrls.clear()
                    imageAttachmentAdapter!!.swap(imageUrls)
                    val translateInfo = Shared.getTranslateInfo(this)
                    makeRefundableOrderDetailCall(translateInfo)
                }

                IMAGE_REQUEST_CODE -> {
                    if (data == null || data.data == null)
                    // Uri della foto
                        contentResolver.notifyChange(globalImageUri!!, null)
                    else
                        ImageCaptureUtils.putIntentDataToFile(this, data, tempFile!!)
                    val translateInfo = Shared.getTranslateInfo(this)
                    uploadImage(translateInfo)
                    setImageSelectionLabel(true)
                }
            }

            // session fault result
            BaseActivity.RESULT_SESSION_FAULT -> {
                setResult(BaseActivity.RESULT_SESSION_FAULT)
                finish()
            }
        }
    }

    /**
     * The form is shown again before branching, so closing the product fragment restores it. With
     * isExitEnabled set, leaving needs confirmation, which also deletes the pending temp file.
     * Otherwise the fragment is closing, so the product selection is rebuilt and the back stack
     * popped.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        binding.scrollView.visibility = View.VISIBLE
        if (isExitEnabled) {
            MaterialDialog.Builder(this)
                    .content(R.string.dialog_exit_confirmation)
                    .title(R.string.dialog_alert)
                    .positiveText(R.string.dialog_exit)
                    .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                    .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                    .negativeText(R.string.dialog_cancel)
                    .onPositive { dialog, which ->
                        if (tempFile != null)
                            if (tempFile!!.delete()) {
                                Log.d(TAG, getString(R.string.log_file_deleted))
                            }
                        finish()
                    }.show()
        } else {
            showProductsSelected()
            isExitEnabled = true
            super.onBackPressed()
        }
    }

    /**
     * onActivityResult and the picker callback dereference tempFile and globalImageUri with !!, so
     * these must survive recreation while the camera or picker is open.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putSerializable("tempFile", tempFile)
        bundle.putParcelable("globalImageUri", globalImageUri)
        bundle.putBoolean("isImageSelected", isImageSelected)
        super.onSaveInstanceState(bundle)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        globalImageUri = savedInstanceState.getParcelable("globalImageUri")
        tempFile = savedInstanceState.getSerializable("tempFile") as File?
        isImageSelected = savedInstanceState.getBoolean("isImageSelected")
    }

    /**
     * userKey must be non-null here. A negative orderId shows an alert that closes the activity.
     */
    private fun makeRefundableOrderDetailCall(translateInfo: TranslateInfo) {
        binding.dol.setDownloading()
        if (orderId >= 0) {
            UserApiCall.getRefundableOrderDetail(translateInfo, userKey!!.getSessionId(), userKey!!.userToken, orderId, getRefundableOrderCallback)
        } else {
            showOkDialog(R.string.dialog_alert, R.string.error_select_refundable_order, { dialog, which -> finish() }, false)
        }
    }

    /**
     * Both a null body and a non-success code go to onFailure, leaving the loading view in its
     * error state.
     */
    private fun makeCausalsCall(translateInfo: TranslateInfo, order: RefundableOrder.Detail) {
        UserApiCall.getCausals(translateInfo, object : Callback<List<Causal>> {
            override fun onResponse(call: Call<List<Causal>>, response: Response<List<Causal>>) {
                val category = response.body()
                if (category != null && response.isSuccessful) {
                    showOrderDetails(order, category)
                } else {
                    onFailure(call, Exception("get Order Detail failure, code: "
                            + response.code() + ", message: " + response.message()))
                }
            }

            override fun onFailure(call: Call<List<Causal>>, t: Throwable) {
                t.printStackTrace()
                binding.dol.setError()
            }
        })
    }

    /**
     * Resets the form for the given order. It pre-fills the name, surname and email, clears the
     * note, empties the selected products and clears the photo obligation. The image label follows
     * the current isImageSelected, which an order change has already set to false.
     */
    private fun showOrderDetails(order: RefundableOrder.Detail, causals: List<Causal>) {
        binding.lltRefundOrder.listItemRefundOrder.visibility = View.VISIBLE
        binding.coordinatorContainer.visibility = View.VISIBLE
        setTextViewParams(binding.txvSelectProduct, true, R.string.select_products)
        setSubSelectionSpinners(causals)
        binding.lltRefundOrder.txvOrderNumber.text = order.orderNumber
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        binding.lltRefundOrder.txvOrderDate.text = order.orderDate?.let { simpleDateFormat.format(it) } ?: ""
        binding.metName.setText(order.name)
        binding.metSurname.setText(order.surname)
        binding.metEmail.setText(order.email)
        binding.metNote.setText(null)
        productSelectedAdapter!!.emptyList()
        productsIdSelected!!.clear()
        products = ArrayList(order.products)
        isImageObligatory = false
        setProductsView(null)
        setImageSelectionLabel(isImageSelected)
        binding.dol.setLoaded()
    }

    /**
     * Rebuilds productsIdSelected from each product's isSelected flag, so ids from earlier
     * selections do not linger.
     */
    private fun showProductsSelected() {
        val productsSelected = ArrayList<Refund.Product>()
        binding.rcvProducts.visibility = View.VISIBLE
        productsIdSelected!!.clear()
        for (product in products!!) {
            if (product.isSelected) {
                productsSelected.add(product)
                productsIdSelected!!.add(product.productId)
            }
        }
        productSelectedAdapter!!.swap(productsSelected)
        setProductsView(productsSelected)
    }

    /**
     * A null or empty list shows the select prompt marked with an error. Otherwise only the modify
     * link is shown.
     */
    private fun setProductsView(products: List<Refund.Product>?) {
        if (products != null && products.isNotEmpty()) {
            binding.txvModifyProducts.visibility = View.VISIBLE
            binding.lltSelectProduct.visibility = View.GONE
        } else {
            binding.txvModifyProducts.visibility = View.GONE
            binding.lltSelectProduct.visibility = View.VISIBLE
            setTextViewParams(binding.txvSelectProduct, true, R.string.select_products)
        }
    }

    /**
     * If the upload dialog is still showing, it is reused with new text; otherwise a generic one
     * is created. The two empty strings are passed positionally as the call requires.
     */
    private fun sendRequest(translateInfo: TranslateInfo) {
        if (progressDialog.isShowing) progressDialog.setContent(R.string.send_request) else {
            progressDialog = ImageCaptureUtils.getGenericProgressDialog(this)
            progressDialog.show()
        }
        UserApiCall.addRefund(translateInfo, userKey!!.getSessionId(), userKey!!.userToken, orderId, categoryIdSelected, binding.metEmail.text.toString(),
                binding.metName.text.toString(), binding.metSurname.text.toString(), "", "", binding.metNote.text.toString(), imageUrls, productsIdSelected, addRefundCallback)
    }

    /**
     * Uploads tempFile, which must exist, and appends only the first URL of the response to
     * imageUrls. The temp file is deleted only after a successful upload.
     */
    private fun uploadImage(translateInfo: TranslateInfo) {
        progressDialog = ImageCaptureUtils.getProgressDialogForImageUpload(this)
        progressDialog.show()
        //Metodo su ImageCaptureUtils
        val imageForUpload = ImageCaptureUtils.getImageForUpload(progressDialog, tempFile!!)
        UserApiCall.uploadImage(translateInfo, imageForUpload, orderId, userKey!!.getSessionId(), userKey!!.userToken, object : Callback<List<String?>?> {
            override fun onResponse(call: Call<List<String?>?>, response: Response<List<String?>?>) {
                val imageUrls2 = response.body()
                if (response.isSuccessful && imageUrls2 != null) {
                    Log.d(TAG, imageUrls2[0]!!)
                    imageUrls.add(imageUrls2[0]!!)
                    imageAttachmentAdapter!!.swap(imageUrls)
                    progressDialog.dismiss()
                    if (tempFile!!.delete()) {
                        Log.d(TAG, getString(R.string.log_file_deleted))
                    }
                } else {
                    onFailure(call, Exception("Upload failed, response code: " + response.code() + ", message: " + response.message()))
                }
            }

            override fun onFailure(call: Call<List<String?>?>, t: Throwable) {
                Log.d(TAG, "Upload failed: " + t.message)
                progressDialog.dismiss()
                showOkDialog(R.string.dialog_alert, R.string.error_upload_image, true)
            }
        })
    }

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

    /**
     * Position 0 of each spinner is a prompt, so item n maps to index n-1. Example: causal
     * position 2 picks causals[1]. Choosing a causal resets the category and rebuilds the category
     * spinner from that causal's categories. A list of size 2, meaning one real category, is
     * auto-selected.
     */
    private fun setSubSelectionSpinners(causals: List<Causal>) {
        var causalString = getString(R.string.select_refund_type)
        val causalStrings: MutableList<String?> = ArrayList()
        causalStrings.add(causalString)
        for (causal in causals) causalStrings.add(causal.causale)
        binding.spinnerCausalChoice.adapter = ArrayAdapter(
                this, R.layout.support_simple_spinner_dropdown_item, causalStrings
        )
        binding.spinnerCausalChoice.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    causalIdSelected = causals[position - 1].idcausale.toInt()
                    categoryIdSelected = 0
                    isImageObligatory = false
                    val categories = causals[position - 1].categories
                    var categoryString = getString(R.string.select_refund_motivation)
                    val categoryStrings: MutableList<String?> = ArrayList()
                    categoryStrings.add(categoryString)
                    for (category in categories) categoryStrings.add(category.motivo)
                    binding.spinnerCategoryChoice.adapter = ArrayAdapter(
                            this@RefundRequestActivity, R.layout.support_simple_spinner_dropdown_item, categoryStrings
                    )
                    binding.spinnerCategoryChoice.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // A real category sets the photo obligation and requests that
                            // category's returns instructions, which the view-model observer
                            // renders.
                            if (position > 0) {
                                categoryIdSelected = categories[position - 1].idcategoria.toInt()
                                isImageObligatory = categories[position - 1].photoObligatory == true
                                if (!isImageSelected) setImageSelectionLabel(false)
                                returnsViewModel!!.setReturnsInstructionsRequest(categoryIdSelected)
                            } else {
                                categoryIdSelected = 0
                                isImageObligatory = false
                                if (!isImageSelected) setImageSelectionLabel(false)
                                setSpinnerError(view)
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                    binding.txvMotivation.visibility = View.VISIBLE
                    binding.spinnerCategoryChoice.visibility = View.VISIBLE
                    if (categoryStrings.size == 2) binding.spinnerCategoryChoice.setSelection(1)
                } else {
                    causalIdSelected = 0
                    categoryIdSelected = 0
                    isImageObligatory = false
                    if (!isImageSelected) setImageSelectionLabel(false)
                    setSpinnerError(view)
                    binding.txvMotivation.visibility = View.GONE
                    binding.spinnerCategoryChoice.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * ORDER_INTENT names the order-id extra, both in the launching intent and in the result
     * returned by the order selection activity.
     */
    companion object {
        const val ORDER_INTENT = "order_intent"
        private const val TAG = "RefundRequestActivity"
        private const val ORDER_REQUEST_CODE = 12
        private const val IMAGE_PERMISSION_REQUEST_CODE = 522
        const val IMAGE_REQUEST_CODE = 15

        @JvmStatic
        fun getIntent(context: Context?, orderId: Int): Intent {
            val intent = Intent(context, RefundRequestActivity::class.java)
            intent.putExtra(ORDER_INTENT, orderId)
            return intent
        }
    }
}
