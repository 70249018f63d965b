/*
 * Abstract scroll listener that calls hide after more than 25 pixels of downward scroll while
 * options are visible. It calls show after more than 25 pixels of upward scroll while they are
 * hidden, and resets the running total at each switch.
 */
package it.garrito.shared;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CustomRecyclerScrollListener extends RecyclerView.OnScrollListener {
    private static final int MINIMUM = 25;
    private int scrollValue = 0;
    private boolean areOptionsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if(areOptionsVisible && scrollValue > MINIMUM) {
            hide();
            scrollValue = 0;
            areOptionsVisible = false;
        } else if(!areOptionsVisible && scrollValue < -MINIMUM) {
            show();
            scrollValue = 0;
            areOptionsVisible = true;
        }

        // Movement in the other direction is skipped rather than subtracted, and the threshold is
        // only tested on the next callback.
        if(areOptionsVisible ? dy > 0 : dy < 0) {
            scrollValue += dy;
        }
    }

    public abstract void show();

    public abstract void hide();
}
