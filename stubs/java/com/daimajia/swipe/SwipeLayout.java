// Stand-in for com.daimajia.swipe:library (SwipeLayout), only the members the app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The first child is the bottom view and the last one the surface drawn over it. open() slides the
 * surface aside by the bottom view's width so the bottom view shows.
 */
public class SwipeLayout extends FrameLayout {
    public enum ShowMode { LayDown, PullOut }

    private ShowMode showMode = ShowMode.PullOut;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public void open() {
        if (getChildCount() < 2) return;
        View bottom = getChildAt(0);
        View surface = getChildAt(getChildCount() - 1);
        surface.setTranslationX(-bottom.getWidth());
    }
}
