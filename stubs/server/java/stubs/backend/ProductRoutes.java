// Part of the backend replacement (stand-in for the shop's servers): the product details page's banner call.
package stubs.backend;

/** GET catalog /api/SHOP/banner/0/0: the data's active banners as BannerInfo (products/{id} and recommended are in BackendServer). */
final class ProductRoutes {
    private ProductRoutes() {}

    static void add(BackendServer s) {
        s.route("GET", BackendServer.CATALOG, "/api/SHOP/banner/0/0", r -> s.catalog.bannerInfo());
    }
}
