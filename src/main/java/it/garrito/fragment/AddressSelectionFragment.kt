/*
 * Lists the saved shipping addresses and keeps the user's pick in the shared
 * ShippingAddressViewModel. The adapter reads that pick back through actualAddressSelected, so a
 * selection replaced in the view model shows on the next bind. Taps on edit, delete, add and
 * confirm, and session faults, go to viewModel.listener or to view-model calls. The LiveData
 * results of those calls drive the loading view (dol), the swipe indicator and snack bars. Every
 * observer is bound to viewLifecycleOwner, so it stops with the view and gets the latest value
 * again when a new view observes.
 */
package it.garrito.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import it.garrito.adapter.shipping.AddressAdapter
import it.garrito.app.R
import it.garrito.app.databinding.FragmentAddressSelectionBinding
import it.garrito.utils.CheckoutUtils
import it.garrito.viewmodel.ShippingAddressViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.Shipping

/**
 * Address list of ShippingActivity: select, add, edit or delete an address and, for a checkout,
 * confirm the selected one. Works through the activity-scoped ShippingAddressViewModel and its
 * listener; the activity requests the first list.
 */
class AddressSelectionFragment : BaseFragment() {

    companion object {
        fun newInstance() = AddressSelectionFragment()
    }

    private lateinit var binding: FragmentAddressSelectionBinding
    private lateinit var viewModel: ShippingAddressViewModel
    private lateinit var adapter: AddressAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddressSelectionBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireActivity())[ShippingAddressViewModel::class.java]

        // The adapter keeps no selection of its own. It writes through onAddressSelect and reads
        // through actualAddressSelected, so the view model is the single holder of the chosen
        // address.
        adapter = AddressAdapter(object : AddressAdapter.ShippingAddressListener {
            override fun onEditClick() = viewModel.listener.onModifyAddressClick()

            override fun onDeleteClick(addressId: Int) = viewModel.listener.onRequestDeleteClick(addressId)

            override fun onAddressSelect(address: Shipping?) {
                viewModel.addressSelected = address
            }

            override val actualAddressSelected: Shipping?
                get() = viewModel.addressSelected
        }, viewModel.isHandleRequest, requireContext())
        binding.rcvShippingAddresses.layoutManager = LinearLayoutManager(context)
        binding.rcvShippingAddresses.adapter = adapter

        // Only a checkout confirms an address; the address book just manages them.
        binding.btnConfirmAddress.visibility = if (viewModel.isCheckoutRequest) View.VISIBLE else View.GONE
        binding.btnConfirmAddress.setOnClickListener { onConfirmClick() }
        binding.txvAddAddress.setOnClickListener { viewModel.listener.onAddAddressClick() }
        binding.swipeAddresses.setOnRefreshListener { viewModel.refreshAddress(false) }
        binding.dol.setOnRetryClickListener { viewModel.refreshAddress(false) }

        // The status is read with a safe call, so a null response falls into the else branch and
        // changes nothing on screen.
        viewModel.addressListObservable.observe(viewLifecycleOwner) { response ->
            when (response?.status) {
                // A pull to refresh keeps the list on screen.
                GenericResponse.Status.LOADING -> if (!binding.swipeAddresses.isRefreshing) binding.dol.setDownloading()
                GenericResponse.Status.SUCCESS -> {
                    binding.swipeAddresses.isRefreshing = false
                    binding.dol.setLoaded()
                    // orEmpty turns null data into an empty list. That case then shows the empty
                    // text and also calls onNoAddressFound.
                    val addresses = response.data.orEmpty()
                    // A reloaded list (after an edit) holds the selected address as saved.
                    addresses.find { it?.id == viewModel.addressSelected?.id }?.let { viewModel.addressSelected = it }
                    adapter.swap(addresses)
                    binding.txvAddressEmptyList.visibility = if (addresses.isEmpty()) View.VISIBLE else View.GONE
                    if (addresses.isEmpty()) viewModel.listener.onNoAddressFound()
                }
                GenericResponse.Status.ERROR -> {
                    binding.swipeAddresses.isRefreshing = false
                    // A session fault only hides the loading view and hands over to the listener.
                    // Any other error leaves the retry view on screen, with the text chosen by
                    // errorMessage.
                    if (response.serverError?.serverErrorType == ServerError.ServerErrorType.SESSION_FAULT) {
                        binding.dol.setLoaded()
                        viewModel.listener.onSessionFault()
                    } else {
                        binding.dol.setError(errorMessage(response.serverError))
                    }
                }
                else -> {}
            }
        }

        // Confirm and delete share handleAction, which covers the screen with an overlay while
        // they run, instead of the list's own loading state.
        viewModel.confirmAddressObservable.observe(viewLifecycleOwner) { response ->
            handleAction(response) { viewModel.listener.onConfirmAddressComplete() }
        }
        // A deleted address may be the selected one, so the selection starts again.
        viewModel.deleteAddressObservable.observe(viewLifecycleOwner) { response ->
            handleAction(response) { viewModel.refreshAddress(true) }
        }
        // ManageAddressFragment reports errors of its own requests; the list only reloads.
        viewModel.addAddressObservable.observe(viewLifecycleOwner) { response ->
            if (response?.status == GenericResponse.Status.SUCCESS) viewModel.refreshAddress(false)
        }
        viewModel.modifyAddressObservable.observe(viewLifecycleOwner) { response ->
            if (response?.status == GenericResponse.Status.SUCCESS) viewModel.refreshAddress(false)
        }

        return binding.root
    }

    /**
     * An incomplete address opens the edit form instead of being confirmed.
     */
    private fun onConfirmClick() {
        val address = viewModel.addressSelected
        // The checks run in order. No selection gives a snack bar, an address rejected by
        // CheckoutUtils.isShippingOk goes to the edit form, and confirmAddress runs only when both
        // checks pass.
        when {
            address == null -> showSnackBar(R.string.alert_select_shipping, binding.coordinator)
            !CheckoutUtils.isShippingOk(address, requireContext()) -> viewModel.listener.onModifyAddressClick()
            else -> viewModel.confirmAddress()
        }
    }

    /**
     * Null responses come from resetResponses and are ignored.
     */
    private fun handleAction(response: GenericResponse<Void>?, onSuccess: () -> Unit) {
        when (response?.status) {
            GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
            GenericResponse.Status.SUCCESS -> {
                binding.dol.setLoaded()
                onSuccess()
            }
            // Unlike the list observer, an error here keeps the list usable. The overlay is
            // cleared first, then either the session listener runs or a snack bar shows the
            // message.
            GenericResponse.Status.ERROR -> {
                binding.dol.setLoaded()
                if (response.serverError?.serverErrorType == ServerError.ServerErrorType.SESSION_FAULT) {
                    viewModel.listener.onSessionFault()
                } else {
                    showSnackBar(errorMessage(response.serverError), binding.coordinator)
                }
            }
            else -> {}
        }
    }

    /**
     * Only a CONNECTION error gets the connection text. Any other type, and a null error, map to
     * the generic server-communication string.
     */
    private fun errorMessage(error: ServerError?) =
        if (error?.serverErrorType == ServerError.ServerErrorType.CONNECTION) R.string.error_connection
        else R.string.error_comm_server
}
