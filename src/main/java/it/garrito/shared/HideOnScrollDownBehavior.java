/*
 * A CoordinatorLayout behavior that moves its child up as nested content scrolls down and back
 * down as it scrolls up. It stores the consumed vertical scroll in count, clamped to a range, and
 * applies it as a negative translation.
 */
package it.garrito.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * The Behavior for View to hide (and show again).
 */
public class HideOnScrollDownBehavior<T extends View> extends
        CoordinatorLayout.Behavior<T> {

    private int height;
    private int count = 0;

    public HideOnScrollDownBehavior() {
        super();
    }

    public HideOnScrollDownBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, T child, int layoutDirection) {
        // The range ends at the child's height plus 60 pixels and is recomputed at every layout;
        // for example, a 140 px child may move up 200 px.
        height = child.getHeight() + 60;
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull T child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        // Ensure we react to vertical scrolling
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull T child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                type);
        // For example, with a height limit of 200, scrolls of 150 then 80 clamp count at 200, and
        // scrolling back 250 clamps it to 0, which restores the child.
        if (dyConsumed > 0) {
            count += dyConsumed;
            if (count > height) count = height;
            child.setTranslationY(-count);
        } else if (dyConsumed < 0) {
            count += dyConsumed;
            if (count < 0) count = 0;
            child.setTranslationY(-count);
        }
    }
}
