/*
 * Gives the app its own text view type, whose three standard view constructors pass straight to
 * AppCompatTextView.
 */
package com.melsaro.mobilepoker.ui.views.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class PokerTextView extends AppCompatTextView {

    public PokerTextView(Context context) {
        super(context);
    }

    public PokerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
