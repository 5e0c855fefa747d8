/*
 * Looks up the member's level status for the default currency's id and writes it into the shared
 * bonus text view. The level, reward percentage and progress go into one formatted string. When
 * there is no status for that currency, the view shows a no-rakeback message instead.
 */
package com.melsaro.mobilepoker.ui.bonuses;

import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

/**
 * Rakeback tab of the gifts dialog: the member's rakeback level and reward in the default currency.
 */
public class RakeBackFragment extends StockFragment {

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        TextView infoText = getView().findViewById(R.id.bonus_info_text);
        PlayerLevelStatusData levelStatus = pokerData.getPlayerLevelStatusForCurrency(pokerData.getDefaultCurrency().getId());
        if (levelStatus == null) {
            infoText.setText(R.string.no_rakeback_available);
        } else {
            // The arguments are passed in the order the format string expects: level, reward
            // percentage, progress.
            infoText.setText(getString(R.string.rakeback_level_status, levelStatus.getLevel(), levelStatus.getRewardPercentage(), levelStatus.getProgress()));
        }
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_bonus_info_layout;
    }
}
