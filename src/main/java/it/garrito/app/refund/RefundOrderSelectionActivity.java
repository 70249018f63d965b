/*
 * Lists the user's orders that can be refunded and lets one be picked, in a mode set by the
 * IS_MODIFYING extra. In new-request mode, a pick starts RefundRequestActivity with
 * FLAG_ACTIVITY_FORWARD_RESULT and this screen closes, so that screen's result reaches whoever
 * started this one. In modifying mode, the picked id is returned as "order_intent" with RESULT_OK,
 * and the previously chosen order is marked in the list. Loading goes through
 * makeRefundableOrdersCall, the getRefundableOrders callback and showOrders. The initial load, the
 * retry button and swipe-to-refresh all start it.
 */
package it.garrito.app.refund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.garrito.adapter.refund.RefundableOrderAdapter;
import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityRefundOrderSelectionBinding;
import it.garrito.server.UserApiCall;
import it.dalsarix.model.server.RefundableOrder;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundOrderSelectionActivity extends BaseActivity {

    private final static String TAG = "RefundOrderSelectionActivity";

    private static final String IS_MODIFYING = "is_modifying";
    private static final String ORDER_ID = "order_id";


    private ActivityRefundOrderSelectionBinding binding;


    private UserKey userKey;

    private RefundableOrderAdapter orderAdapter;
    private boolean isModifying;


    /**
     * Opens the screen in modifying mode, with the currently chosen order to be highlighted once
     * the list loads.
     */
    public static Intent getIntent(Context context, int orderIdSelected) {
        Intent intent = new Intent(context, RefundOrderSelectionActivity.class);
        intent.putExtra(IS_MODIFYING, true).putExtra(ORDER_ID, orderIdSelected);
        return intent;
    }

    /**
     * Opens the screen for a new refund request; ORDER_ID is not set, so no order is highlighted.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, RefundOrderSelectionActivity.class);
        intent.putExtra(IS_MODIFYING, false);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRefundOrderSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineBaseToolbar(binding.toolbar.toolbar, R.string.title_order_selection);
        binding.rcvList.setLayoutManager(new LinearLayoutManager(this));
        Intent startingIntent = getIntent();
        isModifying = startingIntent.getBooleanExtra(IS_MODIFYING, false);

        // Created before the login check, but attached to the list only when the user is logged
        // in.
        orderAdapter = new RefundableOrderAdapter(this, new RefundableOrderAdapter.OnOrderClickListener() {
            @Override
            public void onNewOrderClick(int orderId) {
                if (isModifying) {
                    Intent intent = new Intent();
                    // The caller reads the chosen id under this key from the returned intent.
                    intent.putExtra("order_intent", orderId);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    Intent intent = RefundRequestActivity.getIntent(RefundOrderSelectionActivity.this, orderId);
                    // The result of the request screen is forwarded to this screen's caller,
                    // because this screen finishes right after starting it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                }
                // Runs in both branches. In modifying mode, the result set just above is what the
                // caller receives.
                finish();
            }

            @Override
            public void onAlreadySelectedOrderClick() {
                // Closes without calling setResult, so the caller gets RESULT_CANCELED and keeps
                // its current order.
                finish();
            }
        });

        if (!Shared.isUserLogged(this)) {
            setResult(BaseActivity.RESULT_SESSION_FAULT);
            finish();
        } else {
            userKey = Shared.getUserData(this);
            binding.rcvList.setAdapter(orderAdapter);

            // A retry shows the full loader, while a swipe relies on the refresh spinner alone.
            binding.dol.setOnRetryClickListener(view -> makeRefundableOrdersCall(false));
            binding.swipeOrders.setOnRefreshListener(() -> makeRefundableOrdersCall(true));

            makeRefundableOrdersCall(false);
        }
    }

    private void makeRefundableOrdersCall(boolean refresh) {
        // On a swipe refresh, the loader is left as it is, so the list stays on screen while the
        // spinner runs.
        if (!refresh) {
            binding.dol.setDownloading();
        }
        UserApiCall.getRefundableOrderList(Shared.getTranslateInfo(this), userKey.getSessionId(),
                userKey.getUserToken(), getRefundableOrders);
    }

    private final Callback<List<RefundableOrder>> getRefundableOrders = new Callback<List<RefundableOrder>>() {
        @Override
        public void onResponse(@NonNull Call<List<RefundableOrder>> call,
                               @NonNull Response<List<RefundableOrder>> response) {
            List<RefundableOrder> list = response.body();
            // A good body goes to showOrders. A 401 ends the screen with a session fault after the
            // dialog. Any other code, or a null body, is handled as a failure.
            if (response.isSuccessful() && list != null) {
                showOrders(list);
            } else if (response.code() == 401) {
                showSessionFaultDialog((dialog, which) -> {
                    setResult(BaseActivity.RESULT_SESSION_FAULT);
                    finish();
                });
            } else {
                onFailure(call, new Exception("getRefundableOrders failure, code: " + response.code()));
            }
        }

        @Override
        public void onFailure(@NonNull Call<List<RefundableOrder>> call, @NonNull Throwable t) {
            t.printStackTrace();
            // The swipe spinner is stopped on failure as well as success, so it never keeps
            // spinning after a request ends.
            binding.swipeOrders.setRefreshing(false);
            binding.dol.setError();
        }
    };

    private void showOrders(List<RefundableOrder> list) {
        binding.swipeOrders.setRefreshing(false);
        // An empty list shows the empty state, and no order is marked.
        if (list.isEmpty()) {
            binding.dol.setEmpty();
        } else {
            Intent intent = getIntent();
            if (isModifying) {
                // An id of -1 means no order was passed, so nothing is highlighted. The mark is
                // set before swap, so the new list is drawn with it.
                int orderIdSelected = intent.getIntExtra(ORDER_ID, -1);
                if (orderIdSelected != -1) {
                    orderAdapter.setSelectedOrder(orderIdSelected);
                }
            }
            orderAdapter.swap(list);
            binding.dol.setLoaded();
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
