/*
 * Supplies the tabs of the transaction history pager: seven tabs, one per transaction category,
 * each hosting a TransactionFragment whose arguments name that category. Tab titles come from
 * string resources. The id given to each tab is the category id, the same value makeBundle stores
 * for the fragment to read back.
 */
package com.melsaro.mobilepoker.ui.transaction;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionCategoryType;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

class TransactionSectionPagerAdapter extends SectionPagerAdapter {

    public TransactionSectionPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    protected void addTabs(final Context context, @NonNull SettingsData settingsData, int selectedCurrencyId, List<SectionPagerAdapter.PokerTab<?>> tabs, boolean landscape, Bundle bundle) {
        // Each tab gets its own bundle, so every fragment instance reads only its own category.
        // Adding a tab takes one more line of this shape, where the tab id and the bundle must
        // name the same category.
        tabs.add(new SectionPagerAdapter.PokerTab<>(context.getResources().getString(R.string.tab_balance), TransactionCategoryType.BALANCE.getId(), TransactionFragment.class, TransactionFragment.makeBundle(TransactionCategoryType.BALANCE)));
        tabs.add(new SectionPagerAdapter.PokerTab<>(context.getResources().getString(R.string.tab_deposits), TransactionCategoryType.DEPOSITS.getId(), TransactionFragment.class, TransactionFragment.makeBundle(TransactionCategoryType.DEPOSITS)));
        tabs.add(new SectionPagerAdapter.PokerTab<>(context.getResources().getString(R.string.tab_withdrawals), TransactionCategoryType.WITHDRAWALS.getId(), TransactionFragment.class, TransactionFragment.makeBundle(TransactionCategoryType.WITHDRAWALS)));
        tabs.add(new SectionPagerAdapter.PokerTab<>(context.getResources().getString(R.string.tab_cash_games), TransactionCategoryType.CASH_GAMES.getId(), TransactionFragment.class, TransactionFragment.makeBundle(TransactionCategoryType.CASH_GAMES)));
        tabs.add(new SectionPagerAdapter.PokerTab<>(context.getResources().getString(R.string.tab_tournaments), TransactionCategoryType.TOURNAMENTS.getId(), TransactionFragment.class, TransactionFragment.makeBundle(TransactionCategoryType.TOURNAMENTS)));
        tabs.add(new SectionPagerAdapter.PokerTab<>(context.getResources().getString(R.string.tab_casino), TransactionCategoryType.CASINO.getId(), TransactionFragment.class, TransactionFragment.makeBundle(TransactionCategoryType.CASINO)));
        tabs.add(new SectionPagerAdapter.PokerTab<>(context.getResources().getString(R.string.tab_extra), TransactionCategoryType.EXTRA.getId(), TransactionFragment.class, TransactionFragment.makeBundle(TransactionCategoryType.EXTRA)));
    }
}
