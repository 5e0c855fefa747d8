/*
 * setupControls reads TableData on each change of the hand, hides every container, then shows one
 * command set: replay, muck, passive (plus card replace during a draw round) or active. Every tap
 * returns through one listener, and onCommandClicked routes it by view id. setupActiveUi computes
 * the turn's limits (minBetTotal, maxBetTotal, selectedBetTotal, isBet, canCheck), which the
 * slider, the typed amount and the bet/raise tap then read, so they hold only for the turn drawn
 * last. Actions go out through sendAction, which hides all commands once the message is sent.
 * initView must run before anything else, because every other method uses the views it finds.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.ChipSliderMode;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.DiscardSelectedCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.HandReplayControlRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.PlayerActionRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ShowCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDetailData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedPassiveButton;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.dialogs.FoldDialog;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The local player's commands under the table. On the player's turn: fold, check or call, bet or
 * raise with a slider (or a typed amount) and all-in, each sent as a PlayerActionRequest. While
 * others act: the pre-actions check/fold, check/call and call any, which act by themselves when
 * the turn comes. In a hand replay: the replay commands. setupControls chooses the set after every
 * change of the hand; the hooks draw it, so the Null twin can skip them all.
 */
public abstract class GameControlsController extends StockUIController {

    /**
     * Steps of the bet slider between the smallest bet and all-in.
     */
    private static final int SEEK_BAR_STEPS = 100;

    /**
     * The six command sets; resetAllControls hides all of them and setupControls then shows at
     * most one of the main sets.
     */
    private View activeCommandsContainer;
    private View passiveCommandsContainer;
    private View muckCommandsContainer;
    private View bigBlindCommandsContainer;
    private View handReplayCommandsContainer;
    private View cardReplaceCommandsContainer;

    private TextView foldButton;
    private TextView checkCallButton;
    private TextView betRaiseButton;
    private TextView allInButton;
    private SeekBar betSeekBar;
    private EditText betAmountEditText;

    private CheckBox checkFoldCheckBox;
    private CheckBox checkCallCheckBox;
    private CheckBox callAnyCheckBox;
    private TextView preDrawDiscardTextView;

    private TextView showCardsButton;
    private TextView hideCardsButton;
    private TextView postBigBlindButton;
    private TextView replayPlayPauseButton;
    private TextView replayNextButton;
    private TextView replayStopButton;
    private TextView replaceCardsButton;

    /**
     * The table state last given to setupControls. Sends, amount formatting and replay requests
     * read it, so it is null until the first setupControls; sendAction checks for that.
     */
    private TableData tableData;
    /**
     * allInConfirmed is cleared by every setupControls, so a confirming tap from an earlier turn
     * never carries over to the next one.
     */
    private boolean allInConfirmation;
    private boolean allInConfirmed;
    /**
     * Starts as playing; the play/pause tap flips it and the next tap sets it to paused.
     */
    private boolean handReplayPlaying = true;
    /**
     * Stays true until init reads the settings; setupBetRaise uses it to show or hide the slider.
     */
    private boolean chipSliderEnabled = true;

    /**
     * Limits of the current turn, in the currency's smallest unit: what a bet or raise brings the
     * player's bet in this round to.
     */
    private long minBetTotal;
    /**
     * The all-in total: what the player has already bet plus the balance behind. For example, 200
     * already in plus 800 behind gives 1000.
     */
    private long maxBetTotal;
    /**
     * Starts at minBetTotal each turn and is then moved by the slider or by a valid typed amount.
     */
    private long selectedBetTotal;
    private boolean canCheck;
    /**
     * True when nobody has bet yet in the round (the highest bet is 0); it picks BET over RAISE
     * and the matching label.
     */
    private boolean isBet;
    /**
     * Starts at -1 so that the first passive turn data always counts as a change of the amount to
     * call.
     */
    private long passiveToCall = -1;

    public GameControlsController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public GameControlsController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    /**
     * resetAllControls runs last, after the listeners are in place; emptying the bet field there
     * reaches the text watcher, which returns early on empty text.
     */
    public void initView() {
        activeCommandsContainer = rootView.findViewById(R.id.activeCommandsContainer);
        passiveCommandsContainer = rootView.findViewById(R.id.passiveCommandsContainer);
        muckCommandsContainer = rootView.findViewById(R.id.muckCommandsContainer);
        bigBlindCommandsContainer = rootView.findViewById(R.id.bigBlindCommandsContainer);
        handReplayCommandsContainer = rootView.findViewById(R.id.handReplayCommandsContainer);
        cardReplaceCommandsContainer = rootView.findViewById(R.id.cardReplaceCommandsContainer);
        foldButton = rootView.findViewById(R.id.foldButton);
        checkCallButton = rootView.findViewById(R.id.checkCallButton);
        betRaiseButton = rootView.findViewById(R.id.betRaiseButton);
        allInButton = rootView.findViewById(R.id.allInButton);
        betSeekBar = rootView.findViewById(R.id.betSeekBar);
        betAmountEditText = rootView.findViewById(R.id.betAmountEditText);
        checkFoldCheckBox = rootView.findViewById(R.id.checkFoldCheckBox);
        checkCallCheckBox = rootView.findViewById(R.id.checkCallCheckBox);
        callAnyCheckBox = rootView.findViewById(R.id.callAnyCheckBox);
        preDrawDiscardTextView = rootView.findViewById(R.id.preDrawDiscardTextView);
        showCardsButton = rootView.findViewById(R.id.showCardsButton);
        hideCardsButton = rootView.findViewById(R.id.hideCardsButton);
        postBigBlindButton = rootView.findViewById(R.id.postBigBlindButton);
        replayPlayPauseButton = rootView.findViewById(R.id.replayPlayPauseButton);
        replayNextButton = rootView.findViewById(R.id.replayNextButton);
        replayStopButton = rootView.findViewById(R.id.replayStopButton);
        replaceCardsButton = rootView.findViewById(R.id.replaceCardsButton);

        // One listener serves every button and check box; onCommandClicked tells them apart by
        // view id.
        GameCommandsClickListener clickListener = this::onCommandClicked;
        setupActiveCommandsListener(clickListener, this::onSeekBarProgressChanged);
        setupPassiveCommandsListener(clickListener);
        setupMuckCommandsListener(clickListener);
        setupBigBlindCommandsListener(clickListener);
        setupHandReplayCommandsListener(clickListener);
        betAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is checked at once, so the colour and the selected amount follow the
                // typing.
                onManualRaiseTextChanged(s.toString());
            }
        });
        resetAllControls();
    }

    /**
     * The commands follow the player's own settings (warn fold), read when used. The bet slider
     * shows as the skin's chip slider mode sets it, or as the player chose where the mode asks.
     */
    public void init(SettingsData settingsData) {
        ChipSliderMode mode = settingsData.getChipSliderMode();
        // ASK takes the player's stored choice, OFF hides the slider, and any other mode shows it.
        chipSliderEnabled = mode == ChipSliderMode.ASK ? tableSettingsPreferenceStorage.isChipSliderEnabled() : mode != ChipSliderMode.OFF;
    }

    /**
     * Chooses and draws the command set for the present state of the hand.
     *
     * @param allInConfirmation a call would put the player all-in and must be confirmed by a
     *                          second tap
     */
    public void setupControls(TableData tableData, CustomizedSettingsData customizedSettingsData,
                              boolean allInConfirmation) {
        this.tableData = tableData;
        this.allInConfirmation = allInConfirmation;
        allInConfirmed = false;
        // A replay is checked first, so it wins over every other state, even a pending
        // show-or-muck question.
        if (tableData.isHandReplay()) {
            resetAllControls();
            showHandReplayCommands();
            return;
        }
        // The show-or-muck question comes before the turn checks, so it shows even after the
        // player has folded.
        if (tableData.isAskShowCard()) {
            resetAllControls();
            showMuckCommands();
            return;
        }
        PlayerData myData = tableData.getMyData();
        TableInformationData information = tableData.getTableInformation();
        // formatAmount and sendAction need these values later; without them the player is treated
        // as not in the hand.
        if (myData == null || information == null || tableData.getCurrencyData() == null) {
            fastExitFromSetupControls();
            return;
        }
        GameStatus gameStatus = GameStatus.getByValue(information.getStatus());
        boolean inHand = myData.getCardDatas() != null && !myData.getCardDatas().isEmpty();
        // No commands while waiting or at showdown, after a fold, without cards, or when the
        // player's status is not READY.
        if (gameStatus == GameStatus.WAITING || gameStatus == GameStatus.SHOWDOWN || myData.isHasFold() || !inHand
                || myData.getStatus() != PlayerStatus.READY.getValue()) {
            fastExitFromSetupControls();
            return;
        }
        PlayerTurnChangeData turn = tableData.getPlayerTurnChangeData();
        // Both the server's flag and the table's current turn id must point at the local player.
        boolean myTurn = turn != null && turn.isMyTurn() && information.getCurrentPlayerTurn() == myData.getId();
        // Containers are hidden before one set is drawn, so two sets never show together.
        resetAllControls();
        if (!myTurn) {
            setupPassiveUi(turn);
            showPassiveCommands();
            // the draw round: past the first betting, before the player drew
            if (PokerUtil.isDrawGame(tableData.getVariant()) && gameStatus != GameStatus.PRE_FLOP
                    && myData.getReplacedCards() == null) {
                showCardReplaceCommands(tableData, gameStatus);
            }
            return;
        }
        // A pre-action answers the turn at once; because sendAction already hid the commands, the
        // active set is not drawn.
        if (runPreAction(turn)) {
            return;
        }
        setupActiveUi(turn);
        showActiveCommands();
    }

    private void setupPassiveUi(PlayerTurnChangeData turn) {
        boolean isCall = turn != null && !playerCanCheck(turn);
        // For example, with a highest bet of 400, 100 already bet and a balance of 200, the amount
        // to call is min(300, 200) = 200.
        long passiveToCall = turn == null ? 0 : Math.min(turn.getTheHighestBet() - turn.getPlayerAlreadyBet(),
                turn.getPlayerBalance());
        // a chosen pre-action holds until the amount to call changes
        if (passiveToCall != this.passiveToCall) {
            resetPassiveCommandsUI();
            this.passiveToCall = passiveToCall;
        }
        String callText = turn == null ? "" : formatAmount(passiveToCall);
        handlePassiveUi(context, false, !isCall, callText, isCall, true, false, false);
    }

    /**
     * A pre-action chosen while others acted answers the turn at once.
     *
     * @return the turn was answered
     */
    private boolean runPreAction(PlayerTurnChangeData turn) {
        // With check/fold ticked, a free check checks and otherwise the player folds. Check/call
        // and call any both check when the check is free and otherwise call.
        boolean check = playerCanCheck(turn);
        PlayerActionRequest.Action action = null;
        if (checkFoldCheckBox.isChecked()) {
            action = check ? PlayerActionRequest.Action.CHECK : PlayerActionRequest.Action.FOLD;
        } else if (checkCallCheckBox.isChecked() || callAnyCheckBox.isChecked()) {
            action = check ? PlayerActionRequest.Action.CHECK : PlayerActionRequest.Action.CALL;
        }
        // The boxes are cleared whether or not one was ticked, so a pre-action acts on one turn
        // only.
        resetPassiveCommandsUI();
        if (action == null) {
            return false;
        }
        // Check, fold and call send amount 0.
        sendAction(action, 0);
        return true;
    }

    private void setupActiveUi(PlayerTurnChangeData turn) {
        canCheck = playerCanCheck(turn);
        // For example, with a highest bet of 500, 100 already bet and a balance of 1000: toCall is
        // 400, callAmount is 400 and maxBetTotal is 1100.
        long toCall = Math.max(0, turn.getTheHighestBet() - turn.getPlayerAlreadyBet());
        long callAmount = Math.min(toCall, turn.getPlayerBalance());
        maxBetTotal = turn.getPlayerAlreadyBet() + turn.getPlayerBalance();
        String allInText = formatAmount(maxBetTotal);
        // With a highest bet of 500, 100 already bet and a balance of 300, the 400 to call exceeds
        // the stack, so check/call and bet/raise are hidden and only all-in for 400 (100 + 300)
        // remains beside fold.
        if (turn.getPlayerBalance() <= toCall) {
            // The player can only call all of the stack, or fold.
            setupOnlyAllInUI(context, turn.getPlayerBalance(), allInText);
            return;
        }
        setupCheckCallUI(context, canCheck, !canCheck, formatAmount(callAmount));
        // The big blind is taken as twice getBlind.
        long bigBlind = tableData.getTableSummariesData().getBlind() * 2;
        isBet = turn.getTheHighestBet() == 0;
        // With getBlind 50 the big blind is 100. A highest bet of 0 allows a bet of at least 100;
        // a highest bet of 300 allows a raise to max(600, 400) = 600. Both are capped at
        // maxBetTotal.
        minBetTotal = Math.min(maxBetTotal, isBet ? bigBlind : Math.max(turn.getTheHighestBet() * 2,
                turn.getTheHighestBet() + bigBlind));
        selectedBetTotal = minBetTotal;
        // When the smallest raise already reaches all-in, the bet controls are hidden and the
        // all-in button stands for that raise.
        if (minBetTotal >= maxBetTotal) {
            onPlayerCantRaise();
        } else {
            // The slider starts at step 0, which stands for minBetTotal.
            setCommandSeekBarLimitValues(minBetTotal, getPotTotal(), 0);
            setupBetRaise(context, !canCheck, callAmount, minBetTotal, formatAmount(callAmount),
                    formatAmount(minBetTotal));
            enableBetSeekBar(!canCheck);
        }
        setupAllInUI(context, allInText);
    }

    private void onCommandClicked(View view) {
        int id = view.getId();
        if (id == R.id.foldButton) {
            onFoldClicked();
        } else if (id == R.id.checkCallButton) {
            onCheckCallClicked();
        } else if (id == R.id.betRaiseButton) {
            // A slider at its last step, or a typed maximum, sends ALL_IN with the all-in total
            // instead of a bet or raise.
            if (selectedBetTotal >= maxBetTotal) {
                sendAction(PlayerActionRequest.Action.ALL_IN, maxBetTotal);
            } else {
                sendAction(isBet ? PlayerActionRequest.Action.BET : PlayerActionRequest.Action.RAISE,
                        selectedBetTotal);
            }
        } else if (id == R.id.allInButton) {
            sendAction(PlayerActionRequest.Action.ALL_IN, maxBetTotal);
        } else if (id == R.id.checkFoldCheckBox) {
            onCheckFoldPreActionChecked(checkFoldCheckBox.isChecked());
        } else if (id == R.id.checkCallCheckBox) {
            onCheckCallPreActionChecked(checkCallCheckBox.isChecked());
        } else if (id == R.id.callAnyCheckBox) {
            onCallAnyPreActionChecked(callAnyCheckBox.isChecked());
        } else if (id == R.id.showCardsButton) {
            onShowCardsClicked();
        } else if (id == R.id.hideCardsButton) {
            onHideCardsClicked();
        } else if (id == R.id.postBigBlindButton) {
            onBigBlindClicked();
        } else if (id == R.id.replayPlayPauseButton) {
            // Flipped before the hook runs, so the label and the request show the new state.
            handReplayPlaying = !handReplayPlaying;
            onHandReplayPlayPause(handReplayPlaying);
        } else if (id == R.id.replayNextButton) {
            onHandReplayNext();
        } else if (id == R.id.replayStopButton) {
            onHandReplayStopped();
        } else if (id == R.id.replaceCardsButton) {
            onReplaceSelectedCards(tableData);
        }
    }

    /**
     * With "warn fold" on, folding where a check is free asks first.
     */
    private void onFoldClicked() {
        // The dialog appears only when a check is free and the player's warn-fold setting is on;
        // each answer goes through sendAction.
        if (canCheck && tableSettingsPreferenceStorage.getWarnFoldStatus()) {
            FoldDialog foldDialog = new FoldDialog();
            foldDialog.setFoldDialogCallback(new com.melsaro.mobilepoker.ui.table.callbacks.FoldDialogCallback() {
                @Override
                public void check() {
                    sendAction(PlayerActionRequest.Action.CHECK, 0);
                }

                @Override
                public void fold() {
                    sendAction(PlayerActionRequest.Action.FOLD, 0);
                }
            });
            foldDialog.show(fragmentManager, FoldDialog.TAG);
        } else {
            sendAction(PlayerActionRequest.Action.FOLD, 0);
        }
    }

    /**
     * A call that puts the player all-in needs a second tap when the all-in confirmation is on.
     */
    private void onCheckCallClicked() {
        if (canCheck) {
            sendAction(PlayerActionRequest.Action.CHECK, 0);
        } else if (allInConfirmation && !allInConfirmed) {
            allInConfirmed = true;
            checkCallButton.setText(R.string.confirm_all_in);
        } else {
            sendAction(PlayerActionRequest.Action.CALL, 0);
        }
    }

    private void sendAction(PlayerActionRequest.Action action, long amount) {
        // Without a table id there is nothing to address, so the tap is dropped and the commands
        // stay as they are.
        if (tableData == null || tableData.getTableInformation() == null) {
            return;
        }
        uiMessageSender.sendMessage(PlayerActionRequest.create(tableData.getTableInformation().getId(), action,
                amount));
        resetAllControls();
    }

    private void onSeekBarProgressChanged(int progress, boolean fromUser) {
        // Moves made in code, such as setProgress in setCommandSeekBarLimitValues, leave the
        // selection alone.
        if (!fromUser) {
            return;
        }
        // Linear between the limits, with integer division. For example, min 600, max 2000 and
        // step 25 give 600 + 1400 * 25 / 100 = 950.
        selectedBetTotal = minBetTotal + (maxBetTotal - minBetTotal) * progress / SEEK_BAR_STEPS;
        boolean isAllIn = selectedBetTotal >= maxBetTotal;
        onCommandPotChanged(selectedBetTotal, isBet);
        onProgressChanged(context, isAllIn, formatAmount(selectedBetTotal));
    }

    /**
     * A typed amount, in the currency's display units, is taken when it lies within the limits.
     */
    private void onManualRaiseTextChanged(String text) {
        // Empty text keeps the previous selection, so clearing the field in resetAllControls
        // changes nothing.
        if (TextUtils.isEmpty(text) || tableData == null || tableData.getCurrencyData() == null) {
            return;
        }
        long amount;
        try {
            // typed as shown: tournament chips whole, other amounts in the currency's units
            CurrencyData currency = tableData.getCurrencyData();
            // With a multiplier of 100, typing 12.5 gives 1250; at a tournament, typing 1250 gives
            // 1250.
            amount = Math.round(FormattingUtil.getValueFromString(text) * (currency.isTournament() ? 1 : currency.getMultiplier()));
        } catch (NumberFormatException e) {
            onManualRaiseTextInputChangeApplyTextColor(resources.getColor(R.color.red));
            return;
        }
        // Both limits are inclusive; an amount outside them turns red and is not taken.
        boolean valid = amount >= minBetTotal && amount <= maxBetTotal;
        onManualRaiseTextInputChangeApplyTextColor(resources.getColor(valid ? R.color.text_color : R.color.red));
        if (valid) {
            selectedBetTotal = amount;
            onCommandPotChanged(selectedBetTotal, isBet);
        }
    }

    private long getPotTotal() {
        // A missing pot list counts as an empty pot.
        long pot = 0;
        if (tableData.getTableInformation().getPotDetail() != null) {
            for (PotDetailData detail : tableData.getTableInformation().getPotDetail()) {
                pot += detail.getAmount();
            }
        }
        return pot;
    }

    private String formatAmount(long amount) {
        // Needs currency data; setupControls returns before the passive and active paths when it
        // is missing.
        CurrencyData currencyData = tableData.getCurrencyData();
        return currencyData.getUserFriendlyValueWitRespectToTournament(amount,
                tableData.getTableSummariesData().getBlind(), context);
    }

    /**
     * The number of cards the player marked to replace changed (draw games).
     */
    public void discardCardCountChanged(int discardedCardsCount) {
        // The label, the stand-pat or replace text, and the replace button all follow the marked
        // count; the button is enabled only when at least one card is marked.
        preDiscardCountCardChanged(discardedCardsCount);
        showOrHidePreDrawStandPatDiscardCommand(discardedCardsCount);
        if (discardedCardsCount > 0) {
            enableCardReplaceCommand(discardedCardsCount);
        } else {
            disableCardReplaceCommand();
        }
    }

    /**
     * The protected methods are the drawing hooks a subclass may override; here the early exit
     * only hides everything.
     */
    protected void fastExitFromSetupControls() {
        resetAllControls();
    }

    protected void showMuckCommands() {
        muckCommandsContainer.setVisibility(View.VISIBLE);
    }

    protected void showBigBlindCommands() {
        bigBlindCommandsContainer.setVisibility(View.VISIBLE);
    }

    protected void setupBigBlindCommandsListener(GameCommandsClickListener clickListener) {
        postBigBlindButton.setOnClickListener(clickListener);
    }

    protected void setupMuckCommandsListener(GameCommandsClickListener clickListener) {
        showCardsButton.setOnClickListener(clickListener);
        hideCardsButton.setOnClickListener(clickListener);
    }

    protected void showActiveCommands() {
        activeCommandsContainer.setVisibility(View.VISIBLE);
    }

    protected void preDiscardCountCardChanged(int cardCount) {
        replaceCardsButton.setText(context.getString(R.string.replace_cards_with_number, cardCount));
    }

    protected void showHandReplayCommands() {
        handReplayCommandsContainer.setVisibility(View.VISIBLE);
        // The label names the next action: pause while playing, play while paused.
        replayPlayPauseButton.setText(handReplayPlaying ? R.string.replay_pause : R.string.replay_play);
    }

    protected void showPassiveCommands() {
        passiveCommandsContainer.setVisibility(View.VISIBLE);
    }

    protected void resetAllControls() {
        activeCommandsContainer.setVisibility(View.GONE);
        passiveCommandsContainer.setVisibility(View.GONE);
        muckCommandsContainer.setVisibility(View.GONE);
        bigBlindCommandsContainer.setVisibility(View.GONE);
        handReplayCommandsContainer.setVisibility(View.GONE);
        cardReplaceCommandsContainer.setVisibility(View.GONE);
        // Emptying the field reaches the text watcher, which ignores empty text.
        betAmountEditText.setText("");
    }

    /**
     * @param minSeekBarBet the smallest bet, where the slider starts
     * @param potValue      the pots so far
     * @param progressValue where the slider stands
     */
    protected void setCommandSeekBarLimitValues(long minSeekBarBet, long potValue, long progressValue) {
        // The slider always has SEEK_BAR_STEPS steps whatever the limits are;
        // onSeekBarProgressChanged maps a step to an amount.
        betSeekBar.setMax(SEEK_BAR_STEPS);
        betSeekBar.setProgress((int) progressValue);
    }

    protected void setupActiveCommandsListener(GameCommandsClickListener commandsClickListener,
                                               GameCommandsSeekBarListener seekBarListener) {
        foldButton.setOnClickListener(commandsClickListener);
        checkCallButton.setOnClickListener(commandsClickListener);
        betRaiseButton.setOnClickListener(commandsClickListener);
        allInButton.setOnClickListener(commandsClickListener);
        replaceCardsButton.setOnClickListener(commandsClickListener);
        betSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBarListener.onProgressChanged(progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    protected void setupHandReplayCommandsListener(GameCommandsClickListener clickListener) {
        replayPlayPauseButton.setOnClickListener(clickListener);
        replayNextButton.setOnClickListener(clickListener);
        replayStopButton.setOnClickListener(clickListener);
    }

    protected void setupPassiveCommandsListener(GameCommandsClickListener clickListener) {
        checkFoldCheckBox.setOnClickListener(clickListener);
        checkCallCheckBox.setOnClickListener(clickListener);
        callAnyCheckBox.setOnClickListener(clickListener);
    }

    /**
     * Checking is free when the player's bet already matches the highest bet.
     */
    protected boolean playerCanCheck(PlayerTurnChangeData playerTurnChange) {
        // For example, 200 already bet against a highest bet of 200 makes the check free.
        return playerTurnChange.getPlayerAlreadyBet() >= playerTurnChange.getTheHighestBet();
    }

    protected void resetPassiveCommandsUI() {
        checkFoldCheckBox.setChecked(false);
        checkCallCheckBox.setChecked(false);
        callAnyCheckBox.setChecked(false);
    }

    protected void setupAllInUI(Context context, String allInText) {
        allInButton.setText(context.getString(R.string.all_in_with_amount, allInText));
        allInButton.setVisibility(View.VISIBLE);
    }

    protected void setupCheckCallUI(Context context, boolean canCheck, boolean canCall, String callText) {
        checkCallButton.setVisibility(View.VISIBLE);
        // The call label names the amount, which setupActiveUi caps at the player's balance.
        checkCallButton.setText(canCheck ? context.getString(R.string.check)
                : context.getString(R.string.call_with_amount, callText));
    }

    protected void setupBetRaise(Context context, boolean canCall, double checkCallAmount, long commandPotLimit,
                                 String callText, String potValue) {
        betRaiseButton.setVisibility(View.VISIBLE);
        // Only the slider follows the chip slider setting; the typed amount field always shows.
        betSeekBar.setVisibility(chipSliderEnabled ? View.VISIBLE : View.GONE);
        betAmountEditText.setVisibility(View.VISIBLE);
        betRaiseButton.setText(context.getString(isBet ? R.string.bet_with_amount : R.string.raise_with_amount,
                potValue));
    }

    /**
     * The player's marked cards are to be replaced: their indexes go to the server.
     */
    protected void onReplaceSelectedCards(TableData tableData) {
        // Sends positions in the hand. With the first and fourth cards marked, the list is [0, 3].
        List<Integer> marked = new ArrayList<>();
        List<CardData> cards = tableData.getMyData().getCardDatas();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).isSelectedForDiscard()) {
                marked.add(i);
            }
        }
        sendDiscard(tableData, marked);
    }

    private void sendDiscard(TableData tableData, List<Integer> cards) {
        // Hidden before sending, so the replace command can't be tapped twice for one draw.
        cardReplaceCommandsContainer.setVisibility(View.GONE);
        uiMessageSender.sendMessage(DiscardSelectedCardsRequest.create(tableData.getTableInformation().getId(), cards));
    }

    protected void onCommandPotChanged(long commandPot, boolean isBet) {
        betRaiseButton.setText(context.getString(isBet ? R.string.bet_with_amount : R.string.raise_with_amount,
                formatAmount(commandPot)));
    }

    protected void onProgressChanged(Context context, boolean isAllIn, String potValue) {
        // onSeekBarProgressChanged first sets the bet or raise label, then this replaces it with
        // the all-in label when the last step is reached.
        if (isAllIn) {
            betRaiseButton.setText(context.getString(R.string.all_in_with_amount, potValue));
        }
    }

    protected void onCheckFoldPreActionChecked(boolean isChecked) {
        // Ticking one pre-action unticks the other two; unticking leaves all three unticked.
        if (isChecked) {
            checkCallCheckBox.setChecked(false);
            callAnyCheckBox.setChecked(false);
        }
    }

    protected void onCheckCallPreActionChecked(boolean isChecked) {
        if (isChecked) {
            checkFoldCheckBox.setChecked(false);
            callAnyCheckBox.setChecked(false);
        }
    }

    protected void onCallAnyPreActionChecked(boolean isChecked) {
        if (isChecked) {
            checkFoldCheckBox.setChecked(false);
            checkCallCheckBox.setChecked(false);
        }
    }

    /**
     * The customizable passive buttons (ui.customize) are not part of these layouts; their hooks
     * do nothing here.
     */
    protected void onShowPreFlopCommand1(boolean isSelected, CustomizedPassiveButton button) {
    }

    protected void onShowPreFlopCommand2(boolean isSelected, CustomizedPassiveButton button) {
    }

    protected void onShowPreFlopCommand3(boolean isSelected, CustomizedPassiveButton button) {
    }

    protected void onShowPostFlopCommand1(boolean isSelected, CustomizedPassiveButton button) {
    }

    protected void onShowPostFlopCommand2(boolean isSelected, CustomizedPassiveButton button) {
    }

    protected void onShowPostFlopCommand3(boolean isSelected, CustomizedPassiveButton button) {
    }

    /**
     * Hides bet/raise, the slider and the typed amount together; all-in stays as the only way to
     * bet more.
     */
    protected void onPlayerCantRaise() {
        betRaiseButton.setVisibility(View.GONE);
        betSeekBar.setVisibility(View.GONE);
        betAmountEditText.setVisibility(View.GONE);
    }

    /**
     * An empty list of positions stands pat, keeping every card.
     */
    protected void onReplaceNoCards(TableData tableData) {
        sendDiscard(tableData, new ArrayList<>());
    }

    protected void onHideCardsClicked() {
        answerShowCards(false);
    }

    protected void onShowCardsClicked() {
        answerShowCards(true);
    }

    /**
     * Show or muck, the answer to the server's question at the end of a hand.
     */
    private void answerShowCards(boolean show) {
        muckCommandsContainer.setVisibility(View.GONE);
        // Clearing the flag keeps the next setupControls from showing the muck set again.
        tableData.setAskShowCard(false);
        uiMessageSender.sendMessage(ShowCardsRequest.create(tableData.getTableInformation().getId(), show));
    }

    protected void onHandReplayPlayPause(boolean playing) {
        replayPlayPauseButton.setText(playing ? R.string.replay_pause : R.string.replay_play);
        sendReplayCommand(playing ? HandReplayControlRequest.PLAY : HandReplayControlRequest.PAUSE);
    }

    protected void onHandReplayNext() {
        // Stepping forward pauses the replay, and the label then offers play.
        handReplayPlaying = false;
        replayPlayPauseButton.setText(R.string.replay_play);
        sendReplayCommand(HandReplayControlRequest.NEXT);
    }

    private void sendReplayCommand(String command) {
        uiMessageSender.sendMessage(HandReplayControlRequest.create(tableData.getTableInformation().getId(), command));
    }

    /**
     * Stopping a replay leaves its table.
     */
    protected void onHandReplayStopped() {
        // A confirmed leave request goes to the local side, not to the server.
        uiMessageSender.sendLocalMessage(LocalLeaveTableRequest.createConfirmed());
    }

    protected void onBigBlindClicked() {
        // Only hides the container; no request is sent here.
        bigBlindCommandsContainer.setVisibility(View.GONE);
    }

    protected void enableCardReplaceCommand(int totalPlayerCards) {
        replaceCardsButton.setEnabled(true);
    }

    protected void disableCardReplaceCommand() {
        replaceCardsButton.setEnabled(false);
    }

    protected void enableBetSeekBar(boolean callIsSelected) {
        betSeekBar.setEnabled(true);
    }

    protected void setupOnlyAllInUI(Context context, long myMoney, String allInText) {
        // The fold button stays, since only check/call and the bet controls are hidden.
        checkCallButton.setVisibility(View.GONE);
        onPlayerCantRaise();
        setupAllInUI(context, allInText);
    }

    protected void resetPreDrawStandPatDiscardCommand() {
        preDrawDiscardTextView.setVisibility(View.GONE);
    }

    protected void showOrHidePreDrawStandPatDiscardCommand(int discardedCardsCount) {
        preDrawDiscardTextView.setVisibility(View.VISIBLE);
        // Zero marked cards shows the stand-pat text; otherwise it shows the replace text with the
        // count, for example three cards replaced.
        preDrawDiscardTextView.setText(discardedCardsCount == 0 ? context.getString(R.string.stand_pat)
                : context.getString(R.string.replace_cards_with_number, discardedCardsCount));
    }

    protected void onManualRaiseTextInputChangeApplyTextColor(int textColor) {
        betAmountEditText.setTextColor(textColor);
    }

    /**
     * Draw games: while others act, the player marks the cards to replace.
     */
    protected void showCardReplaceCommands(TableData tableData, GameStatus gameStatus) {
        cardReplaceCommandsContainer.setVisibility(View.VISIBLE);
        resetPreDrawStandPatDiscardCommand();
    }

    /**
     * Labels of the pre-actions: check/call names the amount to call when there is one.
     */
    protected void handlePassiveUi(Context context, boolean isAllIn, boolean isCallIdle, String callText,
                                   boolean isCall, boolean betRaiseIdle, boolean isBet, boolean isBetRaise) {
        // The call label names the amount to call only when a check is not free; check/fold and
        // call any keep fixed labels.
        checkCallCheckBox.setText(isCall ? context.getString(R.string.call_with_amount, callText)
                : context.getString(R.string.check));
        checkFoldCheckBox.setText(R.string.check_fold);
        callAnyCheckBox.setText(R.string.call_any);
    }
}
