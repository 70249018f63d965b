// Backend replacement (stand-in for the shop's servers) used by tests and the start runner: users and sessions.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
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

        /** Merges a UserDetails body (PUT user/{SessionId}/ and /profile); id and email stay, Telefono follows cellulare. */
        public synchronized void update(JsonObject body) {
            for (Map.Entry<String, JsonElement> e : body.entrySet())
                if (!e.getKey().equals("UserId") && !e.getKey().equals("Email") && !e.getValue().isJsonNull())
                    details.add(e.getKey(), e.getValue());
            // Telefono, the number the pay wallet reads, is the phone the user saved.
            if (details.has("cellulare")) details.add("Telefono", details.get("cellulare"));
        }
    }

    public record Session(String id, String token, User user) {}

    private final Map<String, User> byEmail = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** Social accounts: "{ValidateType}:{SocialToken}" to the account's email. */
    private final Map<String, String> socialAccounts = new ConcurrentHashMap<>();
    /** Pay (mobile.api.example) access tokens ended by POST /api/s/mobile/v2/logout. */
    public final Set<String> payLoggedOut = ConcurrentHashMap.newKeySet();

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
            for (String k : new String[] {"Newsletter", "NewsletterSms", "Marketing2"}) d.addProperty(k, false); // consents not given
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

    /**
     * POST /api/DALSARIX/login?v2=true with a SignRequest: a UserKey, or 401. ValidateType "login" checks
     * email and password; "facebook"/"google2" sign in the account of that
     * provider's SocialToken, 401 while there is none (the app then asks the consents), and a social
     * sign-up (Privacy true) creates it. The providers can't be reached here: the token stands for the account.
     */
    public JsonObject login(JsonObject req) {
        String type = String.valueOf(Catalog.str(req, "ValidateType")).toLowerCase();
        String email = Catalog.str(req, "Email"), password = Catalog.str(req, "Password");
        if (type.equals("facebook") || type.equals("google2")) {
            String social = type + ":" + Catalog.str(req, "SocialToken");
            if (req.has("Privacy") && req.get("Privacy").getAsBoolean() && !socialAccounts.containsKey(social)) {
                JsonObject sign = req.deepCopy();
                sign.addProperty("Email", type + "-" + ids.get() + "@social.shop.example");
                sign.addProperty("Passwd", UUID.randomUUID().toString());
                register(sign, "");
                socialAccounts.put(social, Catalog.str(sign, "Email"));
            }
            email = socialAccounts.get(social);
        } else if (!type.equals("login")) {
            throw new HttpError(401, "Credenziali non valide");
        }
        User user = email == null ? null : byEmail.get(email.toLowerCase());
        if (user == null || (type.equals("login") && !user.password.equals(password)))
            throw new HttpError(401, "Credenziali non valide");
        Session s = open(user);
        JsonObject key = new JsonObject();
        key.addProperty("UserToken", s.token);
        key.addProperty("SessionId", s.id);
        return key;
    }

    /** PUT /api/DALSARIX/login (header Recaptcha: Enabled) with {Email, Recaptcha}: records a password reset mail for a known email, else 404. */
    public void recoverPassword(JsonObject req, String recaptchaHeader) {
        if (!"Enabled".equals(recaptchaHeader)) throw new HttpError(400, "Recaptcha header mancante");
        recaptcha(req, "new_password_request");
        User user = byEmail.get(String.valueOf(Catalog.str(req, "Email")).toLowerCase());
        if (user == null) throw new HttpError(404, "Utente non trovato");
        user.state("passwordResetMails", AtomicInteger::new).incrementAndGet();
    }

    /** The request's reCAPTCHA event ({"Recaptcha":{"event":{...}}}) must carry a token for the action: 400 otherwise. */
    private static void recaptcha(JsonObject req, String action) {
        JsonObject event = req.get("Recaptcha") instanceof JsonObject r && r.get("event") instanceof JsonObject e ? e : null;
        if (event == null || Catalog.str(event, "token") == null || !action.equals(Catalog.str(event, "expectedAction")))
            throw new HttpError(400, "reCAPTCHA mancante");
    }

    /** DELETE user/{SessionId}: the user and every session of it are gone. */
    public void delete(User user) {
        byEmail.remove(user.email.toLowerCase());
        sessions.values().removeIf(s -> s.user == user);
    }

    public java.util.Collection<User> all() { return byEmail.values(); }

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
