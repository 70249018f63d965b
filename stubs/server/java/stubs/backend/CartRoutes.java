// Part of the backend replacement (stand-in for the shop's servers): the signed-in user's current cart.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.BackendServer.HttpError;

/**
 * Each user has one current cart (User.state "cart"), with its id and CartToken: lines of a variant
 * (Sku "{productId}-{size}") with its quantity and unit price. Adding checks the variant's stock in
 * the catalog; the Cart JSON recomputes totals, salability (every line within stock) and the age
 * check (a product with "ageInfo" in the data) on each answer.
 */
public final class CartRoutes {
    public static final class Line {
        public final String sku, size;
        public final int productId;
        public int quantity;
        public float price;
        Line(String sku, int productId, String size, float price) { this.sku = sku; this.productId = productId; this.size = size; this.price = price; }
    }

    public static final class Cart {
        private static final Map<String, Cart> BY_ID = new ConcurrentHashMap<>();
        public final String id = UUID.randomUUID().toString(), token = UUID.randomUUID().toString().replace("-", "");
        public final List<Line> lines = new ArrayList<>();

        public Cart() { BY_ID.put(id, this); }

        /** The cart with this id, checked against its CartToken: 404 unknown, 401 wrong token. */
        public static Cart find(String id, String token) {
            Cart c = BY_ID.get(id);
            if (c == null) throw new HttpError(404, "No cart " + id);
            if (!c.token.equals(token)) throw new HttpError(401, "CartToken non valido");
            return c;
        }

        public synchronized int count() { return lines.stream().mapToInt(l -> l.quantity).sum(); }

        /** Adds one piece of the variant; 404 for an unknown Sku, 409 when the cart already holds its whole stock. */
        public synchronized Line add(Catalog catalog, String sku) {
            int dash = sku == null ? -1 : sku.indexOf('-');
            if (dash < 1) throw new HttpError(404, "No variant " + sku);
            JsonObject variant = variant(catalog.details(sku.substring(0, dash)), sku);
            if (variant == null) throw new HttpError(404, "No variant " + sku);
            Line line = lines.stream().filter(l -> l.sku.equals(sku)).findFirst().orElse(null);
            if ((line == null ? 0 : line.quantity) >= variant.get("Qty").getAsInt()) throw new HttpError(409, "Quantità non disponibile");
            if (line == null) lines.add(line = new Line(sku, Integer.parseInt(sku.substring(0, dash)), Catalog.str(variant, "Size"), variant.get("Price").getAsFloat()));
            line.quantity++;
            return line;
        }

        /** Removes one piece of the Sku, or the whole line; 404 when the cart has no such line. */
        public synchronized void remove(String sku, boolean all) {
            Line line = lines.stream().filter(l -> l.sku.equals(sku)).findFirst().orElseThrow(() -> new HttpError(404, "No line " + sku));
            if (all || --line.quantity == 0) lines.remove(line);
        }

        /** The Cart JSON (SessionID = cart id, Mac = CartToken), read against the catalog as it is now. */
        public synchronized JsonObject json(Catalog catalog) {
            JsonObject o = new JsonObject();
            JsonArray items = new JsonArray();
            float total = 0, retail = 0, cashback = 0;
            List<String> short_ = new ArrayList<>(), info = new ArrayList<>();
            for (Line l : lines) {
                JsonObject item = item(catalog, l), v = variant(catalog.details(String.valueOf(l.productId)), l.sku);
                items.add(item);
                total += l.price * l.quantity;
                retail += v.get("OriginalPrice").getAsFloat() * l.quantity;
                cashback += v.get("Cashback").getAsFloat() * l.quantity;
                if (l.quantity > item.get("Stock").getAsInt()) short_.add(item.get("NomeProdotto").getAsString());
                String age = Catalog.str(catalog.product(String.valueOf(l.productId)).raw, "ageInfo");
                if (age != null && !info.contains(age)) info.add(age);
            }
            float shipping = lines.isEmpty() || total >= catalog.data.get("freeShippingOver").getAsFloat() ? 0 : catalog.data.get("shippingCost").getAsFloat();
            o.addProperty("SessionID", id);
            o.addProperty("Mac", token);
            o.add("Item", items);
            o.addProperty("Totale", round(total));
            o.addProperty("TotaleArticoliRetail", round(retail));
            o.addProperty("TotaleSconto", round(retail - total));
            o.addProperty("Spedizione", shipping);
            o.addProperty("AllTotale", round(total + shipping));
            o.addProperty("Cashback", round(cashback));
            o.addProperty("IsSellable", !lines.isEmpty() && short_.isEmpty());
            if (!short_.isEmpty()) o.addProperty("MotivationNotSellable", "Quantità non disponibile: " + String.join(", ", short_));
            o.addProperty("NeedAgeValidation", !info.isEmpty());
            if (!info.isEmpty()) o.addProperty("ProductAdditionalInfo", String.join("\n", info));
            return o;
        }
    }

    private static float round(float v) { return Math.round(v * 100) / 100f; }

    private static JsonObject variant(JsonObject details, String sku) {
        for (JsonElement v : details.getAsJsonArray("Variants"))
            if (sku.equals(Catalog.str(v.getAsJsonObject(), "Sku"))) return v.getAsJsonObject();
        return null;
    }

    /** A line as the app's CartProduct, with the variant's stock now. */
    static JsonObject item(Catalog catalog, Line l) {
        JsonObject d = catalog.details(String.valueOf(l.productId)), v = variant(d, l.sku), o = new JsonObject();
        o.addProperty("IDProdotto", l.productId);
        o.addProperty("SKU", l.sku);
        o.addProperty("NomeProdotto", Catalog.str(d, "Name"));
        o.addProperty("Brand", Catalog.str(d, "Brand"));
        o.addProperty("Colore", Catalog.str(v, "ColorName"));
        o.addProperty("Taglia", l.size);
        o.addProperty("Immagine", Catalog.str(d, "ImageUrl"));
        o.addProperty("Sconto", d.get("Discount").getAsInt());
        o.addProperty("PrezzoUnitario", l.price);
        o.addProperty("QtaOrdinata", l.quantity);
        o.addProperty("Stock", v.get("Qty").getAsInt());
        o.addProperty("TotaleProdotto", round(l.price * l.quantity));
        o.addProperty("IsDalsarixCity", false);
        return o;
    }

    private CartRoutes() {}

    public static Cart cart(Users.User user) { return user.state("cart", Cart::new); }

    static void add(BackendServer s) {
        String current = "/api/SHOP/user/([^/]+)/carts/current";
        s.route("POST", "cart.api.shop.example", current + "/item", r -> {
            Line line = cart(s.users.session(r.path(1), r.header("UserToken")).user()).add(s.catalog, r.form().get("Sku"));
            return s.gson.toJsonTree(line);
        });
        s.route("GET", "cart.api.shop.example", current + "/item/count",
                r -> cart(s.users.session(r.path(1), r.header("UserToken")).user()).count());
        // the cart screen: the current cart (createCart), then changes by cart id and CartToken
        s.route("POST", "cart.api.shop.example", "/api/SHOP/carts", r -> {
            Map<String, String> f = r.form();
            return cart(s.users.session(f.get("SessionId"), f.get("UserToken")).user()).json(s.catalog);
        });
        String byId = "/api/SHOP/carts/([^/]+)";
        s.route("POST", "cart.api.shop.example", byId + "/item", r -> {
            Cart c = cart(s.users.session(r.header("SessionId"), r.header("UserToken")).user());
            if (c != Cart.find(r.path(1), r.header("CartToken"))) throw new HttpError(401, "Carrello di un altro utente");
            return item(s.catalog, c.add(s.catalog, r.form().get("Sku")));
        });
        s.route("POST", "cart.api.shop.example", byId + "/removeitem", r -> {
            Cart.find(r.path(1), r.header("CartToken")).remove(Catalog.str(r.json(), "Sku"), Boolean.parseBoolean(r.q("removeall")));
            return "OK";
        });
    }
}
