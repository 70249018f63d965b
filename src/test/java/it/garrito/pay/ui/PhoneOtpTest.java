/*
 * Checks the pay phone verification. PayMobileActivity shows a number with a +39 prefix, Next
 * sends a code and starts PayCodeActivity, and typing the six digits the backend generated
 * (wallet.otpCode) finishes it with RESULT_OK and stores the number. sendCode starts from an
 * intent as a host would; the second test reaches the same screens from the My data form and the
 * wallet's toolbar menu. A wrong code brings up the error dialog, clears the boxes and leaves the
 * account's number empty.
 */
package it.garrito.pay.ui;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.text;
import static it.garrito.app.product.DetailsScreen.until;
import static it.garrito.pay.PayScreen.payDialogTitle;
import static it.garrito.pay.PayScreen.payUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.user.AccountSteps;
import it.garrito.app.user.UserDataEditActivity;
import it.garrito.app.testing.Backend;
import it.garrito.pay.helper.PayExtraKeys;
import it.garrito.pay.helper.PayShared;
import stubs.backend.PayRoutes;

/** The phone check, started by its intent as a host would; the backend checks the code it sent. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOtpTest {

    @Rule public final Backend backend = new Backend();

    /**
     * The six code boxes in order; type writes one character per box.
     */
    private static final int[] BOXES = {R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5, R.id.code6};

    private PayRoutes.Wallet wallet;
    /**
     * Kept so a test can hand the code screen's result back to this screen.
     */
    private PayMobileActivity mobile;

    /** Opens the phone check for the shop's number, sends the code and opens the code screen. */
    private PayCodeActivity sendCode() {
        wallet = payUser(backend);
        // PAY_EXTRA_MOBILE is empty while the shop number is set, and the screen shows the shop
        // number with the +39 prefix.
        Intent start = new Intent(context(), PayMobileActivity.class)
                .putExtra(PayExtraKeys.PAY_EXTRA_MOBILE, "").putExtra(PayExtraKeys.PAY_EXTRA_ECOMMERCE_MOBILE, "3331234567");
        mobile = Robolectric.buildActivity(PayMobileActivity.class, start).setup().get();
        assertEquals("+39 3331234567", text(mobile, R.id.mobile));
        App.tap(mobile.findViewById(R.id.btn_next));
        return Robolectric.buildActivity(PayCodeActivity.class, App.nextStarted()).setup().get();
    }

    private static void type(PayCodeActivity screen, String code) {
        // substring(i, i + 1) takes the i-th character, so the code must have at least six
        // characters or this throws.
        for (int i = 0; i < 6; i++) ((EditText) screen.findViewById(BOXES[i])).setText(code.substring(i, i + 1));
    }

    @Test
    public void sentCodeVerifiesTheNumber() {
        PayCodeActivity code = sendCode();
        type(code, wallet.otpCode);
        // The code screen finishes once the backend accepts the code.
        until(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // Robolectric does not pass results between activities built separately, so the result is
        // delivered by hand with the intent mobile started for a result.
        shadowOf(mobile).receiveResult(shadowOf(mobile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The number is now stored locally and in the account, and the phone screen finishes.
        assertEquals("3331234567", PayShared.getPayNumber(context()));
        assertEquals("3331234567", wallet.account.get("mobile").getAsString());
        assertTrue(mobile.isFinishing());
    }

    @Test
    public void walletMenuSendsTheCodeToTheNumberSavedInMyData() {
        wallet = payUser(backend);
        // Opens My data from the account tab, so the number is saved through the shop profile
        // rather than the pay screens.
        UserDataEditActivity data = AccountSteps.fromAccountTab(R.string.lbl_my_data, UserDataEditActivity.class);
        until(() -> "+39".equals(String.valueOf(((TextInputLayout) data.findViewById(R.id.tvi_phone)).getPrefixText()))); // the form is filled
        ((EditText) data.findViewById(R.id.met_phone)).setText("3482223344");
        App.tap(data.findViewById(R.id.btn_save));
        until(data::isFinishing);

        // A launcher intent, as the host app would start the wallet.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context(), PayWalletActivity.class.getName());
        PayWalletActivity host = Robolectric.buildActivity(PayWalletActivity.class, launcher).setup().get();
        until(() -> "3482223344".equals(PayShared.getECommerceNumber(context()))); // the wallet takes the shop's number
        ((Toolbar) host.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.mni_mobile, 0);
        // The mobile menu item started PayMobileActivity; built from that intent, it shows the
        // number saved in My data.
        mobile = Robolectric.buildActivity(PayMobileActivity.class, App.nextStarted()).setup().get();
        assertEquals("+39 3482223344", text(mobile, R.id.mobile));
        App.tap(mobile.findViewById(R.id.btn_next));
        PayCodeActivity code = Robolectric.buildActivity(PayCodeActivity.class, App.nextStarted()).setup().get();
        type(code, wallet.otpCode);
        until(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // The number typed in My data reaches the pay account after the code is accepted.
        assertEquals("3482223344", wallet.account.get("mobile").getAsString());
    }

    @Test
    public void wrongCodeIsRefusedAndCleared() {
        PayCodeActivity code = sendCode();
        // A six-digit code that differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(code, wallet.otpCode.equals("000000") ? "111111" : "000000");
        until(() -> payDialogTitle() != null);
        // The refused code is cleared from the boxes, and the account's number stays empty.
        assertEquals("", text(code, R.id.code1));
        assertEquals("", wallet.account.get("mobile").getAsString());
    }
}
