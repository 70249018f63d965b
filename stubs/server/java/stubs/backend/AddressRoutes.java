// Part of the backend replacement (stand-in for the shop's servers): the signed-in user's shipping addresses.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer.HttpError;

/**
 * USER /api/dalsarix/user/{SessionId}/address (UserToken header): GET the list (Shipping JSON plus
 * "Ordinamento", its position), POST a new address (given an "ID"), PUT an edited one (by its
 * "ID"), PUT address/{id}/{position} moves it to that position, DELETE address/{id}. The add and
 * edit answer the stored address; an unknown id is 404, an address without Nome, Cognome,
 * Indirizzo or Citta 400. Per user: User.state "addresses", in order.
 */
public final class AddressRoutes {
    private AddressRoutes() {}

    private static final String[] REQUIRED = {"Nome", "Cognome", "Indirizzo", "Citta"};
    private static final AtomicInteger ids = new AtomicInteger(500);

    /** The user's addresses in their order (synchronize on the list to read it). */
    public static List<JsonObject> addresses(Users.User user) {
        return user.state("addresses", () -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject a : list) if (a.get("ID").getAsInt() == id) return a;
        throw new HttpError(404, "Indirizzo non trovato");
    }

    private static JsonObject checked(JsonObject body) {
        for (String k : REQUIRED) {
            String v = Catalog.str(body, k);
            if (v == null || v.isBlank()) throw new HttpError(400, k + " mancante");
        }
        body.remove("Ordinamento");
        return body;
    }

    static void add(BackendServer s) {
        String path = "/api/dalsarix/user/([^/]+)/address";
        s.route("GET", BackendServer.USER, path, r -> {
            List<JsonObject> list = addresses(s.users.session(r.path(1), r.header("UserToken")).user());
            JsonArray out = new JsonArray();
            synchronized (list) {
                for (int i = 0; i < list.size(); i++) {
                    JsonObject a = list.get(i).deepCopy();
                    a.addProperty("Ordinamento", i);
                    out.add(a);
                }
            }
            return out;
        });
        s.route("POST", BackendServer.USER, path, r -> {
            List<JsonObject> list = addresses(s.users.session(r.path(1), r.header("UserToken")).user());
            JsonObject a = checked(r.json());
            a.addProperty("ID", ids.incrementAndGet());
            list.add(a);
            return a;
        });
        s.route("PUT", BackendServer.USER, path, r -> {
            List<JsonObject> list = addresses(s.users.session(r.path(1), r.header("UserToken")).user());
            JsonObject a = checked(r.json());
            synchronized (list) {
                list.set(list.indexOf(find(list, a.has("ID") ? a.get("ID").getAsInt() : -1)), a);
            }
            return a;
        });
        s.route("PUT", BackendServer.USER, path + "/(\\d+)/(\\d+)", r -> {
            List<JsonObject> list = addresses(s.users.session(r.path(1), r.header("UserToken")).user());
            synchronized (list) {
                JsonObject a = find(list, Integer.parseInt(r.path(2)));
                list.remove(a);
                list.add(Math.min(Integer.parseInt(r.path(3)), list.size()), a);
                return a;
            }
        });
        s.route("DELETE", BackendServer.USER, path + "/(\\d+)", r -> {
            List<JsonObject> list = addresses(s.users.session(r.path(1), r.header("UserToken")).user());
            synchronized (list) {
                list.remove(find(list, Integer.parseInt(r.path(2))));
            }
            return null;
        });
    }
}
