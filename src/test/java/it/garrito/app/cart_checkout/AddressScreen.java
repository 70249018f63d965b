package it.garrito.app.cart_checkout;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.until;
import static it.garrito.app.product.DetailsScreen.view;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import it.garrito.app.R;
import it.garrito.app.product.DetailsScreen;
import it.garrito.app.testing.App;
import stubs.backend.AddressRoutes;
import stubs.backend.Users;

/** Steps the address tests share: open the address book as Account "My addresses" does, seed and read the list. */
final class AddressScreen {
    private AddressScreen() {
    }

    static ShippingActivity open() {
        App.start();
        return Robolectric.buildActivity(ShippingActivity.class,
                ShippingActivity.getIntent(context(), null, null, false, true)).setup().get();
    }

    static RecyclerView list(ShippingActivity a) {
        return view(a, R.id.rcv_shipping_addresses);
    }

    /** Waits until the list shows count rows, then lays them out. */
    static RecyclerView rows(ShippingActivity a, int count) {
        until(() -> list(a).getAdapter().getItemCount() == count);
        RecyclerView list = list(a);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The row at position once the list shows count rows, scrolled into the list as a user scrolls to it. */
    static View row(ShippingActivity a, int count, int position) {
        until(() -> list(a).getAdapter().getItemCount() == count);
        list(a).scrollToPosition(position);
        until(() -> list(a).findViewHolderForAdapterPosition(position) != null);
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Stores an address for the user on the backend, as an earlier session would have. */
    static JsonObject seed(Users.User user, int id, String name, String city) {
        JsonObject a = new JsonObject();
        a.addProperty("ID", id);
        a.addProperty("Nome", name);
        a.addProperty("Cognome", "Rossi");
        a.addProperty("Indirizzo", "Via Roma");
        a.addProperty("Civico", "1");
        a.addProperty("Cap", "20100");
        a.addProperty("Citta", city);
        a.addProperty("SiglaProv", "MI");
        a.addProperty("AreaCode", "+39");
        a.addProperty("Telefono", "3331234567");
        a.addProperty("SiglaPaese", "IT");
        AddressRoutes.addresses(user).add(a);
        return a;
    }

    /** In the provinces sheet on screen (from the asset), searches the name as a user types it and taps the one row left. */
    static void province(String name) {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.src_provinces) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((SearchView) d.findViewById(R.id.src_provinces)).setQuery(name, false);
        RecyclerView rows = d.findViewById(R.id.rcv_provinces);
        until(() -> rows.getAdapter().getItemCount() == 1);
        DetailsScreen.clickRow(rows, 0);
    }
}
