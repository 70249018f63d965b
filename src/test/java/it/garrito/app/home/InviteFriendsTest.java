/*
 * Tests the invite-friends screen against the Backend rule's server. The data it reads is set up
 * through PocketRoutes and Users: an invite code for the signed-in user, friends registered with
 * that code, and credit in their pockets. The first test checks the shown code, friend counts and
 * bonus, then the copy, share and informative actions, with a share handler registered so the
 * share intent resolves. The second test checks the session-fault dialog, which logs the user out,
 * and the offline message.
 */
package it.garrito.app.home;

import static it.garrito.app.cms.Screens.start;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.pocket.PocketCouponsActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.PocketRoutes;
import stubs.backend.Users;

/** Invite friends (GET user membergetmember) from the Account tab: code, friends, bonus, copy, share, pocket link. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    @Rule public final Backend backend = new Backend();

    @Before
    public void setUp() {
        App.start();
    }

    @Test
    public void showsCopiesAndSharesTheCode() throws Exception {
        String code = PocketRoutes.inviteCode(signIn(backend));
        for (String email : new String[] {"bea@shop.example", "carlo@shop.example"}) {
            JsonObject sign = new JsonObject();
            sign.addProperty("Email", email);
            sign.addProperty("Passwd", "password1");
            // The CodiceInvito field links each new account to the inviter's code.
            sign.addProperty("CodiceInvito", code);
            JsonObject key = backend.server.users.register(sign, "+39");
            Users.User friend = backend.server.users.session(key.get("SessionId").getAsString(), key.get("UserToken").getAsString()).user();
            // Each friend gets 10 of credit valid for 30 days, which lines up with the "10€" bonus
            // asserted later.
            PocketRoutes.pocket(friend).credit(10, LocalDate.now().plusDays(30));
            // Only the first friend spends, which lines up with the screen showing 2 signed-up
            // friends but 1 active friend.
            if (email.startsWith("bea")) PocketRoutes.pocket(friend).spend(4); // Bea has bought with her credit
        }
        // The shadow package manager is given one activity that handles ACTION_SEND with
        // text/plain, so the share intent has a handler.
        ComponentName target = new ComponentName("com.example.messages", "com.example.messages.Share");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(target, send);

        InviteYourFriendsActivity a = start(InviteYourFriendsActivity.Companion.getIntent(context()));
        // The screen has finished loading once the code field shows the code the server issued.
        until(() -> text(a, R.id.txv_user_code).equals(code));
        assertEquals("2", text(a, R.id.txv_signed_up_friends));
        assertEquals("1", text(a, R.id.txv_active_friends));
        assertEquals("10€", text(a, R.id.txv_bonus));

        App.tap(view(a, R.id.imv_copy));
        // Copy puts the code on the system clipboard as the first clip item.
        assertEquals(code, context().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        until(() -> shown(a).contains(a.getString(R.string.coupon_code_copied_to_clipboard_success_message)));
        App.tap(view(a, R.id.btn_share));
        Intent chooser = App.nextStarted();
        // The chooser wraps the send intent in EXTRA_INTENT. The share text is built from the
        // resource with the code passed twice.
        assertEquals(a.getString(R.string.mgm_share_text, code, code), chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        App.tap(view(a, R.id.txv_informative));
        assertEquals(PocketCouponsActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void sessionFaultAndOffline() throws Exception {
        signIn(backend);
        BackendServer.stop();
        // The new server has never seen the stored session, so the screen's request returns a
        // session fault.
        backend.server = BackendServer.start(); // a new backend: the stored session is unknown there
        InviteYourFriendsActivity a = start(InviteYourFriendsActivity.Companion.getIntent(context()));
        until(() -> a.getString(R.string.session_fault).equals(dialogMessage()));
        confirmDialog();
        // Confirming the dialog ends the screen with result code 53 and clears the stored login.
        assertEquals(53, shadowOf(a).getResultCode());
        assertFalse(Shared.isUserLogged(context()));

        // With no active network the screen shows the connection message right after start, so the
        // assertion needs no wait.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        InviteYourFriendsActivity offline = start(InviteYourFriendsActivity.Companion.getIntent(context()));
        assertTrue(shown(offline).contains(offline.getString(R.string.error_connection)));
    }
}
