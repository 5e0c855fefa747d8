/*
 * Builds the bonus dialog's tabs from server settings, adding each of the four tabs only when its
 * setting allows it. Tabs go into the list in a fixed order: rakeback, bonuses, referrer, then
 * tickets. Each tab carries a stable page id that BonusDialog uses to map a tab to its
 * feature-banner location.
 */
package com.melsaro.mobilepoker.ui.bonuses;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

public class BonusSectionPagerAdapter extends SectionPagerAdapter {

    /**
     * Page ids are stable tab identities, not positions; a position shifts when an earlier tab is
     * left out.
     */
    public static final int RAKEBACK_ID = 0x00;
    public static final int BONUSES_ID = 0x01;
    public static final int REFER_BONUSES_ID = 0x02;
    public static final int TICKETS_ID = 0x03;

    public BonusSectionPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    protected void addTabs(Context context, SettingsData settings, int currencyId, List<PokerTab<?>> pages, boolean shouldShowTitle, Bundle args) {
        String rakeBackTitle = context.getResources().getString(R.string.rake_back);
        String bonusesTitle = context.getResources().getString(R.string.bonuses);
        String referrerTitle = context.getResources().getString(R.string.referrer);
        String ticketsTitle = context.getResources().getString(R.string.tickets);

        // The incoming flag chooses which setting applies: false uses the portrait title setting
        // and true uses the landscape one. For example, true with portrait on and landscape off
        // gives false, so the tabs carry no title.
        shouldShowTitle = (settings.shouldShowGiftsTabTitlePortrait() && !shouldShowTitle)
                || (settings.shouldShowGiftsTabTitleLandscape() && shouldShowTitle);

        if (settings.shouldHaveGiftsRakeBackTab())
            pages.add(new PokerTab(rakeBackTitle, RAKEBACK_ID, R.drawable.tab_bonus_rakeback, shouldShowTitle, RakeBackFragment.class));
        // The bonuses and referrer tabs also depend on the currency, while the rakeback and
        // tickets tabs do not.
        if (settings.shouldHaveGiftsBonusesTab(currencyId))
            pages.add(new PokerTab(bonusesTitle, BONUSES_ID, R.drawable.tab_bonus_bonuses, shouldShowTitle, OtherBonusesFragment.class));
        if (settings.shouldHaveReferBonusesTab(currencyId))
            pages.add(new PokerTab(referrerTitle, REFER_BONUSES_ID, R.drawable.tab_raf_bonuses, shouldShowTitle, ReferrerBonusesFragment.class));
        if (settings.shouldHaveGiftsTicketsTab())
            pages.add(new PokerTab(ticketsTitle, TICKETS_ID, R.drawable.tab_bonus_tickets, shouldShowTitle, TicketsFragment.class));
    }
}
