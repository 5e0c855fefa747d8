/*
 * The cashier screen shows paged cashier sections under a title bar, plus a text view with the
 * player's cash balance in the default currency. Views are bound in initActivityViews. The balance
 * is filled once the game service connects and is refreshed through the playerBalanceChanged
 * callback. A ka-ching sound is queued only when the activity is created fresh, not when it is
 * rebuilt from saved state.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class CashierActivity extends StockActivity implements CashierCallback {

    /**
     * Cleared in initActivityViews when saved state exists, so the connect sound is skipped after
     * a recreation such as a rotation.
     */
    private boolean isFirstCreate = true;
    /**
     * Assigned in initActivityViews, so both balance updates rely on that having run first.
     */
    private PokerTextView balance;

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.cashier);
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return orientation.isAnyLandscape() ? R.layout.landscape_cashier_layout : R.layout.portrait_cashier_layout;
    }

    @Override
    protected boolean hasRecentBar(ScreenOrientation screenOrientation) {
        return true;
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        // A non-null bundle means the activity is being restored rather than created for the first
        // time.
        if (savedInstanceState != null) {
            isFirstCreate = false;
        }
        balance = findViewById(R.id.balance);
        // Switching cashier pages hides the soft keyboard, so a keyboard opened for one page's
        // input does not stay over the next page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                AndroidUtil.hideSoftKeyboard(CashierActivity.this);
            }
        });
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        if (isFirstCreate) {
            mediaPlayerController.setSongFromRaw(R.raw.ka_ching);
        }
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        // The balance is looked up by the default currency's id, so the shown amount and its
        // formatting use the same currency.
        PlayerBalanceData playerBalanceData = pokerData.getCashCurrencyBalance(currencyData.getId());
        balance.setText(currencyData.getUserFriendlyValue(playerBalanceData.getValue()));
    }

    @Override
    public void playerBalanceChanged(CurrencyData currencyData, PlayerBalanceData playerBalanceData) {
        // Formats the new value with the currency that came with the change, not with the default
        // currency.
        balance.setText(currencyData.getUserFriendlyValue(playerBalanceData.getValue()));

    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new CashierSectionPagerAdapter(getSupportFragmentManager(), getLifecycle());
    }

}
