/*
 * Hosts the two-step new-ticket flow: a causal picker fragment, then a detail fragment that sends
 * the ticket once a causal and category are chosen. Started with an order id, it first loads that
 * order through OrdersViewModel and tells the causal fragment whether an order is available;
 * otherwise it shows the causal fragment at once. The activity acts as the fragments'
 * NewTicketRequestListener, keeps the loaded order and the message for the detail fragment, and
 * forwards permission and image results with codes 32 and 33 to that fragment.
 */
package it.garrito.app.helpdesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityNewTicketRequestBinding;
import it.garrito.fragment.TicketRequestCausalFragment;
import it.garrito.fragment.TicketRequestDetailFragment;
import it.garrito.interfaces.NewTicketRequestListener;
import it.garrito.utils.CrashlyticsUtils;
import it.garrito.viewmodel.OrdersViewModel;
import it.dalsarix.model.server.Causal;
import it.dalsarix.model.server.CausalCategory;
import it.dalsarix.model.server.Order;

/*
 *
 * Activity richiamata per la gestione dei ticket
 *
 * */
public class TicketRequestActivity extends BaseActivity implements NewTicketRequestListener {

    /**
     * Extra keys; getIntent sets at most one of them, and onCreate reads both.
     */
    public static final String ORDER_INTENT = "order_intent";
    public static final String MESSAGE = "message";
    private static final String TAG = "TicketRequestActivity";
    private ActivityNewTicketRequestBinding binding;
    private Order order;
    /**
     * onCreate overwrites this with the MESSAGE extra, so it becomes null when that extra is
     * absent.
     */
    private String message = "";

    TicketRequestCausalFragment causalFragment;
    TicketRequestDetailFragment detailFragment;


    public static Intent getIntent(Context context){
        return new Intent(context, TicketRequestActivity.class);
    }

    public static Intent getIntent(Context context, int orderId){
        Intent intent = new Intent(context, TicketRequestActivity.class);
        intent.putExtra(ORDER_INTENT, orderId);
        return intent;
    }

    public static Intent getIntent(Context context, String message){
        Intent intent = new Intent(context, TicketRequestActivity.class);
        intent.putExtra(MESSAGE, message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNewTicketRequestBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        defineBaseToolbar(binding.toolbar.toolbar, R.string.toolbar_title_ticketing);

        Intent intent = getIntent();
        int orderId = intent.getIntExtra(ORDER_INTENT, -1);
        message = intent.getStringExtra(MESSAGE);

        // Loading the order delays the first fragment until a response arrives; a failure or null
        // data still shows the causal fragment, with hasOrder false.
        if ( orderId != -1) {
            binding.dol.setDownloading();
            OrdersViewModel model = new ViewModelProvider(this).get(OrdersViewModel.class);
            model.getOrderDetailResponse().observe(this, orderDetailGenericResponse -> {
                if (orderDetailGenericResponse != null) {
                    switch (orderDetailGenericResponse.getStatus()) {
                        case SUCCESS: {
                            if (orderDetailGenericResponse.getData() != null) {
                                // Kept so that OnCausalCategorySelected can build the detail
                                // fragment with the order.
                                order = orderDetailGenericResponse.getData();
                            }
                            addCausalFragment(orderDetailGenericResponse.getData() != null);
                            binding.dol.setLoaded();
                            break;
                        }
                        case ERROR: {
                            addCausalFragment(false);
                            binding.dol.setLoaded();
                            break;
                        }
                    }
                }
            });
            model.getOrderDetail(orderId);
        } else {
            addCausalFragment(false);
        }
    }

    /**
     * Only a fully granted request 32 retries the attachment in the detail fragment, and only if
     * that fragment exists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 32 || grantResults.length == 0) {
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED || requestCode != 32) {
                return;
            }
        }
        if (detailFragment != null) {
            detailFragment.onImageAttachmentClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 33 results go to the detail fragment's manageImage; an exception there is reported
        // and printed rather than crashing the activity.
        try {
            if (requestCode == 33 && resultCode == RESULT_OK) {
                if (detailFragment != null) {
                    detailFragment.manageImage(data);
                }
            }
        } catch (Exception e) {
            CrashlyticsUtils.reportTicketingError("detailFragment is null in onActivityResult");
            e.printStackTrace();
        }
    }

    /**
     * Torna al fragment precedente se presente nel back stack, altrimenti chiude l'activity
     */

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Builds a new detail fragment for each selection, passing the order only when it loaded; it
     * replaces the causal fragment on the back stack, so back returns to the causal list.
     */
    @Override
    public void OnCausalCategorySelected(Causal causal, CausalCategory category) {

        if (order != null) {
            detailFragment = TicketRequestDetailFragment.newInstance(this, causal, category, order, message);
        } else {
            detailFragment = TicketRequestDetailFragment.newInstance(this, causal, category, message);
        }

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out)
                .replace(R.id.container, detailFragment, "ticket_request_details")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void OnTicketSent() {
        // RESULT_OK tells the caller the ticket was sent before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The tag check stops a second causal fragment from being stacked when the fragment manager
     * already holds one, for example after recreation; it is not on the back stack, so back from
     * it finishes the activity.
     */
    private void addCausalFragment(boolean hasOrder) {
        if (getSupportFragmentManager().findFragmentByTag("ticket_request_causals") != null) {
            return;
        }
        causalFragment = TicketRequestCausalFragment.newInstance(this, hasOrder);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out)
                .add(R.id.container, causalFragment, "ticket_request_causals")
                .commit();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
