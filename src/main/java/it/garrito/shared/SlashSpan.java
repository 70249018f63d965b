/*
 * Replacement span that draws the characters it covers followed by a slash, so the separator shows
 * on screen without being in the text.
 */
package it.garrito.shared;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Span to render a slash
 */
public class SlashSpan extends ReplacementSpan {

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the slash plus the covered text, truncated to an int.
        return (int) (paint.measureText("/", 0, 1) + paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text.subSequence(start, end) + "/", x, y, paint);
    }
}
