/*
 * Walks the FAQ screen reached from Home's Account tab. It waits for the two sections the stub
 * serves and expands the first section and its first question. It then filters with a search term
 * down to one section and checks that "write us" starts the helpdesk screen. A second test stops
 * the stub server before opening the screen and waits for the connection-error view.
 */
package it.garrito.app.helpdesk;

import static it.garrito.app.helpdesk.HelpdeskScreens.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;

/** The FAQ (GET public/faq) from the Account tab: sections with their questions and answers, local search, "write us". */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void browsesSearchesAndWritesUs() {
        signIn(backend);
        NewFaqActivity faq = fromAccount(R.id.txv_faq, NewFaqActivity.class);
        RecyclerView sections = view(faq, R.id.rcv_faqs);
        until(() -> count(sections) == 2);
        clickRow(sections, 0);
        // The answers list lives inside the expanded section row, so it is looked up on that row's
        // view holder after the click.
        RecyclerView answers = sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcv_faqs_details);
        clickRow(answers, 0);
        String shown = shown(faq);
        assertTrue(shown, shown.contains("Ordini e spedizioni") && shown.contains("Quando arriva il mio ordine?") && shown.contains("3-5 giorni"));

        ((SearchView) view(faq, R.id.src_request)).setQuery("prepagate", false);
        until(() -> count(sections) == 1);
        clickRow(sections, 0);
        assertTrue(shown(faq).contains("Pagamenti"));

        clickText(faq, faq.getString(R.string.lbl_write_us));
        started(HelpdeskActivity.class);
    }

    @Test
    public void showsTheErrorView() {
        BackendServer.stop();
        NewFaqActivity faq = fromAccount(R.id.txv_faq, NewFaqActivity.class);
        until(() -> visible(faq, R.id.llt_connection_error));
    }
}
