/*
 * Fills a radio group when the game service connects. It adds first an entry for the default look,
 * tagged null, then one entry per enabled server theme, tagged with its name, and checks the entry
 * that matches the theme id saved in the resources. Picking an entry either resets to the default
 * theme or saves the tagged name, then plays a click and recreates the activity, which rebuilds
 * the list with the new choice checked.
 */
package com.melsaro.mobilepoker.theme.ui.changetheme;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.Objects;

/**
 * Lets the player choose the app's theme: the app's own look or one of the enabled themes the
 * server offers. The choice is kept by the theme manager and the screen is rebuilt in it.
 */
public class ChangeSkinActivity extends StockActivity {
    private RadioGroup themeList;

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.change_skin_title);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_change_skin;
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, @Nullable Bundle state) {
        super.initActivityViews(screenOrientation, state);
        themeList = findViewById(R.id.change_skin_theme_list);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The listener is removed before the rebuild, so checking the current entry in addTheme
        // does not count as a pick that would save it again and recreate the screen.
        themeList.setOnCheckedChangeListener(null);
        themeList.removeAllViews();
        // Null when no theme is saved, and that checks the default entry.
        String currentTheme = getResources().getThemeId();
        addTheme(getString(R.string.change_skin_default_theme), null, currentTheme == null);
        for (PokerTheme pokerTheme : pokerData.getThemes()) {
            if (pokerTheme.isEnabled()) {
                addTheme(pokerTheme.getName(), pokerTheme.getName(), Objects.equals(currentTheme, pokerTheme.getName()));
            }
        }
        themeList.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = group.findViewById(checkedId);
            // A check change can name a button that is gone or not checked; only a button that is
            // now checked is acted on.
            if (button == null || !button.isChecked()) {
                return;
            }
            String themeName = (String) button.getTag();
            if (themeName == null) {
                getResources().resetToDefaultTheme();
            } else {
                getResources().saveThemeId(themeName);
            }
            playSound("click.wav");
            recreate();
        });
    }

    /**
     * The tag carries the theme name, or null for the default look. The generated id lets the
     * group check the button by id.
     */
    private void addTheme(String title, String themeName, boolean checked) {
        RadioButton button = new RadioButton(this);
        button.setId(android.view.View.generateViewId());
        button.setText(title);
        button.setTag(themeName);
        button.setTextColor(getResources().getColor(android.R.color.white, getTheme()));
        themeList.addView(button);
        if (checked) {
            // RadioGroup.check finds the button among its children, so the check comes after
            // addView.
            themeList.check(button.getId());
        }
    }
}
