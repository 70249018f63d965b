/*
 * Shows a searchable list of ticket causals loaded through a TicketRequestViewModel shared with
 * the host activity, with a status view for loading, error and retry. The causalsResponse observer
 * drives the list: on success it passes the data to TicketCausalAdapter, filtered when opened from
 * an order, together with the current search state, then shows or hides the no-result text. A
 * search text change only stores the query and asks the view model to fetch again, so the adapter
 * applies the text when the next response arrives. When the fragment becomes visible again, the
 * list is rebuilt from the view model's cached causals with the search cleared.
 */
package it.garrito.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import it.garrito.adapter.helpdesk.TicketCausalAdapter
import it.garrito.app.R
import it.garrito.app.databinding.FragmentNewTicketRequestCausalBinding
import it.garrito.interfaces.NewTicketRequestListener
import it.garrito.viewmodel.TicketRequestViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.Causal

class TicketRequestCausalFragment : BaseFragment() {

    private lateinit var binding : FragmentNewTicketRequestCausalBinding

    /**
     * Scoped to the activity, so every fragment of the same activity gets the same instance and
     * the same causals.
     */
    private var viewModel : TicketRequestViewModel? = null
    private var adapter : TicketCausalAdapter? = null

    private var listener : NewTicketRequestListener? = null
    /**
     * isSearching and searchString are set only by the search box and are passed to each swap made
     * from a response.
     */
    private var isSearching = false
    private var searchString = ""
    private var isFromOrder = false

    companion object {
        val TAG = TicketRequestCausalFragment::class.java.simpleName

        @JvmStatic
        @JvmOverloads
        fun newInstance(listener: NewTicketRequestListener?, isFromOrder: Boolean = false) = TicketRequestCausalFragment().also {
            it.listener = listener
            it.isFromOrder = isFromOrder
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called, where the menu is emptied.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewTicketRequestCausalBinding.inflate(inflater, container, false)
        val view : View = binding.root

        // The listener is kept only in a field, so a fragment rebuilt with the no-argument
        // constructor takes the activity as its listener.
        adapter = TicketCausalAdapter(requireActivity(), listener ?: requireActivity() as NewTicketRequestListener, isFromOrder)

        binding.rcvCausals.apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = this@TicketRequestCausalFragment.adapter
        }

        viewModel = ViewModelProvider(requireActivity())[TicketRequestViewModel::class.java]

        binding.dol.setDownloading()
        viewModel!!.causalsResponse.observe(viewLifecycleOwner) {
            it?.let {
                when(it.status){
                    GenericResponse.Status.SUCCESS -> {
                        binding.dol.setLoaded()
                        handleCausalResponse(it.data!!)
                        // itemCount is read after the swap, so it counts the filtered list: from
                        // an order, a non-empty response in which no causal has order categories
                        // still shows the no-result text.
                        if (adapter!!.itemCount > 0)
                            binding.txvNoResult.visibility = View.GONE
                        else
                            binding.txvNoResult.visibility = View.VISIBLE

                    }

                    GenericResponse.Status.ERROR -> {
                        binding.dol.setError(R.string.causal_list_error)
                    }

                    else -> {}
                }
            }
        }

        binding.dol.setOnRetryClickListener {
            // The result of the retry arrives through the observer above.
            viewModel!!.makeCausalsCall()
        }

        binding.srcRequest.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every text change refetches the causals. isSearching is true exactly when the query
                // is non-empty.
                if(newText.isNotEmpty()){
                    searchString = newText
                    isSearching = true
                    viewModel!!.makeCausalsCall()
                } else {
                    searchString = ""
                    isSearching = false
                    viewModel!!.makeCausalsCall()
                }
                return false
            }
        })

        return view
    }

    private fun handleCausalResponse(data: List<Causal>) {
        // Coming from an order, only causals that require order categories are shown
        if(isFromOrder) {
            val list = ArrayList<Causal>()
            data.forEach {
                if (it.orderRequiredCategories.count() > 0)
                    list.add(it)
            }
            adapter!!.swap(list, isSearching, searchString)
        } else
            adapter!!.swap(data, isSearching, searchString)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing drops any items already added to the menu, so this screen shows none.
        menu.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // causals is null until a fetch has stored data, and then the list is left unchanged.
        if(!hidden && viewModel!!.causals != null)
            // Applies the same order filter as handleCausalResponse, but passes false and "", so
            // any text still in the search box is not applied.
            adapter!!.swap(viewModel!!.causals!!.filter { !isFromOrder || it.orderRequiredCategories.count() > 0 }, false, "")
    }
}
