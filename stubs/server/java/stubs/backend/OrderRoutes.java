// Part of the backend replacement (stand-in for the shop's servers): the signed-in user's orders.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.backend.BackendServer.HttpError;

/**
 * Each user's orders (User.state "orders"), as the app's Order.Detail JSON, oldest first. Until
 * checkout places orders, a user's first use seeds two past orders built from catalog products.
 * user v1 {SessionId}/orders?offset&limit (OrderResources, newest first) and order/{orderId}.
 */
public final class OrderRoutes {
    private OrderRoutes() {}

    /** The user's orders; a checkout appends its placed order here (see {@link #order}). */
    public static List<JsonObject> orders(Catalog catalog, Users.User user) {
        // No order store is read. On a user's first call this seeds two fixed past orders from
        // catalog products, the second adding a city-deal coupon. Any later order lives only in
        // this in-memory list on the user.
        return user.state("orders", () -> Collections.synchronizedList(new ArrayList<>(List.of(
                order(catalog, user, 1, "Consegnato", 20, "1001-M", "3002-Unica"),
                order(catalog, user, 2, "Spedito", 3, "2001-L", null)))));
    }

    /**
     * An order of one piece of each variant Sku ("{productId}-{size}"), n-th of the user, placed
     * daysAgo; a null Sku adds a city-deal coupon (QR code) instead.
     */
    public static JsonObject order(Catalog catalog, Users.User user, int n, String status, int daysAgo, String... skus) {
        JsonObject o = new JsonObject();
        int id = user.id * 100 + n;
        o.addProperty("IdOrdine", id);
        o.addProperty("NumOrdine", "W" + id);
        o.addProperty("DataOrdine", LocalDateTime.now().minusDays(daysAgo).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        o.addProperty("StatoOrdine", status);
        JsonArray items = new JsonArray();
        float total = 0;
        for (String sku : skus) {
            JsonObject i = new JsonObject();
            i.addProperty("Qta", 1);
            if (sku == null) {
                i.addProperty("IdProdotto", 9000 + n);
                i.addProperty("NomeProdotto", "Buono cena per due");
                i.addProperty("PrezzoVendita", 25f);
                i.addProperty("Immagine", Catalog.CDN + "buono-cena.png");
                JsonObject deal = new JsonObject(), city = new JsonObject();
                deal.addProperty("ImageUrl", Catalog.CDN + "buono-cena.png");
                deal.addProperty("ShortDescription", "Cena per due");
                deal.addProperty("CompleteDescription", "Cena di tre portate per due persone.");
                deal.addProperty("TermsAndConditions", "Su prenotazione.");
                deal.addProperty("ValidThrough", LocalDateTime.now().plusMonths(6).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                city.addProperty("Code", "CENA-" + id);
                city.addProperty("QrCodeUrl", Catalog.CDN + "qr-" + id + ".png");
                city.addProperty("Summary", "Cena per due, valida 6 mesi");
                city.add("Deal", deal);
                i.add("DalsarixCityOrder", city);
                total += 25f;
            } else {
                JsonObject p = catalog.details(sku.substring(0, sku.indexOf('-')));
                i.addProperty("IdProdotto", p.get("Id").getAsInt());
                i.addProperty("NomeProdotto", Catalog.str(p, "Name"));
                i.addProperty("Sku", sku);
                i.addProperty("Taglia", sku.substring(sku.indexOf('-') + 1));
                i.addProperty("PrezzoVendita", p.get("Price").getAsFloat());
                i.addProperty("Immagine", Catalog.str(p, "ImageUrl"));
                i.addProperty("Brand", Catalog.str(p, "BrandUrl"));
                i.addProperty("BrandName", Catalog.str(p, "BrandName"));
                JsonObject tracking = new JsonObject();
                tracking.addProperty("Url", "https://tracking.shop.example/" + id);
                i.add("Tracking", tracking);
                total += p.get("Price").getAsFloat();
            }
            items.add(i);
        }
        o.add("DettagliResources", items);
        o.addProperty("ProductCount", items.size());
        // Shipping follows a fixed rule here: it is free from a goods total of 49, else 4.9. For
        // example, a single item at 39.9 gives a paid total of about 44.8.
        float shipping = total >= 49 ? 0 : 4.9f;
        o.addProperty("Totale", total);
        o.addProperty("Spedizione", shipping);
        o.addProperty("TotaleOrdine", total + shipping);
        o.addProperty("TotalePagato", total + shipping);
        // Every order gets this same fixed shipping address, whoever the user is.
        o.addProperty("ShippingAddress", "Via Roma 1, 20121 Milano (MI)");
        return o;
    }

    /** The user's order with this id, or 404. */
    public static JsonObject find(Catalog catalog, Users.User user, int id) {
        synchronized (orders(catalog, user)) {
            return orders(catalog, user).stream().filter(o -> o.get("IdOrdine").getAsInt() == id).findFirst()
                    .orElseThrow(() -> new HttpError(404, "Ordine non trovato"));
        }
    }

    static void add(BackendServer s) {
        String u = "/api/DALSARIX/user/([^/]+)";
        s.route("GET", BackendServer.USER, u + "/orders", r -> {
            List<JsonObject> all = orders(s.catalog, s.users.session(r.path(1), r.header("UserToken")).user());
            List<JsonObject> newest;
            synchronized (all) { newest = new ArrayList<>(all); }
            Collections.reverse(newest);
            int from = Math.min(Math.max(r.qInt("offset", 0), 0), newest.size());
            JsonObject out = new JsonObject();
            out.add("OrderResources", s.gson.toJsonTree(newest.subList(from, Math.min(newest.size(), from + Math.max(r.qInt("limit", 6), 0)))));
            out.addProperty("TotalOrders", newest.size());
            return out;
        });
        s.route("GET", BackendServer.USER, u + "/order/(-?\\d+)",
                r -> find(s.catalog, s.users.session(r.path(1), r.header("UserToken")).user(), Integer.parseInt(r.path(2))));
        ReturnRoutes.add(s);
    }
}
