/*
 * A PokerButton whose look follows its selected state: every constructor clears the selection, and
 * each setSelected call sets the alpha to full when selected and 0.6 when not, so new buttons
 * start dimmed.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

import android.content.Context;
import android.util.AttributeSet;

import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

/**
 * A table button that only marks a choice (what to show before or after the flop): it stays
 * selected or not, and a selected one is shown at full strength.
 */
public class CustomizedPassiveButton extends PokerButton {

    private static final float UNSELECTED_ALPHA = 0.6f;

    public CustomizedPassiveButton(Context context) {
        super(context);
        setSelected(false);
    }

    public CustomizedPassiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelected(false);
    }

    public CustomizedPassiveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Runs on every change made through setSelected, so alpha and selection stay in step.
        setAlpha(selected ? 1f : UNSELECTED_ALPHA);
    }
}
