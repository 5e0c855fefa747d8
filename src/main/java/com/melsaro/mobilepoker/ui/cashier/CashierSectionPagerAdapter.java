/*
 * Gives the base pager adapter three fixed tabs, in the order deposit, withdrawal, verification,
 * each with a localized title, an id and the fragment class to create. Settings, currency,
 * orientation and bundle play no part in choosing them.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.cashier.fragments.DepositFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.VerifyFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.WithdrawFragment;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

/**
 * The pages of the cashier: deposit, withdrawal and the verification photos.
 */
class CashierSectionPagerAdapter extends SectionPagerAdapter {

    /**
     * Tab ids 0 to 2, matching the order in which addTabs adds the tabs.
     */
    static final int DEPOSIT_ID = 0;
    static final int WITHDRAW_ID = 1;
    static final int VERIFY_ID = 2;

    CashierSectionPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    protected void addTabs(Context context, @NonNull SettingsData settingsData, int selectedCurrencyId, List<PokerTab<?>> tabs, boolean landscape, Bundle bundle) {
        // Each tab is given null as its last argument; the same three tabs are added on every
        // call.
        tabs.add(new PokerTab<>(context.getResources().getString(R.string.deposit), DEPOSIT_ID, DepositFragment.class, null));
        tabs.add(new PokerTab<>(context.getResources().getString(R.string.withdraw), WITHDRAW_ID, WithdrawFragment.class, null));
        tabs.add(new PokerTab<>(context.getResources().getString(R.string.verify), VERIFY_ID, VerifyFragment.class, null));
    }
}
