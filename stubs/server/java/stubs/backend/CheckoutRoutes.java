// Part of the backend replacement (stand-in for the shop's servers): checkout and payment of the current cart.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stubs.backend.BackendServer.HttpError;
import stubs.backend.CartRoutes.Cart;

/**
 * Checkout of the user's current cart (CART host, by cart id and CartToken): shipping, billing,
 * payment type, coupon and pocket credit are kept per cart and shown in the Cart JSON of
 * user/{SessionId}/carts/current. The user's pocket and coupons are PocketRoutes', the saved
 * cards AccountRoutes' and a placed order joins OrderRoutes' orders. Card, PayPal, Satispay and
 * Scalapay are billing: their finalizers decline (402, error kept for payments/error) unless a test
 * sets {@link #paid}. The no-pay finalizer places the order when the pocket credit covers the whole total.
 */
public final class CheckoutRoutes {
    private CheckoutRoutes() {}

    /** Only tests set this: the payment processors' stand-in then answers paid. */
    public static volatile boolean paid;
    public static final String DECLINED = "Pagamento rifiutato dal circuito";

    /** The checkout state of one cart; its lines are reserved for 15 minutes from the first checkout view. */
    public static final class Checkout {
        public Users.User user;
        public JsonObject shipping, billing, card;
        public int payType;
        public String payData, coupon, error;
        public float pocket;
        long reservedUntil;
    }

    private static final Map<Cart, Checkout> CHECKOUTS = new WeakHashMap<>();

    public static Checkout of(Cart cart) { synchronized (CHECKOUTS) { return CHECKOUTS.computeIfAbsent(cart, c -> new Checkout()); } }

    private static float round(float v) { return Math.round(v * 100) / 100f; }

    /** What the coupon takes off: the shipping, a percentage of the goods or its value in euros. */
    private static float discount(JsonObject coupon, JsonObject cart) {
        if (coupon == null) return 0;
        float value = coupon.get("Value").getAsFloat();
        if ("Shipping".equals(Catalog.str(coupon, "PromotionType"))) return cart.get("Spedizione").getAsFloat();
        return coupon.get("IsPercentuale").getAsBoolean() ? round(cart.get("Totale").getAsFloat() * value / 100) : value;
    }

    /** The Cart JSON with the checkout data; AllTotale net of the coupon. */
    static JsonObject json(BackendServer s, Cart cart) {
        JsonObject o = cart.json(s.catalog);
        Checkout c = of(cart);
        JsonObject coupon = c.coupon == null || c.user == null ? null : PocketRoutes.pocket(c.user).coupon(c.coupon);
        if (coupon == null) c.coupon = null; // none, or used or expired meanwhile
        float discount = discount(coupon, o);
        o.addProperty("Sconto", discount);
        o.addProperty("AllTotale", round(Math.max(0, o.get("AllTotale").getAsFloat() - discount)));
        if (c.coupon != null) {
            JsonObject cc = new JsonObject();
            cc.addProperty("Coupon", c.coupon);
            cc.addProperty("Importo", discount);
            o.add("Coupon", cc);
        }
        o.addProperty("PocketCredit", Math.min(c.pocket, o.get("AllTotale").getAsFloat()));
        long left = Math.max(0, c.reservedUntil - System.currentTimeMillis()) / 1000;
        for (JsonElement i : o.getAsJsonArray("Item")) i.getAsJsonObject().addProperty("ReserveCountdown", String.format("%02d:%02d", left / 60, left % 60));
        o.add("Destinatario", c.shipping);
        o.add("Mittente", c.billing);
        o.addProperty("TipoPagamentoId", c.payType);
        o.addProperty("ScalapayEligible", true);
        if (c.payType == 1) o.add("PaymentDataCC", c.card);
        if (c.payType == 3) o.addProperty("PaymentDataSatispay", c.payData);
        if (c.payType == 12) o.addProperty("PaymentDataScalapay", c.payData);
        return o;
    }

    private static Users.User user(BackendServer s, BackendServer.Req r) {
        return s.users.session(r.header("SessionId"), r.header("UserToken")).user();
    }

    /** The cart by path id and CartToken, of the signed-in user when the call names one. */
    private static Cart cart(BackendServer s, BackendServer.Req r) {
        Cart c = Cart.find(r.path(1), r.header("CartToken"));
        if (r.header("SessionId") != null && CartRoutes.cart(user(s, r)) != c) throw new HttpError(401, "Carrello di un altro utente");
        return c;
    }

    /** The answer to applying a coupon: the user's coupon when applied, else the code and why not. */
    private static JsonObject coupon(String code, JsonObject coupon, String motivation) {
        JsonObject o = coupon == null ? new JsonObject() : coupon.deepCopy();
        o.addProperty("Coupon", coupon == null ? code : Catalog.str(coupon, "Coupon"));
        o.addProperty("Is", motivation == null);
        o.addProperty("Motivation", motivation);
        return o;
    }

    /** A payment processor's answer: declined (402, kept for payments/error) unless a test set paid. */
    private static JsonObject process(Cart cart, JsonObject answer) {
        if (!paid) {
            of(cart).error = DECLINED;
            throw new HttpError(402, DECLINED);
        }
        return answer;
    }

    /** Turns the cart into an order of its user: pocket credit spent, a fresh current cart. */
    private static JsonObject place(BackendServer s, Cart cart) {
        Checkout c = of(cart);
        JsonObject o = json(s, cart), order = new JsonObject();
        PocketRoutes.Pocket pocket = PocketRoutes.pocket(c.user);
        List<JsonObject> orders = OrderRoutes.orders(s.catalog, c.user);
        float credit = o.get("PocketCredit").getAsFloat();
        synchronized (pocket) {
            if (credit > pocket.balance() + 0.001f) throw new HttpError(409, c.error = "Credito pocket insufficiente");
            pocket.spend(credit);
            if (c.coupon != null) pocket.use(c.coupon);
        }
        synchronized (orders) {
            int id = c.user.id * 100 + orders.size() + 1;
            order.addProperty("IdOrdine", id);
            order.addProperty("NumOrdine", "VEN-1" + String.format("%04d", id));
            order.addProperty("DataOrdine", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            order.addProperty("StatoOrdine", "In lavorazione");
            JsonArray products = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("Item")) {
                JsonObject i = e.getAsJsonObject(), p = new JsonObject();
                for (String[] k : new String[][] {{"IdProdotto", "IdProdotto"}, {"NomeProdotto", "NomeProdotto"}, {"Sku", "SKU"}, {"Qta", "QtaOrdinata"},
                        {"PrezzoVendita", "PrezzoUnitario"}, {"Immagine", "Immagine"}, {"Colore", "Colore"}, {"Taglia", "Taglia"}, {"BrandName", "Brand"}})
                    p.add(k[0], i.get(k[1]));
                products.add(p);
            }
            order.add("DettagliResources", products);
            order.addProperty("ProductCount", cart.count());
            order.add("Totale", o.get("Totale"));
            order.add("Spedizione", o.get("Spedizione"));
            order.add("PocketCredit", o.get("PocketCredit"));
            order.add("Sconto", o.get("Sconto"));
            order.add("Cashback", o.get("Cashback"));
            order.add("TotaleOrdine", o.get("AllTotale"));
            order.addProperty("TotalePagato", round(o.get("AllTotale").getAsFloat() - credit));
            JsonObject a = c.shipping;
            if (a != null) order.addProperty("ShippingAddress", Catalog.str(a, "Indirizzo") + " " + Catalog.str(a, "Civico") + ", " + Catalog.str(a, "Citta"));
            orders.add(order);
            synchronized (cart) { cart.lines.clear(); } // the placed cart starts over, empty
            synchronized (CHECKOUTS) { CHECKOUTS.remove(cart); }
        }
        JsonObject answer = new JsonObject();
        answer.add("OrderNumber", order.get("NumOrdine"));
        return answer;
    }

    /** Where a processor's page (3-D Secure, Scalapay) for the cart leads: the order placed when paid, else the error page. */
    public static String page(BackendServer s, String cartId) {
        Cart cart = checkoutCart(cartId);
        if (!paid) {
            of(cart).error = DECLINED;
            return "https://www.shop.example/cart/errorcart";
        }
        return "https://www.shop.example/cart/thankyou?ordernumber=" + place(s, cart).get("OrderNumber").getAsString();
    }

    private static Cart checkoutCart(String cartId) {
        synchronized (CHECKOUTS) {
            for (Cart c : CHECKOUTS.keySet()) if (c.id.equals(cartId)) return c;
        }
        throw new HttpError(404, "No cart " + cartId);
    }

    static void add(BackendServer s) {
        String cartHost = "cart.api.shop.example", byId = "/api/SHOP/carts/([^/]+)";
        s.route("GET", cartHost, "/api/SHOP/user/([^/]+)/carts/current", r -> {
            Users.User u = s.users.session(r.path(1), r.header("UserToken")).user();
            Cart cart = CartRoutes.cart(u);
            Checkout c = of(cart);
            c.user = u;
            if (c.reservedUntil == 0) c.reservedUntil = System.currentTimeMillis() + 15 * 60_000;
            return json(s, cart);
        });
        s.route("POST", cartHost, byId + "/shipping", r -> {
            of(cart(s, r)).shipping = r.json();
            return null;
        });
        s.route("GET", cartHost, byId + "/billing", r -> {
            JsonObject b = of(cart(s, r)).billing;
            return b == null ? new JsonObject() : b;
        });
        s.route("POST", cartHost, byId + "/billing", r -> {
            JsonObject b = r.json();
            for (String k : new String[] {"Nome", "Cognome", "Indirizzo", "Civico", "Cap", "Citta", "Telefono"})
                if (Catalog.str(b, k) == null || Catalog.str(b, k).isBlank()) throw new HttpError(400, k + " mancante");
            of(cart(s, r)).billing = b;
            return null;
        });
        // coupons: one of the user's (PocketRoutes) applied to a cart, removed
        s.route("POST", cartHost, byId + "/coupon", r -> {
            Cart cart = cart(s, r);
            Checkout c = of(cart);
            String code = String.valueOf(Catalog.str(r.json(), "Coupon")).trim();
            JsonObject coupon = c.user == null ? null : PocketRoutes.pocket(c.user).coupon(code);
            if (coupon == null) return coupon(code, null, "Coupon non presente nel tuo pocket");
            if (coupon.has("MinSpend") && cart.json(s.catalog).get("Totale").getAsFloat() < coupon.get("MinSpend").getAsFloat())
                return coupon(code, coupon, "Coupon valido per ordini da almeno " + coupon.get("MinSpend").getAsInt() + " €");
            c.coupon = Catalog.str(coupon, "Coupon");
            return coupon(code, coupon, null);
        });
        s.route("DELETE", cartHost, byId + "/coupon/([^/]+)", r -> {
            Checkout c = of(cart(s, r));
            if (!r.path(2).equalsIgnoreCase(c.coupon)) throw new HttpError(404, "Coupon non applicato");
            c.coupon = null;
            return null;
        });
        s.route("POST", cartHost, "/api/SHOP/pocket/assigntocart/([^/]+)", r -> {
            Cart cart = cart(s, r);
            JsonObject body = r.json(), key = body.getAsJsonObject("UserKey");
            Users.User u = s.users.session(Catalog.str(key, "SessionId"), Catalog.str(key, "UserToken")).user();
            if (CartRoutes.cart(u) != cart) throw new HttpError(401, "Carrello di un altro utente");
            float amount = body.get("Amount").getAsFloat();
            if (amount < 0 || amount > PocketRoutes.pocket(u).balance() + 0.001f) throw new HttpError(400, "Importo pocket non disponibile");
            of(cart).pocket = amount;
            return null;
        });
        // payment: the cart's types, the user's cards, the chosen type
        s.route("GET", cartHost, byId + "/PaymentTypes", r -> {
            cart(s, r);
            JsonArray out = new JsonArray();
            for (int id : new int[] {1, 2, 3, 12}) {
                JsonObject t = new JsonObject();
                t.addProperty("Id", id);
                out.add(t);
            }
            return out;
        });
        s.route("PUT", cartHost, "/api/SHOP/user/([^/]+)/creditcard", r -> {
            Users.User u = s.users.session(r.path(1), r.header("UserToken")).user();
            JsonObject b = r.json();
            String number = String.valueOf(Catalog.str(b, "CardNumber")).replaceAll("\\s", "");
            int month = b.get("Month").getAsInt(), year = b.get("Year").getAsInt();
            if (!number.matches("\\d{12,19}")) throw new HttpError(400, "Numero carta non valido");
            if (month < 1 || month > 12 || LocalDateTime.now().getYear() * 12 + LocalDateTime.now().getMonthValue() > year * 12 + month)
                throw new HttpError(400, "Carta scaduta");
            AccountRoutes.addCard(u, Catalog.str(b, "CardHolder"), number, month, year);
            return null;
        });
        s.route("POST", cartHost, byId + "/PaymentType", r -> {
            Checkout c = of(cart(s, r));
            JsonObject b = r.json();
            int type = b.get("Id").getAsInt();
            String data = Catalog.str(b, "PaymentData");
            JsonObject card = null;
            if (type == 1) {
                for (JsonObject k : AccountRoutes.cards(user(s, r))) if (k.get("CreditCardSession").getAsString().equals(data)) card = k.deepCopy();
                if (card == null) throw new HttpError(404, "Carta non trovata");
            } else if (type != 2 && type != 3 && type != 12) throw new HttpError(400, "Tipo di pagamento non valido");
            else if (type == 3 && (data == null || data.isBlank())) throw new HttpError(400, "Numero Satispay mancante");
            c.payType = type;
            c.payData = type == 12 ? "3 rate senza interessi" : data;
            c.card = card;
            return null;
        });
        // finalizers: the processors are billing, the no-pay one places the order
        s.route("POST", cartHost, byId + "/finalizerv2", r -> {
            Cart cart = cart(s, r);
            JsonObject a = new JsonObject();
            a.addProperty("RedirectURL", "https://cart.api.shop.example/api/SHOP/carts/" + cart.id + "/3ds");
            return process(cart, a);
        });
        s.route("POST", cartHost, byId + "/finalizer", r -> {
            Cart cart = cart(s, r);
            JsonObject a = new JsonObject();
            if (of(cart).payType == 12) a.addProperty("RedirectURL", "https://cart.api.shop.example/api/SHOP/carts/" + cart.id + "/scalapay");
            return process(cart, a);
        });
        s.route("PUT", cartHost, byId + "/finalizer", r -> {
            Cart cart = cart(s, r);
            process(cart, null);
            return place(s, cart);
        });
        s.route("POST", cartHost, byId + "/nopay-finalizer", r -> {
            Cart cart = cart(s, r);
            JsonObject o = json(s, cart);
            if (of(cart).user == null || o.get("AllTotale").getAsFloat() - o.get("PocketCredit").getAsFloat() > 0.001f) {
                of(cart).error = "Il credito pocket non copre il totale";
                throw new HttpError(402, of(cart).error);
            }
            return place(s, cart);
        });
        s.route("GET", cartHost, byId + "/payments/error", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("ErrorDesc", of(cart(s, r)).error);
            return o;
        });
        // the 3-D Secure and Scalapay pages the app's WebView opens: a meta refresh to where the page ends
        s.route("GET", cartHost, byId + "/(3ds|scalapay)", r -> {
            String to = page(s, r.path(1));
            return new BackendServer.Resp(200, "text/html", ("<meta http-equiv=\"refresh\" content=\"0;url=" + to + "\">").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
    }
}
