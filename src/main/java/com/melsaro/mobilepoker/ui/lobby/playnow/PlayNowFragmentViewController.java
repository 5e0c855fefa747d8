/*
 * Shared Play Now lobby logic for both orientations. It wires the three filter cards and the play
 * button, and turns table summaries plus the current PlayNowFilters into the displayed selection
 * and the option lists for the filter popup. updateData narrows the options step by step: game
 * types come from all tables, seat counts from tables matching the chosen game type, and buy-ins
 * from those tables that also match the chosen seat count. It corrects the filters and recurses
 * until the choices are consistent. Subclasses must assign playNowFilterDetailsPopup in initView
 * after calling super.initView(), and they decide where each filter list opens.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.content.res.Resources;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinPlayNowTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

abstract class PlayNowFragmentViewController extends StockUIController implements View.OnClickListener
{

    private View playNowContainer;

    private PokerTextView buyIn;
    private PokerTextView blinds;
    private PokerTextView players;
    private PokerTextView numberOfPlayersOnTable;
    private PokerTextView gameType;

    /**
     * The field is package-private so each orientation subclass can create the popup with its own
     * size and offsets. It stays null until the subclass's initView runs, and updatePlayNow relies
     * on it.
     */
    PlayNowFilterDetailsPopup playNowFilterDetailsPopup;

    private PokerTextView emptyTextView;
    private PokerButton playNowButton;

    public PlayNowFragmentViewController( final StockActivity context )
    {
        super( context );
    }

    public PlayNowFragmentViewController( final StockActivity context, final StockFragment fragment, final View rootView )
    {
        super( context, fragment, rootView );
    }

    /**
     * This must run before updateData, which shows or hides the container and the empty text found
     * here.
     */
    public void initView()
    {
        emptyTextView = rootView.findViewById( R.id.play_now_no_tables );
        setupPlayNow( rootView.findViewById( R.id.play_now_container ) );
    }

    private void setupPlayNow( final View playNowContainer )
    {
        this.playNowContainer = playNowContainer;
        this.playNowContainer.findViewById( R.id.play_now_card_game_type ).setOnClickListener( this );
        this.playNowContainer.findViewById( R.id.play_now_card_buy_in ).setOnClickListener( this );
        this.playNowContainer.findViewById( R.id.play_now_card_num_of_players ).setOnClickListener( this );

        playNowButton = this.playNowContainer.findViewById( R.id.play_now_button );
        playNowButton.setOnClickListener( this );

        gameType = this.playNowContainer.findViewById( R.id.play_now_game_type_value );
        buyIn = this.playNowContainer.findViewById( R.id.play_now_buy_in );
        blinds = this.playNowContainer.findViewById( R.id.play_now_blinds );
        players = this.playNowContainer.findViewById( R.id.play_now_players );
        numberOfPlayersOnTable = this.playNowContainer.findViewById( R.id.play_now_number_of_players );
    }

    /**
     * The filters' game type, buy-in and seat count are expected to be ones already checked by
     * updateData. This method writes the labels from those choices and hands the same sorted lists
     * to the popup, so the adapters' selection matches the cards.
     */
    private void updatePlayNow( final List<GameType> gameTypes,
                                final List<BuyIn> buyIns,
                                final List<NumberOfPlayer> numberOfPlayers,
                                final PlayNowFilters playNowFilters,
                                final CurrencyData defaultCurrency )
    {
        // For example, a seat count of 6 becomes "6" here and is inserted into the
        // number-of-players string.
        final String numPlayerString = String.valueOf( playNowFilters.getNumberOfPlayer().getNumberOfPlayer() );
        final Resources resources = blinds.getContext().getResources();
        // The buy-in amount is formatted once and reused for both the buy-in label and the
        // take-a-seat button text.
        final String userFriendlyValue = defaultCurrency.getUserFriendlyValue( playNowFilters.getBuyIn().getBuyIn() );

        final String gameName = PokerUtil.getPlayNowVariantTitle( playNowFilters.getGameType().getVariant(), playNowFilters.getGameType().isHiLo() );
        gameType.setText( gameName );
        buyIn.setText( userFriendlyValue );
        blinds.setText( resources.getString( R.string.buy_in_value_play_now,
                defaultCurrency.getUserFriendlyValue( playNowFilters.getBuyIn().getBlindLow() ),
                defaultCurrency.getUserFriendlyValue( playNowFilters.getBuyIn().getBlindHigh() ) ) );

        players.setText( resources.getString( R.string.buy_in_value_2_play_now, playNowFilters.getBuyIn().getPlayers() ) );
        numberOfPlayersOnTable.setText( resources.getString( R.string.number_of_players_value_play_now, numPlayerString ) );
        playNowButton.setText( resources.getString( R.string.take_a_seat_play_now, userFriendlyValue ) );

        playNowFilterDetailsPopup.setBuyInData( buyIns, playNowFilters.getBuyIn() );
        playNowFilterDetailsPopup.setGameTypeData( gameTypes, playNowFilters.getGameType() );
        playNowFilterDetailsPopup.setPlayersData( numberOfPlayers, playNowFilters.getNumberOfPlayer() );
    }

    @Override
    public void onClick( final View view )
    {
        // The view id decides which hook runs. Any other id falls through to the default branch
        // and is ignored.
        switch ( view.getId() )
        {
            case R.id.play_now_card_game_type:
                onGameTypeCardClick( view );
                break;
            case R.id.play_now_card_buy_in:
                onBuyInCardClick( view );
                break;
            case R.id.play_now_card_num_of_players:
                onNumOfPlayersCardClick( view );
                break;
            case R.id.play_now_button:
                onPlayButtonClick();
                break;
            default:
                return;
        }
    }

    protected abstract void onBuyInCardClick( final View view );

    protected abstract void onGameTypeCardClick( final View view );

    protected abstract void onNumOfPlayersCardClick( final View view );

    /**
     * The join request is built without arguments, so nothing shown on the cards is passed from
     * here.
     */
    private void onPlayButtonClick()
    {
        final LocalMessageRequest request = LocalJoinPlayNowTableRequest.create();
        uiMessageSender.sendLocalMessage( request );
    }

    /**
     * When there are no tables, or the filters report unset, this shows the empty text. Otherwise
     * it gathers options into hash sets, so equal GameType, NumberOfPlayer or BuyIn objects merge
     * according to their equals and hashCode.
     */
    public void updateData( final List<TableSummariesData<?>> tableDatas, final PlayNowFilters playNowFilters, final CurrencyData defaultCurrency )
    {
        if ( !tableDatas.isEmpty() && playNowFilters.isSet() )
        {
            AndroidUtil.showView( playNowContainer );
            AndroidUtil.hideView( emptyTextView );
            final Set<GameType> gameTypes = new HashSet<>();
            final Set<NumberOfPlayer> numberOfPlayerSet = new HashSet<>();
            final Set<BuyIn> filterBuyIns = new HashSet<>();

            for ( final TableSummariesData<?> tableData : tableDatas )
            {
                // Every summary is cast to RingSummariesData, so a summary of any other type
                // throws ClassCastException.
                final RingSummariesData ringData = ( RingSummariesData )tableData;
                final GameType gameType = new GameType( ringData.getId(), ringData.getVariant(), ringData.isHiLo() );
                gameTypes.add( gameType );
                // Seat counts are collected only from tables with the selected variant and hi-lo
                // flag. Buy-ins are collected only from tables that also have the selected seat
                // count.
                if ( ringData.getVariant() == playNowFilters.getGameType().getVariant() && ringData.isHiLo() == playNowFilters.getGameType().isHiLo() )
                {
                    final NumberOfPlayer numberOfPlayer = new NumberOfPlayer( ringData.getId(), ringData.getMaxPlayers() );
                    numberOfPlayerSet.add( numberOfPlayer );

                    if ( ringData.getMaxPlayers() == playNowFilters.getNumberOfPlayer().getNumberOfPlayer() )
                    {
                        final long smallBlind = ringData.getBlind();
                        final long bigBlind = ringData.calculateBigBlind();
                        final long buyIn = ringData.calculateDefaultBuyIn();
                        final BuyIn filterBuyIn = new BuyIn( tableData.getId(), buyIn, defaultCurrency, smallBlind, bigBlind, ringData.getPlayerCount() );
                        filterBuyIns.add( filterBuyIn );
                    }
                }
            }
            final List<GameType> sortedGameTypes = new ArrayList<>( gameTypes );
            final List<BuyIn> sortedBuyIns = new ArrayList<>( filterBuyIns );
            final List<NumberOfPlayer> sortedPlayers = new ArrayList<>( numberOfPlayerSet );
            // The lists use natural ordering, so each get(0) below picks the first element by
            // compareTo.
            Collections.sort( sortedGameTypes );
            Collections.sort( sortedBuyIns );
            Collections.sort( sortedPlayers );

            // For example, if the filters ask for a game type no table offers, pass one finds no
            // seat counts, picks the first sorted type and recurses. Pass two finds that type's
            // seat counts; if the saved count is absent, it picks the first one and recurses
            // again. Pass three reaches updatePlayNow.
            if ( sortedPlayers.isEmpty() )
            {
                playNowFilters.setGameType( sortedGameTypes.get( 0 ) );
                updateData( tableDatas, playNowFilters, defaultCurrency );
            }
            else if ( !sortedPlayers.contains( playNowFilters.getNumberOfPlayer() ) )
            {
                playNowFilters.setNumberOfPlayer( sortedPlayers.get( 0 ) );
                updateData( tableDatas, playNowFilters, defaultCurrency );
            }
            else
            {
                // The buy-in needs no recursion because nothing else is filtered by it. A missing
                // buy-in falls back to the first sorted one.
                if ( !sortedBuyIns.contains( playNowFilters.getBuyIn() ) )
                {
                    playNowFilters.setBuyIn( sortedBuyIns.get( 0 ) );
                }
                updatePlayNow( sortedGameTypes, sortedBuyIns, sortedPlayers, playNowFilters, defaultCurrency );
            }
        }
        else
        {
            // This branch is also reached when the filters are not set, even if tables exist.
            AndroidUtil.hideView( playNowContainer );
            AndroidUtil.showView( emptyTextView );
        }
    }
}
