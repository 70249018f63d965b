/*
 * Collects the details of a new support ticket and sends it through the activity-scoped
 * TicketRequestViewModel. The view model's LiveData results drive the loading view, an upload
 * progress dialog and snack bars. Causal, category, order and message arrive as fields set by
 * newInstance. After recreation, causal and category are read back from the view model, the
 * listener from the activity, and attached images from the saved state. Each image passes through
 * one temp file held by the view model: recreateTempFile, then the camera or picker fills it, then
 * uploadImage, and the returned string is appended to images. onSendClick validates everything
 * before choosing a sendTicket overload.
 */
package it.garrito.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.garrito.adapter.order.OrderByCategoryInTicketAdapter
import it.garrito.app.R
import it.garrito.app.databinding.FragmentNewTicketRequestDetailBinding
import it.garrito.app.order.OrderDetailActivity
import it.garrito.interfaces.NewTicketRequestListener
import it.garrito.utils.ImageCaptureUtils
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.viewmodel.TicketRequestViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.Causal
import it.dalsarix.model.server.CausalCategory
import it.dalsarix.model.server.Order
import it.dalsarix.model.server.OrderByCategory
import it.dalsarix.model.server.UserDetails

/**
 * Second step of a new ticket: recap of causal and category, name, surname and message, the order
 * when the category requires one (unless the ticket starts from an order), up to
 * ImageCaptureUtils.LIMIT_UPLOAD_IMAGE uploaded images, then the ticket is sent.
 * TicketRequestActivity forwards the camera permission (32) and camera result (33) here.
 */
class TicketRequestDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentNewTicketRequestDetailBinding
    private lateinit var viewModel: TicketRequestViewModel
    /**
     * Registered in onCreate because the Activity Result API needs registration before the
     * fragment is started.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var progressDialog: MaterialDialog

    // Held in fields, not arguments, like the causal step.
    private var listener: NewTicketRequestListener? = null
    private var causal: Causal? = null
    private var category: CausalCategory? = null
    private var order: Order? = null
    private var message: String? = null

    private var userDetails: UserDetails? = null
    /**
     * Holds one string per successful upload, in upload order. It is saved under "images" and
     * restored in onCreate, so a recreated view shows the same count.
     */
    private val images = ArrayList<String>()

    companion object {
        @JvmStatic
        fun newInstance(listener: NewTicketRequestListener, causal: Causal, category: CausalCategory,
                        order: Order?, message: String?) = TicketRequestDetailFragment().also {
            it.listener = listener
            it.causal = causal
            it.category = category
            it.order = order
            it.message = message
        }

        @JvmStatic
        fun newInstance(listener: NewTicketRequestListener, causal: Causal, category: CausalCategory,
                        message: String?) = newInstance(listener, causal, category, null, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so the showImages call there already counts the restored
        // entries.
        savedInstanceState?.getStringArrayList("images")?.let { images.addAll(it) }
        // The photo picker returns one Uri, or null when the user backs out, and null adds
        // nothing.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) manageImage(uri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("images", images)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewTicketRequestDetailBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireActivity())[TicketRequestViewModel::class.java]
        // On a first creation the newInstance fields are copied into the shared view model. After
        // recreation the copy goes the other way, because the fields are empty again.
        if (savedInstanceState == null) {
            viewModel.causalSelected = causal
            viewModel.categorySelected = category
            // An order chosen for an earlier category does not carry over.
            viewModel.orderByCategorySelected = null
            binding.etMessage.setText(message)
        } else {
            causal = viewModel.causalSelected
            category = viewModel.categorySelected
            // as? yields null when the activity does not implement NewTicketRequestListener, and
            // OnTicketSent is then skipped.
            listener = activity as? NewTicketRequestListener
        }
        progressDialog = ImageCaptureUtils.getProgressDialogForImageUpload(requireContext())

        binding.txvRecapCausalCategory.text = "${causal?.causale} - ${category?.motivo}"
        showImages()

        // The user's own data fill name and surname and travel with the ticket.
        viewModel.userDetailsResponse.observe(viewLifecycleOwner) { response ->
            val details = response?.data ?: return@observe
            userDetails = details
            // Only empty fields are filled, so text the user typed or that was restored is not
            // overwritten when the details arrive again.
            if (binding.etName.text.isNullOrEmpty()) binding.etName.setText(details.nome)
            if (binding.etSurname.text.isNullOrEmpty()) binding.etSurname.setText(details.cognome)
        }

        // Copied to a local val so the smart cast to non-null works on the mutable field.
        val fromOrder = order
        when {
            // With a given order, its number is shown and the row gets no click listener, so that
            // order cannot be changed here.
            fromOrder != null -> binding.txvSelectOrderSubtitle.text = fromOrder.orderNumber
            viewModel.isOrderIdObligatory -> {
                binding.lltOrderSelection.setOnClickListener { onSelectOrderClick() }
                // This observer only manages the overlay and errors. The order list itself stays
                // in the LiveData value until onSelectOrderClick reads it.
                viewModel.ordersByCategoryResponse.observe(viewLifecycleOwner) { response ->
                    when (response?.status) {
                        GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
                        GenericResponse.Status.ERROR -> {
                            binding.dol.setLoaded()
                            showSnackBar(errorMessage(response.serverError), binding.coordinator)
                        }
                        else -> binding.dol.setLoaded()
                    }
                }
                viewModel.orderByCategorySelectedObservable.observe(viewLifecycleOwner) {
                    // A null selection, as set on a first creation, leaves the subtitle as it is.
                    if (it != null) binding.txvSelectOrderSubtitle.text = it.numOrdine
                }
                viewModel.makeOrderByCategoryListCall(category!!.idcategoria)
            }
            else -> binding.lltOrderSelection.visibility = View.GONE
        }

        viewModel.imageUploadProgressObservable.observe(viewLifecycleOwner) { progress ->
            if (progress == TicketRequestViewModel.NO_ID) {
                showImageUploadError()
            } else if (progress < 100) {
                progressDialog.show()
                progressDialog.setProgress(progress)
            }
        }
        // The read flag keeps a re-delivered result from being added twice.
        viewModel.uploadImageResponse.observe(viewLifecycleOwner) { response ->
            when (response?.status) {
                GenericResponse.Status.LOADING -> progressDialog.show()
                GenericResponse.Status.SUCCESS -> {
                    progressDialog.dismiss()
                    if (!response.isValueAlreadyRead) {
                        response.isValueAlreadyRead = true
                        // Only the first string of the returned data is kept. Each success adds
                        // one entry and re-runs showImages, which can hide the attach button.
                        images.add(response.data!![0])
                        showImages()
                    }
                }
                GenericResponse.Status.ERROR -> {
                    progressDialog.dismiss()
                    if (!response.isValueAlreadyRead) {
                        response.isValueAlreadyRead = true
                        showImageUploadError()
                    }
                }
                else -> {}
            }
        }

        viewModel.sendTicketResponse.observe(viewLifecycleOwner) { response ->
            when (response?.status) {
                GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    // The creation is logged before the listener is told the ticket was sent.
                    AnalyticsUtils.logTicketCreation(requireContext())
                    listener?.OnTicketSent()
                }
                GenericResponse.Status.ERROR -> {
                    binding.dol.setLoaded()
                    showSnackBar(errorMessage(response.serverError), binding.coordinator)
                }
                else -> {}
            }
        }

        binding.btnAttachments.setOnClickListener { onImageAttachmentClick() }
        binding.btnSendTicket.setOnClickListener { onSendClick() }

        return binding.root
    }

    /**
     * Also called by TicketRequestActivity once the camera permissions (request 32) are granted.
     * The camera result comes back to the activity with request code 33.
     */
    fun onImageAttachmentClick() {
        viewModel.recreateTempFile(requireContext())
        // globalImageUri is read after recreateTempFile. Null means there is no file to capture
        // into, so an alert is shown instead of opening the camera or gallery.
        val uri = viewModel.globalImageUri
        if (uri == null) {
            showOkDialog(requireContext(), R.string.dialog_alert, R.string.ticket_image_get_error, true)
            return
        }
        // Both the picker launcher and the capture Uri are handed over, and ImageCaptureUtils
        // decides which path runs, using 32 and 33 as request codes.
        ImageCaptureUtils.startCameraOrGallery(pickMedia, requireActivity(), uri, 32, 33)
    }

    /**
     * Camera or gallery result forwarded by TicketRequestActivity. Without data the camera has
     * already written the temp file.
     */
    fun manageImage(data: Intent?) {
        // Without a temp file nothing is copied or uploaded.
        val file = viewModel.tempFile ?: return
        // A content Uri in the intent, from the gallery, is copied into the temp file before the
        // upload.
        if (data?.data != null) ImageCaptureUtils.putIntentDataToFile(requireContext(), data, file)
        viewModel.uploadImage()
    }

    private fun manageImage(uri: Uri) {
        // Photo picker path: the chosen Uri is copied into the temp file, and nothing happens when
        // the view model has no file.
        ImageCaptureUtils.putIntentDataToFile(requireContext(), uri, viewModel.tempFile ?: return)
        viewModel.uploadImage()
    }

    /**
     * The attach button goes away at the limit.
     */
    private fun showImages() {
        binding.lltImageAttachment.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        binding.txvImageInfo.text =
            getString(R.string.ticket_images_attached, images.size, ImageCaptureUtils.LIMIT_UPLOAD_IMAGE)
        // The comparison is >=, so the button hides as soon as images.size reaches the limit. For
        // example, with a limit of 3 it shows at 2 images and hides at 3.
        binding.btnAttachments.visibility =
            if (images.size >= ImageCaptureUtils.LIMIT_UPLOAD_IMAGE) View.GONE else View.VISIBLE
    }

    private fun showImageUploadError() {
        // Dismissed here too because the NO_ID progress path reaches this method without going
        // through the upload response observer.
        progressDialog.dismiss()
        showOkDialog(requireContext(), R.string.dialog_alert, R.string.ticket_image_upload_error, true)
    }

    /**
     * The orders come from the request made when the view was created; a failed one is repeated.
     */
    private fun onSelectOrderClick() {
        // value?.data is null before any answer, while loading and after an error. In each of
        // those cases a tap simply asks for the list again.
        val orders = viewModel.ordersByCategoryResponse.value?.data
        when {
            orders == null -> viewModel.makeOrderByCategoryListCall(category!!.idcategoria)
            orders.isEmpty() -> showSnackBar(R.string.ticket_no_orders, binding.coordinator)
            else -> {
                // A new sheet holding a plain RecyclerView is built on each tap. The current
                // selection's id is passed so the adapter can mark it.
                val dialog = BottomSheetDialog(requireContext())
                val recycler = RecyclerView(requireContext())
                recycler.layoutManager = LinearLayoutManager(requireContext())
                recycler.adapter = OrderByCategoryInTicketAdapter(object : OrderByCategoryInTicketAdapter.OrderClickListener {
                    override fun onOrderClick(order: OrderByCategory) {
                        viewModel.orderByCategorySelected = order
                        dialog.dismiss()
                    }

                    override fun onSeeDetailClick(order: OrderByCategory) =
                        startActivity(OrderDetailActivity.getIntentFromSupport(requireContext(), order.idOrdine))
                }, viewModel.orderByCategorySelected?.idOrdine, orders.toMutableList())
                dialog.setContentView(recycler)
                dialog.show()
            }
        }
    }

    private fun onSendClick() {
        hideKeyboard(requireActivity())
        var valid = true
        // Every field is checked, not just up to the first failure, so all blank fields show their
        // errors at once. A filled field has its earlier error cleared.
        for ((layout, text, error) in listOf(
            Triple(binding.tilName, binding.etName, R.string.insert_name),
            Triple(binding.tilSurname, binding.etSurname, R.string.insert_surname),
            Triple(binding.tilMessage, binding.etMessage, R.string.ticket_too_short_error_message))) {
            layout.error = if (text.text.isNullOrBlank()) getString(error) else null
            if (text.text.isNullOrBlank()) valid = false
        }
        // An order passed in takes precedence over one picked in the sheet.
        val orderId = order?.orderId ?: viewModel.orderByCategorySelected?.idOrdine
        // When an order is optional, a missing id is accepted and the overload without orderId is
        // used.
        if (orderId == null && viewModel.isOrderIdObligatory) {
            showSnackBar(R.string.ticket_select_order_error, binding.coordinator)
            valid = false
        }
        if (!valid) return

        // Area code, phone and email come from userDetails. If the details never arrived, they are
        // sent as null.
        val user = userDetails
        val name = binding.etName.text.toString()
        val surname = binding.etSurname.text.toString()
        val text = binding.etMessage.text.toString()
        val categoryId = category!!.idcategoria
        if (orderId != null) {
            viewModel.sendTicket(user?.areaCode, user?.cellulare, name, surname, user?.email, text, categoryId, images, orderId)
        } else {
            viewModel.sendTicket(user?.areaCode, user?.cellulare, name, surname, user?.email, text, categoryId, images)
        }
    }

    /**
     * Same mapping as in AddressSelectionFragment: CONNECTION gets its own text, and every other
     * type, or a null error, gets the generic one.
     */
    private fun errorMessage(error: ServerError?) =
        if (error?.serverErrorType == ServerError.ServerErrorType.CONNECTION) R.string.error_connection
        else R.string.error_comm_server
}
