/*
 * Shows the shared bonus info layout and, after the base set-up, sets its only text to the
 * no-tickets message. Nothing from the poker data or the connection is used.
 */
package com.melsaro.mobilepoker.ui.bonuses;

import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

/**
 * Tickets tab of the gifts dialog. The client holds no list of tournament tickets, so it says so.
 */
public class TicketsFragment extends StockFragment {

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        TextView infoText = getView().findViewById(R.id.bonus_info_text);
        infoText.setText(R.string.no_tickets_available);
    }

    /**
     * The same layout serves every orientation and is shared with the other bonus tabs.
     */
    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_bonus_info_layout;
    }
}
