/*
 * Holds three popup windows, one each for buy-in, game type and number of players, and each wraps
 * a RecyclerView with its own adapter. Controllers push the option lists and current selections
 * through the set*Data methods, then open one window either as a drop-down or pinned to the end
 * edge. Picking an item or tapping close dismisses all three windows. Each dismissal triggers
 * onDismiss, which reads the selected item from every adapter and sends a filters update request
 * through the UI message sender.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalPlayNowFiltersUpdateRequest;
import com.melsaro.mobilepoker.ui.common.recycler.OnItemClickListener;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.playnow.adapters.BuyInListAdapter;
import com.melsaro.mobilepoker.ui.lobby.playnow.adapters.GameTypeListAdapter;
import com.melsaro.mobilepoker.ui.lobby.playnow.adapters.NumberOfPlayersListAdapter;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;
import com.melsaro.mobilepoker.ui.stockUI.UIMessageSender;

import java.util.List;

public class PlayNowFilterDetailsPopup implements PopupWindow.OnDismissListener, OnItemClickListener
{

    private PopupWindow buyInPopupWindow;
    private BuyInListAdapter buyInAdapter;

    private PopupWindow gameTypePopupWindow;
    private GameTypeListAdapter gameTypeAdapter;
    private PopupWindow playersPopupWindow;
    private NumberOfPlayersListAdapter playersAdapter;
    private final UIMessageSender uiMessageSender;
    /**
     * The offsets are passed to every show call. In drop-down mode they shift the window from
     * below the anchor; otherwise they shift it from the end-gravity position.
     */
    private final int xOffset;
    private final int yOffset;

    public PlayNowFilterDetailsPopup( final UIMessageSender uiMessageSender,
                                      final Context context,
                                      final int width,
                                      final int height,
                                      final int xOffset,
                                      final int yOffset )
    {
        final LayoutInflater layoutInflater = LayoutInflater.from( context );

        // The popups are built before uiMessageSender and the offsets are assigned. The listeners
        // only read those fields when a popup is shown or dismissed, which happens after
        // construction.
        createNumberOfPlayers( layoutInflater, width, height );
        createBuyIn( layoutInflater, width, height );

        createGameType( layoutInflater, width, height );
        this.uiMessageSender = uiMessageSender;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * The selected value is passed along with the list, so the adapter can mark the current choice
     * when the popup opens.
     */
    public void setPlayersData( final List<NumberOfPlayer> players, final NumberOfPlayer selectedPlayers )
    {
        playersAdapter.setData( players, selectedPlayers );
    }

    public void setBuyInData( final List<BuyIn> buyIns, final BuyIn selectedBuyIn )
    {
        buyInAdapter.setData( buyIns, selectedBuyIn );
    }

    public void setGameTypeData( final List<GameType> gameTypes, final GameType selectedGameType )
    {
        gameTypeAdapter.setData( gameTypes, selectedGameType );
    }

    @Override
    public void onDismiss()
    {
        // This runs whenever any of the three windows closes, including on an outside touch. The
        // request therefore carries the selection of all three adapters, not only the list just
        // used.
        final LocalMessageRequest request = LocalPlayNowFiltersUpdateRequest.create( buyInAdapter.getSelectedItem(), gameTypeAdapter.getSelectedItem(), playersAdapter
                .getSelectedItem() );
        uiMessageSender.sendLocalMessage( request );
    }

    public void showPossibleNumberOfPlayers( final View view, final boolean asDropDown )
    {
        showPopup( playersPopupWindow, view, asDropDown );
    }

    public void showBuyInValues( final View view, final boolean asDropDown )
    {
        showPopup( buyInPopupWindow, view, asDropDown );
    }

    public void showGameTypeValues( final View view, final boolean asDropDown )
    {
        showPopup( gameTypePopupWindow, view, asDropDown );
    }

    /**
     * Drop-down mode keeps the size the window was built with and anchors it below the view.
     * Otherwise the width is overwritten with the anchor's current width and the height is forced
     * to MATCH_PARENT before the window is placed at the end edge of the anchor's window.
     */
    private void showPopup( final PopupWindow popupWindow, final View view, final boolean dropdown )
    {
        if ( dropdown )
        {
            popupWindow.showAsDropDown( view, xOffset, yOffset );
        }
        else
        {
            popupWindow.setWidth( view.getWidth() );
            popupWindow.setHeight( ViewGroup.LayoutParams.MATCH_PARENT );
            popupWindow.showAtLocation( view, Gravity.END, xOffset, yOffset );
        }
    }

    /**
     * The adapter must exist before setUpViews attaches it to the inflated RecyclerView, and the
     * PopupWindow wraps that finished view.
     */
    private void createNumberOfPlayers( final LayoutInflater layoutInflater, final int width, final int height )
    {
        createNumberOfPlayersAdapter();
        final View popupView = setUpViews( layoutInflater, playersAdapter );
        createNumberOfPlayersPopup( popupView, width, height );
    }

    private void createBuyIn( final LayoutInflater layoutInflater, final int width, final int height )
    {
        createBuyInAdapter();

        final View popupView = setUpViews( layoutInflater, buyInAdapter );
        createBuyInPopup( popupView, width, height );
    }

    private void createGameType( final LayoutInflater layoutInflater, final int width, final int height )
    {
        createGameTypeAdapter();

        final View popupView = setUpViews( layoutInflater, gameTypeAdapter );
        createGameTypePopup( popupView, width, height );
    }

    private void createNumberOfPlayersPopup( final View popupView, final int width, final int height )
    {
        // The fourth argument makes the window focusable. With outside touch enabled, a tap
        // outside it closes the window, which fires onDismiss through the listener set below.
        playersPopupWindow = new PopupWindow( popupView, width, height, true );
        playersPopupWindow.setOutsideTouchable( true );
        playersPopupWindow.setBackgroundDrawable( null );
        playersPopupWindow.setOnDismissListener( this );
    }

    private void createBuyInPopup( final View popupView, final int width, final int height )
    {
        buyInPopupWindow = new PopupWindow( popupView, width, height, true );
        buyInPopupWindow.setOutsideTouchable( true );
        buyInPopupWindow.setBackgroundDrawable( null );
        buyInPopupWindow.setOnDismissListener( this );
    }

    private void createGameTypePopup( final View popupView, final int width, final int height )
    {
        gameTypePopupWindow = new PopupWindow( popupView, width, height, true );
        gameTypePopupWindow.setOutsideTouchable( true );
        gameTypePopupWindow.setBackgroundDrawable( null );
        gameTypePopupWindow.setOnDismissListener( this );
    }

    private void createNumberOfPlayersAdapter()
    {
        final NumberOfPlayersItemHolderFactory factory = new NumberOfPlayersItemHolderFactory();
        // The binder lambda reads playersAdapter when an item is bound, not when the lambda is
        // created, so the field is assigned by then. The cast relies on the factory above having
        // produced the holder.
        final RecyclerViewBinder<NumberOfPlayer> binder = new RecyclerViewBinder<>( ( holder, model, pos ) -> playersAdapter.onBindNumberOfPlayersItem( ( NumberOfPlayersItemHolderFactory.ItemViewHolder )holder, model, pos ) );
        playersAdapter = new NumberOfPlayersListAdapter( factory, binder );
        playersAdapter.setOnClickListener( this );
    }

    private void createBuyInAdapter()
    {
        final BuyInItemHolderFactory factory = new BuyInItemHolderFactory();
        // This follows the same pattern as the players adapter: the lambda resolves buyInAdapter
        // at bind time and casts to the buy-in holder type.
        final RecyclerViewBinder<BuyIn> binder = new RecyclerViewBinder<>( ( holder, model, pos ) -> buyInAdapter.onBindBuyInItem( ( BuyInItemHolderFactory.ItemViewHolder )holder, model, pos ) );
        buyInAdapter = new BuyInListAdapter( factory, binder );
        buyInAdapter.setOnClickListener( this );
    }

    private void createGameTypeAdapter()
    {
        final GameTypeItemHolderFactory factory = new GameTypeItemHolderFactory();
        // This follows the same pattern again for game types, with the holder cast to the game
        // type factory's holder.
        final RecyclerViewBinder<GameType> binder = new RecyclerViewBinder<>( ( holder, model, pos ) -> gameTypeAdapter.onBindGameTypeItem( ( GameTypeItemHolderFactory.ItemViewHolder )holder, model, pos ) );
        gameTypeAdapter = new GameTypeListAdapter( factory, binder );
        gameTypeAdapter.setOnClickListener( this );
    }

    @Override
    public void onClick()
    {
        buyInPopupWindow.dismiss();
        playersPopupWindow.dismiss();
        gameTypePopupWindow.dismiss();
    }

    /**
     * Each call inflates a fresh copy of the same layout, so every popup has its own RecyclerView
     * and close button. The null parent with false keeps the view unattached until its PopupWindow
     * shows it.
     */
    private View setUpViews( final LayoutInflater layoutInflater, final RecyclerAdapter<?> adapter )
    {
        final View popupView = layoutInflater.inflate( R.layout.play_now_popup, null, false );
        final View closeView = popupView.findViewById( R.id.close_popup );
        // This dismisses all three windows because the close button does not know which popup
        // holds it. The lambda reads the fields at click time, after the constructor has assigned
        // all of them.
        closeView.setOnClickListener( ( view ) -> {
            buyInPopupWindow.dismiss();
            playersPopupWindow.dismiss();
            gameTypePopupWindow.dismiss();
        } );
        final RecyclerView recyclerView = popupView.findViewById( R.id.popup_recyclerview );
        recyclerView.setAdapter( adapter );
        return popupView;
    }
}
