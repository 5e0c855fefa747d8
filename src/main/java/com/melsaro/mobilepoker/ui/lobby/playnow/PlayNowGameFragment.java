/*
 * Hosts the Play Now lobby screen. It picks a layout and a matching controller for the
 * orientation, and refuses to initialise when the settings disable Play Now. Table summaries,
 * filters and the default currency reach the controller's updateData both when the game service
 * connects and on each updateTables callback.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.core.controlers.PlayNowCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;

public class PlayNowGameFragment extends StockFragment implements PlayNowCallback
{
    private PlayNowFragmentViewController playNowFragmentUIController;

    @Override
    public void createControllersView( final ScreenOrientation screenOrientation, final View rootView )
    {
        super.createControllersView( screenOrientation, rootView );

        // Any landscape orientation gets the landscape controller. This choice must match
        // getLayout, because each controller looks up ids that exist in its own layout, such as
        // the players container or the anchor.
        if ( screenOrientation.isAnyLandscape() )
        {
            playNowFragmentUIController = new LandscapePlayNowFragmentViewController( getStockActivity(), this, rootView );
        }
        else
        {
            playNowFragmentUIController = new PortraitPlayNowFragmentViewController( getStockActivity(), this, rootView );
        }
        // updateData relies on the views and the filter popup that initView sets up.
        playNowFragmentUIController.initView();
    }

    @Override
    public void initControllers( final ScreenOrientation screenOrientation, final PokerData pokerData, final PokerConnection pokerConnection )
    {
        super.initControllers( screenOrientation, pokerData, pokerConnection );

        // Throwing stops initialisation outright when the settings say Play Now should not be
        // available.
        if ( !pokerData.getSettings().shouldHavePlayNow() )
        {
            throw new IllegalStateException( "Play now disabled!" );
        }
    }

    @Override
    protected int getLayout( final ScreenOrientation screenOrientation )
    {
        if ( screenOrientation.isAnyLandscape() )
        {
            return R.layout.landscape_play_now_lobby_fragment;
        }
        else
        {
            return R.layout.portrait_play_now_lobby_fragment;
        }
    }

    @Override
    public void updateTables( final ArrayList<TableSummariesData<?>> tableDatas, final PlayNowFilters playNowFilters, final CurrencyData defaultCurrency )
    {
        playNowFragmentUIController.updateData( tableDatas, playNowFilters, defaultCurrency );
    }

    @Override
    public void onGameServiceConnected( final PokerData pokerData )
    {
        super.onGameServiceConnected( pokerData );
        // The current Play Now summaries, filters and default currency are read from PokerData, so
        // the screen fills as soon as the service connects.
        playNowFragmentUIController.updateData( pokerData.getTableSummariesDataList( TableType.PLAY_NOW ), pokerData.getPlayNowFilters(), pokerData.getDefaultCurrency() );
    }
}
