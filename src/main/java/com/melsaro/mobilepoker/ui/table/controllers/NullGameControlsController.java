/*
 * Game controls controller built with a null activity, in which every override is empty or returns
 * false. This class shows no command panels, attaches no listeners, and sets no seek bar limits,
 * texts or colors. The one value-returning override, playerCanCheck, reports false for any turn
 * data, so a caller sees the player as unable to check.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedPassiveButton;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class NullGameControlsController extends GameControlsController {

    public NullGameControlsController() {
        super(null);
    }

    @Override
    public void initView() {
        // Do nothing
    }

    /**
     * Table data, customized button settings and the all-in confirmation flag are ignored, so no
     * controls are built.
     */
    @Override
    public void setupControls(TableData tableData, CustomizedSettingsData customizedSettingsData, boolean allInConfirmation) {
        // Do nothing
    }

    @Override
    protected void showMuckCommands() {
        // Do nothing
    }

    @Override
    protected void showBigBlindCommands() {
        // Do nothing
    }

    /**
     * The click listener is not stored, so no big blind command reaches it from here.
     */
    @Override
    protected void setupBigBlindCommandsListener(GameCommandsClickListener clickListener) {
        // Do nothing
    }

    @Override
    protected void setupMuckCommandsListener(GameCommandsClickListener clickListener) {
        // Do nothing
    }

    @Override
    protected void showActiveCommands() {
        // Do nothing
    }

    /**
     * The card count is not shown anywhere.
     */
    @Override
    protected void preDiscardCountCardChanged(int cardCount) {
        // do nothing
    }

    @Override
    protected void showHandReplayCommands() {
        // do nothing
    }

    @Override
    protected void showPassiveCommands() {
        // Do nothing
    }

    @Override
    protected void resetAllControls() {
        // Do nothing
    }

    /**
     * The minimum bet, pot and progress values are dropped, so no seek bar range is set.
     */
    @Override
    protected void setCommandSeekBarLimitValues(long minSeekBarBet, long potValue, long progressValue) {
        // Do nothing
    }

    /**
     * Neither listener is kept, so no command or seek bar callbacks come from this object.
     */
    @Override
    protected void setupActiveCommandsListener(GameCommandsClickListener commandsClickListener, GameCommandsSeekBarListener seekBarListener) {
        // Do nothing
    }

    @Override
    protected void setupHandReplayCommandsListener(GameCommandsClickListener clickListener) {
        // Do nothing
    }

    @Override
    protected void setupPassiveCommandsListener(GameCommandsClickListener clickListener) {
        // Do nothing
    }

    @Override
    protected boolean playerCanCheck(PlayerTurnChangeData playerTurnChange) {
        // The result is false for every argument, null included, since the turn data is never
        // read.
        return false;
    }

    @Override
    protected void resetPassiveCommandsUI() {
        // Do nothing
    }

    @Override
    protected void setupAllInUI(Context context, String allInText) {
        // Do nothing
    }

    @Override
    protected void setupCheckCallUI(Context context, boolean canCheck, boolean canCall, String callText) {
        // Do nothing
    }

    /**
     * The call state, the check/call amount, the pot limit and both texts are all discarded.
     */
    @Override
    protected void setupBetRaise(Context context, boolean canCall, double checkCallAmount, long commandPotLimit, String callText, String potValue) {
        // Do nothing
    }

    /**
     * No selected cards are replaced.
     */
    @Override
    protected void onReplaceSelectedCards(TableData tableData) {
        // Do nothing
    }

    @Override
    protected void onCommandPotChanged(long commandPot, boolean isBet) {
        // Do nothing
    }

    @Override
    protected void onProgressChanged(Context context, boolean isAllIn, String potValue) {
        // Do nothing
    }

    /**
     * The checked state of this pre-action is not kept.
     */
    @Override
    protected void onCheckFoldPreActionChecked(boolean isChecked) {
        // Do nothing
    }

    @Override
    protected void onCheckCallPreActionChecked(boolean isChecked) {
        // Do nothing
    }

    @Override
    protected void onCallAnyPreActionChecked(boolean isChecked) {
        // Do nothing
    }

    /**
     * The selection and the passed button are left untouched, and the same holds for the five
     * other show commands below.
     */
    @Override
    protected void onShowPreFlopCommand1(boolean isSelected, CustomizedPassiveButton btnShowTopSpotsSeePct) {
        // Do nothing
    }

    @Override
    protected void onShowPreFlopCommand2(boolean isSelected, CustomizedPassiveButton btnShowOtherStats) {
        // Do nothing
    }

    @Override
    protected void onShowPreFlopCommand3(boolean isSelected, CustomizedPassiveButton btnShowNothing) {
        // Do nothing
    }

    @Override
    protected void onShowPostFlopCommand1(boolean isSelected, CustomizedPassiveButton btnShowHandStrength) {
        // Do nothing
    }

    @Override
    protected void onShowPostFlopCommand2(boolean isSelected, CustomizedPassiveButton btnShowOtherStats) {
        // Do nothing
    }

    @Override
    protected void onShowPostFlopCommand3(boolean isSelected, CustomizedPassiveButton btnShowNothing) {
        // Do nothing
    }

    @Override
    protected void onPlayerCantRaise() {
        // Do nothing
    }

    @Override
    protected void onReplaceNoCards(TableData tableData) {
        // Do nothing
    }

    @Override
    protected void onHideCardsClicked() {
        // Do nothing
    }

    @Override
    protected void onShowCardsClicked() {
        // Do nothing
    }

    /**
     * Replay play/pause, next and stop events change nothing.
     */
    @Override
    protected void onHandReplayPlayPause(boolean playing) {
        // Do nothing
    }

    @Override
    protected void onHandReplayNext() {
        // Do nothing
    }

    @Override
    protected void onHandReplayStopped() {
        // Do nothing
    }

    @Override
    protected void onBigBlindClicked() {
        // Do nothing
    }

    /**
     * The player's total card count is ignored, and the replace command is not enabled.
     */
    @Override
    protected void enableCardReplaceCommand(int totalPlayerCards) {
        // Do nothing
    }

    @Override
    protected void disableCardReplaceCommand() {
        // Do nothing
    }

    /**
     * The call-selected flag is ignored, and the bet seek bar is not enabled.
     */
    @Override
    protected void enableBetSeekBar(boolean callIsSelected) {
        // Do nothing
    }

    /**
     * myMoney and the all-in text are ignored.
     */
    @Override
    protected void setupOnlyAllInUI(Context context, long myMoney, String allInText) {
        // Do nothing
    }

    @Override
    protected void resetPreDrawStandPatDiscardCommand() {
        // Do nothing
    }

    /**
     * The discarded card count neither shows nor hides the command.
     */
    @Override
    protected void showOrHidePreDrawStandPatDiscardCommand(int discardedCardsCount) {
        // Do nothing
    }

    /**
     * Discard count updates from callers are dropped.
     */
    @Override
    public void discardCardCountChanged(int discardedCardsCount) {
        // Do nothing
    }

    /**
     * The text color is not applied to any input.
     */
    @Override
    protected void onManualRaiseTextInputChangeApplyTextColor(int textColor) {
        // Do nothing
    }

    /**
     * The game status selects no card replace commands.
     */
    @Override
    protected void showCardReplaceCommands(TableData tableData, GameStatus gameStatus) {
        // Do nothing
    }

    /**
     * The settings data is ignored.
     */
    @Override
    public void init(SettingsData settingsData) {
        // Do nothing.
    }

    /**
     * None of the six flags or the call text changes the UI.
     */
    @Override
    protected void handlePassiveUi(Context context, boolean isAllIn, boolean isCallIdle, String callText, boolean isCall, boolean betRaiseIdle, boolean isBet, boolean isBetRaise) {
        // Do nothing.
    }

    @Override
    protected void fastExitFromSetupControls() {
        // Do nothing.
    }

}
