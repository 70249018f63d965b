// Part of the backend replacement (stand-in for the shop's servers): the app info (minimum version, maintenance flag).
package stubs.backend;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

/** GET app.api.shop.example/api/v2/SHOP/info: the "appInfo" object of the data file, read again on every call. */
final class AppInfoRoutes {
    private AppInfoRoutes() {}

    static void add(BackendServer s) {
        s.route("GET", BackendServer.APP, "/api/v2/SHOP/info", r -> JsonParser.parseString(Files.readString(
                Path.of(System.getProperty("test.backend.data", "stubs/server/data/catalog.json")))).getAsJsonObject().get("appInfo"));
    }
}
