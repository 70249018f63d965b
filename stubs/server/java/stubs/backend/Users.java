// Backend replacement (stand-in for the shop's servers) used by tests and the start runner: users and sessions.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import stubs.backend.BackendServer.HttpError;

/**
 * Users kept in memory (none seeded: tests register). Sign-up and sign-in each open a session, a
 * SessionId plus a UserToken; every per-user call needs both, else 401, which the app's ServerError
 * maps to SESSION_FAULT. Per-user state of later features (carts, wishlists, addresses, orders...)
 * lives in {@link User#state}.
 */
public final class Users {
    public static final class User {
        public final int id;
        public final String email;
        volatile String password;
        /** The UserDetails JSON the app reads from user/{SessionId}/. */
        public final JsonObject details = new JsonObject();
        private final Map<String, Object> store = new ConcurrentHashMap<>();

        User(int id, String email, String password) { this.id = id; this.email = email; this.password = password; }

        /** Per-user state by name, made by init on first use. */
        @SuppressWarnings("unchecked")
        public <T> T state(String name, Supplier<T> init) { return (T) store.computeIfAbsent(name, k -> init.get()); }

        /** Merges a UserDetails body (PUT user/{SessionId}/ and /profile); id and email stay. */
        public synchronized void update(JsonObject body) {
            for (Map.Entry<String, JsonElement> e : body.entrySet())
                if (!e.getKey().equals("UserId") && !e.getKey().equals("Email") && !e.getValue().isJsonNull())
                    details.add(e.getKey(), e.getValue());
        }
    }

    public record Session(String id, String token, User user) {}

    private final Map<String, User> byEmail = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    /** POST /api/DALSARIX/register with a UserSign body: SignUpResponse, errors listed with HTTP 200. */
    public JsonObject register(JsonObject sign, String areaCode) {
        String email = Catalog.str(sign, "Email"), password = Catalog.str(sign, "Passwd");
        JsonObject out = new JsonObject();
        JsonArray errors = new JsonArray();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add(error(400, "Indirizzo email non valido"));
        if (password == null || password.length() < 6) errors.add(error(400, "La password deve avere almeno 6 caratteri"));
        User user = null;
        if (errors.isEmpty()) {
            User fresh = new User(ids.incrementAndGet(), email, password);
            user = byEmail.putIfAbsent(email.toLowerCase(), fresh) == null ? fresh : null;
            if (user == null) errors.add(error(409, "Indirizzo email già registrato"));
        }
        if (user != null) {
            JsonObject d = user.details;
            d.addProperty("UserId", String.valueOf(user.id));
            d.addProperty("Email", email);
            d.addProperty("Nome", "");
            d.addProperty("Cognome", "");
            // DataNascita is kept only when it is a date; the app's Gson reads yyyy-MM-dd'T'HH:mm:ss.
            String birth = Catalog.str(sign, "DataNascita");
            if (birth != null && birth.matches("\\d{4}-\\d{2}-\\d{2}.*"))
                d.addProperty("DataNascita", birth.length() == 10 ? birth + "T00:00:00" : birth.substring(0, 19));
            d.addProperty("AreaCode", areaCode);
            d.addProperty("cellulare", "");
            d.addProperty("Telefono", "");
            JsonObject interests = new JsonObject();
            for (String k : new String[] {"Men", "Women", "Home", "Gourmet", "Beauty"}) interests.addProperty(k, false);
            if (sign.get("Interests") instanceof JsonObject given)
                given.entrySet().forEach(e -> interests.add(e.getKey(), e.getValue()));
            d.add("Interests", interests);
            for (String k : new String[] {"Privacy", "Termini", "Newsletter", "NewsletterSms", "Marketing2", "CodiceInvito"})
                if (sign.has(k)) d.add(k, sign.get(k));
            Session s = open(user);
            out.addProperty("UserToken", s.token);
            out.addProperty("SessionId", s.id);
        }
        out.add("Errors", errors);
        out.addProperty("HasErrors", !errors.isEmpty());
        return out;
    }

    /** POST /api/DALSARIX/login?v2=true with a SignRequest: a UserKey, or 401 (also for social sign-in: no social accounts here). */
    public JsonObject login(JsonObject req) {
        String email = Catalog.str(req, "Email"), password = Catalog.str(req, "Password");
        User user = email == null ? null : byEmail.get(email.toLowerCase());
        if (!"login".equalsIgnoreCase(Catalog.str(req, "ValidateType")) || user == null || !user.password.equals(password))
            throw new HttpError(401, "Credenziali non valide");
        Session s = open(user);
        JsonObject key = new JsonObject();
        key.addProperty("UserToken", s.token);
        key.addProperty("SessionId", s.id);
        return key;
    }

    /** The session named by the path, checked against the UserToken header: 401 when either is wrong or missing. */
    public Session session(String sessionId, String userToken) {
        Session s = sessionId == null ? null : sessions.get(sessionId);
        if (s == null || !s.token.equals(userToken)) throw new HttpError(401, "Sessione non valida");
        return s;
    }

    private Session open(User user) {
        Session s = new Session(UUID.randomUUID().toString(), UUID.randomUUID().toString().replace("-", ""), user);
        sessions.put(s.id, s);
        return s;
    }

    private static JsonObject error(int code, String result) {
        JsonObject e = new JsonObject();
        e.addProperty("Code", code);
        e.addProperty("Result", result);
        return e;
    }
}
