/*
 * A MediaController that tracks its own shown state and passes that state on to its parent view:
 * show makes the parent VISIBLE, and hide sets it GONE so it takes no layout space.
 */
package it.garrito.view_item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

public class CustomMediaController extends MediaController {

    /**
     * Returned by isShowing and changed only by the show and hide overrides below.
     */
    private boolean _isShowing = false;

    public CustomMediaController(Context context) {
        super(context);
    }

    public CustomMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    @Override
    public boolean isShowing() {
        return _isShowing;
    }

    @Override
    public void show() {
        super.show();

        _isShowing = true;
        // show and hide need the controller to be attached to a ViewGroup parent; without one,
        // getParent returns null and the next line throws.
        ViewGroup parent = (ViewGroup)getParent();
        parent.setVisibility(View.VISIBLE);

    }

    @Override
    public void hide() {
        super.hide();

        _isShowing = false;
        ViewGroup parent = (ViewGroup)getParent();
        parent.setVisibility(View.GONE);
    }
}
