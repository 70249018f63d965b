/*
 * Runs the final step of account deletion. The user picks a reason, confirms in a dialog, and
 * after a successful delete the app logs the reason, clears pay data and navigates on. Each reason
 * radio button's listener stores its tag in motivation, which the success branch reads; when the
 * value equals "others", it is replaced with the typed text. onConfirmDeletion observes the
 * activity-scoped UserViewModel before requesting the deletion. The binding exists only between
 * onCreateView and onDestroyView.
 */
package it.garrito.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import it.garrito.app.R
import it.garrito.app.databinding.FragmentDeleteConfirmationBinding
import it.garrito.pay.helper.CacheHelper
import it.garrito.pay.helper.PayShared
import it.garrito.pay.view_model.PayAccountsViewModel
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.viewmodel.UserViewModel
import it.dalsarix.model.GenericResponse

class DeleteConfirmationFragment : Fragment() {


    private var _binding: FragmentDeleteConfirmationBinding? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this); set in onViewCreated and used again
     * after a successful deletion.
     */
    private lateinit var payAccountsViewModel: PayAccountsViewModel
    /**
     * Bundle key sent to the navigation destination after a deletion.
     */
    private val ACCOUNT_DELETE = "account_delete"

    /**
     * Non-null access to _binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Tag of the last checked reason; it stays empty until some reason is checked.
     */
    private var motivation = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDeleteConfirmationBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        payAccountsViewModel = ViewModelProvider(this).get(PayAccountsViewModel::class.java)
        payAccountsViewModel.getAccount()
        binding.btnConfirm.setOnClickListener {
            onRequestDeletion()
        }

        // Any selection in the group enables the confirm button and shows it at full opacity.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            binding.btnConfirm.setEnabled(true)
            binding.btnConfirm.setAlpha(1f)
        }
        // Only the newly checked button writes its tag. The unchecked one reports false and is
        // ignored, so motivation tracks the current selection.
        binding.rdbProducts.setOnCheckedChangeListener { compoundButton, b ->
           if (b) {
               motivation = compoundButton.tag.toString()
           }
        }
        binding.rdbDeliery.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                motivation = compoundButton.tag.toString()
            }
        }
        binding.rdbTechnical.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                motivation = compoundButton.tag.toString()
            }
        }
        binding.rdbNotifications.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                motivation = compoundButton.tag.toString()
            }
        }

        // The free-text field is usable only while this reason is checked; unchecking it dims the
        // field but keeps the typed text.
        binding.rdbOther.setOnCheckedChangeListener { compoundButton, b ->
            if (!b) {
               binding.tilMotivation.setEnabled(false)
                binding.tilMotivation.setAlpha(0.5f)
            } else {
                binding.tilMotivation.setEnabled(true)
                binding.tilMotivation.setAlpha(1f)
                motivation = compoundButton.tag.toString()
            }
        }
    }

    /**
     * Asks for confirmation first; cancelling just closes the dialog and requests nothing.
     */
    private fun onRequestDeletion() {
        MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialDialog)
            .setTitle(R.string.dialog_alert)
            .setMessage(R.string.delete_dialog_confirm_content)
            .setPositiveButton(R.string.confirm) { _: DialogInterface, _: Int -> this.onConfirmDeletion() }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    /**
     * The observer is registered before deleteAccount() so it receives that request's result. Its
     * lifecycle owner is this fragment's view, and any earlier observer from a previous confirm is removed.
     */
    private fun onConfirmDeletion() {
        val userViewModel = ViewModelProvider(requireActivity()).get(
            UserViewModel::class.java
        )
        userViewModel.deleteAccountObservable.removeObservers(viewLifecycleOwner)
        userViewModel.deleteAccountObservable.observe(
            viewLifecycleOwner
        ) { response ->

            when (response.status) {
                GenericResponse.Status.SUCCESS -> {
                    // Replaces the stored tag with the user's text; if the field is empty, the
                    // logged reason is an empty string.
                    if (motivation.equals("others")) {
                       motivation = binding.tieMotivation.text.toString()
                    }
                    AnalyticsUtils.logDeleteUser(requireContext(), motivation)
                    // Observed so that the pay logout request is sent (before the pay data is deleted).
                    payAccountsViewModel.logoutResponse.observe(requireActivity()) { }
                    payAccountsViewModel.logout();
                    // Clears stored pay data and the cached file named saved_contacts after the
                    // logout call has been issued.
                    PayShared.deleteData(requireContext())
                    CacheHelper.deleteChacheFile(requireContext(), "saved_contacts")
                    payAccountsViewModel.getAccount()
                    // Navigates with the bundle entry account_delete set to true.
                    findNavController().navigate(R.id.action_SecondFragment_to_homeActivity, bundleOf(ACCOUNT_DELETE to true))
                }
                GenericResponse.Status.ERROR -> {
                    // On failure only a short toast appears. The user stays on this screen and can
                    // confirm again, which removes this observer and registers a new one.
                    Toast.makeText(context, "Erroreback", Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        }
        userViewModel.deleteAccount()
    }


    /**
     * Drops the binding once the view is destroyed; binding must not be read after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
