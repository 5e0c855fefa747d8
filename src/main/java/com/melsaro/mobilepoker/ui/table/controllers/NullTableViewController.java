/*
 * Table controller that accepts the full set of table events and renders none of them: seating,
 * betting, pots, cards, winners, bounties, spells, chat, jackpots and timers all reach empty
 * overrides. The parent is built with null. Only one override returns a value,
 * getEmoticonImageView, and it yields null, so callers must cope with a null view. Parent methods
 * not overridden here keep their own behavior.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.widget.ImageView;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;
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
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.lobby.filters.GameSpeed;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.Lambda;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds no fields, so none of the calls below leave any state to inspect later.
 */
public class NullTableViewController extends TableViewController {
    /**
     * The only constructor takes no arguments and hands null to the parent.
     */
    public NullTableViewController() {
        super(null);
    }

    /**
     * Protected hook overridden so no background image is set on the given root view, whatever the
     * theme.
     */
    @Override
    protected void setTableBackgroundImage(View rootView, ThemeManager theme) {

    }

    /**
     * The settings data is ignored, so no setting configures this controller.
     */
    @Override
    public void init(SettingsData settingsData) {

    }

    @Override
    public void initView() {

    }

    /**
     * No reconnect countdown is shown; the player id and the time in seconds are unused.
     */
    @Override
    public void onDisconnectionProtection(int playerId, long reconnectTimeSeconds) {

    }

    @Override
    public void updatePot(TableData tableData) {

    }

    @Override
    public void onSeatChangeUpdate(int playerId, long expirationTime) {

    }

    /**
     * A leaving player is not removed from any seat view; all five arguments are ignored.
     */
    @Override
    public void playerLeave(TableData tableData, int playerId, boolean isMe, CardConfig cardConfig, String serverHttp) {

    }

    @Override
    public void moveToPot(TableData tableData) {

    }

    /**
     * The amount to add is never applied, so a zero, negative or very large value makes no
     * difference.
     */
    @Override
    public void updatePlayerMoneyOnTheTable(TableData tableData, int playerId, long toAddMoneyOnTable) {

    }

    /**
     * Taking a seat draws nothing, for the local player and for others alike.
     */
    @Override
    public void playerTakeSeat(TableData tableData, PlayerData player, boolean isMe, CardConfig cardConfig, String serverHttp) {

    }

    @Override
    public void showHidePlayerFoldedCards(PlayerData playerData, CardConfig cardConfig, boolean show, boolean isMe) {

    }

    /**
     * Turn changes start no highlight or timer here.
     */
    @Override
    public void playerTurnChange(TableData tableData, PlayerTurnChangeData playerTurnChangeData) {
    }

    /**
     * Bank time is not started: the bank time, the remaining millis and the start flag are all
     * unused.
     */
    @Override
    public void startPlayerBankTime(int playerId, long bankTime, long millisBeforeTimerEnds, boolean startGameTimer) {

    }

    /**
     * No turn timer runs, regardless of the game speed or the start timestamp.
     */
    @Override
    public void startUpdatePlayerTime(int playerId, GameSpeed gameSpeed, long playerTurnStarted, boolean isMe) {

    }

    /**
     * Pot winners are not displayed; the pot data and card config go unread.
     */
    @Override
    public void displayWinner(TableData tableData, PotData potData, CardConfig cardConfig) {
    }

    @Override
    public void rockPlayer(TableData tableData) {
    }

    /**
     * The listener is never invoked, so any follow-up work passed in here does not run.
     */
    @Override
    public void animateTableChange(boolean forceMoveTableOut, Lambda onAnimationEndListener) {

    }

    @Override
    public void updateTableInfoData(TableData tableData) {

    }

    /**
     * Hand start and hand end, below, leave the table view unchanged.
     */
    @Override
    public void handStart(TableData tableData) {

    }

    @Override
    public void handEnd(TableData tableData) {

    }

    /**
     * The dealer seat id is not read, so an out-of-range or negative id has no effect.
     */
    @Override
    public void setDealer(int dealerSeatId) {

    }

    @Override
    public void playerStatus(TableData tableData, PlayerStatusData playerStatusData, PlayerData playerData, CardConfig cardConfig, String serverHttp) {
    }

    @Override
    public void jackpotResetState() {

    }


    @Override
    public void playerFold(int playerId, TableData tableData) {

    }

    /**
     * The local player's cards are not laid out; the list may be empty or null.
     */
    @Override
    public void setMyCards(List<CardData> cards, CardConfig cardConfig) {

    }

    /**
     * Revealed cards stay unshown for the local player and for others alike.
     */
    @Override
    public void revealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean isMe) {

    }

    @Override
    public void dealerTipStatus(String imageUrl) {
    }

    /**
     * Protected hook; enableTip2Strip does nothing here for any table or player data.
     */
    @Override
    protected void enableTip2Strip(TableData tableData, PlayerData myData) {

    }

    @Override
    public void tableInformation(TableData tableData, CardConfig cardConfig, String serverHttp) {
    }

    /**
     * Card discards leave the view as it was.
     */
    @Override
    public void cardDiscard(CardDiscardData cardDiscardData) {

    }

    @Override
    public void returnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData) {
    }

    /**
     * The pause countdown is not shown.
     */
    @Override
    public void gamePause(long timestamp, int tableId, boolean isTournamentPause, boolean withStartOnWarning) {
    }

    /**
     * Bounty awards and collections, below, show nothing and ignore the player name.
     */
    @Override
    public void bountyAwarded(TableData tableData, BountyRingData eventData, CardConfig cardConfig, String playerName) {
    }

    @Override
    public void bountyCollected(TableData tableData, BountyRingData eventData, CardConfig cardConfig, String playerName) {
    }

    @Override
    public void sortCards(TableData tableData, PlayerData myData, CardConfig cardConfig) {
    }

    @Override
    public void setTableInfoVisibility(boolean isVisible, boolean animate) {

    }

    /**
     * Notes and colors keyed by player id are not applied, so their order and the anonymous flag
     * do not matter.
     */
    @Override
    public void updatePlayerNotes(LinkedHashMap<Integer, String> playerNotes, LinkedHashMap<Integer, String> playerColors, boolean isAnonymousTable) {

    }

    @Override
    public void gameStatusChanged(TableData tableData, GameStatusChangedData gameStatusChangedData) {

    }

    /**
     * Spell activation and popup dismissal, below, are both empty, so no popup state is tracked
     * here.
     */
    @Override
    public void onSpellActivation(PlayerBountySpells.BountySpellVariant spellVariant, int tableId) {

    }

    @Override
    public void onSpellPopupWindowDismissed() {

    }


    /**
     * No spell popup is opened at the anchor view, whatever player data is given.
     */
    @Override
    public void openActivationSpellPopup(View anchor, PlayerData playerData, boolean isMyPlayerData, int tableId) {

    }

    /**
     * Hidden cards are not dealt, whether or not animation is skipped.
     */
    @Override
    public void sendCardHidden(List<CardData> cards, int playerId, CardConfig cardConfig, boolean ignoreAnimate) {
    }

    @Override
    public void communityCards(CommunityCardsData communityCardsData) {

    }

    /**
     * Chat messages, own or not, are not shown, and hideEmoticon below has nothing to hide.
     */
    @Override
    public void chatMessageArrived(ChatData chatData, boolean isOwnMessage) {
    }

    @Override
    public void onSeventyTwoInfo(SeventyTwoInfoData seventyTwoInfo) {
    }

    @Override
    public void playersCallTimeStatusChanged(TableData tableData) {

    }

    @Override
    public void toggleCards(PlayerData myData, CardConfig cardConfig) {

    }

    @Override
    public void splitPot(TableData tableData) {

    }

    @Override
    public void onPlayerWon(TableData tableData, WinnerData winnerData) {
    }

    @Override
    public void hideEmoticon(ChatData chatData) {

    }

    /**
     * The discard range from start over the given count is not read, so any values, even past the
     * hand size, are ignored.
     */
    @Override
    public void discardSelectedCards(int start, int discardedCardsCount, boolean toLeft) {

    }

    @Override
    public void onPlayerReplacedCards(PlayerData playerData, TableData tableData, CardConfig cardConfig, String playerName) {

    }

    @Override
    public void onSelectCard(PlayerData player, TableData tableData, CardConfig cardConfig, String avatarUrl) {

    }

    @Override
    public void announceChangingVariant(TableData tableData) {

    }

    /**
     * No jackpot win is shown, and the currency and table id are ignored.
     */
    @Override
    public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int tableId) {

    }

    @Override
    public void playerBuyChips(TableData tableData, PlayerBuyChipsData playerBuyChipsData) {
    }

    @Override
    public void onPlayerSeatChangeClicked(int tableId, int playerId) {

    }


    /**
     * Bids of any type are ignored, along with the table and bid data.
     */
    @Override
    public void playerBidAction(TableData tableData, PlayerBidData playerBidData, PlayerBidData.Type type) {

    }

    @Override
    public void muteUnmute(PlayerData mutePlayer) {

    }

    /**
     * Always returns null, so callers must check the result before using the view.
     */
    @Override
    public ImageView getEmoticonImageView(ChatData chatData) {
        return null;
    }

}
