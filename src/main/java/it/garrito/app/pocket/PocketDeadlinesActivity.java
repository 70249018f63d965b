/*
 * Shows the active sub-pockets of the user's pocket as a list loaded through PocketViewModel.
 * onCreate builds the toolbar and an empty list, then observes the pocket-details response and
 * starts the first load. The retry button and swipe-to-refresh call the same getPocketDetails, so
 * every result comes back through the one observer. The response status drives the loading overlay
 * dol into downloading, loaded, empty or error states. A session fault ends the screen with
 * RESULT_SESSION_FAULT.
 */
package it.garrito.app.pocket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.garrito.adapter.coupon_pocket.SubPocketAdapter;
import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPocketDeadlinesBinding;
import it.garrito.shared.CustomViewUtils;
import it.garrito.viewmodel.PocketViewModel;
import it.dalsarix.model.server.coupon_pocket.SubPocket;

import java.util.ArrayList;
import java.util.List;

public class PocketDeadlinesActivity extends BaseActivity {

    private ActivityPocketDeadlinesBinding binding;

    private SubPocketAdapter adapter;

    /**
     * Builds the launch intent; the screen needs no extras because it loads everything from the
     * view model.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, PocketDeadlinesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPocketDeadlinesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ViewModelProvider scoped to this activity returns the same model across configuration
        // changes, so an in-flight load is not restarted on rotation.
        PocketViewModel model = new ViewModelProvider(this).get(PocketViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        defineBaseToolbar(toolbar, getString(R.string.deadlines_label));

        binding.rcvSubPockets.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvSubPockets.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this));

        // The adapter starts empty; showSubPockets swaps real data in once a successful response
        // arrives.
        adapter = new SubPocketAdapter(this, new ArrayList<>());
        binding.rcvSubPockets.setAdapter(adapter);

        // Every posted response passes through here; a null value carries no status and is
        // ignored.
        model.getPocketDetailsResponse().observe(this, response -> {
            if(response == null) {
                return;
            }

            switch (response.getStatus()) {
                case LOADING:
                    // During a swipe refresh the SwipeRefreshLayout spinner is already visible, so
                    // the overlay is left alone to avoid showing two loading indicators.
                    if(!binding.swipePocket.isRefreshing()) {
                        binding.dol.setDownloading();
                    }

                    break;

                case SUCCESS:
                    binding.swipePocket.setRefreshing(false);
                    binding.dol.setLoaded();

                    if(response.getData() != null) {
                        showSubPockets(response.getData().getActiveSubPockets());
                        break;
                    }

                    // Fall through: a success without data is handled as an error
                case ERROR:
                    binding.swipePocket.setRefreshing(false);
                    binding.dol.setLoaded();

                    // The server error type picks the message; with no error object the generic
                    // server message is shown, e.g. a success with null data and no server error
                    // ends up here.
                    if(response.getServerError() != null) {
                        switch (response.getServerError().getServerErrorType()) {

                            case CONNECTION:
                                binding.dol.setError(getString(R.string.error_connection));
                                break;
                            case SESSION_FAULT:
                                // The dialog callback sets the session-fault result before
                                // finishing, so the caller receives it.
                                showSessionFaultDialog(((dialog, which) -> {
                                    setResult(BaseActivity.RESULT_SESSION_FAULT);
                                    finish();
                                }));

                                break;
                            case GENERIC:
                                binding.dol.setError(getString(R.string.error_comm_server));
                                break;
                            // Other error types keep the overlay in the loaded state set above,
                            // with no message.
                            default:
                                break;
                        }

                    }
                    else {
                        binding.dol.setError(getString(R.string.error_comm_server));
                    }

                    break;
            }

        });

        binding.dol.setOnRetryClickListener(v -> model.getPocketDetails());

        binding.swipePocket.setOnRefreshListener(model::getPocketDetails);

        // Starts the first load; later loads come only from retry or swipe.
        model.getPocketDetails();

    }

    // ------------------------------------------------------------
    // ------------------------------------------------------------
    // ----------------------- private methods --------------------
    // ------------------------------------------------------------
    // ------------------------------------------------------------

    private void showSubPockets(List<SubPocket> subPockets) {
        // subPockets must not be null, because size() is called on it directly; an empty list
        // shows the empty state and leaves the adapter's previous rows in place.
        if(subPockets.size() == 0) {
            binding.dol.setEmpty();
        }
        else {
            adapter.swap(subPockets);


            binding.dol.setLoaded();

        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

}
