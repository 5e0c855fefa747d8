package com.melsaro.mobilepoker.ui.cashier;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.cashier.fragments.DepositFragment;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

/**
 * The pages of the cashier: for now the deposit page only.
 */
class CashierSectionPagerAdapter extends SectionPagerAdapter {

    static final int DEPOSIT_ID = 0;

    CashierSectionPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    protected void addTabs(Context context, @NonNull SettingsData settingsData, int selectedCurrencyId, List<PokerTab<?>> tabs, boolean landscape, Bundle bundle) {
        tabs.add(new PokerTab<>(context.getResources().getString(R.string.deposit), DEPOSIT_ID, DepositFragment.class, null));
    }
}
