/*
 * Loads the FAQ sections through the activity-scoped HelpDeskViewModel and lists them, showing the
 * request's loading, success and error states through binding.dol. onViewCreated registers the
 * faqResponse observer before calling getFaq, so the observer sees the state changes of that
 * request. Tapping a section stores it with setSelectedFaqSection and then navigates;
 * FaqDetailFragment reads that stored section from the same view model. Search filtering, the
 * contact rows and the binding lifetime work the same way as in FaqDetailFragment.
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
import it.garrito.app.databinding.FragmentFaqSectionBinding
import it.garrito.app.helpdesk.HelpdeskActivity
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.viewmodel.HelpDeskViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.FaqSection
import it.dalsarix.model.utils.Shared
import unnamed.NewFaqAdapter

class FaqSectionFragment : Fragment() {

    /**
     * Non-null view of the binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentFaqSectionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFaqSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val helpDeskViewModel = ViewModelProvider(requireActivity()).get(HelpDeskViewModel::class.java)

        binding.rcvFaqs.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
        }

        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.faq_title)

        helpDeskViewModel.faqResponse.observe(viewLifecycleOwner, object : Observer<GenericResponse<List<FaqSection>>> {
            override fun onChanged(response: GenericResponse<List<FaqSection>>) {
                // LOADING, SUCCESS and ERROR each drive one state of dol; any other status is
                // ignored.
                when (response.status) {
                    GenericResponse.Status.LOADING -> binding.dol.setDownloading()
                    GenericResponse.Status.SUCCESS -> {
                        // On SUCCESS, data must be non-null or this throws a NullPointerException.
                        // The list is filled before setLoaded.
                        showFaqs(response.data!!, helpDeskViewModel)
                        binding.dol.setLoaded()
                    }
                    GenericResponse.Status.ERROR -> binding.dol.setError()
                    else -> {}
                }
            }
        })

        // Runs on every view creation, including a return from the detail screen, so the sections
        // are requested again each time.
        helpDeskViewModel.getFaq()

        // Contacts are shown only to logged-in users
        binding.lltContacts.visibility = if (Shared.isUserLogged(requireContext())) View.VISIBLE else View.GONE

        binding.txvWriteUs.setOnClickListener { onWriteUsClick() }
        binding.txvCallUs.setOnClickListener { onCallUsClick() }
    }

    private fun showFaqs(faqSections: List<FaqSection>, helpDeskViewModel: HelpDeskViewModel) {
        val newFaqAdapter = NewFaqAdapter(requireContext(), faqSections)
        // The section is stored before navigating, so it is already in the view model when the
        // detail fragment starts observing.
        newFaqAdapter.onClickFaqSection = {
            helpDeskViewModel.setSelectedFaqSection(it)
            findNavController().navigate(R.id.action_FirstFragment_to_SecondFragment)
        }
        binding.rcvFaqs.adapter = newFaqAdapter

        // Registered again on every SUCCESS, so the search always works on the most recently
        // loaded list.
        binding.srcRequest.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            // A non-empty query passes true with the text, and an empty query passes false with an
            // empty string; both calls always get the full faqSections list.
            override fun onQueryTextChange(s: String): Boolean {
                if (s.length > 0) {
                    newFaqAdapter.swap(faqSections, true, s)
                } else {
                    newFaqAdapter.swap(faqSections, false, "")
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
        AnalyticsUtils.logContactsClickEvent(requireContext())
        // Opens the dialer with the configured number; the user still has to place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(getString(R.string.phone_dalsarix_uri))
        startActivity(intent)
    }

    private fun onWriteUsClick() {
        startActivity(HelpdeskActivity.getIntent(requireContext()))
    }
}
