// Part of the backend replacement (stand-in for the shop's servers): the signed-in user's returns and their replies.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Resp;

/**
 * app v1 returns/*, session in the SessionId and UserToken headers. Causals and instructions come
 * from stubs/server/data/returns.json. Per user: User.state "returns" (Refund.Detail JSON, each tied
 * to one of the user's orders, its products marked with NumeroReso) and "uploads" (the image URLs
 * returns/addimage gave, the only attachments addreturn and addreply take).
 */
public final class ReturnRoutes {
    private ReturnRoutes() {}

    private static JsonObject data;

    public static List<JsonObject> returns(Users.User user) {
        return user.state("returns", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static Set<String> uploads(Users.User user) {
        return user.state("uploads", ConcurrentHashMap::newKeySet);
    }

    /** The causal's category with this id, with its causal's name under "Causale"; null when unknown. */
    private static JsonObject category(int id) {
        for (JsonElement c : data.getAsJsonArray("causals"))
            for (JsonElement k : c.getAsJsonObject().getAsJsonArray("Categorie"))
                if (k.getAsJsonObject().get("IDCategoria").getAsInt() == id) {
                    JsonObject out = k.getAsJsonObject().deepCopy();
                    out.addProperty("Causale", Catalog.str(c.getAsJsonObject(), "Causale"));
                    return out;
                }
        return null;
    }

    /** Every value of key in a form body (the app repeats Attachments and IDArticoli). */
    private static List<String> all(String body, String key) {
        List<String> out = new ArrayList<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8).equals(key))
                out.add(URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A refused request as the app reads it: 500 with an ExceptionMessage. */
    private static Resp refuse(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ExceptionMessage", message);
        return new Resp(500, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String now() { return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME); }

    static void add(BackendServer s) {
        try {
            data = JsonParser.parseString(Files.readString(Path.of(System.getProperty("test.backend.data", "stubs/server/data/catalog.json"))
                    .resolveSibling("returns.json"))).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        String v1 = "/api/v1/SHOP/returns/", app = BackendServer.APP;
        java.util.function.Function<Req, Users.User> user = r -> s.users.session(r.header("SessionId"), r.header("UserToken")).user();

        // orders with a product not yet in a return (coupons are not returned)
        s.route("GET", app, v1 + "enumorders", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> orders = OrderRoutes.orders(s.catalog, user.apply(r));
            synchronized (orders) {
                for (JsonObject o : orders)
                    for (JsonElement p : o.getAsJsonArray("DettagliResources"))
                        if (!p.getAsJsonObject().has("DalsarixCityOrder") && !p.getAsJsonObject().has("NumeroReso")) {
                            JsonObject e = new JsonObject();
                            e.addProperty("IDOrdine", o.get("IdOrdine").getAsInt());
                            e.add("NumOrdine", o.get("NumOrdine"));
                            e.add("DataOrdine", o.get("DataOrdine"));
                            out.add(e);
                            break;
                        }
            }
            return out;
        });
        s.route("GET", app, v1 + "order/(-?\\d+)", r -> {
            Users.User u = user.apply(r);
            JsonObject o = OrderRoutes.find(s.catalog, u, Integer.parseInt(r.path(1))), d = new JsonObject();
            d.add("IDOrdine", o.get("IdOrdine"));
            d.add("NumOrdine", o.get("NumOrdine"));
            d.add("DataOrdine", o.get("DataOrdine"));
            d.add("Nome", u.details.get("Nome"));
            d.add("Cognome", u.details.get("Cognome"));
            d.addProperty("Email", u.email);
            JsonArray items = new JsonArray();
            JsonArray lines = o.getAsJsonArray("DettagliResources");
            for (int i = 0; i < lines.size(); i++) {
                JsonObject p = lines.get(i).getAsJsonObject(), a = new JsonObject();
                if (p.has("DalsarixCityOrder")) continue;
                a.addProperty("IDArticoliOrdine", o.get("IdOrdine").getAsInt() * 10 + i);
                for (String[] k : new String[][] {{"NomeProdotto", "NomeProdotto"}, {"Taglia", "Taglia"}, {"Prezzo", "PrezzoVendita"},
                        {"Qta", "Qta"}, {"Immagine", "Immagine"}, {"NumeroReso", "NumeroReso"}})
                    if (p.has(k[1])) a.add(k[0], p.get(k[1]));
                items.add(a);
            }
            d.add("Articoli", items);
            return d;
        });
        s.route("GET", app, v1 + "getcausals", r -> data.get("causals"));
        s.route("GET", "cart.api.shop.example", "/api/SHOP/returnsInstructions/(\\d+)", r -> {
            String text = Catalog.str(data.getAsJsonObject("instructions"), r.path(1));
            if (text == null) throw new HttpError(404, "Nessuna istruzione per la categoria " + r.path(1));
            JsonObject i = new JsonObject();
            i.addProperty("IDResoIstruzione", Integer.parseInt(r.path(1)));
            i.addProperty("IDCategoria", Integer.parseInt(r.path(1)));
            i.addProperty("Testo", text);
            JsonArray out = new JsonArray();
            out.add(i);
            return out;
        });
        // multipart with an "image" file part, for one of the user's orders (header orderId)
        s.route("POST", app, v1 + "addimage", r -> {
            Users.User u = user.apply(r);
            int order = Integer.parseInt(String.valueOf(r.header("orderId")));
            OrderRoutes.find(s.catalog, u, order);
            if (!r.body.matches("(?s).*Content-Disposition: form-data; name=\"image\"; filename=\"[^\"]+\".*"))
                throw new HttpError(400, "Immagine mancante");
            String url = Catalog.CDN + "returns/" + order + "-" + (uploads(u).size() + 1) + ".jpg";
            uploads(u).add(url);
            return List.of(url);
        });
        s.route("POST", app, v1 + "addreturn", r -> addReturn(s, user.apply(r), r.body));
        s.route("GET", app, v1 + "enumreturns", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> list = returns(user.apply(r));
            synchronized (list) {
                for (JsonObject d : list) {
                    JsonObject e = new JsonObject();
                    for (String k : new String[] {"IDReso", "IDOrdine", "NumOrdine", "NumReso", "IDStato"}) e.add(k, d.get(k));
                    out.add(e);
                }
            }
            return out;
        });
        s.route("GET", app, v1 + "getreturn/(-?\\d+)", r -> find(user.apply(r), Integer.parseInt(r.path(1))));
        s.route("POST", app, v1 + "addreply", r -> {
            Users.User u = user.apply(r);
            JsonObject d = find(u, Integer.parseInt(r.form().getOrDefault("IDReso", "0")));
            String text = r.form().get("TestoReplica");
            List<String> images = all(r.body, "Attachments");
            if (text == null || text.isBlank()) return refuse("Il testo della risposta è obbligatorio");
            if (!d.get("CanReply").getAsBoolean()) return refuse("La pratica è chiusa");
            if (!uploads(u).containsAll(images)) return refuse("Allegato non caricato");
            JsonObject reply = new JsonObject();
            reply.addProperty("TestoReplica", text);
            reply.addProperty("DataReplica", now());
            reply.addProperty("Operatore", "");
            reply.add("Attachments", s.gson.toJsonTree(images));
            synchronized (returns(u)) { d.getAsJsonArray("Repliche").add(reply); }
            return null;
        });
    }

    /** POST returns/addreturn (form IDOrdine, IDCategoria, Email, Nome, Cognome, Motivazione, Attachments, IDArticoli) for user u. */
    public static Resp addReturn(BackendServer s, Users.User u, String body) {
        java.util.Map<String, String> f = BackendServer.parseForm(body);
        JsonObject order = OrderRoutes.find(s.catalog, u, Integer.parseInt(f.getOrDefault("IDOrdine", "0")));
        JsonObject category = category(Integer.parseInt(f.getOrDefault("IDCategoria", "0")));
        List<String> images = all(body, "Attachments"), ids = all(body, "IDArticoli");
        if (category == null) return refuse("Motivo del reso non valido");
        for (String k : new String[] {"Email", "Nome", "Cognome", "Motivazione"})
            if (f.get(k) == null || f.get(k).isBlank()) return refuse("Campo obbligatorio: " + k);
        if (!uploads(u).containsAll(images)) return refuse("Allegato non caricato");
        if (category.get("FotoObbligatoria").getAsBoolean() && images.isEmpty()) return refuse("Per questo motivo serve una foto");
        if (ids.isEmpty()) return refuse("Nessun articolo scelto");
        List<JsonObject> list = returns(u);
        synchronized (list) {
            int id = order.get("IdOrdine").getAsInt() * 10 + list.size() + 1;
            JsonArray lines = order.getAsJsonArray("DettagliResources"), items = new JsonArray();
            for (String a : ids) {
                int i = Integer.parseInt(a) - order.get("IdOrdine").getAsInt() * 10;
                JsonObject p = i >= 0 && i < lines.size() ? lines.get(i).getAsJsonObject() : null;
                if (p == null || p.has("DalsarixCityOrder") || p.has("NumeroReso")) return refuse("Articolo non restituibile: " + a);
            }
            for (String a : ids) {
                JsonObject p = lines.get(Integer.parseInt(a) - order.get("IdOrdine").getAsInt() * 10).getAsJsonObject(), it = new JsonObject();
                p.addProperty("NumeroReso", "R" + id);
                it.addProperty("IDArticoliOrdine", Integer.parseInt(a));
                it.add("NomeProdotto", p.get("NomeProdotto"));
                it.add("Taglia", p.get("Taglia"));
                it.add("Prezzo", p.get("PrezzoVendita"));
                it.add("Qta", p.get("Qta"));
                it.add("Immagine", p.get("Immagine"));
                it.addProperty("NumeroReso", "R" + id);
                items.add(it);
            }
            JsonObject d = new JsonObject(), state = new JsonObject();
            d.addProperty("IDReso", id);
            d.add("IDOrdine", order.get("IdOrdine"));
            d.add("NumOrdine", order.get("NumOrdine"));
            d.addProperty("NumReso", "R" + id);
            d.addProperty("IDStato", 1);
            state.addProperty("IDStato", 1);
            state.addProperty("Descrizione", "In attesa");
            d.add("Stato", state);
            d.add("Categoria", category);
            d.addProperty("DataRichiesta", now());
            for (String k : new String[] {"Email", "Nome", "Cognome", "Telefono", "Motivazione"}) d.addProperty(k, f.getOrDefault(k, ""));
            d.add("Attachments", s.gson.toJsonTree(images));
            d.addProperty("CanReply", true);
            d.add("Articoli", items);
            d.add("Repliche", new JsonArray());
            list.add(d);
        }
        return null;
    }

    /** The user's return with this id, or 404. */
    private static JsonObject find(Users.User user, int id) {
        List<JsonObject> list = returns(user);
        synchronized (list) {
            return list.stream().filter(d -> d.get("IDReso").getAsInt() == id).findFirst().orElseThrow(() -> new HttpError(404, "Reso non trovato"));
        }
    }
}
