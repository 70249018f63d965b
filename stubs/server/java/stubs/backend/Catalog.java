// Backend replacement (stand-in for the shop's servers) used by tests and the start runner: the catalog.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import stubs.backend.BackendServer.HttpError;

/**
 * The catalog read from the data file (departments > categories > subcategories, brands, deals,
 * products with sizes and stock) and every catalog answer computed from it, shaped as the app's
 * model classes read it (their @SerializedName names). Images are names in the data: full URLs on
 * cdn.shop.example where the app loads the URL as given, bare "img/name.png" paths where the app
 * completes them itself (ImageUtils.getCompleteUrl).
 */
public final class Catalog {
    static final String CDN = "https://cdn.shop.example/img/";

    /** A product with its department, category, subcategory, brand and deal resolved. */
    static final class P {
        JsonObject raw, dept, cat, sub, brand, deal;
        int id, stock;
        float price, orig;
        String name, color, image, slug;
        final Map<String, Integer> sizes = new LinkedHashMap<>();
        final Map<String, String> chars = new LinkedHashMap<>();
        String text;
    }

    /** One "key:v1;v2" part of a refine string; parts are ANDed, values ORed. */
    record Seg(String key, List<String> vals, boolean root) {}

    final JsonObject data;
    private final List<P> products = new ArrayList<>();
    private final Map<String, JsonObject> depts = new LinkedHashMap<>(), cats = new LinkedHashMap<>(),
            subs = new LinkedHashMap<>(), brands = new LinkedHashMap<>(), deals = new LinkedHashMap<>();
    private final Map<JsonObject, JsonObject> parent = new java.util.IdentityHashMap<>();

    Catalog(JsonObject data) {
        this.data = data;
        for (JsonElement d : data.getAsJsonArray("departments")) {
            JsonObject dept = d.getAsJsonObject();
            depts.put(str(dept, "url"), dept);
            for (JsonElement c : dept.getAsJsonArray("categories")) {
                JsonObject cat = c.getAsJsonObject();
                cats.put(str(cat, "url"), cat);
                parent.put(cat, dept);
                for (JsonElement s : cat.getAsJsonArray("subs")) {
                    subs.put(str(s.getAsJsonObject(), "url"), s.getAsJsonObject());
                    parent.put(s.getAsJsonObject(), cat);
                }
            }
        }
        for (JsonElement b : data.getAsJsonArray("brands")) brands.put(str(b.getAsJsonObject(), "url"), b.getAsJsonObject());
        for (JsonElement d : data.getAsJsonArray("deals")) deals.put(str(d.getAsJsonObject(), "id"), d.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            P p = new P();
            p.raw = o;
            p.id = o.get("id").getAsInt();
            p.name = str(o, "name");
            p.sub = need(subs, str(o, "sub"), p.id);
            p.cat = parent.get(p.sub);
            p.dept = parent.get(p.cat);
            p.brand = need(brands, str(o, "brand"), p.id);
            p.deal = o.has("deal") ? need(deals, str(o, "deal"), p.id) : null;
            p.price = o.get("price").getAsFloat();
            p.orig = o.get("originalPrice").getAsFloat();
            p.color = str(o, "color");
            p.image = str(o, "image");
            o.getAsJsonObject("sizes").entrySet().forEach(s -> p.sizes.put(s.getKey(), s.getValue().getAsInt()));
            if (o.has("chars")) o.getAsJsonObject("chars").entrySet().forEach(c -> p.chars.put(c.getKey(), c.getValue().getAsString()));
            p.stock = p.sizes.values().stream().mapToInt(Integer::intValue).sum();
            p.slug = norm(p.name).replaceAll("[^a-z0-9]+", "-") + "-" + p.id;
            p.text = norm(String.join(" ", p.name, str(p.brand, "name"), str(p.cat, "name"), str(p.sub, "name"),
                    str(p.dept, "name"), p.color, String.join(" ", p.chars.values())));
            products.add(p);
        }
    }

    // ---- store ----

    /** GET app v1 store/countries: List<Country> as stored in the data. */
    JsonArray countries() { return data.getAsJsonArray("countries"); }

    /** The telephone prefix of a country code (TranslateApi.Country), "" when unknown. */
    String areaCode(String country) {
        for (JsonElement c : countries())
            if (str(c.getAsJsonObject(), "Country").equalsIgnoreCase(String.valueOf(country))) return str(c.getAsJsonObject(), "AreaCode");
        return "";
    }

    // ---- home, menu, brands, departments ----

    /** GET catalog v2 trend/home: Trend. */
    JsonObject trend() {
        JsonObject t = new JsonObject();
        t.addProperty("PromotionText", str(data, "promotionText"));
        JsonArray banners = new JsonArray();
        for (JsonElement b : data.getAsJsonArray("banners")) if (active(str(b.getAsJsonObject(), "ExpiryDate"))) banners.add(b);
        t.add("Banners", banners);
        t.add("Departments", map(depts.values(), this::department));
        t.add("BestSellers", map(top(products, Comparator.comparingInt((P p) -> -p.raw.get("sold").getAsInt()), 8), this::product));
        t.add("Deals", map(activeDeals(null), this::deal));
        t.add("Homepage", data.get("homepage"));
        return t;
    }

    /** GET catalog v2 menu: List<CatalogEntity>, departments > categories (+ the department's deals) > subcategories. */
    JsonArray menu() {
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonObject dept : depts.values()) {
            JsonArray children = new JsonArray();
            int childOrder = 0;
            for (JsonElement c : dept.getAsJsonArray("categories")) {
                JsonObject cat = c.getAsJsonObject();
                JsonArray leaves = new JsonArray();
                int subcategoryOrder = 0;
                for (JsonElement s : cat.getAsJsonArray("subs"))
                    leaves.add(entity(s.getAsJsonObject(), "subcaturl", null, ++subcategoryOrder, null));
                children.add(entity(cat, "caturl", str(cat, "image"), ++childOrder, leaves));
            }
            for (JsonObject deal : activeDeals(dept)) children.add(entity(deal, "deal", null, ++childOrder, null));
            out.add(entity(dept, "department", str(dept, "image"), ++order, children));
        }
        return out;
    }

    private JsonObject entity(JsonObject o, String key, String image, int order, JsonArray children) {
        JsonObject e = new JsonObject();
        e.addProperty("EntityId", o.get("id").getAsInt());
        e.addProperty("Url", str(o, "url"));
        e.addProperty("EntityKey", key);
        e.addProperty("EntityUrl", str(o, "url"));
        if (image != null) e.addProperty("EntityImage", CDN + image + ".png");
        e.addProperty("DisplayText", str(o, "name"));
        e.addProperty("DisplayTextColor", "#212121");
        e.addProperty("Order", order);
        if (children != null) e.add("Children", children);
        return e;
    }

    /** GET catalog v2 brands/{department}: List<Brands>, the department's brands grouped by initial A-Z. */
    JsonArray brands(String deptUrl) {
        JsonObject dept = dept(deptUrl);
        Map<String, List<JsonObject>> byIndex = new java.util.TreeMap<>();
        products.stream().filter(p -> p.dept == dept).map(p -> p.brand).distinct()
                .sorted(Comparator.comparing(b -> norm(str(b, "name"))))
                .forEach(b -> byIndex.computeIfAbsent(norm(str(b, "name")).substring(0, 1).toUpperCase(Locale.ROOT), k -> new ArrayList<>()).add(b));
        JsonArray out = new JsonArray();
        byIndex.forEach((index, list) -> {
            JsonObject group = new JsonObject();
            group.addProperty("Index", index);
            group.add("Brands", map(list, b -> {
                JsonObject o = new JsonObject();
                o.addProperty("Brand", str(b, "name"));
                o.addProperty("BrandUrl", str(b, "url"));
                return o;
            }));
            out.add(group);
        });
        return out;
    }

    /** GET catalog v2 department/idbyurl/{url}: Integer. */
    Integer departmentId(String url) { return dept(url).get("id").getAsInt(); }

    /** GET catalog v3 department/{url}?offset&limit: DealListResponse for one department. */
    JsonObject departmentPage(String url, int offset, int limit) {
        JsonObject dept = dept(url);
        List<JsonObject> all = activeDeals(dept);
        JsonObject out = new JsonObject();
        out.add("Deals", map(all.subList(Math.min(Math.max(offset, 0), all.size()), Math.min(Math.max(offset, 0) + Math.max(limit, 1), all.size())), this::deal));
        out.add("Categories", map(dept.getAsJsonArray("categories").asList(), c -> {
            JsonObject o = new JsonObject();
            o.addProperty("Category", str(c.getAsJsonObject(), "name"));
            o.addProperty("CategoryUrl", str(c.getAsJsonObject(), "url"));
            o.add("Images", images(str(c.getAsJsonObject(), "image"), "banner_deal_C"));
            return o;
        }));
        JsonArray banners = new JsonArray();
        for (JsonElement b : data.getAsJsonArray("banners"))
            if (dept.get("id").equals(b.getAsJsonObject().get("UrlDepartmentId")) && active(str(b.getAsJsonObject(), "ExpiryDate"))) banners.add(b);
        out.add("Banners", banners);
        List<P> mine = products.stream().filter(p -> p.dept == dept).toList();
        out.add("Products1", map(top(mine, Comparator.comparingInt((P p) -> -p.raw.get("sold").getAsInt()), 6), this::product));
        out.add("Products2", map(top(mine, Comparator.comparing((P p) -> str(p.raw, "arrival")).reversed(), 6), this::product));
        return out;
    }

    /** GET app v1 deals/{id}: Deal. */
    JsonObject deal(String id) {
        JsonObject d = deals.get(id);
        if (d == null) throw new HttpError(404, "No deal " + id);
        return deal(d);
    }

    // ---- products ----

    /** GET products/{id} (app v1, catalog v2): ProductDetails. */
    JsonObject details(String id) {
        P p = product(id);
        JsonObject o = new JsonObject();
        o.addProperty("Id", p.id);
        o.addProperty("UrlKey", p.slug);
        o.addProperty("Name", p.name);
        o.addProperty("Brand", str(p.brand, "name"));
        o.addProperty("BrandName", str(p.brand, "name"));
        o.addProperty("BrandUrl", str(p.brand, "url"));
        o.addProperty("DepartmentId", p.dept.get("id").getAsInt());
        if (p.deal != null) {
            o.addProperty("IdDeal", p.deal.get("id").getAsInt());
            o.addProperty("DealUrl", str(p.deal, "url"));
        }
        o.addProperty("Gender", str(p.dept, "gender"));
        o.addProperty("HasSizeTable", p.raw.has("sizeTable"));
        o.addProperty("Price", p.price);
        o.addProperty("OriginalPrice", p.orig);
        o.addProperty("Discount", discount(p));
        float cashback = p.raw.has("cashback") ? p.raw.get("cashback").getAsFloat() : 0;
        o.addProperty("Cashback", cashback);
        if (p.raw.has("promoPayment")) o.add("PromoPaymentMethod", p.raw.get("promoPayment"));
        o.addProperty("Currency", str(data, "currency"));
        o.addProperty("ShippingCost", p.price >= data.get("freeShippingOver").getAsFloat() ? 0 : data.get("shippingCost").getAsDouble());
        o.addProperty("Qty", p.stock);
        o.addProperty("IsSellable", p.stock > 0);
        o.addProperty("AvailabilityEnum", availability(p.stock));
        o.addProperty("AvailabilityLabel", new String[] {"Disponibile", "Disponibilità limitata", "Ultimo pezzo", "Non disponibile"}[availability(p.stock)]);
        o.addProperty("ImageUrl", CDN + p.image + ".png");
        JsonArray imgs = new JsonArray();
        imgs.add(CDN + p.image + ".png");
        imgs.add(CDN + p.image + "-retro.png");
        o.add("Images", imgs);
        JsonArray vas = new JsonArray();
        vas(p).forEach(v -> vas.add(Integer.parseInt(v.getAsString())));
        o.add("VasImages", vas);
        o.addProperty("EstimatedDeliveryStart", LocalDate.now().plusDays(3) + "T00:00:00");
        o.addProperty("EstimatedDeliveryEnd", LocalDate.now().plusDays(6) + "T00:00:00");
        o.add("Attachments", p.raw.has("attachments") ? p.raw.get("attachments") : new JsonArray());
        JsonArray variants = new JsonArray();
        // "colors" in the data: one variant per colour and size (Sku "{id}-{size}-{colour}"), each with the size's stock
        List<String> colors = p.raw.has("colors") ? p.raw.getAsJsonArray("colors").asList().stream().map(JsonElement::getAsString).toList() : List.of(p.color);
        for (String color : colors) p.sizes.forEach((size, qty) -> {
            JsonObject v = new JsonObject();
            v.addProperty("Sku", p.id + "-" + size + (colors.size() > 1 ? "-" + color : ""));
            v.addProperty("Qty", qty);
            v.addProperty("ColorId", colorIds().indexOf(color) + 1);
            v.addProperty("ColorName", cap(color));
            v.addProperty("Size", size);
            v.addProperty("OriginalPrice", p.orig);
            v.addProperty("Price", p.price);
            v.addProperty("Cashback", cashback);
            v.addProperty("AvailabilityEnum", availability(qty));
            v.addProperty("ZoneSize", "IT");
            variants.add(v);
        });
        o.add("Variants", variants);
        JsonArray info = new JsonArray();
        info.add(section("Descrizione", str(p.raw, "description")));
        if (!p.chars.isEmpty())
            info.add(section("Caratteristiche", p.chars.entrySet().stream().map(c -> c.getKey() + ": " + c.getValue()).collect(Collectors.joining("\n"))));
        o.add("InfoSection", info);
        return o;
    }

    /** GET catalog /api/SHOP/banner/0/0: List<BannerInfo>, the data's active banners. */
    JsonArray bannerInfo() {
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject(), o = new JsonObject();
            if (!active(str(b, "ExpiryDate"))) continue;
            o.addProperty("IDAdvertising", ++order);
            o.addProperty("Nome", str(b, "Name"));
            o.addProperty("Descrizione", str(b, "Description"));
            o.addProperty("ValidaAl", str(b, "ExpiryDate"));
            o.addProperty("Attivo", true);
            o.addProperty("Ordinamento", order);
            o.add("Tipologia", b.get("Type"));
            o.addProperty("Url", str(b, "Url"));
            for (String k : new String[] {"Title", "Subtitle1", "Subtitle2", "Backcolor", "Forecolor"}) if (b.has(k)) o.add(k, b.get(k));
            o.add("ImmaginiAdvertising", map(b.getAsJsonArray("Images").asList(), i -> {
                JsonObject img = new JsonObject();
                img.addProperty("TipoBanner", str(i.getAsJsonObject(), "Type"));
                img.addProperty("Url", str(i.getAsJsonObject(), "Url"));
                img.addProperty("Attiva", true);
                return img;
            }));
            out.add(o);
        }
        return out;
    }

    /** GET catalog v2 products/{id}/recommended: List<NewRecommendedProduct>, nearest in the tree first. */
    JsonArray recommended(String id) {
        P p = product(id);
        List<P> near = top(products.stream().filter(x -> x != p && x.dept == p.dept).toList(),
                Comparator.comparingInt((P x) -> x.sub == p.sub ? 0 : x.cat == p.cat ? 1 : 2), 8);
        return map(near, x -> {
            JsonObject o = new JsonObject();
            o.addProperty("Id", x.id);
            o.addProperty("Name", x.name);
            o.addProperty("BrandName", str(x.brand, "name"));
            o.addProperty("ImageUrl", "img/" + x.image + ".png");
            o.addProperty("DiscountedPrice", x.price);
            o.addProperty("Price", x.price);
            o.addProperty("OriginalPrice", x.orig);
            o.add("VasImages", vas(x));
            o.addProperty("Stock", x.stock);
            return o;
        });
    }

    /** GET catalog /api/SHOP/item/sizetable[/kids]/{id}: List<SizeChart>, rows for the product's sizes ([] when none). */
    JsonArray sizeChart(String id, boolean kids) {
        P p = product(id);
        JsonArray out = new JsonArray();
        JsonObject table = p.raw.has("sizeTable") ? data.getAsJsonObject("sizeTables").getAsJsonObject(str(p.raw, "sizeTable")) : null;
        if (table == null || (table.has("kids") && table.get("kids").getAsBoolean()) != kids) return out;
        JsonArray heads = table.getAsJsonArray("headers");
        JsonObject chart = new JsonObject();
        chart.addProperty("Definition", str(table, "definition"));
        chart.add("Headers", map(heads.asList(), h -> item(h.getAsJsonArray().get(0).getAsString(), h.getAsJsonArray().get(1).getAsString())));
        JsonArray rows = new JsonArray();
        for (String size : p.sizes.keySet()) {
            JsonArray cells = table.getAsJsonObject("rows").getAsJsonArray(size);
            if (cells == null) continue;
            JsonArray row = new JsonArray();
            for (int i = 0; i < heads.size() && i < cells.size(); i++)
                row.add(item(heads.get(i).getAsJsonArray().get(0).getAsString(), cells.get(i).getAsString()));
            rows.add(row);
        }
        chart.add("Items", rows);
        out.add(chart);
        return out;
    }

    // ---- search ----

    /**
     * GET catalog v2 products/search: NewProductList. searchTerm (every word must occur), refine
     * ("key:v1;v2|key2:..." as the app's Filter and CatalogRepository build it), root (the entity key
     * of the list: its part of refine stays applied when facets are counted), sort, offset, limit.
     * Facet counts are disjunctive: each filter group is counted with the other groups applied.
     */
    JsonObject search(Map<String, String> q) {
        List<String> words = BackendServer.split(norm(q.getOrDefault("searchTerm", "")), "\\s+");
        List<P> base = products.stream().filter(p -> words.stream().allMatch(p.text::contains)).toList();
        String root = q.get("root");
        List<Seg> segs = new ArrayList<>();
        boolean rootSeen = false;
        for (String part : BackendServer.split(q.get("refine"), "\\|")) {
            int i = part.indexOf(':');
            if (i < 0) continue;
            String key = part.substring(0, i).trim().toLowerCase(Locale.ROOT);
            boolean isRoot = !rootSeen && key.equalsIgnoreCase(String.valueOf(root));
            rootSeen |= isRoot;
            segs.add(new Seg(key, BackendServer.split(part.substring(i + 1), ";"), isRoot));
        }
        List<P> hits = new ArrayList<>(filter(base, segs, List.of()));
        String sort = q.getOrDefault("sort", "default");
        Comparator<P> order = switch (sort) {
            case "price-asc" -> Comparator.comparingDouble(p -> p.price);
            case "price-desc" -> Comparator.comparingDouble((P p) -> p.price).reversed();
            case "newarrivals-desc" -> Comparator.comparing((P p) -> str(p.raw, "arrival")).reversed();
            case "score-desc" -> Comparator.comparingInt((P p) -> p.raw.get("score").getAsInt()).reversed();
            default -> Comparator.comparingInt((P p) -> products.indexOf(p));
        };
        hits.sort(order.thenComparingInt(p -> p.id));
        int offset = Math.max(0, parse(q.get("offset"), 0)), limit = parse(q.get("limit"), 20);
        if (limit <= 0) limit = 20;
        JsonObject out = new JsonObject();
        out.add("Products", map(hits.subList(Math.min(offset, hits.size()), Math.min(offset + limit, hits.size())), this::product));

        JsonArray filters = new JsonArray();
        List<P> inCat = filter(base, segs, List.of("caturl", "subcaturl"));
        addFilter(filters, "Category", map(groups(inCat, p -> p.cat).entrySet().stream()
                .sorted(Comparator.comparingInt(e -> e.getKey().get("id").getAsInt())).toList(), e -> {
            JsonObject f = facet(str(e.getKey(), "id"), str(e.getKey(), "name"), e.getValue().size(), str(e.getKey(), "url"));
            f.add("SubCategories", map(groups(e.getValue(), p -> p.sub).entrySet(),
                    s -> facet(str(s.getKey(), "id"), str(s.getKey(), "name"), s.getValue().size(), str(s.getKey(), "url"))));
            return f;
        }));
        addFilter(filters, "Brand", map(groups(filter(base, segs, List.of("brands")), p -> p.brand).entrySet().stream()
                .sorted(Comparator.comparing(e -> str(e.getKey(), "name"))).toList(),
                e -> facet(str(e.getKey(), "url"), str(e.getKey(), "name"), e.getValue().size(), str(e.getKey(), "url"))));
        List<P> inPrice = filter(base, segs, List.of("curr-price"));
        JsonArray price = new JsonArray();
        if (!inPrice.isEmpty()) {
            JsonObject f = facet("curr-price", "Prezzo", inPrice.size(), null);
            f.addProperty("Min", Math.floor(inPrice.stream().mapToDouble(p -> p.price).min().getAsDouble()));
            f.addProperty("Max", Math.ceil(inPrice.stream().mapToDouble(p -> p.price).max().getAsDouble()));
            price.add(f);
        }
        addFilter(filters, "Price", price);
        addFilter(filters, "Gender", map(groups(filter(base, segs, List.of("gender")).stream().filter(p -> p.dept.has("gender")).toList(),
                p -> str(p.dept, "gender")).entrySet(), e -> facet(e.getKey(), cap(e.getKey()), e.getValue().size(), e.getKey())));
        List<P> inSize = filter(base, segs, List.of("sizes"));
        Map<String, Integer> sizeCounts = new java.util.TreeMap<>(Catalog::compareSizes);
        inSize.forEach(p -> p.sizes.forEach((s, n) -> { if (n > 0) sizeCounts.merge(s, 1, Integer::sum); }));
        addFilter(filters, "Size", map(sizeCounts.entrySet(), e -> facet(e.getKey(), e.getKey(), e.getValue(), null)));
        addFilter(filters, "Color", map(groups(filter(base, segs, List.of("base-colour")), p -> p.color).entrySet().stream()
                .sorted(Map.Entry.comparingByKey()).toList(), e -> facet(e.getKey(), cap(e.getKey()), e.getValue().size(), null)));
        List<P> inChars = filter(base, segs, List.of("characteristic"));
        Map<String, Map<String, Integer>> chars = new java.util.TreeMap<>();
        inChars.forEach(p -> p.chars.forEach((k, v) -> chars.computeIfAbsent(k, x -> new java.util.TreeMap<>()).merge(v, 1, Integer::sum)));
        addFilter(filters, "Characteristic", map(chars.entrySet(), e -> {
            JsonObject f = facet(e.getKey(), e.getKey(), e.getValue().values().stream().mapToInt(Integer::intValue).sum(), null);
            f.add("Items", map(e.getValue().entrySet(), v -> facet(v.getKey(), cap(v.getKey()), v.getValue(), null)));
            return f;
        }));
        out.add("Filters", filters);
        return out;
    }

    /** The products meeting every part of refine, less the parts of the relaxed keys (root part excepted). */
    private List<P> filter(List<P> in, List<Seg> segs, List<String> relaxed) {
        return in.stream().filter(p -> segs.stream().allMatch(s -> (!s.root && relaxed.contains(s.key)) || matches(p, s))).toList();
    }

    private static boolean matches(P p, Seg s) {
        List<String> v = s.vals;
        return switch (s.key) {
            case "caturl" -> v.contains(str(p.cat, "url"));
            case "subcaturl" -> v.contains(str(p.sub, "url"));
            case "brandurl", "brands" -> v.contains(str(p.brand, "url"));
            case "dealurl" -> p.deal != null && (v.contains(str(p.deal, "url")) || v.contains(str(p.deal, "id")));
            case "gender" -> v.stream().anyMatch(g -> g.equalsIgnoreCase(str(p.dept, "gender")));
            case "departments" -> v.contains(str(p.dept, "id")) || v.contains(str(p.dept, "group")) || v.contains(str(p.cat, "id"));
            case "curr-price" -> v.size() == 2 && p.price >= Float.parseFloat(v.get(0)) && p.price <= Float.parseFloat(v.get(1));
            case "sizes" -> v.stream().anyMatch(x -> p.sizes.getOrDefault(x, 0) > 0);
            case "base-colour" -> v.contains(p.color);
            // "Name@a$b;Other@c": every named characteristic must have one of its listed values
            case "characteristic" -> v.stream().allMatch(c -> {
                int at = c.indexOf('@');
                return at > 0 && java.util.Arrays.asList(c.substring(at + 1).split("\\$")).contains(p.chars.get(c.substring(0, at)));
            });
            default -> true;
        };
    }

    private static void addFilter(JsonArray filters, String key, JsonArray facets) {
        if (facets.isEmpty()) return;
        JsonObject f = new JsonObject();
        f.addProperty("Filter", key);
        f.add("Items", facets);
        filters.add(f);
    }

    private static JsonObject facet(String id, String name, int count, String url) {
        JsonObject f = new JsonObject();
        f.addProperty("Id", id);
        f.addProperty("Name", name);
        f.addProperty("Count", count);
        f.addProperty("IsAvailable", count > 0);
        if (url != null) f.addProperty("Url", url);
        return f;
    }

    private static <K> Map<K, List<P>> groups(List<P> in, Function<P, K> key) {
        return in.stream().collect(Collectors.groupingBy(key, LinkedHashMap::new, Collectors.toList()));
    }

    // ---- shapes ----

    /** The app's Product (lists, best sellers): Price is the original price, DiscountedPrice the selling one. */
    private JsonObject product(P p) {
        JsonObject o = new JsonObject();
        o.addProperty("EntityId", p.id);
        o.addProperty("SKU", String.valueOf(p.id));
        o.addProperty("Name", p.name);
        o.addProperty("Brand", str(p.brand, "name"));
        o.addProperty("BrandUrl", str(p.brand, "url"));
        o.addProperty("Url", p.slug);
        JsonArray imgs = new JsonArray();
        imgs.add(CDN + p.image + ".png");
        o.add("Images", imgs);
        o.addProperty("Image", "img/" + p.image + ".png");
        if (p.deal != null) {
            o.addProperty("ExpiryDate", str(p.deal, "expiry"));
            o.addProperty("IsExpiryDateVisible", p.deal.get("showExpiry").getAsBoolean());
        }
        o.addProperty("Price", p.orig);
        o.addProperty("DiscountedPrice", p.price);
        o.addProperty("DiscountPercentage", discount(p));
        o.add("VasImages", vas(p));
        o.add("Vas", vas(p));
        o.addProperty("Stock", p.stock);
        o.addProperty("FreeShipping", p.price >= data.get("freeShippingOver").getAsFloat());
        o.addProperty("Season", str(data, "season"));
        o.addProperty("IsInWishlist", false);
        return o;
    }

    private JsonObject deal(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", d.get("id").getAsInt());
        o.addProperty("Name", str(d, "name"));
        o.addProperty("Url", str(d, "url"));
        o.addProperty("DepartmentId", d.get("department").getAsInt());
        depts.values().stream().filter(x -> x.get("id").equals(d.get("department"))).findFirst()
                .ifPresent(x -> o.addProperty("DepartmentUrl", str(x, "url")));
        JsonArray imgs = images(str(d, "image"), "banner_deal_B");
        imgs.addAll(images(str(d, "image") + "-quadrato", "banner_deal_C"));
        o.add("Images", imgs);
        o.addProperty("ExpiryDate", str(d, "expiry"));
        o.addProperty("IsExpiryDateVisible", d.get("showExpiry").getAsBoolean());
        o.add("VasImages", d.has("vas") ? d.get("vas") : new JsonArray());
        return o;
    }

    private JsonObject department(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("DisplayText", str(d, "name"));
        o.addProperty("EntityKey", "department");
        o.addProperty("EntityId", d.get("id").getAsInt());
        o.addProperty("Url", str(d, "url"));
        o.add("Images", images(str(d, "image"), "banner_home_A"));
        return o;
    }

    /** One Image (the app completes its Url): {"Type": type, "Url": "img/name.png"}. */
    private static JsonArray images(String name, String type) {
        JsonObject i = new JsonObject();
        i.addProperty("Type", type);
        i.addProperty("Url", "img/" + name + ".png");
        JsonArray a = new JsonArray();
        a.add(i);
        return a;
    }

    private static JsonObject section(String name, String body) {
        JsonObject s = new JsonObject();
        s.addProperty("Name", name);
        s.addProperty("Body", body);
        s.addProperty("IsExpandable", true);
        s.addProperty("IsExpanded", false);
        return s;
    }

    private static JsonObject item(String key, String value) {
        JsonObject i = new JsonObject();
        i.addProperty("Key", key);
        i.addProperty("Value", value);
        return i;
    }

    // ---- helpers ----

    private List<JsonObject> activeDeals(JsonObject dept) {
        return deals.values().stream().filter(d -> active(str(d, "expiry")))
                .filter(d -> dept == null || d.get("department").equals(dept.get("id"))).toList();
    }

    private static boolean active(String expiry) { return expiry == null || expiry.compareTo(LocalDateTime.now().toString()) > 0; }

    private JsonObject dept(String url) {
        JsonObject d = depts.get(url == null ? "" : url.toLowerCase(Locale.ROOT));
        if (d == null) throw new HttpError(404, "No department " + url);
        return d;
    }

    P product(String id) {
        for (P p : products) if (String.valueOf(p.id).equals(id)) return p;
        throw new HttpError(404, "No product " + id);
    }

    private List<String> colorIds() { return products.stream().map(p -> p.color).distinct().sorted().toList(); }

    private static List<P> top(List<P> in, Comparator<P> order, int n) {
        return in.stream().filter(p -> p.stock > 0).sorted(order.thenComparingInt(p -> p.id)).limit(n).toList();
    }

    private static JsonArray vas(P p) { return p.raw.has("vas") ? p.raw.getAsJsonArray("vas") : new JsonArray(); }

    private static int discount(P p) { return p.orig > 0 ? Math.round((p.orig - p.price) * 100 / p.orig) : 0; }

    /** The app's AvailabilityEnum from a stock count: 0 available, 1 limited, 2 last item, 3 unavailable. */
    private static int availability(int stock) { return stock <= 0 ? 3 : stock == 1 ? 2 : stock <= 3 ? 1 : 0; }

    private static final List<String> LETTER_SIZES = List.of("XXS", "XS", "S", "M", "L", "XL", "XXL");

    private static int compareSizes(String a, String b) {
        int ia = LETTER_SIZES.indexOf(a), ib = LETTER_SIZES.indexOf(b);
        if (ia >= 0 && ib >= 0) return Integer.compare(ia, ib);
        if (a.matches("\\d+") && b.matches("\\d+")) return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        return ia >= 0 ? -1 : ib >= 0 ? 1 : a.compareTo(b);
    }

    private static <T> JsonArray map(Iterable<T> in, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : in) a.add(f.apply(t));
        return a;
    }

    private static JsonObject need(Map<String, JsonObject> index, String key, int product) {
        JsonObject o = index.get(key);
        if (o == null) throw new IllegalArgumentException("catalog data: product " + product + " names unknown " + key);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int parse(String s, int def) {
        try { return Integer.parseInt(s); } catch (RuntimeException e) { return def; }
    }

    static String norm(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static String cap(String s) { return s == null || s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }
}
