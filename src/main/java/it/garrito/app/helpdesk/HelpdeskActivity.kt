/*
 * Shows the signed-in user's helpdesk tickets in two grids, open and closed, and lets them start a
 * new ticket. onCreate either sends the user to sign in or calls startUpData; startUpData creates
 * the view model and adapters, observes ticketsResponse and fires the first getTickets. Every
 * successful response is split by handleTicketsResponse into the two adapters. onActivityResult
 * ties the flows together: a successful sign-in runs startUpData, a failed one closes the screen,
 * and a created ticket triggers a reload. viewModel stays null until startUpData runs, so every
 * viewModel!! call depends on that order.
 */
package it.garrito.app.helpdesk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import it.garrito.adapter.helpdesk.TicketAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityTicketingBinding
import it.garrito.app.user.SignActivity
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.ItemOffsetDecoration
import it.garrito.viewmodel.TicketingViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.Ticket
import it.dalsarix.model.utils.Shared

class HelpdeskActivity : BaseActivity() {

    private var adapter: TicketAdapter? = null
    private var closedTicketAdapter: TicketAdapter? = null
    private var viewModel: TicketingViewModel? = null
    private lateinit var binding: ActivityTicketingBinding

    companion object {
        /**
         * Request codes that tell apart the results of the new-ticket screen and the sign-in
         * screen in onActivityResult.
         */
        private const val ADD_TICKET_REQUEST_CODE = 32
        private const val LOGIN_REQUEST_CODE = 33
        fun getIntent(context: Context): Intent {
            return Intent(context, HelpdeskActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.ticketing_toolbar_title)

        // check login
        if (!Shared.isUserLogged(this)) {
            // login
            val loginIntent = SignActivity.getIntent(this)
            // startUpData is deferred until the sign-in result arrives; a cancelled sign-in
            // finishes this activity in onActivityResult.
            startActivityForResult(loginIntent, LOGIN_REQUEST_CODE)

        } else {
            startUpData()
        }
        // set custom font
        CustomViewUtils.setBoldCustomFont(this, binding.txvDisclaimerTitle)

        // disclaimer for each country
        val country = Shared.getCountry(this)

        if (country == "IT") {
            binding.cdvDisclaimer.visibility = View.GONE

        } else if (country == "ES") {
            binding.cdvDisclaimer.visibility = View.GONE

        } else {
            binding.cdvDisclaimer.visibility = View.GONE
        }
    }


    private fun startUpData() {
        viewModel = ViewModelProvider(this).get(TicketingViewModel::class.java)

        // Both adapters open the same detail screen, passing the ticket's id and number; they
        // differ only in which list they show.
        adapter = TicketAdapter(this, object : TicketAdapter.TicketListener {

            override fun onTicketClick(ticket: Ticket) {
                val intent = TicketDetailActivity.getIntent(
                        this@HelpdeskActivity,
                        ticket!!.ticketId,
                        ticket.ticketNumber)
                startActivity(intent)
            }
        })

        closedTicketAdapter = TicketAdapter(this, object : TicketAdapter.TicketListener {

            override fun onTicketClick(ticket: Ticket) {
                val intent = TicketDetailActivity.getIntent(
                    this@HelpdeskActivity,
                    ticket!!.ticketId,
                    ticket.ticketNumber)
                startActivity(intent)
            }
        })
        binding.rcvOpenTickets.layoutManager =
            GridLayoutManager(this, resources.getInteger(R.integer.list_item_order_column_number))
        binding.rcvOpenTickets.addItemDecoration(ItemOffsetDecoration(this, R.dimen.md_distance_8))
        binding.rcvOpenTickets.adapter = adapter
        binding.rcvOpenTickets.isNestedScrollingEnabled = false
        // The lists declare a fixed size, meaning content changes do not alter the RecyclerView's
        // own dimensions.
        binding.rcvOpenTickets.setHasFixedSize(true)

        binding.rcvClosedTickets.layoutManager =
            GridLayoutManager(this, resources.getInteger(R.integer.list_item_order_column_number))
        binding.rcvClosedTickets.addItemDecoration(ItemOffsetDecoration(this, R.dimen.md_distance_8))
        binding.rcvClosedTickets.adapter = closedTicketAdapter
        binding.rcvClosedTickets.isNestedScrollingEnabled = false
        binding.rcvClosedTickets.setHasFixedSize(true)

        viewModel!!.ticketsResponse.observe(this, Observer { response: GenericResponse<List<Ticket>>? ->
            response?.let {
                when (it.status) {
                    GenericResponse.Status.LOADING -> {
                        // When a pull-to-refresh is already showing its spinner, the full download
                        // overlay is skipped so only one indicator appears.
                        if (!binding.swipeTickets.isRefreshing) {
                            binding.dol.setDownloading()
                        }
                    }

                    GenericResponse.Status.SUCCESS -> {
                        binding.swipeTickets.isRefreshing = false
                        // A SUCCESS with null data stops the refresh spinner but leaves the
                        // overlay in its loading state.
                        response.data?.let {
                            // An empty list shows the empty placeholder; handleTicketsResponse
                            // then hides both sections, since neither partition has items.
                            if (it.isEmpty()){
                                binding.rltEmpty.visibility = View.VISIBLE
                                binding.dol.setLoaded()
                            } else {
                                binding.rltEmpty.visibility = View.GONE
                                binding.dol.setLoaded()
                            }
                            handleTicketsResponse(it)
                        }
                    }

                    GenericResponse.Status.ERROR -> {
                        binding.swipeTickets.isRefreshing = false
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }

                    else -> {}
                }
            }
        })

        // Retry and pull-to-refresh both rerun the same fetch, whose result arrives through the
        // observer above.
        binding.dol.setOnRetryClickListener {
            viewModel!!.getTickets()
        }

        binding.swipeTickets.setOnRefreshListener {
            viewModel!!.getTickets()
        }
        viewModel!!.getTickets()
    }

    /**
     * Partitions tickets by state: only CLOSED goes to the closed list, and every other state
     * counts as open. For example, three tickets with one CLOSED give two open and one closed, and
     * both sections become visible.
     */
    private fun handleTicketsResponse(ticketList: List<Ticket>?) {
        val openTicketList = ArrayList<Ticket>()
        val closedTicketList = ArrayList<Ticket>()
        for (ticket in ticketList!!) {
            if (ticket.state.stateEnum == Ticket.StateEnum.CLOSED) {
                closedTicketList.add(ticket)
            } else {
                openTicketList.add(ticket)
            }
        }
        // An empty partition hides its section without swapping the adapter, so the adapter keeps
        // its previous items out of sight.
        if (openTicketList.size > 0) {
            adapter!!.swap(openTicketList)
            binding.lltOpenTickets.visibility = View.VISIBLE
        } else {
            binding.lltOpenTickets.visibility = View.GONE
        }
        if (closedTicketList.size > 0) {
            closedTicketAdapter!!.swap(closedTicketList)
            binding.lltClosedTickets.visibility = View.VISIBLE
        } else {
            binding.lltClosedTickets.visibility = View.GONE
        }
        // The new-ticket button is wired only after a successful load, so onActivityResult can
        // rely on viewModel being set when a ticket is added.
        binding.btnNewTicket.setOnClickListener { onNewTicketClick() }
    }

    private fun onNewTicketClick() {
        val intent = TicketRequestActivity.getIntent(this)
        startActivityForResult(intent, ADD_TICKET_REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a ticket is created, the list reloads with the overlay shown, scrolls to the top
        // and confirms with a snackbar anchored on constraint_container.
        if (requestCode == ADD_TICKET_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            binding.dol.setDownloading()
            viewModel!!.getTickets()
            binding.rcvOpenTickets.scrollToPosition(0)
            val view = findViewById<View>(R.id.constraint_container)
            showSnackBar(R.string.add_ticket_success_message, view)
        } else if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            startUpData()
        } else if (requestCode == LOGIN_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            this.finish()
        }
    }

    override fun hasToolbarCartIcon() = false

}
