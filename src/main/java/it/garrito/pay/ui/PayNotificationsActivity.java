/*
 * Lists the user's pay notifications from the server in a vertical RecyclerView. onCreate wires up
 * the adapter and the observer and then asks the view model to refresh. Each response drives the
 * progress bar, and a successful response replaces the list contents.
 */
package it.garrito.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayNotificationsBinding;
import it.garrito.pay.adapter.PayNotificationAdapter;
import it.garrito.pay.result.PayResultHandler;
import it.garrito.pay.server.model.PayNotification;
import it.garrito.pay.view_model.PayNotificationsViewModel;

import java.util.ArrayList;
import java.util.List;

public class PayNotificationsActivity extends BaseActivity {

    private ActivityPayNotificationsBinding binding;
    private PayNotificationsViewModel viewModel;
    private PayNotificationAdapter adapter;
    /**
     * Shared with the adapter, so it is refilled in place and never reassigned.
     */
    private List<PayNotification> payNotificationModels;

    /**
     * Callers open this screen through this factory, which adds no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, PayNotificationsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(PayNotificationsViewModel.class);

        defineToolbar(binding.toolbar.toolbar, true, true);
        // The title is set after defineToolbar configures the toolbar.
        binding.toolbar.toolbar.setTitle(R.string.pay_notifications_title);

        payNotificationModels = new ArrayList<>();
        adapter = new PayNotificationAdapter(this, payNotificationModels);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(llm);
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        binding.recycler.setAdapter(adapter);

        // Null responses are ignored. ERROR hides the progress bar and hands the server error to
        // PayResultHandler, leaving the list as it was.
        viewModel.getNotificationsListResponse().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case SUCCESS:
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        payNotificationModels.clear();
                        // Each success replaces the whole list instead of appending to it.
                        payNotificationModels.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                        break;
                    case LOADING:
                        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case ERROR:
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        PayResultHandler.show(this, response.getServerError());
                        break;
                }
            }
        });
        // The fetch starts only after the observer is registered, so the screen observes the
        // LOADING and SUCCESS updates that follow.
        viewModel.refreshNotifications();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
