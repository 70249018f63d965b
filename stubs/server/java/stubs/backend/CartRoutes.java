// Part of the backend replacement (stand-in for the shop's servers): the signed-in user's current cart.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer.HttpError;

/**
 * Each user has one current cart (User.state "cart"): lines of a variant (Sku "{productId}-{size}")
 * with its quantity and unit price. Adding checks the variant's stock in the catalog.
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
        public final List<Line> lines = new ArrayList<>();
        public synchronized int count() { return lines.stream().mapToInt(l -> l.quantity).sum(); }

        /** Adds one piece of the variant; 404 for an unknown Sku, 409 when the cart already holds its whole stock. */
        public synchronized Line add(Catalog catalog, String sku) {
            int dash = sku == null ? -1 : sku.indexOf('-');
            if (dash < 1) throw new HttpError(404, "No variant " + sku);
            JsonObject variant = null;
            for (JsonElement v : catalog.details(sku.substring(0, dash)).getAsJsonArray("Variants"))
                if (sku.equals(Catalog.str(v.getAsJsonObject(), "Sku"))) variant = v.getAsJsonObject();
            if (variant == null) throw new HttpError(404, "No variant " + sku);
            Line line = lines.stream().filter(l -> l.sku.equals(sku)).findFirst().orElse(null);
            if ((line == null ? 0 : line.quantity) >= variant.get("Qty").getAsInt()) throw new HttpError(409, "Quantità non disponibile");
            if (line == null) lines.add(line = new Line(sku, Integer.parseInt(sku.substring(0, dash)), Catalog.str(variant, "Size"), variant.get("Price").getAsFloat()));
            line.quantity++;
            return line;
        }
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
    }
}
