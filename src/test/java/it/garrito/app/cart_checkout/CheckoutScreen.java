package it.garrito.app.cart_checkout;

import static it.garrito.app.product.DetailsScreen.*;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import org.robolectric.Robolectric;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.AccountRoutes;
import stubs.backend.CartRoutes;
import stubs.backend.CheckoutRoutes;
import stubs.backend.OrderRoutes;
import stubs.backend.PocketRoutes;
import stubs.backend.Users;

/** Steps the checkout tests share: a signed-in user's cart ready to pay, the checkout screen as the cart opens it. */
final class CheckoutScreen {
    private CheckoutScreen() {
    }

    /** Signs in with a cart holding the Skus, its shipping and billing already given (as earlier visits of checkout did). */
    static CheckoutRoutes.Checkout ready(Backend backend, String... skus) {
        Users.User user = signIn(backend);
        CartRoutes.Cart cart = CartRoutes.cart(user);
        for (String sku : skus) cart.add(backend.server.catalog, sku);
        CheckoutRoutes.Checkout c = CheckoutRoutes.of(cart);
        c.user = user;
        c.shipping = address("Ada");
        c.billing = address("Ada");
        return c;
    }

    /** An address in the cart's JSON shape (CartShipping / Billing). */
    static JsonObject address(String name) {
        JsonObject a = new JsonObject();
        String[][] fields = {{"Nome", name}, {"Cognome", "Rossi"}, {"Indirizzo", "Via Roma"}, {"Civico", "1"}, {"Cap", "20100"},
                {"Citta", "Milano"}, {"SiglaProvincia", "MI"}, {"AreaCode", "+39"}, {"Telefono", "3331234567"}, {"SiglaPaese", "IT"}};
        for (String[] f : fields) a.addProperty(f[0], f[1]);
        return a;
    }

    /** Saves Ada's Visa ending 1111 for the user, as adding a card does; returns its session. */
    static String card(Users.User user) {
        return AccountRoutes.addCard(user, "Ada Rossi", "4111111111111111", 12, 2030).get("CreditCardSession").getAsString();
    }

    /** Gives the user pocket credit, as a redeemed pocket code does. */
    static void credit(Users.User user, float euros) {
        PocketRoutes.pocket(user).credit(euros, LocalDate.now().plusDays(30));
    }

    /** The order that checkout placed last, or null (the user's earlier orders are seeded). */
    static JsonObject placed(Backend backend, Users.User user) {
        List<JsonObject> orders = OrderRoutes.orders(backend.server.catalog, user);
        JsonObject last = orders.get(orders.size() - 1);
        return last.get("NumOrdine").getAsString().startsWith("VEN-1") ? last : null;
    }

    /** Opens checkout as the cart's "Proceed" does and waits for its total. */
    static CheckoutActivity open() {
        App.start();
        CheckoutActivity a = Robolectric.buildActivity(CheckoutActivity.class, CheckoutActivity.getIntent(context())).setup().get();
        until(() -> text(a, R.id.txv_checkout_total).length() > 0);
        return a;
    }

    /** Starts the activity the app started last (the intent App.nextStarted returns) and lets it load. */
    static <A extends Activity> A follow(Class<A> type, Intent intent) {
        A a = Robolectric.buildActivity(type, intent).setup().get();
        until(() -> true);
        return a;
    }

    /** The cart's payment as the payment method choice leaves it: type 1 a saved card (Ada's Visa), 3 Satispay's phone, 12 Scalapay. */
    static void payBy(CheckoutRoutes.Checkout c, int type, String data) {
        c.payType = type;
        c.payData = data;
        if (type == 1) {
            card(c.user);
            c.card = AccountRoutes.cards(c.user).get(0).deepCopy();
        }
    }

    /** Ticks the terms and presses "Proceed". */
    static void proceed(CheckoutActivity a) {
        App.tap(view(a, R.id.ckb_terms_conditions));
        App.tap(view(a, R.id.btn_proceed));
    }

    /** Proceeds and returns the next screen the app starts. */
    static Intent pay(CheckoutActivity a) {
        proceed(a);
        return App.nextStarted();
    }

    /** The outcome screen the intent opens, once its title shows. */
    static CheckoutThankYouActivity outcome(Intent intent) {
        CheckoutThankYouActivity t = follow(CheckoutThankYouActivity.class, intent);
        until(() -> text(t, R.id.txv_checkout_result_title).length() > 0);
        return t;
    }

    /** The failure screen the intent opens, once it shows the server's error description after the message. */
    static CheckoutThankYouActivity failure(Intent intent, int message, String description) {
        CheckoutThankYouActivity t = outcome(intent);
        until(() -> text(t, R.id.txv_checkout_result_message).equals(t.getString(message) + "\n\n" + description));
        return t;
    }

    /** Plays the processor's page in the WebView of a 3-D Secure or Scalapay screen: the client gets the address the page ends on. */
    static void pageEnds(Activity a, String url) {
        android.webkit.WebView web = view(a, R.id.web_view);
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }
}
