/*
 * Maps every player event of a table onto up to ten seat views and the bet chip stacks beside
 * them. init must run first, once the table layout is shown, because it fills the seat list that
 * every other method searches. Seats are found in two ways: by index in that list (the player's
 * rank), used when a whole player is drawn on a freshly reset seat, or by scanning for the seat
 * whose player id matches, used for per-event updates. The latest TableData from
 * table-information, hand-start and turn-change events is kept for the isMe checks and the touch
 * handlers. Notes and note colours live in two maps that updatePlayerNotes replaces and every
 * redraw reads. Pot redraws, the local player's cards and seat-change taps go back through
 * TableViewControllerCallback.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalPlayerInfoRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalShowFoldedCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerHandResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.ui.lobby.filters.GameSpeed;
import com.melsaro.mobilepoker.ui.stockUI.PokerMediaPlayer;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.customViews.ChipsView;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The seats of the table. Seat i of the layout shows the player whose rank (seat position) is i,
 * with the chip stack of the player's bet beside it. Every player event of the table is drawn
 * here; the table view controller hears back about pots, the local player's cards and spell
 * taps.
 */
public class PlayerViewController extends StockUIController {

    /**
     * Layout ids of the ten seats, paired index by index with CHIPS_IDS; init looks up each pair
     * together, so both arrays must keep the same length and order.
     */
    private static final int[] SEAT_IDS = {R.id.player_view_0, R.id.player_view_1, R.id.player_view_2,
            R.id.player_view_3, R.id.player_view_4, R.id.player_view_5, R.id.player_view_6, R.id.player_view_7,
            R.id.player_view_8, R.id.player_view_9};
    private static final int[] CHIPS_IDS = {R.id.player_chips_0, R.id.player_chips_1, R.id.player_chips_2,
            R.id.player_chips_3, R.id.player_chips_4, R.id.player_chips_5, R.id.player_chips_6,
            R.id.player_chips_7, R.id.player_chips_8, R.id.player_chips_9};

    /**
     * Filled by init in layout order; a seat id missing from the current layout is skipped, so
     * this list can be shorter than SEAT_IDS.
     */
    private final List<PlayerView> seats = new ArrayList<>();
    private SpellCallback spellCallback;
    private TableViewControllerCallback tableViewControllerCallback;
    /**
     * Last table state stored by onTableInformation, onHandStart or onPlayerTurnChange. While it
     * is null, isMe answers false, onCardHidden always adds the given cards, onSeventyTwoInfo does
     * nothing, and the touch handlers use the table given to addPlayersListener.
     */
    private TableData tableData;
    private String serverHttp;
    /**
     * Player id to note text; updatePlayerNotes swaps in new maps and never leaves either one
     * null, so reads need no null check.
     */
    private LinkedHashMap<Integer, String> playerNotes = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> playerColors = new LinkedHashMap<>();
    /**
     * Passed with every note to setNote; it is set only by updatePlayerNotes.
     */
    private boolean anonymousTable;

    public PlayerViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    /**
     * Finds the seats of the table layout, which is shown by now, and gives each its card and
     * timer controllers.
     */
    public void init(SettingsData settingsData, SpellCallback spellCallback,
                     TableViewControllerCallback tableViewControllerCallback) {
        // Both callbacks are stored before any seat is built, because the listeners below and
        // later redraws read them through this controller.
        this.spellCallback = spellCallback;
        this.tableViewControllerCallback = tableViewControllerCallback;
        // Clearing first lets init run again on a new layout without keeping seats of the old one.
        seats.clear();
        for (int i = 0; i < SEAT_IDS.length; i++) {
            PlayerView seat = rootView.findViewById(SEAT_IDS[i]);
            if (seat == null) {
                continue;
            }
            // The chips view with the same index is the one beside this seat; it may be null when
            // the layout lacks it, which later methods check for.
            seat.setChipsView(rootView.findViewById(CHIPS_IDS[i]));
            seat.setCardsController(new CardsController());
            seat.setUpdatePlayerTimeController(new UpdatePlayerTimeUIController(seat));
            // The position is the index in SEAT_IDS, which can differ from the index in the seats
            // list when a seat was skipped.
            seat.setPosition(i);
            // Bounty taps stay inside the seat, while seat-change taps leave it through
            // tableViewControllerCallback, read at tap time so the value set by the latest init is
            // used.
            seat.setBountyClickListener(new PlayerView.PlayerBountyClickListener() {
                @Override
                public void onBountyClicked() {
                    seat.togglePlayerBountyVisibility();
                }

                @Override
                public void onPlayerSeatChangeClicked(int tableId, int playerId) {
                    PlayerViewController.this.tableViewControllerCallback.onPlayerSeatChangeClicked(tableId,
                            playerId);
                }
            });
            seats.add(seat);
        }
    }

    public void resetAllPlayers() {
        for (PlayerView seat : seats) {
            seat.resetData();
        }
    }

    /**
     * A tap on a free seat, while the local player sits nowhere at this table, asks to sit there;
     * a tap on a taken seat asks for the player's info.
     */
    public void addPlayersListener(TableData tableData) {
        for (int i = 0; i < seats.size(); i++) {
            final int seatPosition = i;
            // The tapped seat comes from the view's tag, so the clickable view must carry its
            // PlayerView as tag, or the cast fails.
            seats.get(i).setPlayerListener(v -> {
                PlayerView seat = (PlayerView) v.getTag();
                // The stored table is preferred because later events refresh it, while the
                // argument only holds the state when the listeners were set.
                TableData table = this.tableData != null ? this.tableData : tableData;
                // Example: with the local player unseated and seat 3 free, a tap asks to join at
                // 3; once seated, a tap on a free seat matches neither branch and does nothing.
                if (table.getMyData() == null && table.getPlayer(seat.getPlayerId()) == null) {
                    uiMessageSender.sendLocalMessage(LocalJoinTableRequest.create(
                            table.getTableInformation().getId(), seatPosition,
                            TableType.getByValue(table.getTableSummariesData().getType())));
                } else if (table.getPlayer(seat.getPlayerId()) != null) {
                    uiMessageSender.sendLocalMessage(LocalPlayerInfoRequest.create(
                            table.getTableInformation().getId(), seat.getPlayerId()));
                }
            });
            // holding one's own seat after a fold shows the folded cards until it is let go
            seats.get(i).setPlayerTouchListener((v, event) -> {
                TableData table = this.tableData != null ? this.tableData : tableData;
                PlayerData me = table.getMyData();
                int action = event.getActionMasked();
                if (me != null && me.isHasFold() && ((PlayerView) v.getTag()).getPlayerId() == me.getId()
                        && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
                    // The flag is true on press and false on release, so one hold asks the service
                    // to show the cards and then to hide them.
                    uiMessageSender.sendLocalMessage(LocalShowFoldedCardsRequest.create(
                            table.getTableInformation().getId(), action == MotionEvent.ACTION_DOWN));
                }
                // Returning false leaves the event unconsumed, so the click listener above still
                // gets the tap.
                return false;
            });
        }
    }

    public void onTableInformation(TableData tableData, CardConfig cardConfig, String serverHttp) {
        this.tableData = tableData;
        this.serverHttp = serverHttp;
        // Read on every table-information event, so a change in the setting shows at the next one.
        boolean showEmptySeats = tableSettingsPreferenceStorage.getShowEmptySeatStatus();
        boolean seated = tableData.getMyData() != null;
        for (PlayerView seat : seats) {
            // Every seat is wiped first, so players who left no longer show; the loop below
            // redraws those still listed.
            seat.resetData();
            // Free seats show while the player may still sit, or when the setting asks for them.
            seat.setVisibility(!seated || showEmptySeats ? View.VISIBLE : View.INVISIBLE);
        }
        List<PlayerData> players = tableData.getTableInformation().getPlayers();
        // A null player list leaves every seat reset and empty.
        if (players == null) {
            return;
        }
        for (PlayerData player : players) {
            // Players are placed by rank, not by id, because the reset above cleared the ids that
            // getSeat matches on.
            PlayerView seat = getSeatByPosition(player.getRank());
            if (seat != null) {
                seat.parsePlayerData(tableData, player, serverHttp, playerNotes.get(player.getId()), cardConfig,
                        spellCallback);
                // The colour is applied after parsing so it is not overwritten by the seat's own
                // redraw.
                applyNoteColor(seat, player.getId());
            }
        }
    }

    public void onCurrentPlayerTurn(PlayerData player, boolean isHandReplay, boolean isTourney, boolean isMyTurn,
                                    GameSpeed gameSpeed) {
        // Only this player's seat is marked; other seats keep their frames, unlike
        // onPlayerTurnChange, which sets every seat.
        if (player == null) {
            return;
        }
        PlayerView seat = getSeat(player.getId());
        if (seat != null) {
            seat.playerTurn(true, player, isHandReplay, isTourney, isMyTurn, gameSpeed);
        }
    }

    /**
     * @param dealerSeatId the dealer's player id
     */
    public void setDealer(int dealerSeatId) {
        // Seats are matched by player id through isMe; only the matching seat gets the marker, and
        // the others are not cleared here.
        for (PlayerView seat : seats) {
            if (seat.isMe(dealerSeatId)) {
                seat.setDealerViewVisible();
            }
        }
    }

    public void onHandStart(TableData tableData) {
        // Stored so later isMe checks and touch handlers see the new hand's state.
        this.tableData = tableData;
        for (PlayerData player : getPlayers(tableData)) {
            PlayerView seat = getSeat(player.getId());
            if (seat != null) {
                // The straddle marker of the last hand is hidden before handStart draws the new
                // one.
                seat.hideStraddle();
                seat.handStart(player, tableData);
            }
        }
    }

    public void onHandEnd(TableData tableData) {
        // Every seat is cleared, whether or not a player sits there, so nothing of the hand stays
        // animated or timed.
        for (PlayerView seat : seats) {
            seat.stopUpdatePlayerTimer();
            seat.hideProgressBar();
            seat.stopActivePlayerAnimation();
            seat.hideHandStrength();
            if (seat.getChipsView() != null) {
                // Bets are hidden rather than reset; onPlayerBidAction sets them again in the next
                // hand.
                seat.getChipsView().setVisibility(View.INVISIBLE);
            }
        }
    }

    public void onPlayerFold(int playerId, TableData tableData) {
        // Players without a seat are ignored.
        PlayerView seat = getSeat(playerId);
        if (seat != null) {
            seat.onFold(playerId);
            seat.hideProgressBar();
            seat.stopUpdatePlayerTimer();
        }
    }

    public void onPlayerBidAction(TableData tableData, PlayerBidData playerBidData, PlayerBidData.Type type) {
        PlayerView seat = getSeat(playerBidData.getIdPlayer());
        // Bet and balance are read from the player's entry in tableData, not from the bid message,
        // so tableData must already hold this bid.
        PlayerData player = tableData.getPlayer(playerBidData.getIdPlayer());
        if (seat == null || player == null) {
            return;
        }
        seat.setPot(player.getMoneyBid(), tableData);
        seat.setPlayerBalance(player.getMoney(), tableData);
        // A straddle gets its own marker; a null type only redraws the amounts without a label.
        if (type == PlayerBidData.Type.STRADDLE) {
            seat.setStraddleAction(player.getId());
        } else if (type != null) {
            seat.setLastPlayerAction(context.getString(getActionText(type)), player.getId());
        }
    }

    /**
     * Maps a bid type to its label; any type not listed here gets the all-in label.
     */
    private static int getActionText(PlayerBidData.Type type) {
        switch (type) {
            case SMALL_BLIND:
                return R.string.action_small_blind;
            case BIG_BLIND:
                return R.string.action_big_blind;
            case ANTE:
                return R.string.action_ante;
            case CALL:
                return R.string.action_call;
            case BET:
                return R.string.action_bet;
            case RAISE:
                return R.string.action_raise;
            default:
                return R.string.action_all_in;
        }
    }

    /**
     * A new round: the acting frames are cleared.
     */
    public void onGameStatusChanged(TableData tableData) {
        // Only the straddle markers are hidden here; players in tableData without a seat are
        // skipped.
        for (PlayerData player : getPlayers(tableData)) {
            PlayerView seat = getSeat(player.getId());
            if (seat != null) {
                seat.hideStraddle();
            }
        }
    }

    /**
     * The bets fly into the pot and the pots are redrawn.
     */
    public void onMoveToPot(TableData tableData, ViewGroup potContainer) {
        for (PlayerView seat : seats) {
            ChipsView chipsView = seat.getChipsView();
            // Only visible stacks fly, so seats with no bet this round do not move.
            if (chipsView != null && chipsView.getVisibility() == View.VISIBLE) {
                chipsView.moveToViewAnimation(potContainer);
            }
        }
        // The pot is redrawn right after the animations start, without waiting for them to end.
        tableViewControllerCallback.updatePot(tableData);
    }

    public void onReturnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData) {
        // Both amounts are redrawn from tableData, so the returned money must already be booked
        // there.
        updateBetAndBalance(tableData, returnBackMoneyData.getIdPlayer());
    }

    public void onPlayerTurnChange(TableData tableData, PlayerTurnChangeData playerTurnChangeData) {
        this.tableData = tableData;
        // The id of the player to act; every seat below is set in one pass, true only for this id,
        // so the previous actor's frame is switched off at the same time.
        int currentTurn = tableData.getTableInformation().getCurrentPlayerTurn();
        GameSpeed gameSpeed = tableData.getTableSummariesData().getGameSpeed();
        for (PlayerData player : getPlayers(tableData)) {
            PlayerView seat = getSeat(player.getId());
            if (seat != null) {
                boolean isTurn = player.getId() == currentTurn;
                // Hand replay, tournament and local-player flags are all taken from tableData, not
                // from the message.
                seat.playerTurn(isTurn, player, tableData.isHandReplay(), tableData.isAnyTournament(),
                        tableData.isMe(player.getId()), gameSpeed);
            }
        }
    }

    public void onPlayerLeave(TableData tableData, int playerId, boolean isMe) {
        PlayerView seat = getSeat(playerId);
        if (seat != null) {
            // The seat goes back to its empty state; it is found by id, so a player not seated
            // changes nothing.
            seat.resetData();
        }
    }

    public void onPlayerBuyChips(TableData tableData, PlayerBuyChipsData playerBuyChipsData) {
        PlayerView seat = getSeat(playerBuyChipsData.getIdPlayer());
        PlayerData player = tableData.getPlayer(playerBuyChipsData.getIdPlayer());
        if (seat != null && player != null) {
            // The new balance is the player's money in tableData.
            seat.playerBoughtChips(player.getMoney(), tableData);
        }
    }

    /**
     * A player's status changed (sit out, back, leaving...): the seat is drawn again.
     */
    public void onPlayerStatus(TableData tableData, PlayerStatusData playerStatusData, PlayerData playerData,
                               CardConfig cardConfig, String serverHttp) {
        // The seat is drawn from tableData's entry for the message's player id; nothing is drawn
        // when that player is missing.
        PlayerData player = tableData.getPlayer(playerStatusData.getIdPlayer());
        if (player != null) {
            drawPlayer(tableData, player, cardConfig, serverHttp);
        }
    }

    public void onPlayerTakeSeat(TableData tableData, PlayerData player, CardConfig cardConfig, String serverHttp) {
        if (player != null) {
            drawPlayer(tableData, player, cardConfig, serverHttp);
        }
    }

    /**
     * Draws one player onto the seat at their rank, the same way onTableInformation does for all.
     */
    private void drawPlayer(TableData tableData, PlayerData player, CardConfig cardConfig, String serverHttp) {
        PlayerView seat = getSeatByPosition(player.getRank());
        if (seat != null) {
            // Made visible because onTableInformation may have hidden free seats once the local
            // player sat down.
            seat.setVisibility(View.VISIBLE);
            seat.parsePlayerData(tableData, player, serverHttp, playerNotes.get(player.getId()), cardConfig,
                    spellCallback);
            applyNoteColor(seat, player.getId());
        }
    }

    public void onPlayerWon(TableData tableData, WinnerData winnerData) {
        PlayerView seat = getSeat(winnerData.getIdPlayer());
        PlayerData player = tableData.getPlayer(winnerData.getIdPlayer());
        if (seat != null && player != null) {
            // Only the balance changes here; the winner label is set by onDisplayWinner.
            seat.setPlayerBalance(player.getMoney(), tableData);
        }
    }

    /**
     * Shows the winners' hands and marks their seats.
     */
    public void onDisplayWinner(TableData tableData, PotData potData, CardConfig cardConfig) {
        // Each winner of this pot gets the new balance and the label; winners without a seat or a
        // table entry are skipped.
        for (PlayerHandResultData result : potData.getWinnersResult()) {
            PlayerView seat = getSeat(result.getIdPlayer());
            PlayerData player = tableData.getPlayer(result.getIdPlayer());
            if (seat == null || player == null) {
                continue;
            }
            seat.setPlayerBalance(player.getMoney(), tableData);
            // -1 is no player id, so the label shows on the local player's seat too.
            seat.setLastPlayerAction(context.getString(R.string.winner), -1);
        }
    }

    /**
     * The pot's chips fly to each winner's seat.
     */
    public void onHandlePot(TableData tableData, PotData potData, ChipsView pot) {
        for (PlayerHandResultData result : potData.getWinnersResult()) {
            PlayerView seat = getSeat(result.getIdPlayer());
            // Seats without a chips view get no animation.
            if (seat != null && seat.getChipsView() != null) {
                ChipsView chipsView = seat.getChipsView();
                // The winner's chips take the pot's shown and raw balance before flying from the
                // pot to the seat.
                chipsView.setBalance(pot.getBalance(), pot.getRawValue());
                chipsView.moveFromViewAnimation(pot);
            }
        }
    }

    public void updatePlayerTableMoney(TableData tableData, int playerId, long toAddMoneyOnTable) {
        PlayerView seat = getSeat(playerId);
        PlayerData player = tableData.getPlayer(playerId);
        if (seat != null && player != null) {
            // The balance shown is the player's money in tableData.
            seat.playerBoughtChips(player.getMoney(), tableData);
        }
    }

    /**
     * @return the chips of the player who won the bounty, holding its amount, or null
     */
    public ChipsView onBountyAwarded(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig,
                                     String text) {
        // Awarding and collecting share getBountyChips, so both return the same chips view.
        return getBountyChips(tableData, bountyRingData, cardConfig);
    }

    public ChipsView onBountyCollected(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig,
                                       String text) {
        return getBountyChips(tableData, bountyRingData, cardConfig);
    }

    /**
     * Returns null when the seat, the player or the chips view is missing; otherwise the seat is
     * redrawn first and its chips then set to the bounty.
     */
    private ChipsView getBountyChips(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig) {
        PlayerView seat = getSeat(bountyRingData.getPlayerId());
        PlayerData player = tableData.getPlayer(bountyRingData.getPlayerId());
        if (seat == null || player == null || seat.getChipsView() == null) {
            return null;
        }
        // Uses the serverHttp stored by onTableInformation, so that must have run.
        drawPlayer(tableData, player, cardConfig, serverHttp);
        ChipsView chipsView = seat.getChipsView();
        // Both the display string and the number come from the table's currency data, so the two
        // always agree.
        chipsView.setBalance(tableData.getCurrencyData().getUserFriendlyValue(bountyRingData.getAmount()),
                tableData.getCurrencyData().getUserFriendlyValueAsNumber(bountyRingData.getAmount()));
        return chipsView;
    }

    public void startPlayerBankTime(int playerId, long bankTime, long millisBeforeTimerEnds, boolean startGameTimer) {
        PlayerView seat = getSeat(playerId);
        if (seat != null) {
            // Whether this is the local player comes from the stored table state, false before any
            // was stored.
            seat.startPlayerBankTimeTimer(bankTime, millisBeforeTimerEnds, isMe(playerId));
        }
    }

    public void startUpdatePlayerTime(int playerId, GameSpeed gameSpeed, long playerTurnStarted, boolean isMe) {
        PlayerView seat = getSeat(playerId);
        if (seat != null) {
            seat.startUpdatePlayerTimer(gameSpeed, playerTurnStarted, isMe);
        }
    }

    public void onPlayersCallTimeStatusChanged(TableInformationData tableInformationData) {
        if (tableInformationData.getPlayers() == null) {
            return;
        }
        for (PlayerData player : tableInformationData.getPlayers()) {
            PlayerView seat = getSeat(player.getId());
            if (seat != null) {
                seat.callTimeStatusChanged(player.getPlayerCallTimeData());
            }
        }
    }

    public void onDisconnectionProtection(int playerId, long reconnectTimeSeconds) {
        PlayerView seat = getSeat(playerId);
        if (seat != null) {
            // The deadline is absolute: 30 seconds at current time T gives T + 30000 ms.
            seat.handleDisconnectionProtection(System.currentTimeMillis() + reconnectTimeSeconds * 1000L);
        }
    }

    /**
     * A rotate-seats spell may now pick its target among the other seats, until the expiration time
     * (the time in milliseconds the service keeps; 0 when the pick is over).
     */
    public void onSeatChangeUpdate(int playerId, long expirationTime) {
        // Seats with a negative player id are skipped; each other seat learns whether it is the
        // local player's own seat and the expiry to show.
        for (PlayerView seat : seats) {
            if (seat.getPlayerId() >= 0) {
                seat.handleSeatChangeVisibility(isMe(seat.getPlayerId()), expirationTime);
            }
        }
    }

    public void showHidePlayerFoldedCards(PlayerData playerData, CardConfig cardConfig, boolean show, boolean isMe) {
        PlayerView seat = getSeat(playerData.getId());
        if (seat != null) {
            // The show flag decides whether the folded cards are drawn or hidden again.
            seat.parseCards(playerData, cardConfig, show, isMe);
        }
    }

    /**
     * Dealt cards. When they come again without animation (a re-sort), the seat's cards are drawn
     * anew instead of added.
     */
    public void onCardHidden(List<CardData> cards, CardConfig cardConfig, int playerId, boolean ignoreAnimate) {
        PlayerView seat = getSeat(playerId);
        if (seat == null) {
            return;
        }
        // The player is looked up in the stored table; with no table or no entry, the given cards
        // are added even when ignoreAnimate is set.
        PlayerData player = tableData != null ? tableData.getPlayer(playerId) : null;
        if (ignoreAnimate && player != null) {
            seat.parseCards(player, cardConfig, true, isMe(playerId));
        } else {
            // Adds the dealt cards with animation, face up only on the local player's seat as
            // decided by isMe.
            seat.onCardHidden(cards, cardConfig, isMe(playerId));
        }
    }

    public void onRevealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean sound) {
        PlayerView seat = getSeat(revealCardData.getIdPlayer());
        if (seat != null) {
            // Whether the seat is the local player's comes from the stored table.
            seat.onRevealCard(revealCardData, cardConfig, isMe(revealCardData.getIdPlayer()));
        }
    }

    public void onCardDiscarded(CardDiscardData cardDiscardData) {
        PlayerView seat = getSeat(cardDiscardData.getIdPlayer());
        if (seat != null) {
            // Only the discard is drawn; the new card count comes later through
            // onPlayerReplacedCards.
            seat.onCardDiscard();
        }
    }

    /**
     * The local player marked or unmarked a card for discard.
     */
    public void onSelectCard(PlayerData myData, TableData tableData, CardConfig cardConfig, String text) {
        // Without a local player there are no cards to mark, so neither seat nor table is touched.
        if (myData == null) {
            return;
        }
        PlayerView seat = getSeat(myData.getId());
        if (seat != null) {
            // The local player's seat is redrawn face up with the new selection.
            seat.parseCards(myData, cardConfig, true, true);
        }
        // The table controller then toggles its own copy of the local player's cards.
        tableViewControllerCallback.toggleCards(myData, cardConfig);
    }

    public void onPlayerReplacedCards(PlayerData playerData, TableData tableData, CardConfig cardConfig,
                                      String text) {
        PlayerView seat = getSeat(playerData.getId());
        if (seat == null) {
            return;
        }
        // Every player's replaced count shows, but only the local player's cards are redrawn and
        // sent to the table controller.
        seat.updateCardReplacedCount(playerData);
        if (tableData.isMe(playerData.getId())) {
            seat.parseCards(playerData, cardConfig, true, true);
            tableViewControllerCallback.setMyCards(playerData.getCardDatas(), cardConfig);
        }
    }

    /**
     * @param playerNotes  note by player id
     * @param playerColors note colour id by player id
     */
    public void updatePlayerNotes(LinkedHashMap<Integer, String> playerNotes,
                                  LinkedHashMap<Integer, String> playerColors, boolean isAnonymousTable) {
        // Null maps become empty ones, so later reads never check for null.
        this.playerNotes = playerNotes != null ? playerNotes : new LinkedHashMap<>();
        this.playerColors = playerColors != null ? playerColors : new LinkedHashMap<>();
        this.anonymousTable = isAnonymousTable;
        for (PlayerView seat : seats) {
            // Only seats holding a player are updated; colour first, then the note with the new
            // anonymous flag.
            if (seat.getPlayerId() >= 0) {
                applyNoteColor(seat, seat.getPlayerId());
                seat.setNote(this.playerNotes.get(seat.getPlayerId()), isAnonymousTable);
            }
        }
    }

    /**
     * Colours are stored as strings: "3" sets colour id 3, while text that is not a number sets 0.
     * A player with no colour entry is left untouched, note included.
     */
    private void applyNoteColor(PlayerView seat, int playerId) {
        String color = playerColors.get(playerId);
        if (color != null) {
            try {
                seat.setNoteColorId(Integer.parseInt(color));
            } catch (NumberFormatException e) {
                seat.setNoteColorId(0);
            }
            // The note is set again here so that a redraw by parsePlayerData shows it with the
            // colour.
            seat.setNote(playerNotes.get(playerId), anonymousTable);
        }
    }

    /**
     * A chat line shows as a bubble over its sender's seat; an emoticon shows in the seat's
     * emoticon image.
     */
    public void onChatMessageArrived(ChatData chatData, boolean isOwnMessage) {
        // Messages from players without a seat are dropped.
        PlayerView seat = getSeat(chatData.getPlayerId());
        if (seat == null) {
            return;
        }
        // a typed line and a text emoticon show in the bubble, an animated one on the seat
        if (chatData.getEmoticonInfo() == null || chatData.getEmoticonInfo().isText()) {
            seat.setChatMessage(chatData.getMessage());
        } else {
            // Only the visibility changes here; the caller fills the image through
            // getEmoticonImageView.
            seat.setEmoticonVisible(true);
        }
    }

    public ImageView getEmoticonImageView(ChatData chatData) {
        PlayerView seat = getSeat(chatData.getPlayerId());
        // Null when the sender has no seat.
        return seat != null ? seat.getEmoticonImageView() : null;
    }

    public void hideEmoticon(ChatData chatData) {
        PlayerView seat = getSeat(chatData.getPlayerId());
        if (seat != null) {
            // Hides only this sender's emoticon, found again by player id.
            seat.setEmoticonVisible(false);
        }
    }

    /**
     * Every listed player's rock marker is redrawn from tableData.
     */
    public void onRockPlayer(TableData tableData) {
        for (PlayerData player : getPlayers(tableData)) {
            PlayerView seat = getSeat(player.getId());
            if (seat != null) {
                seat.updateRockStatus(player);
            }
        }
    }

    public void onMutePlayer(PlayerData playerData) {
        PlayerView seat = getSeat(playerData.getId());
        if (seat != null) {
            // The icon follows the muted state carried in the given player data.
            seat.updateMutedIcon(playerData);
        }
    }

    /**
     * The 72 side game paid a player: the winner's seat lights up and shows the amount.
     */
    public void onSeventyTwoInfo(PokerMediaPlayer pokerMediaPlayer, SeventyTwoInfoData seventyTwoInfoData) {
        PlayerView seat = getSeat(seventyTwoInfoData.getPlayerId());
        // The amount is formatted with the stored table's currency, so nothing shows until a table
        // with currency data was stored.
        if (seat == null || tableData == null || tableData.getCurrencyData() == null) {
            return;
        }
        seat.showWin72Animation();
        // The label holds the amount in the table currency; -1 makes it show on the local player's
        // seat too.
        seat.setLastPlayerAction(context.getString(R.string.won_72_with_amount,
                tableData.getCurrencyData().getUserFriendlyValue(seventyTwoInfoData.getAmount())), -1);
    }

    /**
     * Redraws both amounts from tableData for one player; seats or players not found are skipped.
     */
    private void updateBetAndBalance(TableData tableData, int playerId) {
        PlayerView seat = getSeat(playerId);
        PlayerData player = tableData.getPlayer(playerId);
        if (seat != null && player != null) {
            seat.setPot(player.getMoneyBid(), tableData);
            seat.setPlayerBalance(player.getMoney(), tableData);
        }
    }

    private boolean isMe(int playerId) {
        // False until a table state has been stored.
        return tableData != null && tableData.isMe(playerId);
    }

    /**
     * Linear scan over at most ten seats; the first seat whose player matches wins, and null means
     * no seat holds that id.
     */
    private PlayerView getSeat(int playerId) {
        for (PlayerView seat : seats) {
            if (seat.isMe(playerId)) {
                return seat;
            }
        }
        return null;
    }

    private PlayerView getSeatByPosition(int position) {
        // Ranks outside the seat list, negative ones included, give null, so callers skip those
        // players.
        return position >= 0 && position < seats.size() ? seats.get(position) : null;
    }

    private static List<PlayerData> getPlayers(TableData tableData) {
        // A missing table information or player list gives an empty list, so the loops run zero
        // times.
        List<PlayerData> players = tableData.getTableInformation() != null ? tableData.getTableInformation()
                .getPlayers() : null;
        return players != null ? players : new ArrayList<>();
    }

    /**
     * Taps on a seat's earned spells.
     */
    public interface SpellCallback {
        /**
         * Called from a seat when its spells are tapped, with the tapped view as anchor for the
         * popup.
         */
        void openActivationSpellPopup(View anchor, PlayerData playerData, boolean isMe, int tableId);
    }

    /**
     * What the seats ask of the table around them.
     */
    public interface TableViewControllerCallback {
        /**
         * The seat-change tap from a seat's bounty listener, forwarded as is.
         */
        void onPlayerSeatChangeClicked(int tableId, int playerId);

        /**
         * Asked by onMoveToPot once the bets start flying.
         */
        void updatePot(TableData tableData);

        /**
         * Asked by onSelectCard after the local seat is redrawn.
         */
        void toggleCards(PlayerData myData, CardConfig cardConfig);

        /**
         * Asked by onPlayerReplacedCards with the local player's new cards.
         */
        void setMyCards(List<CardData> cards, CardConfig cardConfig);
    }
}
