package it.garrito.pay.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Ties an input field to a ReadyListener, so the listener re-checks its state on every edit.
 */
public class ReadyWrapper {

    public static void wrapEditText(final ReadyListener listener, EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.checkReady();
            }
        });
    }
}
