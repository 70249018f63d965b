/*
 * Shows the FAQ entries of the section currently selected in the activity-scoped HelpDeskViewModel
 * and sets the action bar title to that section's name. Each time the selected section changes, a
 * new adapter is built and the search view listener is registered again, so queries always act on
 * the current section's entries. The binding exists only between onCreateView and onDestroyView.
 * The observer is tied to viewLifecycleOwner, so its callbacks stop once the view is destroyed.
 * The contact rows open the phone dialer or the helpdesk activity.
 */
package it.garrito.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import it.garrito.app.R
import it.garrito.app.databinding.FragmentFaqDetailBinding
import it.garrito.app.helpdesk.HelpdeskActivity
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.viewmodel.HelpDeskViewModel
import it.dalsarix.model.server.FaqSection
import it.dalsarix.model.utils.Shared
import unnamed.NewFaqDetailAdapter

class FaqDetailFragment : Fragment() {

    /**
     * Non-null view of the binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentFaqDetailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFaqDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keyed to the activity, so every fragment in that activity gets this same instance; that
        // is how the section stored by FaqSectionFragment.showFaqs reaches this screen.
        val viewModel = ViewModelProvider(requireActivity()).get(HelpDeskViewModel::class.java)

        binding.rcvFaqsDetails.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
        }

        // LiveData hands the latest stored section to a new observer, so the list fills as soon as
        // the view starts observing.
        viewModel.selectedFaqSection.observe(viewLifecycleOwner, object : Observer<FaqSection> {
            override fun onChanged(faqSection: FaqSection) {
                showFaqDetail(faqSection.faqs)

                (activity as AppCompatActivity).supportActionBar?.title = faqSection.sectionName
            }

        })

        // Contacts are shown only to logged-in users
        binding.lltContacts.visibility = if (Shared.isUserLogged(requireContext())) View.VISIBLE else View.GONE

        binding.txvWriteUs.setOnClickListener { onWriteUsClick() }
        binding.txvCallUs.setOnClickListener { onCallUsClick() }
    }

    private fun showFaqDetail(faqDetail: List<FaqSection.FaqDetail>) {
        // Tapping any entry navigates with the same action id; the clicked entry itself is not
        // used.
        val newFaqDetailAdapter = NewFaqDetailAdapter(faqDetail, NewFaqDetailAdapter.OnClickListener { _ ->
            findNavController().navigate(R.id.action_FirstFragment_to_SecondFragment)
        })
        binding.rcvFaqsDetails.adapter = newFaqDetailAdapter

        binding.srcRequest.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            // A non-empty query passes true with the text, and clearing it passes false with an
            // empty string; both calls always get the full faqDetail list. Returning false leaves
            // further handling to the SearchView.
            override fun onQueryTextChange(s: String): Boolean {
                if (s.length > 0) {
                    newFaqDetailAdapter.swap(faqDetail, true, s)
                } else {
                    newFaqDetailAdapter.swap(faqDetail, false, "")
                }
                return false
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    private fun onCallUsClick() {
        // Only the call action is logged; the write action is not.
        AnalyticsUtils.logContactsClickEvent(requireContext())
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(getString(R.string.phone_dalsarix_uri))
        startActivity(intent)
    }

    private fun onWriteUsClick() {
        startActivity(HelpdeskActivity.getIntent(requireContext()))
    }
}
