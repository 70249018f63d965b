/*
 * Opens ShippingActivity against seeded addresses and checks the list rows, the empty case that
 * shows the add form, and the failures from a stale session and a stopped server.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.AddressScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.Users;

/** The saved shipping addresses (GET user/{SessionId}/address); none opens the add form. */
@RunWith(RobolectricTestRunner.class)
public class ShippingAddressListTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void listsTheAddresses() {
        Users.User user = signIn(backend);
        seed(user, 7, "Ada", "Milano");
        seed(user, 8, "Bea", "Bergamo");
        ShippingActivity a = open();
        // rows(a, 2) gives the list holding both seeded addresses.
        RecyclerView list = rows(a, 2);
        assertEquals(a.getString(R.string.my_addresses).toUpperCase(), text(a, R.id.txv_toolbar_title));
        assertEquals("Ada Rossi", ((TextView) list.getChildAt(0).findViewById(R.id.txv_name)).getText().toString());
        assertEquals("Via Roma 1", ((TextView) list.getChildAt(0).findViewById(R.id.txv_avenue)).getText().toString());
        // The second row's city line uses the format string with Bergamo, 20100 and MI; the CAP
        // and province come from the seeding, which sets only the city per call.
        assertEquals(a.getString(R.string.address_city_cap_and_province, "Bergamo", "20100", "MI"),
                ((TextView) list.getChildAt(1).findViewById(R.id.txv_city_cap_province)).getText().toString());
    }

    @Test
    public void noAddressesOpenTheAddForm() {
        signIn(backend);
        ShippingActivity a = open();
        until(() -> view(a, R.id.met_name) != null && visible(a, R.id.met_name) && visible(a, R.id.btn_save));
    }

    @Test
    public void errors() {
        Users.User user = signIn(backend);
        // Overwrites the stored login with a key the backend never issued, so the address request
        // meets a session fault.
        Shared.setLoginData(context(), new UserKey("stale-token", "stale-session"), user.email, "Ada");
        open();
        until(() -> context().getString(R.string.session_fault).equals(dialogMessage()));

        // With the server stopped, a freshly opened screen shows the connection error.
        BackendServer.stop();
        ShippingActivity offline = open();
        until(() -> shown(offline).contains(offline.getString(R.string.error_connection)));
    }
}
