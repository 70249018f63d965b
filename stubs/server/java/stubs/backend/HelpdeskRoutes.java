// Part of the backend replacement (stand-in for the shop's servers): helpdesk FAQ, causals, and each user's tickets with their messages.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer.HttpError;

/**
 * helpdesk.shop.example/api/SHOP/: FAQ and causals from stubs/server/data/helpdesk.json (a category's
 * "Stati" are the order states it applies to); per user (User.state "helpdesk") the tickets as
 * TicketDetail JSON with their replies and unread flag, and the uploaded images. The orders a ticket
 * can name ("user/{SessionId}/category/{c}/orders") are the user's orders of OrderRoutes.
 */
public final class HelpdeskRoutes {
    public static final class Desk {
        public final List<JsonObject> tickets = new ArrayList<>();
        final Set<String> images = new HashSet<>();
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final AtomicInteger IDS = new AtomicInteger(700);
    private static JsonObject data;
    private static Catalog catalog;

    private HelpdeskRoutes() {}

    public static Desk desk(Users.User user) { return user.state("helpdesk", Desk::new); }

    /** An operator's answer: the ticket then counts as unread. */
    public static void operatorReply(Users.User user, int ticketId, String text) {
        Desk d = desk(user);
        synchronized (d) {
            JsonObject t = ticket(d, ticketId);
            t.getAsJsonArray("Repliche").add(reply(text, "Assistenza", new JsonArray()));
            t.addProperty("HasUnread", true);
        }
    }

    /** Opens a ticket as PUT user/{SessionId}/ticket does; returns its id. */
    public static int open(Users.User user, int categoryId, Integer orderId, String text) {
        // Unlike a PUT of user/{SessionId}/ticket, where the request supplies them, this helper
        // always files the ticket under the fixed name and surname in this literal; only the
        // category, order id and text come from the caller.
        JsonObject body = JsonParser.parseString("{Nome:Ada,Cognome:Rossi,Categoria:{IDCategoria:" + categoryId + "}}").getAsJsonObject();
        body.addProperty("IDOrdine", orderId);
        body.addProperty("Motivazione", text);
        return open(user, body).get("IDTicket").getAsInt();
    }

    private static JsonObject reply(String text, String operator, JsonArray attachments) {
        JsonObject r = new JsonObject();
        r.addProperty("TestoReplica", text);
        r.addProperty("DataReplica", LocalDateTime.now().format(DATE));
        r.addProperty("Operatore", operator);
        r.add("Attachments", attachments);
        return r;
    }

    private static JsonObject ticket(Desk d, int id) {
        for (JsonObject t : d.tickets) if (t.get("Idticket").getAsInt() == id) return t;
        throw new HttpError(404, "No ticket " + id);
    }

    private static JsonObject category(int id) {
        for (JsonElement c : data.getAsJsonArray("causals"))
            for (JsonElement cat : c.getAsJsonObject().getAsJsonArray("Category"))
                if (cat.getAsJsonObject().get("IDCategoria").getAsInt() == id) return cat.getAsJsonObject();
        throw new HttpError(404, "No category " + id);
    }

    /** The user's orders (OrderRoutes) in a state of the category, as OrderByCategory JSON. */
    private static List<JsonObject> orders(Users.User user, JsonObject category) {
        List<JsonObject> all = OrderRoutes.orders(catalog, user), out = new ArrayList<>();
        synchronized (all) {
            for (JsonObject o : all)
                if (category.getAsJsonArray("Stati").contains(o.get("StatoOrdine"))) {
                    JsonObject b = new JsonObject();
                    b.add("IDOrdine", o.get("IdOrdine"));
                    for (String k : new String[] {"NumOrdine", "DataOrdine", "StatoOrdine"}) b.add(k, o.get(k));
                    b.addProperty("IDUtente", user.id);
                    b.addProperty("Email", user.email);
                    b.addProperty("IsReturnable", false);
                    b.addProperty("Elenco", "");
                    out.add(b);
                }
        }
        return out;
    }

    /** Attachments must be images this user uploaded. */
    private static JsonArray attachments(Desk d, JsonElement given) {
        JsonArray a = given == null || given.isJsonNull() ? new JsonArray() : given.getAsJsonArray();
        for (JsonElement e : a) if (!d.images.contains(e.getAsString())) throw new HttpError(400, "Unknown attachment " + e);
        return a;
    }

    private static String required(JsonObject body, String key) {
        String v = Catalog.str(body, key);
        if (v == null || v.isBlank()) throw new HttpError(400, key + " missing");
        return v;
    }

    /** PUT user/{SessionId}/ticket with a TicketRequest: the new ticket, open, in the user's desk. */
    private static JsonObject open(Users.User user, JsonObject body) {
        JsonObject category = category(body.getAsJsonObject("Categoria").get("IDCategoria").getAsInt());
        Desk d = desk(user);
        synchronized (d) {
            JsonObject order = null;
            if (body.has("IDOrdine"))
                for (JsonObject o : orders(user, category)) if (o.get("IDOrdine").equals(body.get("IDOrdine"))) order = o;
            if (category.get("OrderRequired").getAsBoolean() && order == null) throw new HttpError(400, "IDOrdine missing or not valid");
            int id = IDS.incrementAndGet();
            JsonObject t = new JsonObject(), state = new JsonObject(), cat = new JsonObject();
            t.addProperty("Idticket", id);
            t.addProperty("DataRichiesta", LocalDateTime.now().format(DATE));
            t.addProperty("NumPratica", "HD-" + id);
            state.addProperty("Idstato", "1");
            state.addProperty("Descrizione", "Aperta");
            t.add("Stato", state);
            t.addProperty("Tipo", "tick");
            t.addProperty("HasUnread", false);
            t.addProperty("NumOrdine", order == null ? "" : order.get("NumOrdine").getAsString());
            t.addProperty("Idordine", order == null ? 0 : order.get("IDOrdine").getAsInt());
            for (String k : new String[] {"IDCategoria", "Motivo", "Causale"}) cat.add(k, category.get(k));
            cat.add("Idcausale", category.get("IDCausale"));
            t.add("Categoria", cat);
            t.addProperty("Email", user.email);
            t.addProperty("Nome", required(body, "Nome"));
            t.addProperty("Cognome", required(body, "Cognome"));
            t.addProperty("Telefono", java.util.Objects.toString(Catalog.str(body, "Telefono"), ""));
            t.addProperty("Motivazione", required(body, "Motivazione"));
            t.addProperty("Chiuso", false);
            t.add("Repliche", new JsonArray());
            t.add("Attachments", attachments(d, body.get("Attachments")));
            d.tickets.add(t);
            JsonObject out = new JsonObject();
            out.addProperty("IDTicket", id);
            out.addProperty("ErrorCode", 0);
            out.addProperty("Message", "OK");
            return out;
        }
    }

    static void add(BackendServer s) {
        try {
            data = JsonParser.parseString(Files.readString(Path.of(System.getProperty("test.backend.data", "stubs/server/data/catalog.json"))
                    .resolveSibling("helpdesk.json"))).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        catalog = s.catalog;
        String hd = "helpdesk.shop.example", base = "/api/SHOP/", user = base + "user/([^/]+)";
        s.route("GET", hd, base + "public/faq", r -> data.get("faq"));
        s.route("GET", hd, base + "user/causals", r -> data.get("causals"));
        s.route("GET", hd, user + "/unread", r -> {
            Desk d = desk(s.users.session(r.path(1), r.header("UserToken")).user());
            synchronized (d) { return d.tickets.stream().filter(t -> t.get("HasUnread").getAsBoolean()).count(); }
        });
        s.route("GET", hd, user + "/ticket", r -> {
            Desk d = desk(s.users.session(r.path(1), r.header("UserToken")).user());
            synchronized (d) { return s.gson.toJsonTree(d.tickets); }
        });
        s.route("PUT", hd, user + "/ticket", r -> open(s.users.session(r.path(1), r.header("UserToken")).user(), r.json()));
        s.route("GET", hd, user + "/ticket/(\\d+)", r -> {
            Desk d = desk(s.users.session(r.path(1), r.header("UserToken")).user());
            synchronized (d) {
                JsonObject t = ticket(d, Integer.parseInt(r.path(2)));
                t.addProperty("HasUnread", false); // read now
                return t.deepCopy();
            }
        });
        s.route("POST", hd, user + "/ticket/(\\d+)", r -> {
            Desk d = desk(s.users.session(r.path(1), r.header("UserToken")).user());
            JsonObject body = r.json();
            synchronized (d) {
                JsonObject t = ticket(d, Integer.parseInt(r.path(2)));
                if (t.get("Chiuso").getAsBoolean()) throw new HttpError(409, "Ticket closed");
                t.getAsJsonArray("Repliche").add(reply(required(body, "TestoReplica"), "", attachments(d, body.get("Attachments"))));
            }
            return null;
        });
        s.route("POST", hd, base + "helpdesk/addimage", r -> {
            Desk d = desk(s.users.session(r.header("SessionId"), r.header("UserToken")).user());
            // The upload only checks that the multipart body names an image part. The image bytes
            // are neither stored nor inspected, and the returned URL is a random name that is
            // recorded only so later tickets and replies can attach it.
            if (!r.body.contains("name=\"image\"; filename=")) throw new HttpError(400, "image part missing");
            String url = "https://cdn.shop.example/helpdesk/" + UUID.randomUUID() + ".jpg";
            synchronized (d) { d.images.add(url); }
            return List.of(url);
        });
        s.route("GET", hd, user + "/category/(\\d+)/orders",
                r -> s.gson.toJsonTree(orders(s.users.session(r.path(1), r.header("UserToken")).user(), category(Integer.parseInt(r.path(2))))));
    }
}
