/*
 * Checks the login session and the country and language that Shared keeps in the Robolectric
 * application context. Each test starts with empty preferences, so first reads return defaults.
 */
package it.dalsarix.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;

@RunWith(RobolectricTestRunner.class)
public class SharedTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sessionIsKeptUntilLogout() {
        // Nobody is logged in before login data is set.
        assertFalse(Shared.isUserLogged(context));
        Shared.setLoginData(context, new UserKey("token-1", "session-1"), "ada@shop.example", "Ada");
        assertTrue(Shared.isUserLogged(context));
        UserKey key = Shared.getUserData(context);
        assertEquals("token-1", key.getUserToken());
        assertEquals("session-1", key.getSessionId());
        assertEquals("Ada", Shared.getUserName(context));

        Shared.deleteLoginData(context);
        assertFalse(Shared.isUserLogged(context));
        // After logout getUserData still returns a UserKey, but its session is null.
        assertNull(Shared.getUserData(context).getSessionId());
    }

    @Test
    public void sessionWithoutTokenIsLoggedOut() {
        // An empty token counts as logged out, even when a session id is present.
        Shared.setLoginData(context, new UserKey("", "session-1"));
        assertFalse(Shared.isUserLogged(context));
    }

    @Test
    public void countryAndLanguageAreKept() {
        TranslateInfo first = Shared.getTranslateInfo(context);
        // Until a country is chosen, the default country is "IT" and isSetCountry is false.
        assertEquals("IT", first.getCountry());
        assertFalse(first.isSetCountry());

        Shared.setTranslateInfo(context, new TranslateInfo("FR", "France", "fr", "Français", "https://cdn.shop.example/fr.svg", true));
        TranslateInfo info = Shared.getTranslateInfo(context);
        assertEquals("FR", info.getCountry());
        assertEquals("fr", info.getLanguage());
        assertEquals("Français", info.getLanguageDescription());
        assertTrue(info.isSetCountry());
        // getCountry and getLanguage read the same stored values as getTranslateInfo.
        assertEquals("FR", Shared.getCountry(context));
        assertEquals("fr", Shared.getLanguage(context));
    }
}
