/*
 * Shows one refund request loaded from the server: its header data, its products, its attachments
 * and the reply thread, and lets the user open the reply screen. onCreate checks the refund id
 * extra and the login, sets up both lists and calls makeRefundDetailCall. The getRefundDetail
 * callback hands a good body to showRefundDetail, turns a 401 into a session-fault exit and sends
 * every other outcome to the error state. The isRefundShow flag splits the first load from later
 * reloads, such as a retry or the reload after a reply is sent. The first load fills the header,
 * products and attachments under the main loader; later reloads only refresh the replies and the
 * reply button under the replies loader. The order id read from the detail is passed on to the
 * reply screen.
 */
package it.garrito.app.refund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.garrito.adapter.refund.RefundProductAdapter;
import it.garrito.adapter.refund.ReplyAdapter;
import it.garrito.app.FullscreenGalleryActivity;
import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityRefundDetailBinding;
import it.garrito.server.UserApiCall;
import it.dalsarix.model.server.Refund;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundDetailActivity extends BaseActivity {

    private static final String TAG = "RefundDetailActivity";

    private static final String REFUND_ID_EXTRA = "refund_id";
    /**
     * Identifies the reply screen's result in onActivityResult.
     */
    private static final int ADD_REPLY_REQUEST_CODE = 22;

    private ActivityRefundDetailBinding binding;

    private RefundProductAdapter productAdapter;
    private ReplyAdapter replyAdapter;

    /**
     * orderId stays 0 until the first detail arrives, because it is only assigned from
     * detail.getOrderId().
     */
    private int refundId, orderId;
    /**
     * False until the first successful showRefundDetail. After that, loading and errors use the
     * replies loader, and the header is no longer rewritten.
     */
    private boolean isRefundShow;
    /**
     * Starts empty, so the attachments button builds an empty gallery before the detail arrives.
     * After the first load it holds the server's list, and the button is only visible when that
     * list is non-empty.
     */
    private List<String> attachments;

    private UserKey userKey;


    /**
     * A missing extra is read back as -1 in onCreate, which closes the screen with
     * RESULT_CANCELED.
     */
    public static Intent getIntent(Context context, int refundId) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra(REFUND_ID_EXTRA, refundId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRefundDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent startingIntent = getIntent();
        defineBaseToolbar(binding.toolbar.toolbar, R.string.refund_detail);

        refundId = startingIntent.getIntExtra(REFUND_ID_EXTRA, -1);
        if (refundId == -1) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            binding.rcvRefundReplies.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is off for both lists, so they move with the page's scrolling
            // layout instead of scrolling on their own.
            binding.rcvRefundReplies.setNestedScrollingEnabled(false);
            binding.rcvRefundProducts.setLayoutManager(new LinearLayoutManager(this));
            binding.rcvRefundProducts.setNestedScrollingEnabled(false);

            productAdapter = new RefundProductAdapter();
            // If the first URL of a reply ends in ".pdf", only that URL is opened with an external
            // ACTION_VIEW viewer. Otherwise every URL goes to the gallery, starting at index 0.
            // For example, ["a.pdf", "b.jpg"] opens only a.pdf.
            replyAdapter = new ReplyAdapter(urlList -> {
                if (urlList.get(0).endsWith(".pdf")) {
                    ArrayList<String> list = new ArrayList<>(urlList);
                    startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(0)))));
                } else {
                    startActivity(FullscreenGalleryActivity.getIntent(this, new ArrayList<>(urlList), 0));
                }
            });

            // Both retry buttons run the same call; makeRefundDetailCall picks which loader to
            // show from isRefundShow.
            binding.dol.setOnRetryClickListener(v -> makeRefundDetailCall());
            binding.dolReplies.setOnRetryClickListener(v -> makeRefundDetailCall());

            if (!Shared.isUserLogged(this)) {
                setResult(BaseActivity.RESULT_SESSION_FAULT);
                finish();
            } else {
                userKey = Shared.getUserData(this);
                // Both loaders are reset to loaded here; makeRefundDetailCall then switches the
                // main one to downloading.
                binding.dol.setLoaded();
                binding.dolReplies.setLoaded();
                attachments = new ArrayList<>();

                binding.rcvRefundReplies.setAdapter(replyAdapter);
                binding.rcvRefundProducts.setAdapter(productAdapter);

                // Runs after both adapters are attached and userKey is set, because the request
                // needs the session credentials and the callback fills the adapters.
                makeRefundDetailCall();

                binding.txvSeeAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSeeAttachmentClick();
                    }
                });

                binding.btnReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonReplyClick();
                    }
                });
            }
        }
    }

    public void onSeeAttachmentClick() {
        startActivity(FullscreenGalleryActivity.getIntent(this, new ArrayList<>(attachments), 0));
    }

    public void onButtonReplyClick() {
        // The reply screen's RESULT_OK or session fault comes back through onActivityResult under
        // ADD_REPLY_REQUEST_CODE.
        startActivityForResult(RefundReplyActivity.getIntent(this, refundId, orderId), ADD_REPLY_REQUEST_CODE);
    }

    /**
     * The loader is chosen before the request starts, so onFailure can later mark the same loader
     * as failed.
     */
    private void makeRefundDetailCall() {
        if (isRefundShow) {
            binding.dolReplies.setDownloading();
        } else {
            binding.dol.setDownloading();
        }
        UserApiCall.getRefundDetail(Shared.getTranslateInfo(this), userKey.getSessionId(), userKey.getUserToken(),
                refundId, getRefundDetail);
    }

    /**
     * A single callback instance serves the first load and every reload. A 401 shows a dialog
     * whose button passes RESULT_SESSION_FAULT back to the caller and closes the screen.
     */
    private final Callback<Refund.Detail> getRefundDetail = new Callback<Refund.Detail>() {
        @Override
        public void onResponse(@NonNull Call<Refund.Detail> call, @NonNull Response<Refund.Detail> response) {
            Refund.Detail detail = response.body();
            if (response.isSuccessful() && detail != null) {
                showRefundDetail(detail);
            } else if (response.code() == 401) {
                showSessionFaultDialog((dialog, which) -> {
                    setResult(BaseActivity.RESULT_SESSION_FAULT);
                    finish();
                });
            } else {
                // Reached for any other non-2xx code, and for a 2xx with a null body. Both are
                // treated as a failure carrying the status code.
                onFailure(call, new Exception("getRefundDetail error, code: " + response.code()));
            }
        }

        @Override
        public void onFailure(@NonNull Call<Refund.Detail> call, @NonNull Throwable t) {
            t.printStackTrace();
            // The error goes to whichever loader makeRefundDetailCall set to downloading.
            if (isRefundShow) {
                binding.dolReplies.setError();
            } else {
                binding.dol.setError();
            }
        }
    };

    private void showRefundDetail(Refund.Detail detail) {
        // A null or empty reply list shows the empty state instead of the list.
        if (detail.getReplies() == null || detail.getReplies().isEmpty()) {
            binding.dolReplies.setEmpty();
        } else {
            binding.dolReplies.setLoaded();
            binding.rcvRefundReplies.setVisibility(View.VISIBLE);
            replyAdapter.setUserName(detail.getName() + " " + detail.getSurname());
            replyAdapter.swap(detail.getReplies());
        }
        // The reply button follows the server's flag on every load, so it can disappear after a
        // reply is sent.
        if (detail.isCanReply()) {
            binding.btnReply.setVisibility(View.VISIBLE);
        } else {
            binding.btnReply.setVisibility(View.GONE);
        }

        // Stops here on reloads. The header, attachments and products are filled once, from the
        // first successful response.
        if (isRefundShow) return;
        // The title becomes the translated label followed by the refund number. For example,
        // number 57 gives the label, a space, then "57".
        binding.toolbar.toolbar.setTitle(getString(R.string.refund_detail) + " " + detail.getRefundNumber());
        binding.txvRefundState.setText(detail.getState().getDescription());
        binding.txvRefundMotivation.setText(detail.getMotivation());
        binding.txvRefundType.setText(detail.getCategory().getCausale());
        binding.txvRefundDetail.setText(detail.getCategory().getMotivo());

        attachments = detail.getAttachments();
        if (attachments != null && !attachments.isEmpty()) {
            binding.txvSeeAttachment.setVisibility(View.VISIBLE);
        } else {
            binding.txvSeeAttachment.setVisibility(View.GONE);
        }

        productAdapter.swap(detail.getProducts());
        orderId = detail.getOrderId();
        // The flag is set only after the header and products are filled, so a failed first load
        // keeps retrying the full view.
        isRefundShow = true;
        binding.dol.setLoaded();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful reply, a snackbar is shown and the detail is fetched again. Because
        // isRefundShow is already true, only the replies and the reply button refresh.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADD_REPLY_REQUEST_CODE:
                    showSnackBar(R.string.reply_sent_successful, findViewById(R.id.scroll_view));
                    makeRefundDetailCall();
                    break;
                default:
                    break;
            }
        } else if (resultCode == BaseActivity.RESULT_SESSION_FAULT) {
            setResult(BaseActivity.RESULT_SESSION_FAULT);
            finish();
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

}
