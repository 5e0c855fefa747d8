/*
 * Gives the app its own check box type, whose three standard view constructors pass straight to
 * AppCompatCheckBox.
 */
package com.melsaro.mobilepoker.ui.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The app's check box.
 */
public class PokerCheckBox extends AppCompatCheckBox {

    public PokerCheckBox(Context context) {
        super(context);
    }

    public PokerCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
