/*
 * Drives the wallet's transaction history screen under Robolectric against the test backend. One
 * test seeds two records, narrows the list with the search box, opens the remaining row's details
 * and exports its receipt, checking each started intent in turn. The other test plants an outdated
 * bearer token and waits for the pay error dialog. Each screen after the first is built from the
 * intent the previous screen started, taken with App.nextStarted, so the steps must run in this
 * order.
 */
package it.garrito.pay.ui;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.text;
import static it.garrito.app.product.DetailsScreen.until;
import static it.garrito.pay.PayScreen.payDialogTitle;
import static it.garrito.pay.PayScreen.payUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.pay.helper.PayShared;
import stubs.backend.PayRoutes;

/** The wallet's transactions (search), a transaction's details and its receipt. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * Backend rule.
     */
    @Rule public final Backend backend = new Backend();

    /**
     * Builds the history screen through create, start and resume with an explicit intent, so it
     * begins loading at once; callers then wait on until for its contents.
     */
    private PayTransactionHistoryActivity open() {
        return Robolectric.buildActivity(PayTransactionHistoryActivity.class, new Intent(context(), PayTransactionHistoryActivity.class)).setup().get();
    }

    @Test
    public void searchOpenDetailsAndDownloadReceipt() {
        PayRoutes.Wallet wallet = payUser(backend);
        JsonObject service = new JsonObject();
        // Both records pass false as their second argument, and the details of the second are
        // expected to read Failed; the first has an empty payload, the second a payload with the
        // number and operator.
        wallet.record(1, false, 25, "Ricarica", "topup", new JsonObject(), service);
        JsonObject phone = new JsonObject();
        phone.addProperty("mobile", "3331234567");
        phone.addProperty("brandName", "TIM");
        wallet.record(2, false, 10, "phoneTopup", "phoneTopup", phone, service);

        PayTransactionHistoryActivity history = open();
        RecyclerView rows = history.findViewById(R.id.transactions_recycler);
        // Waits for both seeded records before searching, so the filter runs over the full list.
        until(() -> rows.getAdapter().getItemCount() == 2);
        SearchView search = (SearchView) shadowOf(history).getOptionsMenu().findItem(R.id.mni_search).getActionView();
        search.setQuery("3331234567", false);
        // Searching by the phone number must leave a single row.
        until(() -> rows.getAdapter().getItemCount() == 1);

        // Robolectric records started activities instead of running them, so the details intent is
        // taken and built into its activity by hand.
        App.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main));
        Intent detailIntent = App.nextStarted();
        PayTransactionDetailsActivity details = Robolectric.buildActivity(PayTransactionDetailsActivity.class, detailIntent).setup().get();
        assertEquals("Failed", text(details, R.id.status));
        // The two description lines are expected to come from the phone payload's mobile and
        // brandName values.
        assertEquals("Numero di cellulare: 3331234567\nOperatore telefonico: TIM", text(details, R.id.description));

        // Export on the details menu must hand a PDF to a viewer with ACTION_VIEW.
        shadowOf(details).clickMenuItem(R.id.export);
        Intent receipt = App.nextStarted();
        assertEquals(Intent.ACTION_VIEW, receipt.getAction());
        assertEquals("application/pdf", receipt.getType());
    }

    @Test
    public void rejectedTokenShowsPayError() {
        payUser(backend);
        // The outdated token is stored after payUser, so the history screen's first call is
        // refused; the dialog title then carries code 1002.
        PayShared.setAuthData(context(), "Bearer stale");
        open();
        until(() -> payDialogTitle() != null);
        assertEquals("Operazione non riuscita (codice 1002)", payDialogTitle());
    }
}
