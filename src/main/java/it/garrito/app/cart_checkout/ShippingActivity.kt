/*
 * Runs the shipping-address flow. It reads the cart id, cart token and two mode flags from the
 * launching Intent and passes them to a ShippingAddressViewModel scoped to this activity, then
 * shows AddressSelectionFragment as the base screen. Callbacks arrive through the
 * ShippingAddressInteractionListener set on that view model. They stack ManageAddressFragment for
 * adding or editing, pop it after a save, confirm deletes, and finish with a result code. Back
 * presses are held by a confirmation dialog while the view model reports uncommitted changes.
 * setupViewModel must run before anything else touches the lateinit viewModel.
 */
package it.garrito.app.cart_checkout

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityShippingBinding
import it.garrito.fragment.AddressSelectionFragment
import it.garrito.fragment.ManageAddressFragment
import it.garrito.viewmodel.ShippingAddressViewModel

class ShippingActivity : BaseActivity() {

    private lateinit var binding: ActivityShippingBinding
    private lateinit var viewModel: ShippingAddressViewModel
    /**
     * Set when a delete is requested, so that back navigation reports RESULT_OK to the caller;
     * nothing resets it once it is set.
     */
    private var hasToReload = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShippingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears back stack entries and fragments the fragment manager may have restored, so the
        // AddressSelectionFragment added below is the only base fragment.
        resetFragmentState()

        // The cart extras are null if getIntent received null; the boolean extras default to false
        // when absent.
        val cartToken = intent.getStringExtra(CART_TOKEN)
        val cartId = intent.getStringExtra(CART_ID)
        val checkoutRequest = intent.getBooleanExtra(CHECKOUT_REQUEST, false)
        val handleRequest = intent.getBooleanExtra(HANDLE_REQUEST, false)

        setupViewModel(checkoutRequest, handleRequest)

        // The argument order here is id first, then token.
        viewModel.setCartTokenAndId(cartId, cartToken)

        val fragmentToLaunch = AddressSelectionFragment.newInstance()

        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragmentToLaunch)
            .commit()

        // Runs only after the view model has been configured and the base fragment has been
        // queued.
        viewModel.refreshAddress(false)
    }

    override fun onBackPressed() {
        // This only sets the result without finishing, so a delete followed by a final back still
        // returns RESULT_OK whenever the activity ends.
        if (hasToReload) {
            setResult(Activity.RESULT_OK)
        }

        // Confirming the dialog clears the flag and calls onBackPressed again, which then reaches
        // the else branch and pops the fragment or finishes.
        if (viewModel.areChangesNotCommitted()) {
            showDialog(
                R.string.dialog_uncommitted_changes,
                R.string.dialog_confirm_exit,
                R.string.confirm,
                R.string.dialog_cancel,
                { _: DialogInterface?, _: Int ->
                        viewModel.setChangesNotCommitted(false)
                        onBackPressed()
                }, true
            )
        } else {
            // Pops the top back stack entry if there is one, otherwise finishes, then restores the
            // list title.
            super.onBackPressed()
            supportActionBar?.setTitle(R.string.select_address)
        }
    }

    private fun setupViewModel(checkoutRequest: Boolean, handleRequest: Boolean) {
        // The view model is activity-scoped and can outlive a recreation, so the calls below reset
        // responses, mode flags and the uncommitted-changes flag.
        viewModel = ViewModelProvider(this).get(ShippingAddressViewModel::class.java)
        viewModel.resetResponses()
        viewModel.setCheckoutRequest(checkoutRequest)
        viewModel.setHandleRequest(handleRequest)
        viewModel.setChangesNotCommitted(false)

        if (viewModel.isCheckoutRequest) {
            defineToolbar(binding.toolbar.toolbar, true, true, R.string.select_address)
        } else {
            defineBaseToolbar(binding.toolbar.toolbar, R.string.my_addresses)
        }

        viewModel.listener = object : ShippingAddressInteractionListener {
            override fun onAddAddressClick() {
                // onAddressSaved reads isModifying later to decide whether to keep the current
                // selection.
                viewModel.isModifying = false
                supportActionBar?.setTitle(R.string.add_address)

                // The form is added over the list instead of replacing it and goes on the back
                // stack, so a back press returns to the list underneath.
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, ManageAddressFragment.newInstance())
                    .addToBackStack("")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit()
            }

            override fun onModifyAddressClick() {
                viewModel.isModifying = true
                supportActionBar?.setTitle(R.string.modify_address)

                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, ManageAddressFragment.newInstance())
                    .addToBackStack("")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit()
            }

            override fun onAddressSaved() {
                // A newly added address clears the previous selection; an edit keeps it.
                if (!viewModel.isModifying) {
                    viewModel.addressSelected = null
                }
                // Uses the same back handling as the hardware key, so it pops the form or shows
                // the uncommitted-changes dialog.
                onBackPressed()
            }

            override fun onNoAddressFound() {
                // An empty address list goes straight to the add form.
                onAddAddressClick()
            }

            override fun onConfirmAddressComplete() {
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onRequestDeleteClick(addressIdToDelete: Int) {
                // The deleteAddress call runs only if the dialog is confirmed.
                hasToReload = true
                showDialog(
                    R.string.delete_confirmation,
                    R.string.delete_address_confirm_message,
                    R.string.confirm,
                    R.string.dialog_cancel,
                    { _: DialogInterface?, _: Int ->
                            viewModel.deleteAddress(addressIdToDelete)
                    }, true
                )
            }

            override fun onSessionFault() {
                showSessionFaultDialog { _: DialogInterface?, _: Int ->
                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                    finish()
                }
            }
        }
    }

    private fun resetFragmentState() {
        // The count is read once, and each popBackStackImmediate removes one entry synchronously,
        // so the loop empties the stack.
        val backstackCount = this.supportFragmentManager.backStackEntryCount
        for (i in 0 until backstackCount) {
            this.supportFragmentManager.popBackStackImmediate()
        }

        val existingFragments = this.supportFragmentManager.fragments
        for (fragment in existingFragments) {
            this.supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    override fun hasToolbarCartIcon() = false

    /**
     * Defines the contract for the view model's listener property; setupViewModel supplies the
     * implementation for this activity.
     */
    interface ShippingAddressInteractionListener {
        fun onAddAddressClick()
        fun onModifyAddressClick()
        fun onAddressSaved()
        fun onNoAddressFound()
        fun onConfirmAddressComplete()
        fun onRequestDeleteClick(addressIdToDelete: Int)
        fun onSessionFault()
    }

    companion object {
        private const val CART_TOKEN = "cart_token"
        private const val CART_ID = "cart_id"
        private const val CHECKOUT_REQUEST = "checkout_request"
        private const val HANDLE_REQUEST = "handle_request"

        /**
         * The extra keys are private, so callers set them through this builder, which matches the
         * keys onCreate reads.
         */
        @JvmStatic
        fun getIntent(context: Context, cartId: String?, cartToken: String?, checkoutRequest: Boolean,
                      handleRequest: Boolean) = Intent(context, ShippingActivity::class.java).apply {
            putExtra(CART_ID, cartId)
            putExtra(CART_TOKEN, cartToken)
            putExtra(CHECKOUT_REQUEST, checkoutRequest)
            putExtra(HANDLE_REQUEST, handleRequest)
        }
    }
}
