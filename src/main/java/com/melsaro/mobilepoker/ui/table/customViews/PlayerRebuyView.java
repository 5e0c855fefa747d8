/*
 * Adds no behaviour to PokerTextView; the three standard view constructors forward to it, so the
 * badge can be built in code or inflated from XML.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;

import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * The badge on a tournament seat with the number of rebuys its player made.
 */
public class PlayerRebuyView extends PokerTextView {

    public PlayerRebuyView(Context context) {
        super(context);
    }

    public PlayerRebuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerRebuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
