/*
 * Turns a checked radio option into a number of days and sends one self-exclusion request. getDays
 * maps the three known option ids to 7, 30 or 180 and any other id to 0, which the click handler
 * treats as no choice: it shows a hint and keeps the screen open. A valid choice sends the
 * request, shows a long toast with the day count and closes the screen.
 */
package com.melsaro.mobilepoker.ui.selfExclude;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.SelfExcludeRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

/**
 * Self-exclusion screen: the member picks how long to be kept from play and asks the server for it.
 */
public class SelfExcludeActivity extends StockActivity {

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, @Nullable Bundle state) {
        super.initActivityViews(screenOrientation, state);
        RadioGroup periodGroup = findViewById(R.id.self_exclude_period_group);
        PokerButton confirmButton = findViewById(R.id.self_exclude_confirm);
        confirmButton.setOnClickListener(view -> {
            // getCheckedRadioButtonId gives -1 when nothing is checked, which matches no id and so
            // yields 0.
            int days = getDays(periodGroup.getCheckedRadioButtonId());
            if (days == 0) {
                PokerToast.showToast(this, getString(R.string.self_exclude_choose_period), Toast.LENGTH_SHORT);
                return;
            }
            sendMessage(SelfExcludeRequest.create(days));
            // The day count fills the string's format argument; the month option puts 30 there.
            PokerToast.showToast(this, getString(R.string.self_exclude_sent, days), Toast.LENGTH_LONG);
            finish();
        });
    }

    /**
     * The days of the checked period; 0 when none is checked.
     */
    private int getDays(int checkedId) {
        // A new period needs both a branch here and a radio button in the layout; an id with no
        // branch falls through to 0 and is refused.
        if (checkedId == R.id.self_exclude_period_week) {
            return 7;
        } else if (checkedId == R.id.self_exclude_period_month) {
            return 30;
        } else if (checkedId == R.id.self_exclude_period_half_year) {
            return 180;
        }
        return 0;
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.self_exclude);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_self_exclude;
    }
}
