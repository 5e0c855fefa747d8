/*
 * Shows or hides the casino button on the table screen and chooses where a tap leads: the casino
 * web view when a casino game is already running, otherwise the tile lobby opened on its casino
 * tab. initViews must run before init, because init works on the button that initViews looks up.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.lobby.tile.TileLobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.tile.TileLobbyTab;
import com.melsaro.mobilepoker.ui.lobby.tile.casino.game.TileCasinoWebViewActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

public class TableCasinoViewController extends StockUIController {

    private View casinoTableBtn;

    private boolean isCasinoRunning;

    public TableCasinoViewController(StockActivity activity) {
        super(activity);
    }

    public TableCasinoViewController(StockActivity activity, StockFragment fragment, View rootView) {
        super(activity, fragment, rootView);
    }

    /**
     * Initializes views.
     */
    public void initViews() {
        casinoTableBtn = rootView.findViewById(R.id.casinoTableBtn);
    }

    /**
     * Displays casino button.
     *
     * @param show flag, false to hide the casino button
     */
    public void init(boolean show, boolean isCasinoRunning) {
        // The flag is stored rather than captured, so a tap acts on the value from the latest init
        // call.
        this.isCasinoRunning = isCasinoRunning;

        // A hidden button returns early, so it gets no new background or click listener from this
        // call.
        if (!show) {
            casinoTableBtn.setVisibility(View.GONE);
            return;
        } else {
            casinoTableBtn.setVisibility(View.VISIBLE);
        }

        if (isCasinoRunning) {
            casinoTableBtn.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.nav_casino_on, theme));
        } else {
            casinoTableBtn.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.nav_casino_off, theme));
        }

        casinoTableBtn.setOnClickListener(v -> {
            openCasino();
        });
    }

    /**
     * Both routes go through startPokerActivity; the web view gets a bundle built from null and
     * false, and the lobby gets the casino tab's id.
     */
    private void openCasino() {
        if (isCasinoRunning) {
            startPokerActivity(TileCasinoWebViewActivity.class,
                    TileCasinoWebViewActivity.createBundle(null, false));
        } else {
            startPokerActivity(TileLobbyActivity.class, TileLobbyActivity.createBundle(TileLobbyTab.CASINO.getId()));
        }
    }
}
