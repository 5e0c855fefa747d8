/*
 * Drives a poker table's info button and the two pop-ups it opens: one with tournament details and
 * one with the 72 side-game rules of a ring table. initViews must run first, because it builds
 * both PopupWindows from their layouts and looks up the buttons. update then decides from the
 * table data whether the buttons show, and it rebinds their click listeners to that data. A
 * tournament click refills the reused pop-up (rebuys, prizes, rank, fall-guys levels, multi-day
 * rows, countdowns) just before showing it. A ring click opens a mixed-table dialog or fills and
 * shows the 72 pop-up. The three CountDownTimer fields are shared by setTimers, which replaces
 * them on every fill, and the tournament pop-up's dismiss listener, which cancels them.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.Group;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.FallGuysLevel;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.data.MultiDayTournamentsConfiguration;
import com.melsaro.mobilepoker.communication.server.messages.data.NextDayTournamentConfiguration;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoSideGameSettings;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.ui.dialogs.FeatureBannerDialog;
import com.melsaro.mobilepoker.ui.dialogs.fallguys.FallGuysDetailsDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_ring.mix_table.MixTableDetailsDialog;
import com.melsaro.mobilepoker.ui.dialogs.mistery_bounty.MysteryBountyLevelInfoDialog;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.Multiplier;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.DateUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.MultiDayConfigUtil;

import java.util.List;

public class TableAdditionalInfoViewController extends StockUIController {

    /**
     * Sentinel returned by getMyPosition when no rank can be given; updateTournamentData then
     * shows the short not-available text instead of an ordinal. The same -1 is passed into
     * getMyPosition as the id when there is no own player data.
     */
    private static final int
            MY_POSITION_NOT_PLAYING = -1;

    /**
     * Main info button; setButtonListener points it at the tournament pop-up or at the ring
     * details, depending on the table.
     */
    private View tableInfoView;
    /**
     * Found only in portrait, so it stays null in any other orientation and every use of it checks
     * for that or for portrait first.
     */
    private View tableInfoSecondaryView;
    /**
     * Ring-only banner icon; update refreshes it only when the table is a ring table.
     */
    private View ringFeatureBannerInfoImage;
    /**
     * Countdowns for break, blind increase and add-on. setTimers cancels and replaces them on each
     * fill and the dismiss listener cancels them, so an older timer cannot keep writing into the
     * reused text views.
     */
    private CountDownTimer breakTimer;
    private CountDownTimer blindTimer;
    private CountDownTimer addonTimer;
    /**
     * Read once in initViews and shown by the break and blind timers when they reach zero, so
     * initViews must run before any timer is created.
     */
    private String nextHandString;

    /**
     * Built once in initViews and reused; its content view is refilled by updateTournamentData
     * before every showing, so optional rows are shown or hidden again on each fill wherever a
     * guard does not skip them.
     */
    protected PopupWindow tournamentPopUpWindow;

    protected PopupWindow game72PopUpWindow;

    public TableAdditionalInfoViewController(StockActivity activity) {
        super(activity);
    }

    public TableAdditionalInfoViewController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    /**
     * Must be called before update or any click handler, since the other methods read the pop-ups,
     * views and string set here. Both pop-ups wrap their content, take touches from outside their
     * bounds and are not focusable, so focus stays with the table screen while one is open.
     */
    public void initViews() {
        tournamentPopUpWindow = new PopupWindow(
                LayoutInflater.from(context).inflate(R.layout.tournament_info_pop_up_layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tournamentPopUpWindow.setOutsideTouchable(true);
        tournamentPopUpWindow.setFocusable(false);
        // Dismissing stops the countdowns; setTimers starts them again on the next showing.
        tournamentPopUpWindow.setOnDismissListener(() -> {
            for (CountDownTimer timer : new CountDownTimer[] {breakTimer, blindTimer, addonTimer}) {
                if (timer != null) {
                    timer.cancel();
                }
            }
        });

        game72PopUpWindow = new PopupWindow(
                LayoutInflater.from(context).inflate(R.layout.game_72_info_pop_up_layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        game72PopUpWindow.setOutsideTouchable(true);
        game72PopUpWindow.setFocusable(false);

        nextHandString = resources.getString(R.string.next_hand);

        tableInfoView = rootView.findViewById(R.id.table_info_view);
        ringFeatureBannerInfoImage = rootView.findViewById(R.id.ring_feature_banner_info);

        // The secondary button is looked up only in portrait. Elsewhere the field stays null,
        // which is why showButtons checks for null and setButtonListener binds it only in
        // portrait.
        if (screenOrientation.isAnyPortrait()) {
            tableInfoSecondaryView = rootView.findViewById(R.id.table_info_secondary_view);
        }
    }

    /**
     * Refreshes the ring feature-banner icon, decides whether the info buttons appear, and rebinds
     * their listeners so a later click uses this data rather than older data. A ring table that is
     * neither the mixed variant nor has the 72 side game gets no info button, and any open pop-up
     * is closed.
     */
    public void update(TableData tableData, FeatureBannerHandler bannerHandler) {
        TableSummariesData summariesData = tableData.getTableSummariesData();
        boolean isRing = summariesData.isRing();

        // variant 100 is a mixed-game table
        boolean mixTable = summariesData.getVariant() == 100;
        boolean game72TableOn = false;
        if (isRing) {
            // The cast relies on isRing, since only ring summaries are read for 72 side-game
            // settings; the table-info banner is likewise refreshed only for ring tables.
            SeventyTwoSideGameSettings game72Settings = ((RingSummariesData) summariesData).getSeventyTwoSideGameSettings();
            game72TableOn = game72Settings.isSeventyTwoSideGameEnabled();

            setFeatureBannerInfo(ringFeatureBannerInfoImage, bannerHandler, FeatureBanner.FeatureBannerLocation.RING_TABLE_INFO);
        }


        // Example: a tournament with variant 100 shows the main button but passes false, so the
        // secondary details button is hidden; a plain tournament passes true and shows both in
        // portrait.
        if (tableData.isAnyTournament() || mixTable || game72TableOn) {
            showButtons(!mixTable && !game72TableOn);
            setButtonListener(tableData.getTableSummariesData(), tableData.getMyData(), tableData.getCurrencyData(), bannerHandler);
        } else {
            dismissDialogs();
            hideButtons();

        }
    }

    /**
     * Shows the icon only when the handler has a banner for the location, and binds it to a banner
     * dialog tagged with the location name. Otherwise the listener is cleared before hiding, so a
     * stale listener cannot open a banner that is gone.
     */
    private void setFeatureBannerInfo(View featureBannerView, FeatureBannerHandler featureBannerHandler, FeatureBanner.FeatureBannerLocation featureBannerLocation) {
        if (featureBannerHandler.hasBannerForLocation(featureBannerLocation)) {
            featureBannerView.setVisibility(View.VISIBLE);
            featureBannerView.setOnClickListener(
                    v -> showPokerDialog(
                            FeatureBannerDialog.class,
                            FeatureBannerDialog.makeBundle(featureBannerHandler, featureBannerLocation),
                            false,
                            featureBannerLocation.name()
                    )
            );
        } else {
            featureBannerView.setOnClickListener(null);
            featureBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * For tournaments the main button opens the in-place pop-up, while the portrait secondary
     * button skips it and sends a local request to open the full details for the tournament id and
     * table type. For rings the main button goes to displayRingDetails; the cast holds because
     * isAnyTournament is false there.
     */
    private void setButtonListener(TableSummariesData<?> tableSummariesData, PlayerData data, CurrencyData currencyData, FeatureBannerHandler bannerHandler) {
        if (tableSummariesData.isAnyTournament()) {
            tableInfoView.setOnClickListener(v -> displayTourneyDialog((TournamentSummaries) tableSummariesData, data, currencyData, bannerHandler, tableInfoView));
            if (screenOrientation.isAnyPortrait()) {
                tableInfoSecondaryView.setOnClickListener(v -> {
                    TableType tableType = TableType.getByValue(tableSummariesData.getType());
                    int tournamentID = ((TournamentSummaries) tableSummariesData).getTournamentInformationData().getIdTournament();
                    uiMessageSender.sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentID, tableType));
                });
            }
        } else {
            tableInfoView.setOnClickListener(v -> displayRingDetails((RingSummariesData) tableSummariesData, tableInfoView));
        }
    }

    /**
     * Variant 100 opens the mixed-table details dialog. Otherwise the 72 pop-up is refilled and
     * shown below the anchor only when the side game is enabled, so a click on any other ring
     * table does nothing.
     */
    private void displayRingDetails(RingSummariesData ringSummariesData, View anchor) {
        if (ringSummariesData.getVariant() == 100) {
            showPokerDialog(MixTableDetailsDialog.class, MixTableDetailsDialog.makeBundle(ringSummariesData.getId(), false));
        } else {
            SeventyTwoSideGameSettings game72Settings = ringSummariesData.getSeventyTwoSideGameSettings();
            if (game72Settings.isSeventyTwoSideGameEnabled()) {
                updateGame72Data(ringSummariesData.getName(), game72Settings);
                game72PopUpWindow.showAsDropDown(anchor);
            }
        }
    }

    /**
     * Secondary visibility is set only when the portrait-only button exists; the main button is
     * shown either way.
     */
    private void showButtons(boolean showSecondary) {
        AndroidUtil.showView(tableInfoView);
        if (tableInfoSecondaryView != null) {
            tableInfoSecondaryView.setVisibility(showSecondary ? View.VISIBLE : View.GONE);
        }
    }

    private void hideButtons() {
        AndroidUtil.hideView(tableInfoView);
        AndroidUtil.hideView(tableInfoSecondaryView);
    }

    /**
     * Writes the table name, the stake and three yes/no flags into the reused 72 pop-up just
     * before it is shown; nothing is written if the pop-up has no content view.
     */
    private void updateGame72Data(String tableName, SeventyTwoSideGameSettings game72Settings) {
        if (game72PopUpWindow.getContentView() != null) {
            View popupContentView = game72PopUpWindow.getContentView();

            PokerTextView infoPopupTableName = popupContentView.findViewById(R.id.info_popup_table_name);
            infoPopupTableName.setText(tableName);

            // The stake is shown as a whole number when the multiplier has no fraction: 2.0 passes
            // isRoundNumber and uses the integer string with 2, while 2.5 fails and uses the float
            // string with 2.5.
            String bigBlindMultiplier = isRoundNumber(game72Settings.getBigBlindMultiplier())
                    ? resources.getString(R.string.amount_in_bb, (int) game72Settings.getBigBlindMultiplier())
                    : resources.getString(R.string.amount_in_bb_float, game72Settings.getBigBlindMultiplier());
            PokerTextView infoPopupStakeText = popupContentView.findViewById(R.id.info_popup_stake_text);
            infoPopupStakeText.setText(bigBlindMultiplier);

            PokerTextView infoPopupOffsuitOnlyText = popupContentView.findViewById(R.id.info_popup_offsuit_only_text);
            infoPopupOffsuitOnlyText.setText(resources.getString(game72Settings.isOffsuitOnly() ? R.string.yes : R.string.no));

            PokerTextView infoPopupExcludeShowdownWinsText = popupContentView.findViewById(R.id.info_popup_exclude_showdown_wins_text);
            infoPopupExcludeShowdownWinsText.setText(resources.getString(game72Settings.isExcludeShowdownsWins() ? R.string.yes : R.string.no));

            PokerTextView infoPopupExcludePreFlopWinsText = popupContentView.findViewById(R.id.info_popup_exclude_pre_flop_wins_text);
            infoPopupExcludePreFlopWinsText.setText(resources.getString(game72Settings.isExcludePreFlopWins() ? R.string.yes : R.string.no));
        }
    }

    /**
     * True only for finite values that survive a cast to int unchanged. NaN and infinities are
     * rejected first; a finite value beyond int range, such as 3e9, casts to Integer.MAX_VALUE, no
     * longer equals itself, and so counts as not round.
     */
    private boolean isRoundNumber(double number) {
        return !Double.isNaN(number)
                && !Double.isInfinite(number)
                && (int) number == number;
    }

    /**
     * Refills the reused tournament pop-up from the given summaries before it is shown. The
     * countdowns are restarted here and replace those of any earlier showing. The rebuy row and
     * the prize and standings rows keep their old state when their guards skip them.
     */
    private void updateTournamentData(TournamentSummaries summaries, PlayerData myData, CurrencyData currencyData, FeatureBannerHandler bannerHandler) {
        if (tournamentPopUpWindow.getContentView() != null) {
            // Without own player data the rebuy row is left as it was. Otherwise a limit of 3 with
            // 1 rebuy used shows 2, and a limit of 0 or less hides the row.
            if (myData != null) {
                PokerTextView rebuysLeftTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.rebuysLeftTextView);
                Group rebuysGroup = tournamentPopUpWindow.getContentView().findViewById(R.id.rebuysGroup);
                if (summaries.getReBuyNbLimit() > 0) {
                    AndroidUtil.showView(rebuysGroup);
                    rebuysLeftTextView.setText(String.valueOf(summaries.getReBuyNbLimit() - myData.getNbRebuy()));
                } else {
                    AndroidUtil.hideView(rebuysGroup);
                }
            }

            // Runs before the other rows are filled; it may return early, but only out of its own
            // method, so the rest of this fill still happens.
            populateNextLevelInformation(summaries);

            ViewGroup fallGuysContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.fallGuysContainer);
            // The fall-guys section needs both the flag and a non-empty level list, because its
            // rows name each level's game from that list.
            if (summaries.isFallGuysTournament() && !summaries.getFallGuysLevels().isEmpty()) {
                fallGuysContainer.setVisibility(View.VISIBLE);
                displayAndPopulateFallGuys(summaries);
            } else {
                fallGuysContainer.setVisibility(View.GONE);
            }

            PokerTextView tournamentName = tournamentPopUpWindow.getContentView().findViewById(R.id.tournamentNameTextView);
            PokerTextView yourPositionTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.yourPositionTextView);
            PokerTextView playersPlayingTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.playersPlayingTextView);
            PokerTextView blindIncreaseInTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.blindIncreaseTextView);
            PokerTextView breakInTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.breakInTextView);
            PokerTextView noSpellZoneTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.noSpellZone);
            PokerTextView noSpellZoneValueTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.noSpellZoneValue);
            PokerTextView addOnTextLabel = tournamentPopUpWindow.getContentView().findViewById(R.id.addonInLabelTextView);
            PokerTextView addOnTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.addonInTextView);
            PokerTextView firstPrizeTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.firstPrizeTextView);
            PokerTextView prizeMultiplierTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.prizeMultiplierTextView);
            PokerTextView nextLevelQualifiers = tournamentPopUpWindow.getContentView().findViewById(R.id.next_level_qualifiers);
            ImageView tourFeatureBannerInfoImage = tournamentPopUpWindow.getContentView().findViewById(R.id.tour_feature_banner_info);
            Group prizeMultiplierGroup = tournamentPopUpWindow.getContentView().findViewById(R.id.prizeMultiplierGroup);
            Group firstPrizeGroup = tournamentPopUpWindow.getContentView().findViewById(R.id.firstPrizeGroup);

            setFeatureBannerInfo(tourFeatureBannerInfoImage, bannerHandler, FeatureBanner.FeatureBannerLocation.TOURNAMENT_TABLE_INFO);

            tournamentName.setText(summaries.getName());

            // Only spin-and-go tables show a prize multiplier, and it is formatted through
            // Multiplier.
            if (summaries.getType() == TableType.SPIN_N_GO.getValue()) {
                AndroidUtil.showView(prizeMultiplierGroup);
                prizeMultiplierTextView.setText(new Multiplier(summaries.getSpinNGoMultiplier()).toString());
            } else {
                AndroidUtil.hideView(prizeMultiplierGroup);
            }

            handleNoSpellZoneItem(summaries, noSpellZoneTextView, noSpellZoneValueTextView);
            setTimers(summaries, blindIncreaseInTextView, breakInTextView, addOnTextLabel, addOnTextView);

            TournamentInformationData tournamentInformationData = summaries.getTournamentInformationData();
            // The prize and standings rows are filled only when tournament information is present;
            // displayTourneyDialog already requires it before calling here.
            if (tournamentInformationData != null) {
                List<PrizesData> prizesDataList = tournamentInformationData.getPrizesDataList();
                PrizesData prizesData = null;
                // The first entry of the prize list is used as the first prize. A missing or empty
                // list, or a first entry without chips, hides the row.
                if (prizesDataList != null && !prizesDataList.isEmpty()) {
                    prizesData = prizesDataList.get(0);
                }

                if (prizesData != null && prizesData.getChips() != null) {
                    long prizesAmount = prizesData.getChips().getAmount();
                    String amountToDisplay = currencyData.getUserFriendlyValue(prizesAmount);

                    firstPrizeTextView.setText(amountToDisplay);
                    AndroidUtil.showView(firstPrizeGroup);
                } else {
                    AndroidUtil.hideView(firstPrizeGroup);
                }

                int nbPlayersActive = summaries.getNbPlayersActive();
                // Rank comes from the chip counts in the tournament player list; the -1 for
                // missing own data makes getMyPosition return MY_POSITION_NOT_PLAYING.
                int myPosition = getMyPosition(tournamentInformationData.getPlayerDataList(),
                        myData == null ? -1 : myData.getId());
                // Active players over listed players; for example 12 active with 40 listed shows
                // 12/40.
                playersPlayingTextView.setText(nbPlayersActive + "/" + tournamentInformationData.getPlayerDataList().size());

                if (myPosition == MY_POSITION_NOT_PLAYING) {
                    yourPositionTextView.setText(yourPositionTextView.getContext().getString(R.string.not_available_short));
                } else {
                    yourPositionTextView.setText(FormattingUtil.formatOrderNumber(myPosition));
                }
            }
        }
    }

    private void handleNoSpellZoneItem(TournamentSummaries summaries, PokerTextView noSpellZoneTextView, PokerTextView noSpellZoneValueTextView) {
        // The two no-spell-zone rows are shown for spell tournaments and hidden for any other.
        if (summaries.isSpellTournament()) {
            // The minimum player count is read from the spell configuration only on this branch,
            // that is, only for spell tournaments.
            noSpellZoneValueTextView.setText(
                    noSpellZoneTextView.getContext().getString(
                            R.string.no_spell_zone_players,
                            summaries.getSpellConfiguration().getMinPlayersRequredToActivateSpell()
                    )
            );
            noSpellZoneTextView.setVisibility(View.VISIBLE);
            noSpellZoneValueTextView.setVisibility(View.VISIBLE);
        } else {
            noSpellZoneTextView.setVisibility(View.GONE);
            noSpellZoneValueTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the fall-guys rows from the current level, the level total and each level's variant.
     * Example: level 2 of 5 shows 2/5 plus the game of level 2; the next-level row shows the
     * ordinal of 3 plus the game of level 3; the prizes row shows the ordinal of 5 plus the
     * lowercased level word.
     */
    private void displayAndPopulateFallGuys(TournamentSummaries summaries) {
        Context context = tournamentPopUpWindow.getContentView().getContext();
        PokerTextView currentLevelTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.currentLevelTextView);
        PokerTextView nextLevelTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.nextLevelTextView);
        ViewGroup nextLevelContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.nextLevelContainer);
        PokerTextView prizesTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.prizesTextView);
        PokerTextView qualifiedForNextLevelTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.qualifiedForNextLevel);
        ViewGroup qualifiedForNextLevelContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.qualifiedForNextLevelContainer);

        String currentLevel = summaries.getFallGuysCurrentLevel() + "/" + summaries.getFallGuysTotalLevels()
                + " " + getGameType(context, summaries.getFallGuysLevels(), summaries.getFallGuysCurrentLevel());
        String nextLevel = FormattingUtil.formatOrderNumber(summaries.getFallGuysCurrentLevel() + 1)
                + " " + getGameType(context, summaries.getFallGuysLevels(), summaries.getFallGuysCurrentLevel() + 1);
        String prizes = FormattingUtil.formatOrderNumber(summaries.getFallGuysTotalLevels())
                + " " + context.getString(R.string.level).toLowerCase();

        currentLevelTextView.setText(currentLevel);
        nextLevelTextView.setText(nextLevel);
        // The next-level row is made visible and then hidden again on the last level, so a reused
        // pop-up shows it again after an earlier final-level tournament.
        nextLevelContainer.setVisibility(View.VISIBLE);

        if (summaries.getFallGuysCurrentLevel() == summaries.getFallGuysTotalLevels()) {
            nextLevelContainer.setVisibility(View.GONE);
        }

        prizesTextView.setText(prizes);

        qualifiedForNextLevelTextView.setText(String.valueOf(summaries.getFallGuysNextLevelStartsWith()));
        // On the final level, where current equals total, there is no next level to qualify for,
        // so the qualifier row is hidden as well.
        qualifiedForNextLevelContainer.setVisibility(summaries.getFallGuysCurrentLevel() != summaries.getFallGuysTotalLevels() ? View.VISIBLE : View.GONE);
    }

    /**
     * Levels are 1-based, so level 3 reads list index 2. Level 0, or a level past the list such as
     * the one after the last, gives an empty string, and the caller's text then ends in a space.
     */
    private String getGameType(Context context, List<FallGuysLevel> fallGuysLevels, int level) {
        String gameType = "";
        if (level > 0 && level <= fallGuysLevels.size()) {
            gameType = context.getString(Filters.getResIdForFilterValue(fallGuysLevels.get(level - 1).getVariant(), 4));
        }

        return gameType;
    }

    /**
     * Restarts the three countdowns from server timestamps measured against the device clock.
     * Example: a break timestamp 90000 ms ahead gives a 90 s timer that rewrites the row every
     * second and shows the next-hand text at zero.
     */
    private void setTimers(TournamentSummaries tournamentSummariesData, PokerTextView blindIncreaseIn, PokerTextView breakInTextView, PokerTextView addonLabel, PokerTextView addonInTextView) {
        long breakInMillis = tournamentSummariesData.getBreakTimestamp() - System.currentTimeMillis();
        long blindIncreaseInMillis = tournamentSummariesData.getBlindIncreaseTimestamp() - System.currentTimeMillis();
        long addonInMillis = tournamentSummariesData.getAddonTimestamp() - System.currentTimeMillis();

        // Earlier timers are cancelled before anything else, including the early return below, so
        // an older timer cannot overwrite the new text in the shared views.
        if (breakTimer != null) {
            breakTimer.cancel();
        }
        if (blindTimer != null) {
            blindTimer.cancel();
        }
        if (addonTimer != null) {
            addonTimer.cancel();
        }

        // With no active players no countdown starts; both rows show a slash and the add-on row is
        // hidden.
        if (tournamentSummariesData.getNbPlayersActive() == 0) {
            breakInTextView.setText("/");
            blindIncreaseIn.setText("/");
            addonLabel.setVisibility(View.GONE);
            addonInTextView.setVisibility(View.GONE);
            return;
        }

        // A timestamp already past gives a zero or negative duration, and CountDownTimer then
        // finishes at once on start, so the row shows the next-hand text straight away.
        breakTimer = new CountDownTimer(breakInMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                breakInTextView.setText(DateUtil.printDifference(millisUntilFinished, false));
            }

            @Override
            public void onFinish() {
                breakInTextView.setText(nextHandString);
            }
        };
        breakTimer.start();

        blindTimer = new CountDownTimer(blindIncreaseInMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                blindIncreaseIn.setText(DateUtil.printDifference(millisUntilFinished, false));
            }

            @Override
            public void onFinish() {
                blindIncreaseIn.setText(nextHandString);
            }
        };
        blindTimer.start();

        // The add-on row appears only while an add-on time is still ahead, and its timer hides the
        // row again when it finishes.
        if (addonInMillis > 0) {
            addonLabel.setVisibility(View.VISIBLE);
            addonInTextView.setVisibility(View.VISIBLE);

            addonTimer = new CountDownTimer(addonInMillis, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    addonInTextView.setText(DateUtil.printDifference(millisUntilFinished, false));
                }

                @Override
                public void onFinish() {
                    addonLabel.setVisibility(View.GONE);
                    addonInTextView.setVisibility(View.GONE);
                }
            };
            addonTimer.start();
        } else {
            addonLabel.setVisibility(View.GONE);
            addonInTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Rank is one plus the number of players with strictly more chips, so ties share a rank.
     * Example: chips 800, 500, 500, 300 with own count 500 gives position 2. The first pass finds
     * the own chip count, with the last matching entry winning. Null entries are skipped in both
     * passes, and an id missing from the list gives MY_POSITION_NOT_PLAYING.
     */
    private int getMyPosition(List<TournamentInformationData.Player> playerDataList, int myId) {
        if (myId == -1) {
            return MY_POSITION_NOT_PLAYING;
        }

        int myPosition = 1;
        int myScore = 0;
        boolean imFound = false;
        for (TournamentInformationData.Player data : playerDataList) {
            if (data != null && data.getIdPlayer() == myId) {
                myScore = data.getNbChips();
                imFound = true;
            }
        }
        if (!imFound) {
            return MY_POSITION_NOT_PLAYING;
        }

        for (TournamentInformationData.Player data : playerDataList) {
            if (data != null && data.getNbChips() > myScore) {
                myPosition++;
            }
        }

        return myPosition;
    }

    /**
     * Shows the tournament pop-up only when the activity is not finishing, the pop-up has content
     * and tournament information exists. It refills the pop-up first, then rebinds both pop-up
     * buttons to this tournament's id and table type, so buttons reused across showings act on the
     * current tournament.
     */
    private void displayTourneyDialog(TournamentSummaries tournamentSummariesData, PlayerData myData, CurrencyData currencyData, FeatureBannerHandler bannerHandler, View anchor) {
        if (!isActivityFinishing() && tournamentPopUpWindow.getContentView() != null && tournamentSummariesData != null &&
                tournamentSummariesData.getTournamentInformationData() != null) {
            updateTournamentData(tournamentSummariesData, myData, currencyData, bannerHandler);

            int tournamentId = tournamentSummariesData.getTournamentInformationData().getIdTournament();
            TableType tableType = TableType.getByValue(tournamentSummariesData.getType());

            tournamentPopUpWindow.getContentView().findViewById(R.id.moreDetailsButton).setOnClickListener(v ->
                    uiMessageSender.sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentId, tableType))
            );

            tournamentPopUpWindow.getContentView().findViewById(R.id.fallGuysStructureButton).setOnClickListener(v -> {
                showPokerDialog(FallGuysDetailsDialog.class, FallGuysDetailsDialog.makeBundle(tournamentId));
            });

            tournamentPopUpWindow.showAsDropDown(anchor);
        }
    }

    /**
     * Sets up the multi-day rows in four ways. Mystery bounty on the top level: only the bounty
     * row, plus the structure button when a mystery-bounty prize table has entries. Mystery bounty
     * on another level: all rows, with qualifiers only when the tournament ends on players left.
     * No mystery bounty on the top level: the section is hidden and nothing is filled. No mystery
     * bounty otherwise: name, schedule, level-end and starting-chip rows only.
     */
    private void populateNextLevelInformation(TournamentSummaries tournamentSummariesData) {
        MultiDayTournamentsConfiguration multiDayConfig = tournamentSummariesData.getMultiDayTournamentsConfiguration();

        // Without a multi-day configuration, or with its level NOT_SET, the next-level container is
        // hidden, so a reused popup shows no rows from an earlier tournament, and nothing else is
        // touched.
        if (multiDayConfig == null || (multiDayConfig).getTournamentLevel() == MultiDayTournamentsConfiguration.MultiDayTournamentLevel.NOT_SET) {
            tournamentPopUpWindow.getContentView().findViewById(R.id.next_level_info_container).setVisibility(View.GONE);
            return;
        }

        Context context = tournamentPopUpWindow.getContentView().getContext();
        ViewGroup nextLevelInfoContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.next_level_info_container);
        ViewGroup nextLevelNameContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.next_level_name_container);
        ViewGroup nextLevelScheduleContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.next_level_schedule_container);
        ViewGroup nextLevelQualifiersContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.nextLevelQualifiersContainer);
        ViewGroup currentLevelEndsContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.current_level_ends_container);
        ViewGroup nextLevelStartingChipsContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.next_level_starting_chips_container);
        ViewGroup bountyModeContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.bounty_mode_container);

        PokerTextView nextLevelTitle = tournamentPopUpWindow.getContentView().findViewById(R.id.next_level_title);
        PokerTextView nextLevelName = tournamentPopUpWindow.getContentView().findViewById(R.id.next_level_name);
        PokerTextView nextLevelSchedule = tournamentPopUpWindow.getContentView().findViewById(R.id.next_level_schedule);
        PokerTextView nextLevelStartingChips = tournamentPopUpWindow.getContentView().findViewById(R.id.next_level_starting_chips);
        PokerTextView currentLevelEnds = tournamentPopUpWindow.getContentView().findViewById(R.id.current_level_ends);
        PokerTextView nextLevelQualifiers = tournamentPopUpWindow.getContentView().findViewById(R.id.next_level_qualifiers);
        PokerTextView bountyMode = tournamentPopUpWindow.getContentView().findViewById(R.id.bounty_mode);
        PokerButton levelInfoStructureButton = tournamentPopUpWindow.getContentView().findViewById(R.id.levelInfoStructureButton);


        if (multiDayConfig.isEnableMysteryBounty()) {
            nextLevelInfoContainer.setVisibility(View.VISIBLE);

            if (multiDayConfig.getTournamentLevel() == MultiDayTournamentsConfiguration.MultiDayTournamentLevel.TOP_LEVEL) {
                boolean misteryPrizeTableIsPresent = multiDayConfig.getMysteryBountyType() == MultiDayTournamentsConfiguration.MisteryBountyType.MYSTERY_BOUNTY &&
                        tournamentSummariesData.getMysteryBountyPrizeTable() != null &&
                        tournamentSummariesData.getMysteryBountyPrizeTable().getPrizeTableList() != null &&
                        !tournamentSummariesData.getMysteryBountyPrizeTable().getPrizeTableList().isEmpty();

                nextLevelTitle.setVisibility(View.GONE);
                nextLevelNameContainer.setVisibility(View.GONE);
                nextLevelScheduleContainer.setVisibility(View.GONE);
                currentLevelEndsContainer.setVisibility(View.GONE);
                nextLevelStartingChipsContainer.setVisibility(View.GONE);
                nextLevelQualifiersContainer.setVisibility(View.GONE);
                bountyModeContainer.setVisibility(View.VISIBLE);
                levelInfoStructureButton.setVisibility(misteryPrizeTableIsPresent ? View.VISIBLE : View.GONE);
            } else {
                nextLevelTitle.setVisibility(View.VISIBLE);
                nextLevelNameContainer.setVisibility(View.VISIBLE);
                nextLevelScheduleContainer.setVisibility(View.VISIBLE);
                currentLevelEndsContainer.setVisibility(View.VISIBLE);
                nextLevelStartingChipsContainer.setVisibility(View.VISIBLE);
                nextLevelQualifiersContainer.setVisibility(
                        multiDayConfig.getTournamentEndsOn() == MultiDayTournamentsConfiguration.MultiDayTournamentEndsOn.PLAYERS_LEFT
                                ? View.VISIBLE
                                : View.GONE
                );
                bountyModeContainer.setVisibility(View.VISIBLE);
                levelInfoStructureButton.setVisibility(View.GONE);
            }
        } else {
            // Returning here skips the texts below as well, so the hidden section keeps whatever
            // an earlier tournament wrote into it.
            if ((multiDayConfig).getTournamentLevel() == MultiDayTournamentsConfiguration.MultiDayTournamentLevel.TOP_LEVEL) {
                nextLevelInfoContainer.setVisibility(View.GONE);
                return;
            }

            nextLevelInfoContainer.setVisibility(View.VISIBLE);
            nextLevelTitle.setVisibility(View.VISIBLE);
            nextLevelNameContainer.setVisibility(View.VISIBLE);
            nextLevelScheduleContainer.setVisibility(View.VISIBLE);
            currentLevelEndsContainer.setVisibility(View.VISIBLE);
            nextLevelStartingChipsContainer.setVisibility(View.VISIBLE);
            nextLevelQualifiersContainer.setVisibility(View.GONE);
            bountyModeContainer.setVisibility(View.GONE);
            levelInfoStructureButton.setVisibility(View.GONE);
        }

        // Texts are filled for every case that reaches here, including rows hidden above, so the
        // next-day configuration is read even when only the bounty row is visible.
        NextDayTournamentConfiguration nextTableConfig = multiDayConfig.getNextDayTournamentConfiguration();
        nextLevelName.setText(nextTableConfig.getNextDayTournamentName());

        nextLevelSchedule.setText(MultiDayConfigUtil.getNextLevelSchedule(nextTableConfig));

        currentLevelEnds.setText(MultiDayConfigUtil.getCurrentLevelEndsText(multiDayConfig, context));
        nextLevelStartingChips.setText(MultiDayConfigUtil.getNextLevelStartingChipsText(nextTableConfig, context));
        bountyMode.setText(MultiDayConfigUtil.getBountyModeText(multiDayConfig, context));
        // Shown as a raw number in the qualifiers row, which is visible only when mystery bounty
        // is on below the top level and the tournament ends on players left.
        nextLevelQualifiers.setText(String.valueOf(multiDayConfig.getBlindLevelOrPlayersLeft()));

        // Bound in every case that reaches here, but the button is visible only on the top level
        // with a non-empty mystery-bounty prize table.
        levelInfoStructureButton.setOnClickListener(v -> {
            showPokerDialog(MysteryBountyLevelInfoDialog.class, MysteryBountyLevelInfoDialog.makeBundle(tournamentSummariesData.getMysteryBountyPrizeTable()));
        });
    }

    /**
     * Closes both pop-ups when present; closing a showing tournament pop-up also cancels the
     * countdowns through its dismiss listener.
     */
    private void dismissDialogs() {
        if (tournamentPopUpWindow != null) {
            tournamentPopUpWindow.dismiss();
        }
        if (game72PopUpWindow != null) {
            game72PopUpWindow.dismiss();
        }
    }
}
