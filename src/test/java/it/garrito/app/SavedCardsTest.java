/*
 * Drives the saved-card screens against the stub backend. My cards removes a card after a confirm
 * dialog and shows an error dialog when the delete fails. The profile's card list removes a card
 * inline and shows the connection error once the backend is stopped.
 */
package it.garrito.app;

import static it.garrito.app.product.DetailsScreen.*;
import static it.garrito.app.user.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.UserCreditCardActivity;
import stubs.backend.AccountRoutes;
import stubs.backend.BackendServer;
import stubs.backend.Users;

/** Saved cards (GET creditcards, DELETE creditcard/{session}) in My cards and in the profile's card list. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {

    @Rule public final Backend backend = new Backend();

    /**
     * A hidden list counts as 0 rows, whatever its adapter holds.
     */
    private static int rows(RecyclerView list) {
        return list.getVisibility() == android.view.View.VISIBLE ? list.getAdapter().getItemCount() : 0;
    }

    /**
     * Stores both cards straight on the server. The returned list is read after the app's changes
     * and is cleared to change the server's state, so it is the server's own list.
     */
    private static List<JsonObject> twoCards(Users.User user) {
        AccountRoutes.addCard(user, "Ada Lovelace", "4111111111111111", 3, 2030);
        AccountRoutes.addCard(user, "Ada Lovelace", "5555555555554444", 12, 2031);
        return AccountRoutes.cards(user);
    }

    @Test
    public void myCardsListsAndRemovesACard() {
        List<JsonObject> cards = twoCards(signIn(backend));
        MyCardsSectionActivity a = fromAccountTab(R.string.lbl_my_cards, MyCardsSectionActivity.class);
        RecyclerView list = view(a, R.id.cards_recycler);
        // until polls until the condition holds, which gives the load from the backend time to
        // arrive.
        until(() -> rows(list) == 2);
        clickRow(list, 0);
        assertEquals(a.getString(R.string.pay_remove_card_message), dialogMessage());
        confirmDialog();
        until(() -> rows(list) == 1);
        // The Visa is gone; the MasterCard left shows its first six and last four digits.
        assertEquals("555555******4444", cards.get(0).get("MaskedPan").getAsString());
        assertEquals(1, cards.size());

        clickRow(list, 0);
        cards.clear(); // removed meanwhile elsewhere: the delete fails
        confirmDialog();
        // A failed delete reports its error in the title of the latest dialog.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title) instanceof TextView t
                && t.getText().toString().equals(a.getString(R.string.pay_result_error_remove_card)));
    }

    @Test
    public void profileCardListRemovesACardOrShowsTheConnectionError() {
        twoCards(signIn(backend));
        UserCreditCardActivity a = next(UserCreditCardActivity.class, UserCreditCardActivity.Companion.getIntent(context()));
        RecyclerView list = view(a, R.id.rcv_cards);
        until(() -> list.getAdapter().getItemCount() == 2);
        // Takes the second row's view, because the taps and the height check below act on that
        // same row.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        App.tap(second); // picking the card opens its "remove"
        // Waits until the expandable part is laid out, since the remove link can't be tapped
        // before then.
        until(() -> second.findViewById(R.id.expandable).getHeight() > 0);
        App.tap(second.findViewById(R.id.txv_remove));
        until(() -> shown(a).contains(a.getString(R.string.credit_card_deleted_successful)) && list.getAdapter().getItemCount() == 1);

        // With the server stopped, the next screen's card load fails and the connection error
        // message is shown.
        BackendServer.stop();
        UserCreditCardActivity offline = next(UserCreditCardActivity.class, UserCreditCardActivity.Companion.getIntent(context()));
        until(() -> shown(offline).contains(offline.getString(R.string.error_connection)));
    }
}
