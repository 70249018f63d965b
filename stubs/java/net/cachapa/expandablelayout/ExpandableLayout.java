// Stand-in for net.cachapa:expandablelayout (ExpandableLayout), only the members the app calls.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout whose content shows only while expanded; collapsed it measures zero high. */
public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    /** Without animation here: the change shows at once either way. */
    public void setExpanded(boolean expand, boolean animate) {
        if (expand == expanded) return;
        expanded = expand;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) setMeasuredDimension(getMeasuredWidth(), 0);
    }
}
