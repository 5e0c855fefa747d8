/*
 * Landscape variant of the Play Now controller. After the shared view setup it builds one filter
 * popup that wraps its content in width and fills the height. Every filter list opens beside the
 * players container rather than as a drop-down.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

class LandscapePlayNowFragmentViewController extends PlayNowFragmentViewController
{

    private View playNowPlayerNumberContainer;

    public LandscapePlayNowFragmentViewController( final StockActivity activity )
    {
        super( activity );
    }

    public LandscapePlayNowFragmentViewController( final StockActivity activity, final StockFragment fragment, final View rootView )
    {
        super( activity, fragment, rootView );
    }

    @Override
    public void initView()
    {
        super.initView();
        playNowPlayerNumberContainer = rootView.findViewById( R.id.play_now_players_popup_container );
        // This runs after super.initView(), so the shared lookups are already done. Zero offsets
        // and asDropDown false make showPopup resize the window to the anchor's width and place it
        // at the end edge.
        playNowFilterDetailsPopup = new PlayNowFilterDetailsPopup( uiMessageSender, context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0 );
    }

    @Override
    protected void onGameTypeCardClick( final View view )
    {
        // The clicked card view is ignored. All three lists use the same container as their
        // anchor, so they open in the same place.
        playNowFilterDetailsPopup.showGameTypeValues( playNowPlayerNumberContainer, false );
    }

    @Override
    protected void onBuyInCardClick( final View view )
    {
        playNowFilterDetailsPopup.showBuyInValues( playNowPlayerNumberContainer, false );
    }

    @Override
    protected void onNumOfPlayersCardClick( final View view )
    {
        playNowFilterDetailsPopup.showPossibleNumberOfPlayers( playNowPlayerNumberContainer, false );
    }
}
