/*
 * Shows the user's pocket balance and the list of its detail entries, with buttons that open the
 * top-up screen. A balance passed in the "pay_extra_coin" extra fills the screen at once. The view
 * model fetches a fresh balance in every onResume, which also covers returning from top-up. The
 * intent data and the observer fill the screen the same way: they toggle between the credits and
 * empty layouts, set the amount text, and replace the contents of the list the adapter shares.
 */
package it.garrito.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayMyCoinsBinding;
import it.garrito.pay.adapter.PayPocketBalanceAdapter;
import it.garrito.pay.helper.PayUtils;
import it.garrito.pay.server.model.PayPocketBalance;
import it.garrito.pay.server.model.PayPocketBalanceDetail;
import it.garrito.pay.view_model.PayDalsarixPocketViewModel;
import it.dalsarix.model.GenericResponse;

import java.util.ArrayList;
import java.util.List;

public class PayMyCoinsActivity extends BaseActivity {

    private ActivityPayMyCoinsBinding binding;
    private PayDalsarixPocketViewModel pocketViewModel;
    private PayPocketBalanceAdapter adapter;
    /**
     * The adapter holds this same list, so it is refilled in place with clear and addAll and
     * followed by notifyDataSetChanged, never reassigned.
     */
    private List<PayPocketBalanceDetail> balanceDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayMyCoinsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        defineToolbar(binding.toolbar.toolbar, true, true, getString(R.string.pay_my_code_title));

        pocketViewModel = new ViewModelProvider(this).get(PayDalsarixPocketViewModel.class);

        balanceDetails = new ArrayList<>();
        adapter = new PayPocketBalanceAdapter(balanceDetails, this);

        // reverseLayout is true, so position 0 is drawn at the bottom and the list fills upward.
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        binding.recycler.setAdapter(adapter);

        // The balance passed in fills the screen before any server response arrives. Without it,
        // the layouts stay as inflated until the observer fires.
        PayPocketBalance balance = (PayPocketBalance)getIntent().getSerializableExtra("pay_extra_coin");
        if (balance != null && balance.getDetails() != null) {
            // An empty details list shows the empty state. The amount is still set below.
            if (!balance.getDetails().isEmpty()) {
                binding.creditsMain.setVisibility(View.VISIBLE);
                binding.emptyMain.setVisibility(View.GONE);
            } else {
                binding.creditsMain.setVisibility(View.GONE);
                binding.emptyMain.setVisibility(View.VISIBLE);
            }

            binding.availableBalance.setText(PayUtils.amountDecimalFormat(balance.getAmount()));

            balanceDetails.clear();
            balanceDetails.addAll(balance.getDetails());
            adapter.notifyDataSetChanged();
            // Because the layout is reversed, scrolling to position 0 moves to the bottom edge,
            // where the first entry sits.
            binding.recycler.smoothScrollToPosition(0);
        }


        pocketViewModel.getPocketBalanceResponse().observe(this, payPocketBalanceGenericResponse -> {
            // LOADING and ERROR states, and success with no data, leave the screen exactly as it
            // was.
            if (payPocketBalanceGenericResponse != null && payPocketBalanceGenericResponse.getStatus().equals(GenericResponse.Status.SUCCESS) && payPocketBalanceGenericResponse.getData() != null) {
                // Details that are null also leave the screen unchanged, whereas an empty list
                // switches to the empty state.
                if (payPocketBalanceGenericResponse.getData() == null || payPocketBalanceGenericResponse.getData().getDetails() == null) {
                    return;
                }

                if (!payPocketBalanceGenericResponse.getData().getDetails().isEmpty()) {
                    binding.creditsMain.setVisibility(View.VISIBLE);
                    binding.emptyMain.setVisibility(View.GONE);
                } else {
                    binding.creditsMain.setVisibility(View.GONE);
                    binding.emptyMain.setVisibility(View.VISIBLE);
                }

                binding.availableBalance.setText(PayUtils.amountDecimalFormat(payPocketBalanceGenericResponse.getData().getAmount()));

                balanceDetails.clear();
                balanceDetails.addAll(payPocketBalanceGenericResponse.getData().getDetails());
                adapter.notifyDataSetChanged();
            }
        });

        // Both buttons lead to the same top-up screen, one in each of the two layouts.
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topupClicked();
            }
        });

        binding.btnTopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topupClicked();
            }
        });
    }

    void topupClicked() {
        startActivity(new Intent(this, PayTopupActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched again on each resume, so a top-up made in PayTopupActivity
        // appears on return without any result handling.
        pocketViewModel.getBalance();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
