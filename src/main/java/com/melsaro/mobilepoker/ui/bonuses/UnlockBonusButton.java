/*
 * A poker button whose only addition is setPercent, which switches it between a disabled progress
 * label and an enabled unlock label.
 */
package com.melsaro.mobilepoker.ui.bonuses;

import android.content.Context;
import android.util.AttributeSet;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

/**
 * The unlock button of a bonus row: it shows how far the bonus is unlocked and can be pressed only
 * once it is unlocked in full.
 */
public class UnlockBonusButton extends PokerButton {

    public UnlockBonusButton(Context context) {
        super(context);
    }

    public UnlockBonusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlockBonusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPercent(int percent) {
        // For example, 60 shows a percent-unlocked label and leaves the button disabled, while 100
        // or more shows the unlock text and enables it.
        boolean complete = percent >= 100;
        setEnabled(complete);
        setText(complete ? getContext().getString(R.string.unlock) : getContext().getString(R.string.percent_unlocked, percent));
    }
}
