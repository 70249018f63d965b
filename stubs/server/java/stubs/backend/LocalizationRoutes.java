// Part of the backend replacement (stand-in for the shop's servers): the user's store country and language.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.BackendServer.HttpError;

/**
 * PUT user/{SessionId}/localization with a CountryAndLanguage body (CountryCode, LanguageCode):
 * kept as the user's state "localization" (Country, Language), empty 200. The country must be one
 * of store/countries, else 400; a wrong session 401.
 */
final class LocalizationRoutes {
    private LocalizationRoutes() {
    }

    static void add(BackendServer s) {
        s.route("PUT", BackendServer.USER, "/api/DALSARIX/user/([^/]+)/localization", r -> {
            Users.User user = s.users.session(r.path(1), r.header("UserToken")).user();
            JsonObject body = r.json();
            String country = Catalog.str(body, "CountryCode"), language = Catalog.str(body, "LanguageCode");
            boolean known = false;
            for (JsonElement c : s.catalog.countries()) known |= Catalog.str(c.getAsJsonObject(), "Country").equalsIgnoreCase(String.valueOf(country));
            if (!known || language == null || language.isBlank()) throw new HttpError(400, "Paese o lingua non validi");
            Map<String, String> loc = user.state("localization", ConcurrentHashMap::new);
            loc.put("Country", country.toUpperCase());
            loc.put("Language", language.toLowerCase());
            return null;
        });
    }
}
