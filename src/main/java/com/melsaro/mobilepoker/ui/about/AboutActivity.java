/*
 * Puts the app name and the installed version name into a text view once the stock activity has
 * built its views. The title and layout come from the overrides the base class asks for.
 */
package com.melsaro.mobilepoker.ui.about;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * About screen: the app's name and the version installed.
 */
public class AboutActivity extends StockActivity {

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, @Nullable Bundle state) {
        super.initActivityViews(screenOrientation, state);
        PokerTextView versionTextView = findViewById(R.id.about_version);
        // The format string receives the app name first, then the version.
        versionTextView.setText(getString(R.string.about_version, getString(R.string.app_name), getVersionName()));
    }

    /**
     * Reads versionName from the package manager for this app's own package. If the lookup fails,
     * the version shows as an empty string.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.about);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_about;
    }
}
