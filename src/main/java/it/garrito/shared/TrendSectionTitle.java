/*
 * Section title view that inflates the section_title layout into itself. When attributes are
 * given, it sets the title text and caps from the titleText and isUppercase attributes.
 */
package it.garrito.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import it.garrito.app.R;

/**
 * Reusable Section title
 */
public class TrendSectionTitle extends FrameLayout {
    public TrendSectionTitle(Context context) {
        super(context);
        // With no attribute set, only the layout is inflated and no label is applied.
        init(context);
    }

    public TrendSectionTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public TrendSectionTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }

    private TextView init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.section_title, this);

        return view.findViewById(R.id.title_text);
    }

    private void init(AttributeSet attrs, Context context) {
        TextView titleText = init(context);

        // set label
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TrendSectionTitle);
        String labelValue = a.getString(R.styleable.TrendSectionTitle_titleText);
        boolean isUppercase = a.getBoolean(R.styleable.TrendSectionTitle_isUppercase, false);
        // A missing or empty label hides the text as INVISIBLE, so the title still takes up its
        // space, and the uppercase flag is not applied.
        if(labelValue == null || labelValue.isEmpty()){
            titleText.setVisibility(INVISIBLE);
        } else {
            titleText.setText(labelValue);
            titleText.setAllCaps(isUppercase);
        }

        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }
}
