/*
 * Hosts the skin choices: it sets the action-bar theme and layout through the base class hooks
 * and, on a fresh start, puts a CustomizeSkinSelectionFragment into the container under its TAG.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Screen that holds the skin choices (cards, table, background, card sizes).
 */
public class CustomizeSkinActivity extends StockActivity {

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, @Nullable Bundle state) {
        super.initActivityViews(screenOrientation, state);
        // A restored activity gets its fragment back from the fragment manager.
        if (state == null) {
            // replace clears whatever the container held, and the tag lets the fragment be found
            // later with findFragmentByTag; commit is asynchronous, so the fragment is not
            // attached yet when this method returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.customize_skin_container, CustomizeSkinSelectionFragment.newInstance(), CustomizeSkinSelectionFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.customize_skin);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_customize_skin;
    }
}
