/*
 * Fills the table header from a TableData: name, variant, limit, blinds and ante, cap, jackpot and
 * the 72 bonus. The layout holds two parallel sets of views, one for mixed-variant tables and one
 * for plain tables, and updateData switches between them by visibility. initView must run first to
 * bind the views and keep the table container. announceChangingVariant shows a banner with the new
 * variant and posts its removal on the shared handler; resetState cancels any pending removal and
 * ends running animations.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoSideGameSettings;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TableAnimationUtil;

public class TableInfoController {
    public static final int FIRST_HAND = 1;
    /**
     * Animation durations in milliseconds passed to TableAnimationUtil: the longer one when the
     * banner enters, the shorter one when it leaves.
     */
    public static final int VARIANT_ENTERING_ANIMATION_DURATION = 400;
    public static final int VARIANT_LEAVING_ANIMATION_DURATION = 200;
    /**
     * Milliseconds between starting the banner's entering animation and posting its leaving
     * animation.
     */
    private static final long VARIANT_DURATION_TO_SHOW = 2500;
    private PokerTextView tableNameTextView;
    private PokerTextView mixTableNameTextView;
    private PokerTextView blindsAnteTextView;
    private PokerTextView mixBlindsAnteTextView;
    private PokerTextView capTextView;
    private PokerTextView variantTextView;
    private PokerTextView mixVariantTextView;
    private PokerTextView limitTextView;
    private PokerTextView mixLimitTextView;
    private PokerTextView jackPotTextView;
    private PokerTextView bonus72TextView;
    private PokerTextView variantChangingTextView;
    private ViewGroup variantChangeContainer;
    private ViewGroup tableContainer;
    /**
     * A no-argument Handler is bound to the looper of the thread that constructs this controller,
     * so the delayed hide runs on that thread.
     */
    Handler handler = new Handler();

    public void initView(View rootView, ViewGroup tableContainer) {
        tableNameTextView = rootView.findViewById(R.id.tableNameTextView);
        mixTableNameTextView = rootView.findViewById(R.id.mixTableNameTextView);
        blindsAnteTextView = rootView.findViewById(R.id.blindsAnteTextView);
        mixBlindsAnteTextView = rootView.findViewById(R.id.mixBlindsAnteTextView);
        capTextView = rootView.findViewById(R.id.capTextView);
        variantTextView = rootView.findViewById(R.id.variantTextView);
        mixVariantTextView = rootView.findViewById(R.id.mixVariantTextView);
        limitTextView = rootView.findViewById(R.id.limitTextView);
        mixLimitTextView = rootView.findViewById(R.id.mixLimitTextView);
        jackPotTextView = rootView.findViewById(R.id.jackPotTextView);
        bonus72TextView = rootView.findViewById(R.id.bonus72TextView);
        variantChangeContainer = rootView.findViewById(R.id.variantChangeContainer);
        variantChangingTextView = variantChangeContainer.findViewById(R.id.informationTextView);
        this.tableContainer = tableContainer;
    }

    /**
     * Only the two blinds views also depend on isRing; the other views follow isVisible alone. A
     * later updateData call resets most of these views by mixed-variant state.
     */
    public void updateVisibility(boolean isVisible, boolean isRing) {
        tableNameTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mixTableNameTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        blindsAnteTextView.setVisibility(isVisible && isRing ? View.VISIBLE : View.GONE);
        mixBlindsAnteTextView.setVisibility(isVisible && isRing ? View.VISIBLE : View.GONE);
        capTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        variantTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mixVariantTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        limitTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mixLimitTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void updateData(TableData tableData) {
        Context context = blindsAnteTextView.getContext();

        // Resolves the variant to a string resource id through Filters, which is then used with
        // getString for both layouts.
        int variantId = Filters.getResIdForFilterValue(tableData.getVariant(), 4);

        MixVariantTableData mixVariantTableData = tableData.getMixVariantTableData();
        // A table counts as mixed only when the data exists and both the hand number and the
        // rotation length are non-zero; a zero in either falls back to the plain layout.
        boolean isMixVariant = mixVariantTableData != null && mixVariantTableData.getHandNumber() != 0
                && mixVariantTableData.getRotateEvery() != 0;

        if (isMixVariant) {
            StringBuilder mixVariant = new StringBuilder(context.getString(variantId));
            // The int addition happens before the string concatenation, so rotate index 0, hand 3
            // and rotation 6 give "1. <variant> (3/6)".
            mixVariant.insert(0, mixVariantTableData.getRotateIndex() + 1 + ". ");
            mixVariant.append(" (").append(mixVariantTableData.getHandNumber()).append("/")
                    .append(mixVariantTableData.getRotateEvery()).append(")");
            mixVariantTextView.setText(mixVariant);
            mixTableNameTextView.setText(tableData.getTableSummariesData().getName());
        } else {
            tableNameTextView.setText(tableData.getTableSummariesData().getName());
            variantTextView.setText(context.getString(variantId));
        }

        // These calls override updateVisibility: exactly one of each view pair stays visible.
        variantTextView.setVisibility(isMixVariant ? View.GONE : View.VISIBLE);
        tableNameTextView.setVisibility(isMixVariant ? View.GONE : View.VISIBLE);
        limitTextView.setVisibility(isMixVariant ? View.GONE : View.VISIBLE);
        blindsAnteTextView.setVisibility(isMixVariant ? View.GONE : View.VISIBLE);

        mixVariantTextView.setVisibility(isMixVariant ? View.VISIBLE : View.GONE);
        mixTableNameTextView.setVisibility(isMixVariant ? View.VISIBLE : View.GONE);
        mixLimitTextView.setVisibility(isMixVariant ? View.VISIBLE : View.GONE);
        mixBlindsAnteTextView.setVisibility(isMixVariant ? View.VISIBLE : View.GONE);

        String limitTitle = PokerUtil.getLimitTitle(context, tableData.getTableSummariesData().getLimit());
        limitTextView.setText(limitTitle);
        // The limit title is written to both views because only one of them is visible.
        mixLimitTextView.setText(limitTitle);
        // setupAnte can hide both blinds views again after the visibility switch above, when no
        // blind is known.
        setupAnte(tableData, isMixVariant);
        updateJackPot(tableData);
        update72Bonus(tableData);
        updateCap(tableData);
    }

    private void updateCap(TableData tableData) {
        if (PokerUtil.isAnyCapGame(tableData.getVariant())) {
            AndroidUtil.showView(capTextView);
            String cap = tableData.getCurrencyData().getUserFriendlyValue(tableData.getCap());
            capTextView.setText(capTextView.getContext().getString(R.string.table_cap_text, cap));
        } else {
            AndroidUtil.hideView(capTextView);
        }
    }

    private void setupAnte(TableData tableData, boolean isMixVariant) {
        // bb holds the small blind; the text shows it next to its double, so a small blind of 50
        // reads as 50/100 after currency formatting.
        long bb;
        long ante;
        if (tableData.isAnyTournament()) {
            // For tournaments the summaries are cast to TournamentSummaries and the blinds come
            // from the current blind level.
            bb = ((TournamentSummaries) tableData.getTableSummariesData()).getBlindLevelData().getSmallBlindAmount();
            ante = ((TournamentSummaries) tableData.getTableSummariesData()).getBlindLevelData().getAnteAmount();
        } else {
            // Prefers the small blind from live table information when present and non-zero,
            // otherwise the blind from the table summaries.
            bb = tableData.getTableInformation() != null && tableData.getTableInformation().getSmallBlind() != 0L
                    ? tableData.getTableInformation().getSmallBlind()
                    : tableData.getTableSummariesData().getBlind();
            ante = tableData.getTableSummariesData().getAnte();
        }

        if (bb > 0) {
            Context context = blindsAnteTextView.getContext();
            // Only the blinds view of the layout in use is shown again.
            AndroidUtil.showView(isMixVariant ? mixBlindsAnteTextView : blindsAnteTextView);
            String blinds = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(bb) +
                    "/" + tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(2 * bb);
            // A positive ante is appended after a space inside the blinds string, and the combined
            // text is then wrapped by blinds_with_amount.
            if (ante > 0) {
                String anteText = context.getString(R.string.ante_table_text, tableData.getCurrencyData()
                        .getAnteTitle(ante, false));
                blinds = blinds + " " + anteText;
            }
            String blindsAndAnte = context.getString(R.string.blinds_with_amount, blinds);
            blindsAnteTextView.setText(blindsAndAnte);
            mixBlindsAnteTextView.setText(blindsAndAnte);
        } else {
            AndroidUtil.hideView(blindsAnteTextView);
            AndroidUtil.hideView(mixBlindsAnteTextView);
        }
    }

    /**
     * Only ring tables are handled; for other tables the bonus view keeps whatever visibility it
     * already had.
     */
    public void update72Bonus(TableData tableData) {
        if (tableData.isRing()) {
            SeventyTwoSideGameSettings seventyTwoSideGameSettings =
                    ((RingSummariesData) tableData.getTableSummariesData()).getSeventyTwoSideGameSettings();
            if (seventyTwoSideGameSettings != null && seventyTwoSideGameSettings.isSeventyTwoSideGameEnabled()) {
                AndroidUtil.showView(bonus72TextView);
                // The multiplier is cast to int before it is formatted into the bonus_72_table
                // string.
                int bonus = (int) seventyTwoSideGameSettings.getBigBlindMultiplier();
                bonus72TextView.setText(bonus72TextView.getContext().getString(R.string.bonus_72_table, bonus));
            } else {
                AndroidUtil.hideView(bonus72TextView);
            }
        }
    }

    public void updateJackPot(TableData tableData) {
        // Requires table information to be present; the jackpot view is shown only for a prize
        // above zero.
        if (tableData.getTableInformation().getJackPotPrize() > 0) {
            AndroidUtil.showView(jackPotTextView);
            String prizeAmount = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(tableData.getTableInformation().getJackPotPrize());
            String prize = jackPotTextView.getContext().getString(R.string.jackpot_with_amount, prizeAmount);
            jackPotTextView.setText(prize);
        } else {
            AndroidUtil.hideView(jackPotTextView);
        }
    }

    public void announceChangingVariant(TableData tableData) {
        // Fires only on the first hand of a rotation, so the banner appears once each time the
        // variant changes.
        if (tableData.getMixVariantTableData() != null && tableData.getMixVariantTableData().getHandNumber() == FIRST_HAND) {

            int variantId = Filters.getResIdForFilterValue(tableData.getVariant(), 4);
            variantChangingTextView.setText(variantChangingTextView.getContext().getString(variantId));

            animateVariantVisibility(true);

            // Each call posts its own hide, which resetState can cancel through the shared
            // handler.
            handler.postDelayed(() -> animateVariantVisibility(false), VARIANT_DURATION_TO_SHOW);
        }

    }

    private void animateVariantVisibility(boolean show) {
        // The direction picks the duration: 400 ms to enter, 200 ms to leave.
        TableAnimationUtil.animateInformation(show, variantChangeContainer, tableContainer, show
                ? VARIANT_ENTERING_ANIMATION_DURATION
                : VARIANT_LEAVING_ANIMATION_DURATION);
    }

    public void resetState() {
        // A null token removes every pending callback and message, including scheduled banner
        // hides.
        handler.removeCallbacksAndMessages(null);
        variantChangeContainer.setVisibility(View.GONE);
        // The banner is hidden at once and animations on the table container are ended, so no
        // half-finished transition remains.
        TableAnimationUtil.endAnimations(tableContainer);
    }
}
