/*
 * Lists the user's wallet transactions in a paged, searchable list. getRequest builds each request
 * with a fixed start date, today as end date and the search text, and the view model fetches pages
 * and keeps the offset. The observer appends each page, clearing the list first at offset zero,
 * and sets hasReachedLimit when a page is shorter than LIMIT. The scroll listener asks for the
 * next page near the end unless a load is running, has failed or the end was reached. The first
 * load starts in onCreateOptionsMenu, and every query change or "pay_notification" local broadcast
 * reloads from the start.
 */
package it.garrito.pay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.bind.util.ISO8601Utils;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayTransactionHistoryBinding;
import it.garrito.pay.adapter.PayTransactionsHistoryAdapter;
import it.garrito.pay.helper.PayShared;
import it.garrito.pay.result.PayResultHandler;
import it.garrito.pay.server.model.PayWalletTransaction;
import it.garrito.pay.server.model.PayWalletTransactionsRequest;
import it.garrito.pay.view_model.PayTransactionHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PayTransactionHistoryActivity extends BaseActivity
{
    // Page size: a shorter page means the end of the history was reached
    public static final int LIMIT = 20;

    private ActivityPayTransactionHistoryBinding binding;
    private PayTransactionHistoryViewModel viewModel;
    /**
     * Set by ERROR and cleared by LOADING or SUCCESS; while set, scrolling requests no more pages.
     */
    private boolean isError;
    /**
     * Starts true so the scroll listener can't request a page before the first load has reported.
     */
    private boolean isDownloading = true;
    /**
     * True once a page came back shorter than LIMIT; stops further scroll paging.
     */
    private boolean hasReachedLimit;

    /**
     * Shared with the adapter and changed in place, then announced with notifyDataSetChanged.
     */
    private List<PayWalletTransaction> transactionsList;
    private PayTransactionsHistoryAdapter transactionsAdapter;

    private BroadcastReceiver receiver;
    /**
     * Current request, replaced on every query change; scroll paging and broadcast reloads reuse
     * it, so the search filter is kept.
     */
    private PayWalletTransactionsRequest transactionsRequest;

    private SearchView searchView;

    private MenuItem searchViewItem;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityPayTransactionHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(PayTransactionHistoryViewModel.class);
        defineToolbar(binding.toolbar.toolbar, true, true);
        binding.toolbar.toolbar.setTitle(R.string.pay_transaction_history);
        transactionsList = new ArrayList<>();
        transactionsAdapter = new PayTransactionsHistoryAdapter(transactionsList, this);

        LinearLayoutManager transactionsLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.transactionsRecycler.setLayoutManager(transactionsLayoutManager);
        binding.transactionsRecycler.setItemAnimator(null);
        binding.transactionsRecycler.setAdapter(transactionsAdapter);
        binding.transactionsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                int pastVisibleItems = transactionsLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = transactionsAdapter.getItemCount();

                // A page is requested when the last visible position is within five of the end.
                // Example: with 20 rows, position 15 gives 15 >= 15 and a request with false is
                // sent, whereas fresh reloads elsewhere pass true.
                if(!hasReachedLimit && pastVisibleItems >= totalItemCount - 5 && !isDownloading && !isError)
                {
                    viewModel.refreshTransactions(transactionsRequest, false);
                }
            }
        });

        viewModel.getTransactionsListResponse().observe(this, resource ->
        {
            if(resource != null)
            {
                switch (resource.getStatus())
                {
                    case SUCCESS:
                        isDownloading = false;
                        isError = false;
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        if(resource.getData() != null)
                        {
                            // Example: a page of 20 leaves paging open; a page of 7 marks the end.
                            hasReachedLimit = resource.getData().size() < LIMIT;
                            // An offset of zero marks the first page of a request, so earlier rows
                            // are dropped before the new ones are added.
                            if(viewModel.getActualOffset() == 0)
                            {
                                transactionsList.clear();
                            }
                            transactionsList.addAll(resource.getData());
                            transactionsAdapter.notifyDataSetChanged();
                            // The empty view appears only when nothing is loaded, no search text
                            // is entered and this was the first page; with a query active, an
                            // empty result keeps the search field visible so it can be changed.
                            if(!transactionsList.isEmpty() || (searchView != null && searchView.getQuery().length() != 0) || viewModel.getActualOffset() != 0)
                            {
                                binding.emptyMain.setVisibility(View.GONE);
                                if(searchView != null && searchViewItem!=null){
                                    searchViewItem.setVisible(true);
                                    searchView.setVisibility(View.VISIBLE);
                                }
                            }
                            else
                            {
                                binding.emptyMain.setVisibility(View.VISIBLE);
                                if(searchView != null && searchViewItem!=null){
                                    searchViewItem.setVisible(false);
                                    searchView.setVisibility(View.GONE);
                                }
                            }
                            // Called after the zero-offset check, so that check sees the offset
                            // this page was fetched at.
                            viewModel.updateOffset();
                        }
                        break;
                    case LOADING:
                        isDownloading = true;
                        isError = false;
                        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case ERROR:
                        isDownloading = false;
                        isError = true;
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        PayResultHandler.show(this, resource.getServerError());
                        break;
                }
            }
        });
        // A pay notification reloads the list from the start with the current filter; any
        // exception is only printed.
        receiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                try
                {
                    viewModel.refreshTransactions(transactionsRequest, true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        // Initial request with no search text; nothing is sent until the menu is created.
        transactionsRequest = getRequest("");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Registered in onStart and removed in onStop, so broadcasts are handled only while the
        // screen is visible.
        LocalBroadcastManager.getInstance(PayTransactionHistoryActivity.this).registerReceiver(receiver, new IntentFilter("pay_notification"));
    }

    @Override
    protected void onStop()
    {
        LocalBroadcastManager.getInstance(PayTransactionHistoryActivity.this).unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    public boolean hasToolbarCartIcon()
    {
        return false;
    }

    /**
     * Request fields: the current time in ISO 8601, the stored public key, a fixed start date,
     * today as yyyy-MM-dd and the search text.
     */
    private PayWalletTransactionsRequest getRequest(String search){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALIAN);
        String endDate = simpleDateFormat.format(Calendar.getInstance().getTime());
        return new PayWalletTransactionsRequest(ISO8601Utils.format(Calendar.getInstance().getTime()), PayShared.getPublicKey(this), "2019-07-15",endDate,search);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.pay_menu_search, menu);
        searchViewItem = menu.findItem(R.id.mni_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint(getString(R.string.search_hint));
        // Lets the expanded search field take the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String s)
            {
                searchView.clearFocus();
                // Returning false leaves the default submit handling in place; filtering already
                // happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s)
            {
                // Every text change rebuilds the request and reloads from the first page.
                transactionsRequest = getRequest(s);
                viewModel.refreshTransactions(transactionsRequest, true);
                return false;
            }
        });
        searchView.setOnCloseListener(() ->
        {
            // Closing the search view collapses its menu item, which hides the keyboard through
            // the collapse listener.
            searchViewItem.collapseActionView();
            return true;
        });
        searchViewItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener()
        {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item)
            {
                hideKeyboard();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item)
            {
                return true;
            }
        });
        // The first load starts here, after searchView and searchViewItem exist, so the observer
        // can show or hide the search item on the first result.
        viewModel.refreshTransactions(transactionsRequest, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.mni_search)
        {
            // Tapping the search item opens the field for typing at once.
            searchView.setIconified(false);
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }
}
