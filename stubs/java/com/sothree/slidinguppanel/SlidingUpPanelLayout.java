// Stand-in for com.sothree.slidinguppanel:library (SlidingUpPanelLayout), only the members the app calls.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The first child is the main content and the second the panel, shown only while EXPANDED or
 * ANCHORED. Setting a state tells the listeners (slide offset, then the state change); a tap on the
 * content while the panel is open goes to the fade click listener.
 */
public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;
    private OnClickListener fadeOnClickListener;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING || newState == state) return;
        PanelState previous = state;
        state = newState;
        showPanel();
        View panel = panel();
        float offset = newState == PanelState.EXPANDED ? 1f : newState == PanelState.ANCHORED ? .5f : 0f;
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            l.onPanelSlide(panel, offset);
            l.onPanelStateChanged(panel, previous, newState);
        }
    }

    private boolean isOpen() {
        return state == PanelState.EXPANDED || state == PanelState.ANCHORED;
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : this;
    }

    private void showPanel() {
        if (getChildCount() > 1) getChildAt(1).setVisibility(isOpen() ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showPanel();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isOpen() || fadeOnClickListener == null || ev.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        View panel = panel();
        return panel == this || ev.getY() < panel.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isOpen() && fadeOnClickListener != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) fadeOnClickListener.onClick(this);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
