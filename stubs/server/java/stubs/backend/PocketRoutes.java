// Part of the backend replacement (stand-in for the shop's servers): pocket credit, coupons and invited friends per user.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.backend.BackendServer.HttpError;

/**
 * Each user has one pocket (User.state "pocket"): sub-pockets of credit, each with its deadline,
 * and the coupons redeemed. Codes come from stubs/server/data/coupons.json: a pocket code adds a
 * sub-pocket of its Value expiring ValidDays after redemption, any other code joins the user's
 * coupons. Checkout spends the pocket ({@link Pocket#spend}) and uses coupons ({@link Pocket#use}).
 */
public final class PocketRoutes {
    /** Bonus, in euros, for each invited friend who has spent pocket credit. */
    public static final int MGM_BONUS = 10;

    public static final class SubPocket {
        public final int id;
        public final LocalDate deadline;
        public float balance;
        SubPocket(int id, float balance, LocalDate deadline) { this.id = id; this.balance = balance; this.deadline = deadline; }
        boolean active() { return balance > 0 && !deadline.isBefore(LocalDate.now()); }
    }

    public static final class Pocket {
        public final List<SubPocket> subPockets = new ArrayList<>();
        /** The user's coupons, as the app reads them (Coupon JSON). */
        public final List<JsonObject> coupons = new ArrayList<>();
        final List<String> redeemed = new ArrayList<>();
        public float spent;

        public synchronized float balance() {
            return (float) subPockets.stream().filter(SubPocket::active).mapToDouble(p -> p.balance).sum();
        }

        public synchronized SubPocket credit(float amount, LocalDate deadline) {
            SubPocket p = new SubPocket(subPockets.size() + 1, amount, deadline);
            subPockets.add(p);
            return p;
        }

        /** Takes up to amount from the active sub-pockets, the nearest deadline first; returns what was taken. */
        public synchronized float spend(float amount) {
            float left = amount;
            for (SubPocket p : subPockets.stream().filter(SubPocket::active).sorted(Comparator.comparing(p -> p.deadline)).toList()) {
                float take = Math.min(left, p.balance);
                p.balance -= take;
                left -= take;
            }
            spent += amount - left;
            return amount - left;
        }

        /** The user's valid coupon with this code, or null. */
        public synchronized JsonObject coupon(String code) {
            return coupons.stream().filter(c -> Catalog.str(c, "Coupon").equalsIgnoreCase(code) && c.get("IsValid").getAsBoolean()
                    && !c.get("IsExpired").getAsBoolean()).findFirst().orElse(null);
        }

        /** Marks the coupon used (no longer valid); false when the user has no valid coupon with this code. */
        public synchronized boolean use(String code) {
            JsonObject c = coupon(code);
            if (c != null) c.addProperty("IsValid", false);
            return c != null;
        }

        /** Redeems a code: 400 for an unknown one; "Is" false with a Motivation when already redeemed. */
        public synchronized JsonObject redeem(String code) {
            JsonObject promo = null;
            for (JsonElement e : promotions())
                if (Catalog.str(e.getAsJsonObject(), "Coupon").equalsIgnoreCase(code == null ? "" : code.trim())) promo = e.getAsJsonObject();
            if (promo == null) throw new HttpError(400, "Codice non valido");
            JsonObject c = promo.deepCopy();
            LocalDate deadline = LocalDate.now().plusDays(c.remove("ValidDays").getAsInt());
            c.addProperty("ExpireDate", deadline + "T00:00:00");
            c.addProperty("IsValid", true);
            c.addProperty("IsExpired", false);
            String key = Catalog.str(c, "Coupon");
            c.addProperty("Is", !redeemed.contains(key));
            if (redeemed.contains(key)) {
                c.addProperty("Motivation", "Codice già utilizzato");
                return c;
            }
            redeemed.add(key);
            if (c.get("IsPocket").getAsBoolean()) credit(c.get("Value").getAsFloat(), deadline);
            else coupons.add(c);
            return c;
        }
    }

    private PocketRoutes() {}

    public static Pocket pocket(Users.User user) { return user.state("pocket", Pocket::new); }

    /** The member-get-member code a friend gives at sign-up (CodiceInvito). */
    public static String inviteCode(Users.User user) {
        return user.email.replaceAll("@.*|[^A-Za-z]", "").toUpperCase() + user.id;
    }

    /** A data file next to catalog.json (stubs/server/data). */
    static Path data(String name) {
        return Path.of(System.getProperty("test.backend.data", "stubs/server/data/catalog.json")).resolveSibling(name);
    }

    static JsonArray promotions() {
        try {
            return JsonParser.parseString(Files.readString(data("coupons.json"))).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static void add(BackendServer s) {
        String cart = "cart.api.shop.example";
        s.route("GET", cart, "/api/SHOP/pocket/balance", r -> pocket(s.users.session(r.q("SessionId"), r.q("UserToken")).user()).balance());
        s.route("GET", cart, "/api/SHOP/pocket", r -> {
            Users.User user = s.users.session(r.q("SessionId"), r.q("UserToken")).user();
            Pocket pocket = pocket(user);
            JsonObject o = new JsonObject();
            JsonArray active = new JsonArray();
            synchronized (pocket) {
                for (SubPocket p : pocket.subPockets) {
                    if (!p.active()) continue;
                    JsonObject j = new JsonObject();
                    j.addProperty("PocketID", p.id);
                    j.addProperty("Balance", p.balance);
                    j.addProperty("ExpirationDate", p.deadline + "T00:00:00");
                    active.add(j);
                }
            }
            o.add("ActiveSubpockets", active);
            o.addProperty("Balance", pocket.balance());
            o.addProperty("IsDisabled", false);
            o.addProperty("PocketId", user.id);
            o.addProperty("Store", "SHOP");
            o.addProperty("UserID", String.valueOf(user.id));
            return o;
        });
        s.route("POST", cart, "/api/SHOP/user/([^/]+)/coupon", r -> pocket(s.users.session(r.path(1), r.header("UserToken")).user())
                .redeem(Catalog.str(r.json(), "Coupon")));
        String user = BackendServer.USER, u = "/api/DALSARIX/user/([^/]+)";
        s.route("GET", user, u + "/coupons", r -> {
            Pocket pocket = pocket(s.users.session(r.path(1), r.header("UserToken")).user());
            synchronized (pocket) { return new ArrayList<>(pocket.coupons); }
        });
        s.route("GET", user, u + "/membergetmember", r -> {
            Users.User me = s.users.session(r.path(1), r.header("UserToken")).user();
            String code = inviteCode(me);
            List<Users.User> friends = s.users.all().stream().filter(f -> code.equalsIgnoreCase(Catalog.str(f.details, "CodiceInvito"))).toList();
            long active = friends.stream().filter(f -> pocket(f).spent > 0).count();
            JsonObject o = new JsonObject();
            o.addProperty("UserCode", code);
            o.addProperty("SignedUpFriends", friends.size());
            o.addProperty("ActivatedFriends", active);
            o.addProperty("TotalBonus", active * MGM_BONUS);
            return o;
        });
    }
}
