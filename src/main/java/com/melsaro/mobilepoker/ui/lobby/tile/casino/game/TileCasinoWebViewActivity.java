/*
 * Chooses the page to load once the game service connects and loads it into the inherited web
 * view. It uses the bundle's game address when there is one, and otherwise the first entry of the
 * server's casino list.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.casino.game;

import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.WebViewActivity;

import java.util.List;

/**
 * Plays a casino game in a web view. The game's address comes in the bundle; without one (going
 * back to the casino that runs) the first casino the server lists is shown.
 */
public class TileCasinoWebViewActivity extends WebViewActivity {
    private static final String TAG = TileCasinoWebViewActivity.class.getSimpleName();
    private static final String GAME_URL = TAG + "_GAME_URL";
    private static final String NEW_GAME = TAG + "_NEW_GAME";

    /**
     * newGame is true when the casino lobby starts the game, false when a screen goes back to the
     * running casino.
     */
    public static Bundle createBundle(String gameUrl, boolean newGame) {
        Bundle bundle = new Bundle();
        bundle.putString(GAME_URL, gameUrl);
        bundle.putBoolean(NEW_GAME, newGame);
        return bundle;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.casino_tab_label);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        Bundle bundle = getPokerIntentBundle();
        // A missing bundle and a bundle without an address are handled the same way.
        String url = bundle == null ? null : bundle.getString(GAME_URL);
        if (url == null) {
            List<String> casinos = pokerData.getCasinosInfo();
            // With no address and no listed casino, nothing is loaded and the web view stays as it
            // is.
            if (casinos == null || casinos.isEmpty()) {
                return;
            }
            // Only the first listed casino is used; the rest of the list is ignored here.
            url = casinos.get(0);
        }
        loadWebView(url);
    }
}
