// Stand-in for com.appyvet:materialrangebar (RangeBar), only the members the app calls.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar from tickStart to tickEnd (interval 1) with two pins. Dragging moves the nearer pin; every
 * pin change is reported to the listener with the pin indices and values.
 */
public class RangeBar extends View {
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                String leftPinValue, String rightPinValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeBarChangeListener listener;
    private float tickStart = 1;
    private float tickEnd = 5;
    private float left = 1;
    private float right = 5;
    private boolean movingLeft;

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener l) {
        listener = l;
    }

    public float getTickStart() {
        return tickStart;
    }

    public void setTickStart(float start) {
        tickStart = start;
        setPins(left, right);
    }

    public float getTickEnd() {
        return tickEnd;
    }

    public void setTickEnd(float end) {
        tickEnd = end;
        setPins(left, right);
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        setPins(leftPinValue, rightPinValue);
        notifyListener();
    }

    private void setPins(float l, float r) {
        left = Math.max(tickStart, Math.min(l, tickEnd));
        right = Math.max(left, Math.min(r, tickEnd));
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, Math.round(left - tickStart), Math.round(right - tickStart),
                    text(left), text(right));
        }
    }

    private static String text(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private float xOf(float value) {
        float span = tickEnd > tickStart ? tickEnd - tickStart : 1;
        float pad = getHeight() / 2f;
        return pad + (getWidth() - 2 * pad) * (value - tickStart) / span;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(y / 4);
        canvas.drawLine(xOf(tickStart), y, xOf(tickEnd), y, paint);
        paint.setColor(Color.rgb(0x62, 0x00, 0xEE));
        canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        canvas.drawCircle(xOf(left), y, y / 2, paint);
        canvas.drawCircle(xOf(right), y, y / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float span = tickEnd > tickStart ? tickEnd - tickStart : 1;
        float pad = getHeight() / 2f;
        float value = Math.round(tickStart + span * (event.getX() - pad) / Math.max(1, getWidth() - 2 * pad));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                movingLeft = Math.abs(value - left) <= Math.abs(value - right);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onTouchStarted(this);
                // fall through: the pin jumps to the touched tick
            case MotionEvent.ACTION_MOVE:
                if (movingLeft) setPins(Math.min(value, right), right); else setPins(left, Math.max(value, left));
                notifyListener();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onTouchEnded(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
