/*
 * Tile-style lobby activity that adds a tile menu controller and opening of a requested tab to the
 * shared lobby setup. The menu field starts as a NullTileLobbyMenuController, and
 * createControllers replaces it before initControllers configures it from PokerData settings and
 * fills it with the playable currencies, the default currency and that currency's cash balance.
 * Later menu data arriving through updateMenuData is forwarded to the same controller.
 */
package com.melsaro.mobilepoker.ui.lobby.tile;

import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.core.controlers.UpdateMenuDataCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.lobby.AbstractLobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.tile.controllers.NullTileLobbyMenuController;
import com.melsaro.mobilepoker.ui.lobby.tile.controllers.TileLobbyMenuController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

import java.util.List;
import java.util.Map;

public class TileLobbyActivity extends AbstractLobbyActivity implements UpdateMenuDataCallback {
    private static final String TAG = TileLobbyActivity.class.getSimpleName();
    /**
     * Intent key built from the simple class name, giving "TileLobbyActivity_TILE_LOBBY_PAGE_ID";
     * createBundle writes it and initControllers reads it.
     */
    private static final String TILE_LOBBY_PAGE_ID = TAG + "_TILE_LOBBY_PAGE_ID";

    private TileLobbyMenuController menuController = new NullTileLobbyMenuController();

    /**
     * Builds extras that make initControllers open a given tab; -1 cannot be requested since
     * initControllers treats it as no selection.
     */
    public static Bundle createBundle(int selectedTabId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TILE_LOBBY_PAGE_ID, selectedTabId);
        return bundle;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        // Parent controllers are created first, then the menu controller replaces the initial
        // NullTileLobbyMenuController.
        super.createControllers(screenOrientation);
        menuController = new TileLobbyMenuController(this);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);

        // Settings configure the menu before updateMenu fills it with the default currency as the
        // selected one.
        menuController.initMenu(pokerData.getSettings().isShowCurrencyIcon(),
                               pokerData.getSettings().shouldShowBalanceInsteadOfCurrency(),
                               new LobbySettingsPreferenceStorage(this));


        menuController.updateMenu(pokerData.getPlayableCurrencies(),
                                  pokerData.getDefaultCurrency().getId(),
                                  pokerData.getCashCurrencyBalance(pokerData.getDefaultCurrency().getId()));

        Bundle intentBundle = getPokerIntentBundle();
        // -1 marks no requested tab; getInt also returns it when the bundle lacks the key.
        int selectedTabId = -1;

        if (intentBundle != null) {
            selectedTabId = intentBundle.getInt(TILE_LOBBY_PAGE_ID, selectedTabId);
        }

        if (selectedTabId != - 1) {
            setActivePage(selectedTabId);
            // The bundle is removed only after a tab was applied; without a requested tab it is
            // left as is.
            removeIntentBundle();
        }
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_tile_lobby;
    }

    @Override
    protected boolean hasRecentBar(ScreenOrientation screenOrientation) {
        return true;
    }

    @Override
    protected boolean shouldEnablePagerSwipe() {
        return false;
    }

    @Override
    protected DrawerActor getDefaultDrawerActorRight(ScreenOrientation screenOrientation) {
        return null;
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new TileLobbySectionPagerAdapter(getSupportFragmentManager(),getLifecycle());
    }

    @Override
    public void updateMenuData(List<CurrencyData> currencyData,
                               int selectedCurrencyId,
                               TableFiltersData tableFiltersData,
                               Map<Integer, Filters> filtersFilterMap,
                               PlayerBalanceData playerCurrenciesBalance) {
        // Only currencies, selected id and balance are forwarded; tableFiltersData and
        // filtersFilterMap are not used here.
        menuController.updateMenu(currencyData,selectedCurrencyId,playerCurrenciesBalance);
    }
}
