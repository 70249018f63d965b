package it.garrito.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.cart_checkout.CartActivity;
import it.garrito.app.helpdesk.NewFaqActivity;
import it.garrito.app.product.DetailsScreen;
import it.garrito.app.product.ProductDetailsActivity;
import it.garrito.app.product.ProductsListActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.SignActivity;
import it.garrito.app.user.WishlistActivity;
import it.garrito.viewmodel.ProductListViewModel;

/** Web links of the shop's site, delivered by Android to HomeActivity through the manifest's VIEW filter. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Rule public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    private Intent next;

    @Before
    public void startApp() {
        App.start();
        Shared.setWelcomeShowed(context);
        Shared.storePushToken(context, "push-token");
    }

    /** Resolves the link as Android does (the manifest's filter) and starts that activity; returns the class of the screen it opens. */
    private String open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        Intent target = new Intent(view).setComponent(context.getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
        Robolectric.buildActivity(HomeActivity.class, target).setup();
        next = App.nextStarted();
        return next.getComponent().getClassName();
    }

    @Test
    public void linksOpenTheirScreens() {
        assertEquals(ProductDetailsActivity.class.getName(), open("https://www.store.example/p/1001_abito-midi-a-fiori"));
        // the id alone, with no name after it
        assertEquals(ProductDetailsActivity.class.getName(), open("https://www.store.example/p/1001"));
        assertEquals(1001, next.getIntExtra("id", 0));
        // the language prefix is dropped; the department's id comes from department/idbyurl
        assertEquals(ProductsListActivity.class.getName(), open("https://www.store.example/it/donna/cat/abbigliamento-donna"));
        // the department id HomeActivity fixes for casa (5) is the catalog's: the list has the kitchen's products
        assertEquals(ProductsListActivity.class.getName(), open("https://www.store.example/casa/cat/cucina"));
        ProductListViewModel list = new ViewModelProvider(Robolectric.buildActivity(ProductsListActivity.class, next).setup().get()).get(ProductListViewModel.class);
        App.until(() -> list.getProductListResponse().getValue() != null && list.getProductListResponse().getValue().getData() != null);
        assertEquals(3, list.getProductListResponse().getValue().getData().getProducts().size());
        assertEquals(CartActivity.class.getName(), open("https://www.store.example/checkout/cart"));
        assertEquals(NewFaqActivity.class.getName(), open("https://www.store.example/cms/faq"));
        // account pages ask a guest to sign in first
        assertEquals(SignActivity.class.getName(), open("https://www.store.example/myaccount/dreambox"));
        DetailsScreen.signIn(backend);
        assertEquals(WishlistActivity.class.getName(), open("https://www.store.example/en/myaccount/dreambox"));
    }

    @Test
    public void aProductLinkWithoutANumericIdOpensNothing() {
        Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/p/abito_midi"))
                .setClass(context, HomeActivity.class)).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
