/*
 * Drives the card application from PayApplyCardActivity through the info form to the privacy
 * dialog, ending either on the success screen or in a pay error dialog. fill signs in, taps the
 * apply view and builds the form from the intent that tap started. next taps Next and takes the
 * latest dialog, and linked finds the dialog text carrying the terms link. wallet.cardRequested
 * shows whether the backend recorded the request. Each test calls fill first, because fill is what
 * sets wallet.
 */
package it.garrito.pay.ui;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.text;
import static it.garrito.app.product.DetailsScreen.until;
import static it.garrito.pay.PayScreen.payDialogTitle;
import static it.garrito.pay.PayScreen.payUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.PayRoutes;

/** Apply for the pay card (the form's "Next" enabled by ReadyWrapper, the privacy dialog and its terms page). */
@RunWith(RobolectricTestRunner.class)
public class ApplyCardTest {

    @Rule public final Backend backend = new Backend();

    /**
     * Set inside fill, so it is only valid after fill has run.
     */
    private PayRoutes.Wallet wallet;

    /** From the wallet banner's screen to the form, filled in. */
    private PayApplyCardInfoActivity fill(String cap) {
        wallet = payUser(backend);
        // setup() takes the activity through create, start and resume, so its views are ready to
        // tap.
        PayApplyCardActivity apply = Robolectric.buildActivity(PayApplyCardActivity.class, new Intent(context(), PayApplyCardActivity.class)).setup().get();
        App.tap(apply.findViewById(R.id.apply_dalsarix_pay_main));
        // App.nextStarted returns the intent the tap started; building the form from it keeps
        // whatever extras the apply screen added.
        PayApplyCardInfoActivity form = Robolectric.buildActivity(PayApplyCardInfoActivity.class, App.nextStarted()).setup().get();
        ((EditText) form.findViewById(R.id.name_input)).setText("Ada");
        ((EditText) form.findViewById(R.id.surname_input)).setText("Rossi");
        ((EditText) form.findViewById(R.id.city_input)).setText("Milano");
        ((EditText) form.findViewById(R.id.cap_input)).setText(cap);
        return form;
    }

    /** Next: the privacy dialog. */
    private static AlertDialog next(PayApplyCardInfoActivity form) {
        App.tap(form.findViewById(R.id.btn_next));
        // Assumes Next opened an AlertDialog; ShadowDialog returns the most recent one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog's text holding a link. */
    private static TextView linked(View v) {
        // Depth-first search from the given view for the first TextView whose text is Spanned, the
        // one that can hold a link span; it returns null when no view in the tree matches.
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView hit = linked(((ViewGroup) v).getChildAt(i));
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void readsTermsAndRequestsTheCard() {
        // "2013" is four characters, so Next stays disabled; appending "1" makes five characters
        // and enables it.
        PayApplyCardInfoActivity form = fill("2013");
        assertFalse(form.findViewById(R.id.btn_next).isEnabled());
        ((EditText) form.findViewById(R.id.cap_input)).append("1");
        assertTrue(form.findViewById(R.id.btn_next).isEnabled());

        AlertDialog privacy = next(form);
        TextView text = linked(privacy.getWindow().getDecorView());
        Spanned content = (Spanned) text.getText();
        // The first ClickableSpan is invoked directly, as a tap on the link would, and it starts
        // the terms screen.
        content.getSpans(0, content.length(), ClickableSpan.class)[0].onClick(text);
        PayApplyCardTermsActivity terms = Robolectric.buildActivity(PayApplyCardTermsActivity.class, App.nextStarted()).setup().get();
        // Waits for the terms toolbar title, compared ignoring case, since the screen fills it
        // after setup.
        until(() -> text(terms, R.id.txv_toolbar_title).equalsIgnoreCase("Area legale"));

        // Accepting the dialog sends the request: the success screen starts next, and the wallet
        // records the request.
        privacy.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(PayApplyCardSuccessActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        assertTrue(wallet.cardRequested);
    }

    @Test
    public void capRefusedByTheServiceShowsPayError() {
        PayApplyCardInfoActivity form = fill("2O131"); // a letter O: five characters, not a CAP
        // Five characters with a letter still enable Next, so the form does not check for digits;
        // the refusal comes from the service.
        assertTrue(form.findViewById(R.id.btn_next).isEnabled());
        next(form).getButton(Dialog.BUTTON_POSITIVE).performClick();
        until(() -> payDialogTitle() != null);
        // A refusal with a code keeps the request unrecorded in the wallet.
        assertEquals("Operazione non riuscita (codice 4000)", payDialogTitle()); // refused with a code
        assertFalse(wallet.cardRequested);
    }
}
