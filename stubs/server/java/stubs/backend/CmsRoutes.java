// Part of the backend replacement (stand-in for the shop's servers): the CMS pages.
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

import stubs.backend.BackendServer.HttpError;

/** GET app /api/SHOP/cms/{slug}: StaticWebContent whose PageContent is stubs/server/data/cms/{slug}.html; 404 for an unknown page. */
public final class CmsRoutes {
    private CmsRoutes() {}

    static void add(BackendServer s) {
        s.route("GET", BackendServer.APP, "/api/SHOP/cms/([a-z0-9-]+)", r -> {
            Path page = PocketRoutes.data("cms").resolve(r.path(1) + ".html");
            if (!Files.isRegularFile(page)) throw new HttpError(404, "No page " + r.path(1));
            JsonObject o = new JsonObject();
            o.addProperty("PageContent", Files.readString(page));
            return o;
        });
    }
}
