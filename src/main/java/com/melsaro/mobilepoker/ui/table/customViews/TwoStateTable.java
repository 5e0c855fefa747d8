/*
 * Picks one of four felt images from two independent settings, the orientation and the tip strip,
 * and applies it whenever either changes. Each setter stores its value and then calls updateImage,
 * so the two can be set in any order. Until setImage is called, portrait is assumed.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

/**
 * The table felt. It has two states: plain, or with the strip in front of the dealer where players
 * tip, on tables that allow tips.
 */
public class TwoStateTable extends AppCompatImageView {

    /**
     * False until setImage is called; any landscape orientation counts.
     */
    private boolean landscape;
    private boolean tip2StripEnabled;

    public TwoStateTable(Context context) {
        super(context);
    }

    public TwoStateTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoStateTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(ScreenOrientation screenOrientation) {
        landscape = screenOrientation.isAnyLandscape();
        updateImage();
    }

    public void setTip2StripEnabled(boolean enabled) {
        tip2StripEnabled = enabled;
        updateImage();
    }

    private void updateImage() {
        int image;
        // Example: landscape with the strip on gives poker_table_tip_landscape, and portrait with
        // it off gives poker_table_portrait.
        if (landscape) {
            image = tip2StripEnabled ? R.drawable.poker_table_tip_landscape : R.drawable.poker_table_landscape;
        } else {
            image = tip2StripEnabled ? R.drawable.poker_table_tip_portrait : R.drawable.poker_table_portrait;
        }
        // The resources must be a ThemeManager. getTableSkin receives the chosen image id, and the
        // id it returns is loaded and set as the drawable.
        setImageDrawable(getResources().getDrawable(((ThemeManager) getResources()).getTableSkin(image)));
    }
}
