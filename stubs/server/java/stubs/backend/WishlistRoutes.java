// Part of the backend replacement (stand-in for the shop's servers): the signed-in user's wishlist ("dreambox").
package stubs.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import stubs.backend.BackendServer.HttpError;

/**
 * app v1 dreambox, session in the query (appSessionId, userToken): POST / DELETE ?productId add or
 * remove a product, GET ?lite=true the product ids (List<Integer>). Per user: User.state "wishlist".
 */
public final class WishlistRoutes {
    private WishlistRoutes() {}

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
            if (!Boolean.parseBoolean(r.q("lite"))) throw new HttpError(404, "Only the lite wishlist (ids) is served here");
            Set<Integer> ids = wishlist(s, r);
            synchronized (ids) { return new ArrayList<>(ids); }
        });
    }
}
