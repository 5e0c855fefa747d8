/*
 * Drives the poker table screen by passing server and local table events to a set of
 * sub-controllers and custom views: PlayerViewController for seats and player actions,
 * DrawingGameController for the local player's cards, plus the pot, bounty, jackpot, hand-won,
 * info and pause views. Callers construct it, call initView to bind views and start the
 * sub-controllers, then init with settings, and only then send events. tableInformation is the
 * full rebuild: it clears every view and redraws everything from one TableData snapshot. Other
 * event methods update only the part they touch. The class is also the spell popup listener and
 * the callback target of PlayerViewController, so clicks on those views come back here to be sent
 * out through uiMessageSender.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSpellSeatChangeActivationRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.SpellActivationRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDetailData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.jackpot.JackpotViewController;
import com.melsaro.mobilepoker.ui.lobby.filters.GameSpeed;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.customViews.ChipsView;
import com.melsaro.mobilepoker.ui.table.customViews.TableCardsAndPotsView;
import com.melsaro.mobilepoker.ui.table.customViews.TablePauseView;
import com.melsaro.mobilepoker.ui.table.customViews.TwoStateTable;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.dialogs.BattleShipsDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.DealerTipDialog;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;
import com.melsaro.mobilepoker.util.Lambda;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements the popup's spell listener and both PlayerViewController callbacks, so spell choices,
 * seat-change clicks, card toggles and pot refreshes made inside those views come back to this
 * class. Subclasses supply only the table background through setTableBackgroundImage.
 */
public abstract class TableViewController extends StockUIController implements PlayerActivationSpellPopupController
        .SpellActivationListener, PlayerViewController.SpellCallback, PlayerViewController.TableViewControllerCallback {

    /**
     * Built in both constructors from the activity, so it exists before initView. Most per-player
     * events are handed straight to it.
     */
    private final PlayerViewController playerViewController;
    /**
     * This and the sub-controllers below are created with the object, but their views are bound
     * only when initView calls their initView methods.
     */
    private final HandWonController handWonController = new HandWonController();
    private final DrawingGameController drawingGameController = new DrawingGameController();
    private final TableBountyViewController tableBountyViewController = new TableBountyViewController();
    private final JackpotViewController jackpotViewController = new JackpotViewController();
    /**
     * Gets this class as its listener in initView through init(this), which makes
     * onSpellActivation and onSpellPopupWindowDismissed reachable.
     */
    private final PlayerActivationSpellPopupController playerActivationSpellPopupController;

    private final TableInfoController tableInfoController = new TableInfoController();
    /**
     * This and the view fields below stay null until initView looks them up in rootView.
     */
    private TableCardsAndPotsView tableCardsAndPotsView;

    private TablePauseView tablePausedView;

    private ViewGroup tableContainer;
    /**
     * Protected so subclasses can reach it. initView sets its orientation image, and
     * enableTip2Strip switches its tip strip on or off.
     */
    protected TwoStateTable tableImage;
    private ImageView tableDealerView;
    private PokerTextView dealerText;
    private ImageView spellBook;
    private ImageView battleShips;
    /**
     * Holds the hand id area. handleTableSpellBookView gives it the spell book background when the
     * local player has earned spells and clears the background otherwise.
     */
    private ViewGroup spellR2tHandIdContainer;

    /**
     * Passes the fragment and root view to StockUIController. Both constructors build the two
     * controllers that need the activity.
     */
    public TableViewController(StockActivity activity, StockFragment fragment, View rootView) {
        super(activity, fragment, rootView);
        playerViewController = new PlayerViewController(activity);
        playerActivationSpellPopupController = new PlayerActivationSpellPopupController(activity);
    }

    public TableViewController(StockActivity activity) {
        super(activity);
        playerViewController = new PlayerViewController(activity);
        playerActivationSpellPopupController = new PlayerActivationSpellPopupController(activity);
    }

    /**
     * Must run before init and before any event. Lookups come first because later steps use them:
     * tableCardsAndPotsView gets its total pot container here, and tableContainer is handed to
     * tableInfoController.
     */
    public void initView() {
        playerActivationSpellPopupController.init(this);
        tableContainer = rootView.findViewById(R.id.table_activity_container);
        tableCardsAndPotsView = rootView.findViewById(R.id.cardContainer);
        tablePausedView = rootView.findViewById(R.id.table_pause);

        tableCardsAndPotsView.setTotalPot(rootView.findViewById(R.id.tableTotalPotContainer));

        handWonController.initView(rootView);
        tableInfoController.initView(rootView, tableContainer);
        // The drawing controller keeps uiMessageSender so it can send card requests itself.
        drawingGameController.initView(rootView, uiMessageSender);
        tableBountyViewController.initView(rootView, context);

        jackpotViewController.initView(rootView, context);

        tableImage = rootView.findViewById(R.id.tableImage);
        tableDealerView = rootView.findViewById(R.id.tableDealerView);
        // The logo is only set once, so it stays a local view rather than a field.
        ImageView tableLogo = rootView.findViewById(R.id.table_logo);
        dealerText = rootView.findViewById(R.id.dealerText);
        spellBook = rootView.findViewById(R.id.spell_book_image);
        battleShips = rootView.findViewById(R.id.battle_ships_image);
        spellR2tHandIdContainer = rootView.findViewById(R.id.hand_id_r2t_spell_container);

        // Runs after tableImage is assigned, so a subclass implementation can already use that
        // field. The inherited resources value is passed as the ThemeManager argument.
        setTableBackgroundImage(rootView, resources);
        tableImage.setImage(screenOrientation);
        tableLogo.setImageDrawable(resources.getDrawable(R.drawable.table_logo));

        // The table image is shown only after its image and background are set.
        AndroidUtil.showView(tableImage);
    }

    /**
     * Depends on initView, because tableCardsAndPotsView must already be bound. The showOneChip
     * setting decides how the pot chips container draws amounts.
     */
    public void init(SettingsData settingsData) {

        playerViewController.init(settingsData, this, this);
        tableCardsAndPotsView.setChipsPotContainer(rootView.findViewById(R.id.tableBalanceContainer),
                settingsData.showOneChip());
    }

    public void jackpotResetState() {
        jackpotViewController.resetState();
    }

    /**
     * Clears every sub-controller and view. tableInformation calls it first, so a snapshot rebuild
     * starts from empty seats, pots, bounty, info, pause and jackpot state.
     */
    private void resetViews() {

        playerViewController.resetAllPlayers();
        tableBountyViewController.resetState();
        handWonController.resetState();
        tableInfoController.resetState();
        tableCardsAndPotsView.resetData();
        tablePausedView.resetData();
        jackpotViewController.resetState();
    }

    /**
     * PlayerViewController returns the ChipsView holding the awarded amount, or null. The
     * table-level bounty animation and the bounty re-parse run only when a view came back.
     */
    public void bountyAwarded(TableData tableData, BountyRingData eventData, CardConfig cardConfig, String playerName) {
        ChipsView amount = playerViewController.onBountyAwarded(tableData, eventData, cardConfig, playerName);
        if (amount != null) {
            tableBountyViewController.animateBountyWon(amount);
            tableBountyViewController.parseBounty(tableData);
        }
    }

    /**
     * Same flow as bountyAwarded, but with the collected animation.
     */
    public void bountyCollected(TableData tableData, BountyRingData eventData, CardConfig cardConfig,
                                String playerName) {
        ChipsView amount = playerViewController.onBountyCollected(tableData, eventData, cardConfig, playerName);
        if (amount != null) {
            tableBountyViewController.animateBountyCollected(amount);
            tableBountyViewController.parseBounty(tableData);
        }
    }

    /**
     * Anchors the popup on the clicked player's view and uses that player's spell descriptions and
     * earned spells, so getPlayerSpells must be non-null here.
     */
    @Override
    public void openActivationSpellPopup(View anchor, PlayerData playerData, boolean isMyPlayerData, int tableId) {
        playerActivationSpellPopupController.show(anchor, playerData.getPlayerSpells().getBountySpellDescriptions(),
                playerData.getPlayerSpells().getEarnedSpells(), isMyPlayerData, true, tableId);
    }

    protected abstract void setTableBackgroundImage(View rootView, ThemeManager theme);

    /**
     * Called once a target player is picked for seat rotation. It sends the rotate-seats request
     * for that player, then a local request with false, the counterpart of the true request sent
     * when ROTATE_SEATS was chosen.
     */
    @Override
    public void onPlayerSeatChangeClicked(int tableId, int playerId) {
        uiMessageSender.sendMessage(SpellActivationRequest.createRotateSeatsSpell(tableId, playerId));
        uiMessageSender.sendLocalMessage(LocalSpellSeatChangeActivationRequest.create(tableId, false));
    }

    @Override
    public void updatePot(TableData tableData) {

        // Pot views are redrawn from the pot detail list in the current table information.
        tableCardsAndPotsView.setPot(tableData, tableData.getTableInformation().getPotDetail());
    }

    @Override
    public void toggleCards(PlayerData myData, CardConfig cardConfig) {

        drawingGameController.toggleMyCards(myData, cardConfig);
    }

    @Override
    public void setMyCards(List<CardData> cards, CardConfig cardConfig) {

        drawingGameController.setMyCards(cards, cardConfig);
    }

    /**
     * Redraws the whole table from a snapshot. playerLeave and playerTakeSeat also call it when
     * the local player leaves or sits. Views are reset first. If the snapshot lacks table
     * information or summaries, the method stops and the table stays empty.
     */
    public void tableInformation(TableData tableData, CardConfig cardConfig, String serverHttp) {

        resetViews();
        TableInformationData tableInformationData = tableData.getTableInformation();
        TableSummariesData summaryData = tableData.getTableSummariesData();

        if (tableInformationData == null || summaryData == null)
            return;

        PlayerData myData = tableData.getMyData();
        // Both the spell book and the battle ships button depend on the local player's data. When
        // myData is null, as for an onlooker, both are hidden.
        handleTableSpellBookView(myData, tableData.getTableInformation().getId());
        handleBattleShipsView(myData, tableData);
        // Listeners are attached before PlayerViewController fills the seats from the snapshot.
        playerViewController.addPlayersListener(tableData);

        enableTip2Strip(tableData, myData);

        playerViewController.onTableInformation(tableData, cardConfig, serverHttp);

        // The player whose turn it is gets looked up by id. When no seated player matches,
        // playerAction is null and isMyTurn is false.
        PlayerData playerAction = tableData.getPlayer(tableInformationData.getCurrentPlayerTurn());
        boolean isMyTurn = playerAction != null && tableData.isMe(playerAction.getId());
        currentPlayerTurn(playerAction, tableData.isHandReplay(), tableData.isAnyTournament(),
                isMyTurn, summaryData.getGameSpeed());
        tableCardsAndPotsView.parseTableInformationData(tableData, tableInformationData);
        tableBountyViewController.parseBounty(tableData);

        // For tournaments, the summaries are read as TournamentSummaries to get the break timing
        // that drives the pause view.
        if (tableData.isAnyTournament()) {
            TournamentSummaries tournamentSummaries = (TournamentSummaries) summaryData;
            long breakEndTimestamp = tournamentSummaries.getBreakEndTimestamp();
            long tournamentBreakTimestamp = tournamentSummaries.getTournamentBreakTimestamp();
            // A zero end timestamp means no absolute end was given yet, so one is built from the
            // relative seconds. For example, breakEndIn 90 gives now plus 90000 ms. Storing it
            // back lets later rebuilds reuse the same end time.
            if (breakEndTimestamp == 0) {
                breakEndTimestamp = tournamentSummaries.getBreakEndIn() * 1000L + System.currentTimeMillis();
            }
            tournamentSummaries.setBreakEndTimestamp(breakEndTimestamp);
            // A game start still in the future means a break is running. The pause view then
            // counts to the break end with the warning flag set. Otherwise it counts to the next
            // tournament break without the flag.
            boolean isBreak = tournamentSummaries.getGameStartTimestamp() > System.currentTimeMillis();
            gamePause(isBreak ? breakEndTimestamp : tournamentBreakTimestamp, tableInformationData.getId(), false,
                    isBreak);
        }

        updateTableInfoData(tableData);
        drawingGameController.updateRoundNameAndVisibility(tableData);
        // A jackpot win carried in the snapshot is replayed with false as the last flag. The live
        // onJackpotWon passes true.
        JackpotWonData jackpotWonData = tableData.getJackpotWonData();
        if (jackpotWonData != null) {
            jackpotViewController.onJackpotWon(jackpotWonData, tableData.getCurrencyData(),
                    tableData.getTableInformation().getId(), false);
        }
        // Runs last, after the seats are rebuilt, so call-time states apply to the redrawn
        // players.
        playersCallTimeStatusChanged(tableData);
    }

    /**
     * Shows the spell book only when the local player has a non-null spell set with at least one
     * earned spell. The background drawable comes from the current theme.
     */
    private void handleTableSpellBookView(PlayerData myData, int tableId) {
        Drawable background = null;
        if (myData == null) {
            spellR2tHandIdContainer.setBackground(background);
            spellBook.setVisibility(View.GONE);
            return;
        }
        boolean withSpell = myData.getPlayerSpells() != null && !myData.getPlayerSpells().getEarnedSpells().isEmpty();
        if (withSpell) {
            background = ResourcesCompat.getDrawable(spellR2tHandIdContainer.getResources(), R.drawable
                    .spell_book_background, theme);
        }

        spellR2tHandIdContainer.setBackground(background);
        spellBook.setVisibility(withSpell ? View.VISIBLE : View.GONE);
        // The click listener is set even when the book is hidden. The icon switches to "on" only
        // when show returns true, and onSpellPopupWindowDismissed switches it back to "off".
        spellBook.setOnClickListener(v -> {
            if (playerActivationSpellPopupController.show(spellBook, myData.getPlayerSpells()
                            .getBountySpellDescriptions(), myData.getPlayerSpells().getEarnedSpells(),
                    true, true, tableId))
                spellBook.setImageResource(R.drawable.spell_button_on);
        });
    }

    /**
     * The battle ships button shows only for a seated local player at a table whose snapshot has
     * board info. A click opens BattleShipsDialog.
     */
    private void handleBattleShipsView(PlayerData myData, TableData tableData) {
        if (myData == null || tableData.getBattleShipsBoardInfoData() == null) {
            battleShips.setVisibility(View.GONE);
        } else {
            battleShips.setVisibility(View.VISIBLE);
            battleShips.setOnClickListener((view) -> showPokerDialog(BattleShipsDialog.class));
        }
    }

    /**
     * The tip strip is turned off when the summaries forbid tipping or the layout has no dealer
     * view. That is why tableDealerView is null-checked in both branches. Otherwise the strip,
     * dealer view and text are shown and the dealer image is loaded.
     */
    protected void enableTip2Strip(TableData tableData, PlayerData myData) {
        if (!tableData.getTableSummariesData().canTip() || tableDealerView == null) {
            tableImage.setTip2StripEnabled(false);
            if (tableDealerView != null) {
                tableDealerView.setVisibility(View.GONE);
            }
            dealerText.setVisibility(View.GONE);
        } else {
            tableImage.setTip2StripEnabled(true);
            tableDealerView.setVisibility(View.VISIBLE);
            dealerText.setVisibility(View.VISIBLE);
            // In the enabled branch, dealer tip status data is read without a null check.
            dealerTipStatus(tableData.getDealerTipStatusData().getImageUrl());
            // The listener keeps the myData of this rebuild. A click opens DealerTipDialog only
            // when that snapshot had a local player.
            tableDealerView.setOnClickListener(view -> {
                if (myData == null) return;
                showPokerDialog(DealerTipDialog.class);
            });
        }
    }

    public void updateTableInfoData(TableData tableData) {
        tableInfoController.updateData(tableData);
    }

    public void setTableInfoVisibility(boolean isVisible, boolean animate) {
        tableInfoController.updateVisibility(isVisible, animate);
    }

    public void announceChangingVariant(TableData tableData) {
        tableInfoController.announceChangingVariant(tableData);
    }

    /**
     * Sends the local player's cards back through sendCardHidden with ignoreAnimate true. That
     * resets and redraws the drawing cards at once before the player view updates.
     */
    public void sortCards(TableData tableData, PlayerData myData, CardConfig cardConfig) {
        sendCardHidden(myData.getCardDatas(), myData.getId(), cardConfig, true);
    }

    private void currentPlayerTurn(final PlayerData potentialPlayerAction, boolean isHandReplay, boolean isTourney,
                                   final boolean isMyTurn, GameSpeed gameSpeed) {
        playerViewController.onCurrentPlayerTurn(potentialPlayerAction, isHandReplay, isTourney, isMyTurn, gameSpeed);
    }

    public void setDealer(final int dealerSeatId) {
        playerViewController.setDealer(dealerSeatId);
    }

    /**
     * Clears the previous hand's community cards and pots, refreshes the bounty and the info
     * panel's jackpot and 72-bonus values, and then lets the player views start the hand.
     */
    public void handStart(TableData tableData) {
        tableCardsAndPotsView.resetData();
        tableBountyViewController.parseBounty(tableData);
        tableInfoController.updateJackPot(tableData);
        tableInfoController.update72Bonus(tableData);
        playerViewController.onHandStart(tableData);
    }

    /**
     * Hides the hand-won banner first, then clears cards and pots, resets the local drawing cards
     * through uiMessageSender, and finally updates the player views.
     */
    public void handEnd(TableData tableData) {
        handWonController.animateHandWonVisibility(false);
        tableCardsAndPotsView.resetData();
        drawingGameController.resetMyCards(uiMessageSender);
        playerViewController.onHandEnd(tableData);
    }

    public void playerFold(final int playerId, final TableData tableData) {
        playerViewController.onPlayerFold(playerId, tableData);
    }

    /**
     * After the player view shows the bid, the total pot is redrawn with animation.
     */
    public void playerBidAction(TableData tableData, PlayerBidData playerBidData, PlayerBidData.Type type) {
        playerViewController.onPlayerBidAction(tableData, playerBidData, type);
        setTotalPot(tableData);
    }

    /**
     * Passes the shared cards and the two card series to the cards view, with true as the last
     * argument.
     */
    public void communityCards(CommunityCardsData communityCardsData) {
        tableCardsAndPotsView.setCards(communityCardsData.getCardsShared(), communityCardsData.getCardsFirstSeries(),
                communityCardsData.getCardsSecondSeries(), true);
    }

    /**
     * A null table is ignored. Otherwise the status adds shared cards, then the seats and the
     * round name are refreshed.
     */
    public void gameStatusChanged(final TableData tableData, final GameStatusChangedData gameStatusChangedData) {
        if (tableData == null)
            return;
        tableCardsAndPotsView.addSharedCards(gameStatusChangedData);
        playerViewController.onGameStatusChanged(tableData);
        drawingGameController.updateRoundNameAndVisibility(tableData);
    }

    /**
     * The player views animate bets into the pot chips container owned by tableCardsAndPotsView.
     */
    public void moveToPot(TableData tableData) {
        playerViewController.onMoveToPot(tableData, tableCardsAndPotsView.getChipsPotContainer());
    }

    /**
     * Redraws pots the same way updatePot does, from the current pot detail list.
     */
    public void splitPot(TableData tableData) {
        tableCardsAndPotsView.setPot(tableData, tableData.getTableInformation().getPotDetail());
    }

    /**
     * Money returned to a player changes the pot, so the total pot is redrawn afterwards.
     */
    public void returnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData) {
        playerViewController.onReturnBackMoney(tableData, returnBackMoneyData);
        setTotalPot(tableData);
    }

    public void playerTurnChange(TableData tableData, PlayerTurnChangeData playerTurnChangeData) {
        playerViewController.onPlayerTurnChange(tableData, playerTurnChangeData);
    }

    public void playerLeave(final TableData tableData, final int playerId, final boolean isMe,
                            final CardConfig cardConfig, final String serverHttp) {
        // When the leaving player id matches our own, the whole table is rebuilt instead of
        // removing one player.
        if (tableData.getMyPlayerId() == playerId) {
            tableInformation(tableData, cardConfig, serverHttp);
            return;
        }
        // isMe is passed on here, but the rebuild choice above uses getMyPlayerId, not isMe.
        playerViewController.onPlayerLeave(tableData, playerId, isMe);
    }

    public void playerBuyChips(TableData tableData, PlayerBuyChipsData playerBuyChipsData) {
        playerViewController.onPlayerBuyChips(tableData, playerBuyChipsData);
    }

    public void onPlayerWon(TableData tableData, WinnerData winnerData) {
        playerViewController.onPlayerWon(tableData, winnerData);
    }

    /**
     * handlePot runs first, so the pot views are rebuilt and the won pot is handed to the player
     * views. Only after that do the winner display and the hand-won banner run.
     */
    public void displayWinner(TableData tableData, PotData potData, CardConfig cardConfig) {
        handlePot(tableData, potData);
        playerViewController.onDisplayWinner(tableData, potData, cardConfig);
        handWonController.displayWinner(tableData, potData);
    }

    /**
     * Rebuilds the pot views, then takes the child at the pot's index. For example, index 1 is the
     * second ChipsView. If that child exists, the player views animate it to the winner and it is
     * hidden. The child is cast to ChipsView, so the container is expected to hold only those.
     */
    private void handlePot(TableData tableData, PotData potData) {
        tableCardsAndPotsView.parseTableInformationData(tableData, tableData.getTableInformation());
        ViewGroup potContainer = tableCardsAndPotsView.getChipsPotContainer();

        int countOfTotalPot = potData.getIndexPot();
        ChipsView pot = (ChipsView) potContainer.getChildAt(countOfTotalPot);
        if (pot != null) {
            playerViewController.onHandlePot(tableData, potData, pot);
            pot.setVisibility(View.GONE);
        }

        // The paid pot's amounts are set to zero so later pot redraws leave it out. The size check
        // skips an index past the list, for example index 2 when there are only two pots.
        if (tableData.getTableInformation().getPotDetail() != null && tableData.getTableInformation()
                .getPotDetail().size() > countOfTotalPot) {
            tableData.getTableInformation().getPotDetail().get(countOfTotalPot).setAmount(0);
            tableData.getTableInformation().getPotDetail().get(countOfTotalPot).setAmountIncludingRake(0);
        }
    }

    public void startPlayerBankTime(int playerId, long bankTime, long millisBeforeTimerEnds,
                                    boolean startGameTimer) {
        playerViewController.startPlayerBankTime(playerId, bankTime, millisBeforeTimerEnds, startGameTimer);
    }

    public void startUpdatePlayerTime(int playerId, GameSpeed gameSpeed, long playerTurnStarted, boolean isMe) {
        playerViewController.startUpdatePlayerTime(playerId, gameSpeed, playerTurnStarted, isMe);
    }

    /**
     * Only the tableInformation path sends tournament break timing here, always with
     * isTournamentPause false.
     */
    public void gamePause(long timestamp, int tableId, boolean isTournamentPause, boolean withStartOnWarning) {
        tablePausedView.gamePause(timestamp, tableId, isTournamentPause, withStartOnWarning);
    }

    public void showHidePlayerFoldedCards(PlayerData playerData, CardConfig cardConfig, boolean show, boolean isMe) {
        playerViewController.showHidePlayerFoldedCards(playerData, cardConfig, show, isMe);
    }

    public void updatePlayerNotes(LinkedHashMap<Integer, String> playerNotes,
                                  LinkedHashMap<Integer, String> playerColors, boolean isAnonymousTable) {
        playerViewController.updatePlayerNotes(playerNotes, playerColors, isAnonymousTable);
    }

    /**
     * A null or empty URL, or a layout without a dealer view, leaves the current dealer image
     * unchanged.
     */
    public void dealerTipStatus(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl) && tableDealerView != null) {
            ImageUtil.setImage(tableDealerView, imageUrl);
        }
    }

    public void updatePlayerMoneyOnTheTable(final TableData tableData, int playerId, final long toAddMoneyOnTable) {
        playerViewController.updatePlayerTableMoney(tableData, playerId, toAddMoneyOnTable);
    }

    /**
     * Every total pot refresh from this class is animated.
     */
    private void setTotalPot(TableData tableData) {
        tableCardsAndPotsView.setTotalPot(tableData, true);
    }

    public void chatMessageArrived(ChatData chatData, boolean isOwnMessage) {
        playerViewController.onChatMessageArrived(chatData, isOwnMessage);
    }

    public ImageView getEmoticonImageView(ChatData chatData) {
        return playerViewController.getEmoticonImageView(chatData);
    }

    public void hideEmoticon(ChatData chatData) {
        playerViewController.hideEmoticon(chatData);
    }

    public void rockPlayer(TableData tableData) {
        playerViewController.onRockPlayer(tableData);
    }

    /**
     * With ignoreAnimate true, the local drawing cards are cleared and set again right away. The
     * same flag then goes to PlayerViewController, which handles the hidden-card display for the
     * given player.
     */
    public void sendCardHidden(List<CardData> cards, int playerId, CardConfig cardConfig, boolean ignoreAnimate) {
        if(ignoreAnimate) {
            drawingGameController.resetMyCards(uiMessageSender);
            drawingGameController.setMyCards(cards, cardConfig);
        }
        playerViewController.onCardHidden(cards, cardConfig, playerId, ignoreAnimate);
    }

    public void revealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean isMe) {
        playerViewController.onRevealCard(revealCardData, cardConfig, isMe);
    }

    public void cardDiscard(final CardDiscardData cardDiscardData) {
        playerViewController.onCardDiscarded(cardDiscardData);
    }

    public void playerStatus(TableData tableData, PlayerStatusData playerStatusData, PlayerData playerData,
                             CardConfig cardConfig, String serverHttp) {
        playerViewController.onPlayerStatus(tableData, playerStatusData, playerData, cardConfig, serverHttp);
    }

    public void playerTakeSeat(TableData tableData, PlayerData player, boolean isMe,
                               CardConfig cardConfig, String serverHttp) {
        // The player is placed before any rebuild, so the snapshot redraw below already includes
        // them.
        playerViewController.onPlayerTakeSeat(tableData, player, cardConfig, serverHttp);
        // A seat taken by the local player triggers a full table rebuild after the player is
        // placed.
        if (isMe) {
            tableInformation(tableData, cardConfig, serverHttp);
        }
    }

    /**
     * The drawing controller gets uiMessageSender so it can send the discard of the chosen range,
     * from start for discardedCardsCount cards, itself.
     */
    public void discardSelectedCards(final int start, final int discardedCardsCount, boolean toLeft) {
        drawingGameController.discardSelectedCards(uiMessageSender, start, discardedCardsCount, toLeft);
    }

    public void muteUnmute(PlayerData mutePlayer) {
        playerViewController.onMutePlayer(mutePlayer);
    }

    public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int tableId) {
        // Live wins pass true as the last flag, while wins replayed from a snapshot in
        // tableInformation pass false.
        jackpotViewController.onJackpotWon(jackpotWonData, currencyData, tableId, true);
    }

    /**
     * Call-time status applies only to cash tables. The method returns early for tournaments or
     * when the table information is missing.
     */
    public void playersCallTimeStatusChanged(TableData tableData) {
        TableInformationData tableInformation = tableData.getTableInformation();
        if (tableInformation == null || tableData.isAnyTournament())
            return;
        playerViewController.onPlayersCallTimeStatusChanged(tableInformation);
    }

    public void onDisconnectionProtection(int playerId, long reconnectTimeSeconds) {
        playerViewController.onDisconnectionProtection(playerId, reconnectTimeSeconds);
    }

    public void onSeatChangeUpdate(int playerId, long expirationTime) {
        playerViewController.onSeatChangeUpdate(playerId, expirationTime);
    }

    /**
     * Each of the six listed variants sends a server request with the table id. ROTATE_SEATS
     * starts only a local step. Any other variant does nothing.
     */
    @Override
    public void onSpellActivation(PlayerBountySpells.BountySpellVariant spellVariant, int tableId) {
        switch (spellVariant) {
            case SCAN_SPELLS:
            case RESURRECTION:
            case ROB_A_PLAYER:
            case SKIP_BLIND_ONCE:
            case SUDDEN_DEATH:
            case IMMUNITY:
                // These spells go to the server directly with the table id.
                uiMessageSender.sendMessage(SpellActivationRequest.createSpell(spellVariant, tableId));
                break;
            // Seat rotation is not sent to the server here. It only raises a local request with
            // true, and the server request follows in onPlayerSeatChangeClicked once the target
            // player is known.
            case ROTATE_SEATS:
                uiMessageSender.sendLocalMessage(LocalSpellSeatChangeActivationRequest.create(tableId, true));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSpellPopupWindowDismissed() {
        // Puts the spell book icon back to "off" after the handleTableSpellBookView click switched
        // it to "on".
        spellBook.setImageResource(R.drawable.spell_button_off);
    }

    public void onSeventyTwoInfo(SeventyTwoInfoData seventyTwoInfo) {
        // Passes the inherited pokerMediaPlayer along with the 72 info, so the player views can
        // play sound with it.
        playerViewController.onSeventyTwoInfo(pokerMediaPlayer, seventyTwoInfo);
    }

    public void onSelectCard(@SuppressWarnings("unused") PlayerData pData, TableData tableData, CardConfig cardConfig,
                             String playerName) {
        // The player handed on is always the local player from tableData, not the first argument.
        playerViewController.onSelectCard(tableData.getMyData(), tableData, cardConfig, playerName);
    }

    public void onPlayerReplacedCards(PlayerData playerData, TableData tableData, CardConfig cardConfig,
                                      String playerName) {
        playerViewController.onPlayerReplacedCards(playerData, tableData, cardConfig, playerName);
    }

    /**
     * With no listener, only the fade runs. With a listener, it runs once the animation ends.
     * forceMoveTableOut is passed to the fade helper both times.
     */
    public void animateTableChange(boolean forceMoveTableOut, Lambda onAnimationEndListener) {
        if (onAnimationEndListener == null) {
            AndroidUtil.animateFadeInOutView(forceMoveTableOut, tableContainer);
        } else {
            AndroidUtil.animateFadeInOutView(forceMoveTableOut, tableContainer, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onAnimationEndListener.execute();
                }
            });
        }
    }
}
