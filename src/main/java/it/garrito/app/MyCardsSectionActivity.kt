/*
 * Lists the user's saved credit cards, opens a separate screen to add one, and removes one after a
 * confirmation dialog. The activity observes two CheckoutViewModel streams: card-list results
 * refill a mutable list that the adapter reads, and a successful deletion triggers a new list
 * fetch. Refreshes are requested on create, on resume, on pull-to-refresh and on configuration
 * change. Each successful load also stores the card count in PayShared.
 */
package it.garrito.app

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityMyCardsSectionBinding
import it.garrito.pay.adapter.MyCardsSectionAdapter
import it.garrito.pay.helper.PayShared
import it.garrito.pay.result.PayResultCode
import it.garrito.pay.result.PayResultHandler
import it.garrito.pay.ui.PayAddCardActivity
import it.garrito.repositories.CheckoutViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.CreditCard

class MyCardsSectionActivity : BaseActivity() {

    private lateinit var binding: ActivityMyCardsSectionBinding
    private lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private lateinit var cardsList: MutableList<CreditCard>
    private lateinit var cardsAdapter: MyCardsSectionAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyCardsSectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.my_cards)

        binding.btnAddCard.setOnClickListener {
            // Request code 5 is passed along, but returning from the add-card screen calls
            // onResume, which reloads the list anyway.
            startActivityForResult(Intent(this, PayAddCardActivity::class.java), 5)
        }

        checkoutViewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        cardsList = arrayListOf()
        cardsAdapter = MyCardsSectionAdapter(cardsList, this, object : MyCardsSectionAdapter.OnCardItemInteractionListener {
            override fun onClick(card: CreditCard) {
                onCardClicked(card)
            }
        })

        binding.cardsRecycler.apply {
            layoutManager = LinearLayoutManager(this@MyCardsSectionActivity, LinearLayoutManager.VERTICAL, false)
            itemAnimator = null
            adapter = cardsAdapter
        }

        checkoutViewModel.cardListObservable.observe(this, Observer {

            when (it.status) {
                GenericResponse.Status.SUCCESS -> {
                    binding.progressBar.progressBar.visibility = View.GONE
                    // The list is cleared before refilling so that repeated refreshes replace the
                    // cards instead of appending duplicates.
                    cardsList.clear()
                    // An empty result shows the empty-card text in place of the recycler, so the
                    // user sees a message rather than a blank area.
                    if (it.data!!.isNotEmpty()) {
                        binding.txvEmptyCard.visibility = View.GONE
                        binding.cardsRecycler.visibility = View.VISIBLE
                    } else {
                        binding.txvEmptyCard.visibility = View.VISIBLE
                        binding.cardsRecycler.visibility = View.GONE
                    }
                    it.data?.let { cards ->
                        cards.forEach { card ->
                            cardsList.add(card)
                        }
                        // The stored count matches the list just built, for example 3 after
                        // loading three cards or 0 after an empty result; -1 is stored only when
                        // data is null.
                        PayShared.setCardsCount(this, cardsList.size)
                    } ?: PayShared.setCardsCount(this, -1)

                    cardsAdapter.notifyDataSetChanged()
                }

                GenericResponse.Status.ERROR -> {
                    // A loading or error result stops the pull-to-refresh spinner, so the central
                    // progress bar or the empty text is the only indicator shown.
                    binding.swipeCard.isRefreshing = false
                    binding.progressBar.progressBar.visibility = View.GONE
                    binding.txvEmptyCard.visibility = View.VISIBLE
                    binding.cardsRecycler.visibility = View.GONE
                }
                GenericResponse.Status.LOADING -> {
                    binding.swipeCard.isRefreshing = false
                    binding.progressBar.progressBar.visibility = View.VISIBLE
                }
                else -> {
                    binding.progressBar.progressBar.visibility = View.GONE
                    binding.txvEmptyCard.visibility = View.VISIBLE
                    binding.cardsRecycler.visibility = View.GONE
                }
            }
        })

        checkoutViewModel.deleteCardObservable.observe(this, Observer {
            when (it.status) {
                GenericResponse.Status.SUCCESS -> {
                    // The list is fetched again instead of removing the card locally, so the list
                    // and the stored count both come from a fresh result.
                    checkoutViewModel.refreshCreditCardList()
                    binding.progressBar.progressBar.visibility = View.GONE
                }
                GenericResponse.Status.ERROR -> {
                    PayResultHandler.show(this, PayResultCode.DALSARIX_ERROR_REMOVE_CARD, getString(R.string.pay_result_error_remove_card))
                    binding.progressBar.progressBar.visibility = View.GONE
                }
                GenericResponse.Status.LOADING -> {
                    binding.progressBar.progressBar.visibility = View.VISIBLE
                }
                else -> binding.progressBar.progressBar.visibility = View.GONE
            }
        })

        // Android also calls onResume right after onCreate, so two list requests are made when the
        // screen first opens.
        checkoutViewModel.refreshCreditCardList()

        binding.swipeCard.setOnRefreshListener {
            checkoutViewModel.refreshCreditCardList()
        }

    }

    /**
     * The card is removed only after the positive button is pressed; its session value identifies
     * it to deleteCreditCard, and the result arrives through deleteCardObservable.
     */
    private fun onCardClicked(card: CreditCard?) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(R.string.dialog_alert)).setMessage(R.string.pay_remove_card_message)
                .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                    dialog.dismiss()
                    checkoutViewModel.deleteCreditCard(card!!.session)
                }
                .setNegativeButton(getString(R.string.pay_option_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }

        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Android calls this only for configuration changes the activity declares it handles; in
        // that case the activity is not recreated, so the list is reloaded here.
        checkoutViewModel.refreshCreditCardList()
    }

    override fun onResume() {
        super.onResume()
        checkoutViewModel.refreshCreditCardList()
    }

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

}
