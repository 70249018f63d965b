/*
 * Shows the signed-in user's refunds, newest first, in a grid, and lets the user open one or start
 * a new refund. onCreate checks the session and wires the list, the loading view and the
 * expandable panels, then calls makeRefundListCall; its Retrofit callback sorts the result and
 * passes it to showRefunds. Both child screens are launched with REQUEST_CODE, and
 * onActivityResult reloads the list after a RESULT_OK. A session fault from a child screen, or a
 * 401 from the server after a dialog, ends this screen with RESULT_SESSION_FAULT so the caller can
 * react.
 */
package it.garrito.app.refund;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import it.garrito.adapter.refund.RefundAdapter;
import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityRefundsBinding;
import it.garrito.server.UserApiCall;
import it.garrito.shared.CustomViewUtils;
import it.garrito.utils.ItemOffsetDecoration;
import it.dalsarix.model.server.Refund;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundsActivity extends BaseActivity {

    //#region STATIC CONSTANTS
    private static final String TAG = "RefundsActivity";

    /**
     * Shared by the detail launch and the new-refund launch, so onActivityResult handles results
     * from both the same way.
     */
    public static final int REQUEST_CODE = 41;
    //#endregion

    //#region UI
    private ActivityRefundsBinding binding;
    private RefundAdapter adapter;

    private GridLayoutManager gridLayoutManager;
    //#endregion

    //#region PROPERTIES
    private UserKey userKey;
    //#endregion

    //#region IMPLEMENTED METHODS
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRefundsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        CustomViewUtils.setBoldCustomFont(this, binding.txvNewTicket);
        CustomViewUtils.setBoldCustomFont(this, binding.txvLastTicket);

        // Without a session the screen ends at once and userKey stays null; nothing below runs,
        // which matters because makeRefundListCall reads userKey.
        if (!Shared.isUserLogged(this)) {

            setResult(BaseActivity.RESULT_SESSION_FAULT);
            finish();

        } else {

            userKey = Shared.getUserData(this);

            defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.refunds_activity_title));

            // Tapping a refund opens its detail for a result, so a session fault or a success
            // there comes back through onActivityResult.
            adapter = new RefundAdapter(this, refundId -> this.startActivityForResult(RefundDetailActivity.getIntent(this, refundId), REQUEST_CODE));
            // The column count comes from an integer resource, so it can differ between
            // configurations.
            gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.list_item_order_column_number));

            binding.rcvLastRefunds.setLayoutManager(gridLayoutManager);
            binding.rcvLastRefunds.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.md_distance_8));
            binding.rcvLastRefunds.setAdapter(adapter);

            // Retry from the error state reruns the same request.
            binding.dol.setOnRetryClickListener(view -> makeRefundListCall());

            makeRefundListCall();

            binding.btnNewRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNewRefundClick();
                }
            });

            binding.txvMoreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreInfoClick();
                }
            });

            // Country picks the panels: "IT" shows the return panel, "ES" hides it, and any other
            // value also hides the info and disclaimer panels.
            final String country = Shared.getCountry(this);
            switch (country) {
                case "IT":
                    binding.lltReturn.setVisibility(View.VISIBLE);
                    break;
                case "ES":
                    binding.lltReturn.setVisibility(View.GONE);
                    break;
                default:
                    binding.lltInfo.setVisibility(View.GONE);
                    binding.cdvDisclaimer.setVisibility(View.GONE);
                    binding.lltReturn.setVisibility(View.GONE);
                    break;
            }

            // The text and the arrow both toggle the same panel; the arrow turns to -90 degrees
            // when expanded and back to 90 when collapsed. The return panel below repeats this
            // pattern.
            binding.txvInfo.setOnClickListener(v -> {
                if(binding.exlInfo.isExpanded()) {
                    binding.exlInfo.collapse();
                    binding.imvExpandableInfo.animate().rotation(90f);
                } else {
                    binding.exlInfo.expand();
                    binding.imvExpandableInfo.animate().rotation(-90f);
                }
            });

            binding.imvExpandableInfo.setOnClickListener(v -> {
                if(binding.exlInfo.isExpanded()) {
                    binding.exlInfo.collapse();
                    binding.imvExpandableInfo.animate().rotation(90f);
                } else {
                    binding.exlInfo.expand();
                    binding.imvExpandableInfo.animate().rotation(-90f);
                }
            });

            binding.txvRefund.setOnClickListener(v -> {
                if(binding.exlReturn.isExpanded()) {
                    binding.exlReturn.collapse();
                    binding.imvExpandableReturn.animate().rotation(90f);
                } else {
                    binding.exlReturn.expand();
                    binding.imvExpandableReturn.animate().rotation(-90f);
                }
            });

            binding.imvExpandableReturn.setOnClickListener(v -> {
                if(binding.exlReturn.isExpanded()) {
                    binding.exlReturn.collapse();
                    binding.imvExpandableReturn.animate().rotation(90f);
                } else {
                    binding.exlReturn.expand();
                    binding.imvExpandableReturn.animate().rotation(-90f);
                }
            });

        }

    }

    //#region OVERRIDDEN
    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
    //#endregion
    //#endregion

    //#region NETWORK
    private void makeRefundListCall() {

        // Puts the list into its downloading state; getRefundList later moves it to loaded, empty
        // or error.
        binding.dol.setDownloading();
        UserApiCall.getRefundList(Shared.getTranslateInfo(this), userKey.getSessionId(), userKey.getUserToken(), getRefundList);

    }

    private void showRefunds(List<Refund> refunds) {
        // The data is swapped in before the state is chosen, so an empty result clears old rows
        // and shows the empty state.
        adapter.swap(refunds);
        if (refunds.isEmpty()) {
            binding.dol.setEmpty();
        } else {
            binding.dol.setLoaded();
        }
    }
    //#endregion

    //#region LISTENERS
    public void onNewRefundClick() {
        startActivityForResult(RefundOrderSelectionActivity.getIntent(this), REQUEST_CODE);
    }

    public void onMoreInfoClick() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.refunds_more_info_url)));
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes, such as a cancel, leave the list as it is.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == BaseActivity.RESULT_SESSION_FAULT) {
                setResult(BaseActivity.RESULT_SESSION_FAULT);
                finish();
            } else if (resultCode == RESULT_OK) {
                // Any RESULT_OK, from the detail screen or from the new-refund flow, shows this
                // message and reloads the list.
                showSnackBar(R.string.add_refund_successful, findViewById(R.id.container));
                makeRefundListCall();
            }
        }
    }

    /**
     * Handles every list request: a successful response with a body is sorted and shown, a 401
     * asks the user to sign in again, and any other status goes to onFailure so it ends in the
     * same error state as a network failure.
     */
    private final Callback<List<Refund>> getRefundList = new Callback<List<Refund>>() {
        @Override
        public void onResponse(@NonNull Call<List<Refund>> call, @NonNull Response<List<Refund>> response) {
            List<Refund> body = response.body();
            if (response.isSuccessful() && body != null) {

                // newest refunds first
                Collections.sort(body, (o1, o2) -> {
                    // Sorts by refundId, descending: ids 3, 7, 5 become 7, 5, 3. A null entry
                    // compares equal to any other entry.
                    if (o1 != null && o2 != null) {
                        if (o1.getRefundId() == o2.getRefundId()) {
                            return 0;
                        } else {
                            return o1.getRefundId() > o2.getRefundId() ? -1 : 1;
                        }
                    } else return 0;
                });

                showRefunds(body);
            } else if (response.code() == 401) {
                // The screen stays open until the dialog button is pressed, then reports the
                // session fault to its caller.
                showSessionFaultDialog((dialog, which) -> {
                    setResult(BaseActivity.RESULT_SESSION_FAULT);
                    finish();
                });
            } else {
                onFailure(call, new Exception("getRefundList fail, code: " + response.code()));
            }
        }

        @Override
        public void onFailure(@NonNull Call<List<Refund>> call, @NonNull Throwable t) {
            t.printStackTrace();
            // Only the error state is shown; its retry button runs makeRefundListCall again.
            binding.dol.setError();
        }
    };
    //#endregion

    //region HELPER METHODS
    public static Intent getIntent(Context context) {
        return new Intent(context, RefundsActivity.class);
    }
    /**
     * Opens uri in the first activity that handles ACTION_VIEW for it and is outside this app's
     * package, so a link this app also handles still leaves the app. NEW_TASK lets a context that
     * is not an Activity start it. If no handler is found, or any step throws, a short toast is
     * shown.
     */
    public static void launchUrlInDefaultBrowser(Uri uri, Context context) {
        try {
            Intent action = new Intent(Intent.ACTION_VIEW);
            action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            action.setData(uri);
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(action, PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo defaultBrowser = null;
            if (!resolveInfoList.isEmpty()) {
                // first handler that is not this app
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    if (!context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                        defaultBrowser = resolveInfo;
                        break;
                    }
                }
            }

            if(defaultBrowser != null) {
                // Naming the class makes the intent explicit, so it goes straight to the chosen
                // handler.
                action.setClassName(defaultBrowser.activityInfo.packageName, defaultBrowser.activityInfo.name);
                context.startActivity(action);
            } else {
                Toast.makeText(context, "Browser error", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception ex) {
            Toast.makeText(context, "Browser error", Toast.LENGTH_SHORT).show();
        }
    }
    //endregion

}
