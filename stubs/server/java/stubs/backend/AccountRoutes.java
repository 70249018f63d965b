// Part of the backend replacement (stand-in for the shop's servers): the signed-in user's account (consents, password, deletion, saved cards).
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import stubs.backend.BackendServer.HttpError;

/**
 * user/{SessionId}: PUT /consents (UserConsents), DELETE (the account); PUT login/{SessionId}
 * (ModifyPassword: the session's email, a new password of 8+ characters and a reCAPTCHA event for
 * "password_change") answers a new UserKey; GET /creditcards and DELETE /creditcard/{session} over
 * the saved cards (User.state "cards", CreditCard JSON).
 */
public final class AccountRoutes {
    private AccountRoutes() {}

    public static List<JsonObject> cards(Users.User user) {
        return user.state("cards", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Saves a card as the shop keeps it: a masked number, no full number. */
    public static JsonObject addCard(Users.User user, String holder, String number, int month, int year) {
        JsonObject c = new JsonObject();
        c.addProperty("CreditCardSession", UUID.randomUUID().toString());
        c.addProperty("Key", UUID.randomUUID().toString());
        c.addProperty("MaskedPan", number.substring(0, 6) + "******" + number.substring(number.length() - 4));
        c.addProperty("Brand", number.startsWith("4") ? "Visa" : number.startsWith("5") ? "MasterCard" : "N/A");
        c.addProperty("CardType", "CreditCard");
        c.addProperty("CardHolder", holder);
        c.addProperty("Month", String.valueOf(month));
        c.addProperty("Year", String.valueOf(year));
        cards(user).add(c);
        return c;
    }

    static void add(BackendServer s) {
        String u = "/api/DALSARIX/user/([^/]+)";
        s.route("PUT", BackendServer.USER, u + "/consents", r -> {
            JsonObject body = r.json(), consents = new JsonObject();
            for (String k : new String[] {"Newsletter", "NewsletterSms", "Marketing2"})
                if (body.has(k)) consents.addProperty(k, body.get(k).getAsBoolean());
            s.users.session(r.path(1), r.header("UserToken")).user().update(consents);
            return null;
        });
        s.route("DELETE", BackendServer.USER, u + "/?", r -> {
            s.users.delete(s.users.session(r.path(1), r.header("UserToken")).user());
            return null;
        });
        s.route("PUT", BackendServer.USER, "/api/DALSARIX/login/([^/]+)", r -> {
            Users.User user = s.users.session(r.path(1), r.header("UserToken")).user();
            JsonObject body = r.json();
            String password = Catalog.str(body, "Passwd");
            JsonObject event = body.has("Recaptcha") && body.get("Recaptcha").isJsonObject()
                    && body.getAsJsonObject("Recaptcha").get("event") instanceof JsonObject e ? e : new JsonObject();
            if (Catalog.str(event, "token") == null || !"password_change".equals(Catalog.str(event, "expectedAction")))
                throw new HttpError(400, "reCAPTCHA mancante");
            if (!user.email.equalsIgnoreCase(Catalog.str(body, "Email"))) throw new HttpError(403, "Email non corrispondente");
            if (password == null || password.length() < 8) throw new HttpError(400, "La password deve avere almeno 8 caratteri");
            user.password = password;
            JsonObject login = new JsonObject();
            login.addProperty("Email", user.email);
            login.addProperty("Password", password);
            login.addProperty("ValidateType", "login");
            return s.users.login(login);
        });
        s.route("GET", BackendServer.USER, u + "/creditcards", r -> {
            List<JsonObject> cards = cards(s.users.session(r.path(1), r.header("UserToken")).user());
            synchronized (cards) { return new ArrayList<>(cards); }
        });
        s.route("DELETE", BackendServer.USER, u + "/creditcard/([^/]+)", r -> {
            List<JsonObject> cards = cards(s.users.session(r.path(1), r.header("UserToken")).user());
            if (!cards.removeIf(c -> r.path(2).equals(Catalog.str(c, "CreditCardSession")))) throw new HttpError(404, "Carta non trovata");
            return null;
        });
    }
}
