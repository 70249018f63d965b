// Part of the backend replacement (stand-in for the shop's servers): a plain stand-in for the pay (wallet) service, which is billing.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Resp;

/**
 * The pay service on mobile.api.example (a Bearer token issued for a valid shop session, then a
 * wallet per user: account, notifications, transactions, OTP codes, phone top-up and car-tax
 * templates, feed, P2P payment list), its cards (the user's saved cards of AccountRoutes) and coins
 * on pay.api.payservice.example (the shop session in the query) and its legal page on app.api.payservice.example. Fixed data comes from
 * stubs/server/data/pay.json. Every money movement is declined (HTTP 402, resultCode
 * PAYMENT_DECLINED) and recorded as a failed transaction, unless a test sets {@link #paid}.
 * Errors carry the pay body {"resultCode": n}.
 */
public final class PayRoutes {
    /** Only tests set this: money movements then go through. */
    public static volatile boolean paid = false;
    public static final int BAD_TOKEN = 1002, BAD_REQUEST = 4000, NOT_FOUND = 4004, WRONG_OTP = 4010;
    private static final String PAYD = "pay.api.payservice.example", PAYA = "app.api.payservice.example";
    private static final AtomicLong IDS = new AtomicLong(7000);

    /** The pay state of one shop user. */
    public static final class Wallet {
        public final JsonObject account = new JsonObject();
        public final List<JsonObject> transactions = new ArrayList<>(), notifications = new ArrayList<>(), payments = new ArrayList<>(),
                templates = new ArrayList<>(), carTaxTemplates = new ArrayList<>(), feed = new ArrayList<>(), coins = new ArrayList<>();
        public String otpMobile, otpCode, deviceToken;
        public boolean cardRequested;

        /** Coins: the sum of the pocket details. */
        public synchronized double balance() { return coins.stream().mapToDouble(c -> c.get("amount").getAsDouble()).sum(); }

        /** Adds coins that expire in a year. */
        public synchronized void credit(double amount) {
            JsonObject c = new JsonObject();
            c.addProperty("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() + 365L * 86_400_000)));
            c.addProperty("amount", amount);
            coins.add(c);
        }

        /** Records a transaction (type and status as the app's enums number them) and its notification; returns it. */
        public synchronized JsonObject record(int type, boolean done, double amount, String description, String detailKey, JsonObject detail, JsonObject service) {
            JsonObject t = new JsonObject();
            t.addProperty("id", IDS.incrementAndGet());
            t.addProperty("addDate", now());
            t.addProperty("amount", amount);
            t.addProperty("status", String.valueOf(done ? 2 : 4));
            t.addProperty("type", String.valueOf(type));
            t.addProperty("description", description);
            t.add("account", account.deepCopy());
            if (detailKey != null) t.add(detailKey, detail);
            transactions.add(0, t);
            // notification types: top-up completed 8 / failed 17, phone top-up 9 / 10, bulletin 11 / 16
            int n = type == 1 ? (done ? 8 : 17) : type == 2 ? (done ? 9 : 10) : done ? 11 : 16;
            JsonObject note = new JsonObject();
            note.addProperty("addDate", now() + ".000");
            note.add("sourceAccount", service);
            note.addProperty("type", n);
            notifications.add(0, note);
            return t;
        }
    }

    private PayRoutes() {}

    public static Wallet wallet(Users.User user) {
        return user.state("pay", () -> {
            Wallet w = new Wallet();
            w.account.addProperty("id", (long) user.id);
            w.account.addProperty("name", "");
            w.account.addProperty("mobile", "");
            return w;
        });
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()); }

    static Resp fail(int status, int resultCode) {
        return new Resp(status, "application/json", ("{\"resultCode\":" + resultCode + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** The pay error body as the app reads it, thrown from a handler. */
    static final class PayError extends RuntimeException {
        final Resp resp;
        PayError(int status, int code) { super(null, null, false, false); resp = fail(status, code); }
    }

    interface PayHandler { Object handle(Req r, Wallet w) throws Exception; }

    static JsonObject result(Object value, BackendServer s) {
        JsonObject o = new JsonObject();
        o.add("result", value instanceof JsonElement e ? e : s.gson.toJsonTree(value));
        return o;
    }

    static List<JsonObject> page(List<JsonObject> list, Req r, int offsetGroup) {
        int offset = Integer.parseInt(r.path(offsetGroup)), limit = Integer.parseInt(r.path(offsetGroup + 1));
        synchronized (list) { return new ArrayList<>(list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()))); }
    }

    static JsonObject find(List<JsonObject> list, String key, long id) {
        synchronized (list) {
            for (JsonObject o : list) if (o.get(key) != null && o.get(key).getAsLong() == id) return o;
        }
        throw new PayError(404, NOT_FOUND);
    }

    static String required(JsonObject body, String key) {
        String v = Catalog.str(body, key);
        if (v == null || v.isBlank()) throw new PayError(400, BAD_REQUEST);
        return v.trim();
    }

    static void add(BackendServer s) {
        JsonObject data;
        try {
            data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/pay.json"))).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject service = data.getAsJsonObject("service");
        Map<String, Users.User> tokens = new ConcurrentHashMap<>();
        String host = BackendServer.PAY_MOBILE, api = "/api/s/mobile/";

        // The route's handler with the caller's wallet: 401 resultCode BAD_TOKEN without a token this stand-in issued.
        class Routes {
            void on(String method, String path, PayHandler h) {
                s.route(method, host, api + path, r -> {
                    String auth = r.header("Authorization");
                    Users.User u = auth == null || !auth.startsWith("Bearer ") ? null : tokens.get(auth.substring(7));
                    if (u == null) return fail(401, BAD_TOKEN);
                    try {
                        return h.handle(r, wallet(u));
                    } catch (PayError e) {
                        return e.resp;
                    }
                });
            }

            /** A money movement: declined (recorded as failed) unless paid; an unknown Bearer is declined too, before any account is read. */
            void money(String path, int type, String description, String detailKey, java.util.function.BiFunction<JsonObject, Wallet, JsonObject> detail) {
                s.route("POST", host, api + path, r -> {
                    String auth = r.header("Authorization");
                    if (auth == null || !auth.startsWith("Bearer ")) return fail(401, BAD_TOKEN);
                    Users.User u = tokens.get(auth.substring(7));
                    // When payments are declined, an unknown token on a money route answers 402
                    // like a declined payment, not 401. Only with paid set does it answer 401
                    // BAD_TOKEN.
                    if (u == null) return paid ? fail(401, BAD_TOKEN) : fail(402, BackendServer.PAYMENT_DECLINED);
                    try {
                        JsonObject body = r.json();
                        double amount = Double.parseDouble(required(body, "amount").replace(',', '.'));
                        if (amount <= 0) throw new PayError(400, BAD_REQUEST);
                        Wallet w = wallet(u);
                        JsonObject d = detail.apply(body, w);
                        JsonObject t = w.record(type, paid, amount, description, detailKey, d, service);
                        if (!paid) return fail(402, BackendServer.PAYMENT_DECLINED);
                        // Only a top-up (type 1) credits coins. A phone top-up or bulletin leaves
                        // the coin balance unchanged, and nothing is ever debited.
                        if (type == 1) w.credit(amount);
                        JsonObject res = new JsonObject();
                        res.add("transactionId", t.get("id"));
                        return result(res, s);
                    } catch (PayError e) {
                        return e.resp;
                    }
                });
            }
        }
        Routes p = new Routes();

        // Any password grant that carries a device public key and a valid shop session gets a
        // fresh random token. The device key is only checked for presence and is never used
        // afterwards.
        s.route("POST", host, "/api/p/auth/oauth/token", r -> {
            Map<String, String> f = r.form();
            if (!"password".equals(f.get("grant_type")) || f.get("device_public_key") == null) return fail(400, BAD_REQUEST);
            Users.User u = s.users.session(f.get("base_session_id"), f.get("base_token")).user();
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("token_type", "bearer");
            return o;
        });
        p.on("GET", "v2/accounts", (r, w) -> {
            JsonObject a = new JsonObject();
            a.add("account", w.account);
            a.addProperty("followerAmount", 0);
            a.addProperty("followingAmount", 0);
            a.addProperty("followed", false);
            a.addProperty("cardRequestSaved", w.cardRequested);
            return result(a, s);
        });
        p.on("POST", "accounts/device-token", (r, w) -> { w.deviceToken = Catalog.str(r.json(), "deviceToken"); return new JsonObject(); });
        p.on("POST", "accounts/name", (r, w) -> { w.account.addProperty("name", required(r.json(), "name")); return new JsonObject(); });
        p.on("POST", "accounts/otp/send", (r, w) -> {
            String mobile = required(r.json(), "mobile").replace(" ", "");
            if (!mobile.matches("(\\+\\d{1,3})?\\d{6,12}")) throw new PayError(400, BAD_REQUEST);
            w.otpMobile = mobile;
            // The code is not sent to the phone. It is only kept in the wallet, so the verify call
            // must be given the same value.
            w.otpCode = String.format("%06d", new Random().nextInt(1_000_000));
            return new JsonObject();
        });
        p.on("POST", "accounts/otp/verify", (r, w) -> {
            JsonObject b = r.json();
            String mobile = required(b, "mobile").replace(" ", "");
            if (w.otpCode == null || !mobile.equals(w.otpMobile) || !w.otpCode.equals(Catalog.str(b, "code"))) throw new PayError(400, WRONG_OTP);
            w.account.addProperty("mobile", mobile);
            w.otpCode = null;
            return new JsonObject();
        });
        p.on("GET", "accounts/notifications/(\\d+)/(\\d+)", (r, w) -> result(page(w.notifications, r, 1), s));

        p.on("POST", "wallets/transactions", (r, w) -> {
            JsonObject b = r.json();
            String from = Catalog.str(b, "startDate"), to = Catalog.str(b, "endDate"), q = Catalog.str(b, "search");
            List<JsonObject> out = new ArrayList<>();
            synchronized (w) {
                for (JsonObject t : w.transactions) {
                    String day = t.get("addDate").getAsString().substring(0, 10);
                    if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)
                            && (q == null || q.isBlank() || t.toString().toLowerCase().contains(q.toLowerCase()))) out.add(t);
                }
            }
            int offset = b.has("offset") ? b.get("offset").getAsInt() : 0, limit = b.has("limit") ? b.get("limit").getAsInt() : 20;
            return result(out.subList(Math.min(offset, out.size()), Math.min(offset + limit, out.size())), s);
        });
        p.on("GET", "download/snaipay/receipt/([^/]+)/(\\d+)", (r, w) -> {
            JsonObject t = find(w.transactions, "id", Long.parseLong(r.path(2)));
            String type = r.path(1), num = t.get("type").getAsString();
            if (!(type.equals("PHONE_TOPUP") && num.equals("2") || type.equals("BULLETIN_PAYMENT") && num.equals("3"))) throw new PayError(404, NOT_FOUND);
            // The receipt is a minimal PDF-shaped text that carries only the type, id, amount and
            // date. The app receives it Base64-encoded.
            String pdf = "%PDF-1.4\n% Ricevuta " + type + " " + t.get("id") + " " + t.get("amount") + " EUR " + t.get("addDate") + "\n%%EOF\n";
            JsonObject o = new JsonObject();
            o.addProperty("result", Base64.getEncoder().encodeToString(pdf.getBytes(StandardCharsets.UTF_8)));
            return o;
        });
        p.on("POST", "transactions/(\\d+)/3ds-failed", (r, w) -> {
            find(w.transactions, "id", Long.parseLong(r.path(1))).addProperty("status", "4");
            return new JsonObject();
        });
        p.on("POST", "wallets/request-card", (r, w) -> {
            JsonObject b = r.json();
            required(b, "name"); required(b, "surname"); required(b, "city");
            if (!required(b, "cap").matches("\\d{5}")) throw new PayError(400, BAD_REQUEST);
            w.cardRequested = true;
            return new JsonObject();
        });

        p.money("v2/wallets/topups", 1, "Ricarica", "topup", (b, w) -> { JsonObject t = new JsonObject(); t.add("type", b.get("type")); return t; });
        p.money("v2/wallets/services/phone-topup", 2, "Ricarica telefonica", "phoneTopup", (b, w) -> {
            JsonObject t = new JsonObject();
            t.addProperty("mobile", required(b, "mobileNumber"));
            t.addProperty("brandCode", Long.parseLong(required(b, "brandCode")));
            t.addProperty("brandName", Catalog.str(b, "brandName"));
            t.addProperty("reloadAmountCode", Long.parseLong(required(b, "reloadAmountCode")));
            t.addProperty("reloadAmountName", Catalog.str(b, "reloadAmountName"));
            t.addProperty("amount", Double.parseDouble(required(b, "amount")));
            if (b.has("saveTemplate") && b.get("saveTemplate").getAsBoolean()) { // the number is kept, paid or not
                JsonObject tpl = t.deepCopy();
                tpl.addProperty("id", IDS.incrementAndGet());
                synchronized (w.templates) { w.templates.add(0, tpl); }
            }
            return t;
        });
        p.money("wallets/services/bulletin-payment", 3, "Bollettino", "bulletinPayment", (b, w) -> {
            JsonObject t = new JsonObject();
            t.addProperty("bulletinType", required(b, "type"));
            t.addProperty("bulletinNumber", Catalog.str(b, "bulletinNumber"));
            t.addProperty("numberCC", required(b, "numberCC"));
            return t;
        });

        p.on("GET", "wallets/services/phone-topup/templates/(\\d+)/(\\d+)", (r, w) -> result(page(w.templates, r, 1), s));
        p.on("DELETE", "wallets/services/phone-topup/templates/(\\d+)", (r, w) -> {
            JsonObject t = find(w.templates, "id", Long.parseLong(r.path(1)));
            synchronized (w.templates) { w.templates.remove(t); }
            return new JsonObject();
        });
        p.on("GET", "wallets/brands", (r, w) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("operators")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("amounts");
                out.add(o);
            }
            return result(out, s);
        });
        p.on("POST", "wallets/reload-amounts", (r, w) -> {
            long brand = Long.parseLong(required(r.json(), "brandCode"));
            for (JsonElement e : data.getAsJsonArray("operators"))
                if (e.getAsJsonObject().get("brandCode").getAsLong() == brand) return result(e.getAsJsonObject().get("amounts"), s);
            throw new PayError(404, NOT_FOUND);
        });
        p.on("POST", "wallets/services/bulletin/variable-fields", (r, w) -> {
            JsonObject b = r.json();
            required(b, "numberCC");
            JsonElement fields = data.getAsJsonObject("bulletins").get(required(b, "bulletinType"));
            if (fields == null) throw new PayError(404, NOT_FOUND);
            return result(fields, s);
        });
        p.on("POST", "wallets/services/car-tax-payments/templates", (r, w) -> {
            JsonObject b = r.json();
            required(b, "licensePlateNumber");
            required(b, "vehicleType");
            b.addProperty("id", IDS.incrementAndGet());
            synchronized (w.carTaxTemplates) { w.carTaxTemplates.add(b); }
            return new JsonObject();
        });

        p.on("GET", "feed/(\\d+)/(\\d+)", (r, w) -> {
            synchronized (w.feed) {
                if (w.feed.isEmpty()) for (JsonElement e : data.getAsJsonArray("feed")) w.feed.add(e.getAsJsonObject().deepCopy());
            }
            return result(page(w.feed, r, 1), s);
        });
        for (String method : new String[] {"PUT", "DELETE"})
            p.on(method, "feed/(\\d+)/likes", (r, w) -> {
                JsonObject f;
                synchronized (w.feed) {
                    if (w.feed.isEmpty()) for (JsonElement e : data.getAsJsonArray("feed")) w.feed.add(e.getAsJsonObject().deepCopy());
                    f = find(w.feed, "id", Long.parseLong(r.path(1)));
                    boolean like = r.method.equals("PUT");
                    if (f.get("liked").getAsBoolean() != like) {
                        f.addProperty("liked", like);
                        f.addProperty("likeAmount", f.get("likeAmount").getAsLong() + (like ? 1 : -1));
                    }
                }
                return new JsonObject();
            });

        // P2P: a payment moves money, so it is declined unless paid; then it is listed until accepted, rejected or deleted.
        p.on("GET", "wallets/payments/(\\d+)/(\\d+)", (r, w) -> result(page(w.payments, r, 1), s));
        p.on("GET", "wallets/payments/(\\d+)", (r, w) -> result(find(w.payments, "id", Long.parseLong(r.path(1))), s));
        p.on("DELETE", "wallets/payments/(\\d+)", (r, w) -> {
            JsonObject pay = find(w.payments, "id", Long.parseLong(r.path(1)));
            synchronized (w.payments) { w.payments.remove(pay); }
            return new JsonObject();
        });
        p.on("POST", "wallets/payments", (r, w) -> {
            JsonObject b = r.json();
            JsonArray to = b.getAsJsonArray("recipients");
            if (to == null || to.isEmpty()) throw new PayError(400, BAD_REQUEST);
            // A P2P payment is declined here before anything is listed, so the payment list stays
            // empty unless paid is set.
            if (!paid) throw new PayError(402, BackendServer.PAYMENT_DECLINED);
            for (JsonElement e : to) {
                JsonObject pay = new JsonObject();
                pay.addProperty("id", IDS.incrementAndGet());
                pay.addProperty("message", Catalog.str(b, "message"));
                pay.add("accountId", e.getAsJsonObject().get("accountId"));
                pay.add("amount", e.getAsJsonObject().get("amount"));
                pay.addProperty("addDate", now());
                synchronized (w.payments) { w.payments.add(0, pay); }
            }
            return new JsonObject();
        });
        p.on("POST", "wallets/payments/(accept|reject)", (r, w) -> {
            JsonObject pay = find(w.payments, "id", Long.parseLong(required(r.json(), "paymentId")));
            if (r.path(1).equals("accept") && !paid) throw new PayError(402, BackendServer.PAYMENT_DECLINED);
            synchronized (w.payments) { w.payments.remove(pay); }
            return new JsonObject();
        });

        // Cards (as PayDalsarixCard) and coins: the shop session in the query (or the body, for a removal).
        s.route("GET", PAYD, "/api/v1/Card", r -> {
            List<JsonObject> saved = AccountRoutes.cards(s.users.session(r.q("sessionId"), r.q("userToken")).user());
            JsonObject o = new JsonObject();
            JsonArray cards = new JsonArray();
            synchronized (saved) {
                for (JsonObject c : saved) {
                    JsonObject card = new JsonObject();
                    card.add("cardHolderName", c.get("CardHolder"));
                    card.add("brand", c.get("Brand"));
                    card.add("cardNumber", c.get("MaskedPan"));
                    card.add("cardToken", c.get("CreditCardSession"));
                    cards.add(card);
                }
            }
            o.add("cards", cards);
            return o;
        });
        s.route("DELETE", PAYD, "/api/v1/Card", r -> {
            JsonObject b = r.json();
            if (!AccountRoutes.cards(s.users.session(Catalog.str(b, "sessionId"), Catalog.str(b, "userToken")).user())
                    .removeIf(c -> Catalog.str(c, "CreditCardSession").equals(Catalog.str(b, "cardToken"))))
                throw new BackendServer.HttpError(404, "No card " + Catalog.str(b, "cardToken"));
            return new JsonObject();
        });
        s.route("GET", PAYD, "/api/v1/pocket", r -> {
            Users.User u = s.users.session(r.q("sessionId"), r.q("userToken")).user();
            Wallet w = wallet(u);
            JsonObject o = new JsonObject();
            synchronized (w) {
                o.addProperty("pocketId", u.id);
                o.addProperty("amount", w.balance());
                o.addProperty("disabled", false);
                o.add("details", s.gson.toJsonTree(w.coins));
            }
            return o;
        });
        s.route("GET", PAYA, "/api/dalsarix/cms/area-legale", r -> data.get("terms"));
    }
}
