// Part of the backend replacement (stand-in for the shop's servers): the signed-in user's wishlist ("dreambox").
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * app v1 dreambox, session in the query (appSessionId, userToken): POST / DELETE ?productId add or
 * remove a product, GET ?lite=true the product ids (List<Integer>), GET ?lite=false the products
 * (List<Prod>, fields taken from the catalog's details); a GET without a session answers an empty
 * list. Per user: User.state "wishlist".
 */
public final class WishlistRoutes {
    private WishlistRoutes() {}

    /** The fields of the app's Prod. */
    private static final String[] PROD = {"Id", "Name", "BrandName", "ImageUrl", "Price", "OriginalPrice", "AvailabilityEnum"};

    public static Set<Integer> wishlist(Users.User user) {
        return user.state("wishlist", () -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private static Set<Integer> wishlist(BackendServer s, BackendServer.Req r) {
        return wishlist(s.users.session(r.q("appSessionId"), r.q("userToken")).user());
    }

    static void add(BackendServer s) {
        String path = "/api/v1/SHOP/dreambox";
        s.route("POST", BackendServer.APP, path, r -> {
            Set<Integer> ids = wishlist(s, r);
            ids.add(s.catalog.details(r.q("productId")).get("Id").getAsInt()); // 404 for an unknown product
            return null;
        });
        s.route("DELETE", BackendServer.APP, path, r -> { wishlist(s, r).remove(r.qInt("productId", -1)); return null; });
        s.route("GET", BackendServer.APP, path, r -> {
            if (r.q("appSessionId") == null) return new JsonArray(); // nobody signed in (Home's Wishlist tab loads at start): no wishlist
            Set<Integer> set = wishlist(s, r);
            ArrayList<Integer> ids;
            synchronized (set) { ids = new ArrayList<>(set); }
            if (Boolean.parseBoolean(r.q("lite"))) return ids;
            JsonArray prods = new JsonArray();
            for (int id : ids) {
                JsonObject d = s.catalog.details(String.valueOf(id)), p = new JsonObject();
                for (String k : PROD) p.add(k, d.get(k));
                prods.add(p);
            }
            return prods;
        });
    }
}
