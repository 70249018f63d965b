/*
 * Edit text that turns a tap on its right-side compound drawable into a long toast showing the
 * field's current error text, styled with a rounded white background. Every other touch goes to
 * the normal edit-text handling.
 */
package it.garrito.pay.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import it.garrito.app.R;

public class ErrorPopupEditText extends AppCompatEditText {

    public ErrorPopupEditText(Context context) {
        super(context);
    }

    public ErrorPopupEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorPopupEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is checked, so the toast appears once per tap, and press or drag
        // events reach the superclass unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch on the right compound drawable shows the error text as a toast
            if (getCompoundDrawables().length >= 2 &&
                    getCompoundDrawables() [2] != null
                    && event.getRawX() >= getRight() - getCompoundDrawables()[2].getBounds().width()) {

                Toast toast = Toast.makeText(getContext(), getError(), Toast.LENGTH_LONG);
                // When the toast exposes no view the styling is skipped, and the toast is still
                // shown with its default look.
                if (toast.getView() != null) {
                    toast.getView().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pay_shape_rounded_white));
                }
                toast.show();
                // Returning false without calling the superclass means the default edit-text
                // handling for this lift does not run.
                return false;
            }

        }
        return super.onTouchEvent(event);
    }
}
