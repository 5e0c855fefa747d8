/*
 * Portrait variant of the Play Now controller. It creates a filter popup narrower than the root
 * view and opens every filter list as a drop-down under the anchor view, whichever card was
 * tapped.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

class PortraitPlayNowFragmentViewController extends PlayNowFragmentViewController
{

    private View container;

    public PortraitPlayNowFragmentViewController( final StockActivity activity )
    {
        super( activity );
    }

    public PortraitPlayNowFragmentViewController( final StockActivity activity, final StockFragment fragment, final View rootView )
    {
        super( activity, fragment, rootView );
    }

    @Override
    public void initView()
    {
        super.initView();
        container = rootView.findViewById( R.id.play_now_anchor );
        // This converts 32dp to pixels. For example, at density 2.0 the padding is 64px, so a
        // 1080px-wide root gives a 952px popup shifted 32px along each axis.
        final int padding = ( int )TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 32, resources.getDisplayMetrics() );
        final int width = rootView.getMeasuredWidth() - 2 * padding;
        // Height wraps the list content. Drop-down mode in showPopup keeps this width and height
        // instead of resizing to the anchor.
        playNowFilterDetailsPopup = new PlayNowFilterDetailsPopup( uiMessageSender, context, width, ViewGroup.LayoutParams.WRAP_CONTENT, padding / 2, padding / 2 );
    }

    @Override
    protected void onGameTypeCardClick( final View view )
    {
        playNowFilterDetailsPopup.showGameTypeValues( container, true );
    }

    @Override
    protected void onBuyInCardClick( final View view )
    {
        playNowFilterDetailsPopup.showBuyInValues( container, true );
    }

    @Override
    protected void onNumOfPlayersCardClick( final View view )
    {
        playNowFilterDetailsPopup.showPossibleNumberOfPlayers( container, true );
    }
}
