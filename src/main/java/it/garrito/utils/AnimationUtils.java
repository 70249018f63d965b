package it.garrito.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimationUtils {
    /**
     * Util method to circular reveal animation for showing a given view
     *
     * @param targetView    The view to show
     * @param originalView  The view from where the animation will start
     */
    public static void circularRevealView(View targetView, View originalView) {
        // getRight() and getBottom() are in the coordinates of originalView's parent but serve as
        // a point in targetView, so both views should share an origin.
        int cx = originalView.getRight();
        int cy = originalView.getBottom();
        // The end radius is the target's diagonal, e.g. 300x400 gives 500, so the circle covers
        // the whole view from any point inside it.
        Animator revealAnimation = ViewAnimationUtils.createCircularReveal(targetView, cx, cy, 0, (int) Math.hypot(targetView.getWidth(), targetView.getHeight()));
        revealAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnimation.setDuration(1200);
        // The view is made visible before start so the growing circle is drawn.
        targetView.setVisibility(View.VISIBLE);
        revealAnimation.start();
    }

    /**
     * Util method to circular reveal animation for hiding a given view
     *
     * @param targetView    The view to hide
     * @param originalView  The view from where the animation will end
     */
    public static void circularHideView(View targetView, View originalView) {
        int cx = originalView.getRight();
        int cy = originalView.getBottom();
        Animator hideAnimation = ViewAnimationUtils.createCircularReveal(targetView, cx, cy, (int) Math.hypot(targetView.getWidth(), targetView.getHeight()), 0);
        hideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnimation.setDuration(1200);
        hideAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                targetView.setVisibility(View.INVISIBLE);
            }
        });
        hideAnimation.start();
    }
}
