// Part of the backend replacement (stand-in for the shop's servers): password recovery and the pay wallet's logout.
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** Sign-in, sign-up and the account's devices are in BackendServer.addRoutes and {@link Users}. */
final class SignRoutes {
    private SignRoutes() {}

    static void add(BackendServer s) {
        s.route("PUT", BackendServer.USER, "/api/DALSARIX/login", r -> {
            s.users.recoverPassword(r.json(), r.header("Recaptcha"));
            return null;
        });
        // Minimal until the pay stand-in issues its tokens: a Bearer token is ended, none is 401.
        s.route("POST", BackendServer.PAY_MOBILE, "/api/s/mobile/v2/logout", r -> {
            String auth = r.header("Authorization");
            if (auth == null || !auth.startsWith("Bearer "))
                return new BackendServer.Resp(401, "application/json", "{\"resultCode\":1002}".getBytes(StandardCharsets.UTF_8));
            s.users.payLoggedOut.add(auth.substring(7));
            return new JsonObject();
        });
    }
}
