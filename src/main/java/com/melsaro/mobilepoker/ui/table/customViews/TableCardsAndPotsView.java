/*
 * Owns two card rows built in init and writes into two more views the screen hands over later: the
 * total-pot label and the chips-pot container. Those two must be set through setTotalPot(View) and
 * setChipsPotContainer before the pot methods do anything, since both methods return early while
 * their view is null. parseTableInformationData redraws everything from one snapshot without
 * animation. setCards and addSharedCards rebuild the rows on each board change and fade the cards
 * in when asked. All amounts are formatted with the table's CurrencyData and the blind from its
 * summaries.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDetailData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.ArrayList;
import java.util.List;

/**
 * The middle of the table: the community cards (a second row when the board is run twice), the
 * pots as chip stacks, one a pot in the order of the table's pot list, and the total pot label.
 */
public class TableCardsAndPotsView extends LinearLayout {

    /**
     * Card type key passed to CardView for every board card.
     */
    private static final String CARD_TYPE = "card_table_type";
    /**
     * Fade-in length in ms, used both for cards and for the total-pot label.
     */
    private static final int CARD_ANIMATION_DURATION = 300;

    /**
     * firstRow holds the main board; secondRow holds the second board of a run-it-twice and stays
     * GONE otherwise.
     */
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    /**
     * Null until setTotalPot(View) is called; the total-pot methods skip it while null.
     */
    private TextView totalPotView;
    /**
     * Null until setChipsPotContainer is called; setPot does nothing while it is null.
     */
    private ViewGroup chipsPotContainer;
    /**
     * When true, setPot sums all pots into one chip stack instead of one stack a pot.
     */
    private boolean showOneChip;

    public TableCardsAndPotsView(Context context) {
        super(context);
        init(context);
    }

    public TableCardsAndPotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TableCardsAndPotsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all constructors: both rows are stacked vertically and centred by the gravity set
     * here.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        firstRow = new LinearLayout(context);
        secondRow = new LinearLayout(context);
        addView(firstRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(secondRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The label the total pot is written in.
     */
    public void setTotalPot(View totalPotView) {
        // The cast means the given view must be a TextView, or a ClassCastException is thrown
        // here.
        this.totalPotView = (TextView) totalPotView;
    }

    /**
     * The sum of the pots and of the bets still in front of the players.
     */
    public void setTotalPot(TableData tableData, boolean animate) {
        TableInformationData information = tableData.getTableInformation();
        CurrencyData currencyData = tableData.getCurrencyData();
        // With no label, no table information or no currency there is nothing to format, so the
        // label keeps whatever it last showed.
        if (totalPotView == null || information == null || currencyData == null) {
            return;
        }
        // Pots and bets are added together. Example: pots of 100 and 40 with two bets of 20 give a
        // total of 180.
        long total = 0;
        if (information.getPotDetail() != null) {
            for (PotDetailData pot : information.getPotDetail()) {
                total += pot.getAmount();
            }
        }
        if (information.getPlayers() != null) {
            for (PlayerData player : information.getPlayers()) {
                total += player.getMoneyBid();
            }
        }
        // No money in play hides the label but keeps its space (INVISIBLE, not GONE), so the
        // layout around it does not move.
        if (total <= 0) {
            totalPotView.setVisibility(INVISIBLE);
            return;
        }
        // CurrencyData formats the total with the blind from the table summaries, which must not
        // be null here.
        totalPotView.setText(getContext().getString(R.string.total_pot_with_amount,
                currencyData.getUserFriendlyValueWitRespectToTournament(total, tableData.getTableSummariesData()
                        .getBlind(), getContext())));
        totalPotView.setVisibility(VISIBLE);
        // Fades in only when asked; parseTableInformationData passes false.
        if (animate) {
            fadeIn(totalPotView);
        }
    }

    /**
     * @param showOneChip all pots are shown as one stack, at index 0
     */
    public void setChipsPotContainer(ViewGroup chipsPotContainer, boolean showOneChip) {
        // Stored only; the next setPot reads both values.
        this.chipsPotContainer = chipsPotContainer;
        this.showOneChip = showOneChip;
    }

    /**
     * Null before setChipsPotContainer is called.
     */
    public ViewGroup getChipsPotContainer() {
        return chipsPotContainer;
    }

    /**
     * Empties the board, the pots and the total label but keeps the screen's views attached, so
     * later updates can fill them again.
     */
    public void resetData() {
        firstRow.removeAllViews();
        secondRow.removeAllViews();
        secondRow.setVisibility(GONE);
        if (chipsPotContainer != null) {
            chipsPotContainer.removeAllViews();
        }
        if (totalPotView != null) {
            totalPotView.setText("");
            totalPotView.setVisibility(INVISIBLE);
        }
    }

    /**
     * One chip stack a pot, in the list's order; an empty pot keeps its place but is not shown.
     */
    public void setPot(TableData tableData, List<PotDetailData> potDetails) {
        // Without a container there is nowhere to draw, so the call has no effect.
        if (chipsPotContainer == null) {
            return;
        }
        // Old stacks are removed before the null checks, so a null pot list or a null currency
        // still clears the pots.
        chipsPotContainer.removeAllViews();
        CurrencyData currencyData = tableData.getCurrencyData();
        if (potDetails == null || currencyData == null) {
            return;
        }
        List<Long> amounts = new ArrayList<>();
        // Example: pots of 300 and 120 become one stack of 420 in one-chip mode, or two stacks in
        // list order otherwise.
        if (showOneChip) {
            long sum = 0;
            for (PotDetailData pot : potDetails) {
                sum += pot.getAmount();
            }
            amounts.add(sum);
        } else {
            for (PotDetailData pot : potDetails) {
                amounts.add(pot.getAmount());
            }
        }
        // The blind is read once for all stacks; the table summaries must be set.
        long blind = tableData.getTableSummariesData().getBlind();
        for (long amount : amounts) {
            ChipsView chipsView = new ChipsView(getContext());
            chipsView.setBalance(currencyData.getUserFriendlyValueWitRespectToTournament(amount, blind, getContext()),
                    currencyData.getUserFriendlyValueAsNumber(amount));
            // A zero pot keeps its slot as INVISIBLE rather than GONE, so the stacks after it stay
            // in place.
            chipsView.setVisibility(amount > 0 ? VISIBLE : INVISIBLE);
            chipsPotContainer.addView(chipsView);
        }
    }

    /**
     * Redraws the board, the pots and the total pot from a table snapshot.
     */
    public void parseTableInformationData(TableData tableData, TableInformationData tableInformationData) {
        // No run-it-twice series and no animation: a snapshot redraw shows the board as it stands
        // at once.
        setCards(tableInformationData.getSharedCards(), null, null, false);
        setPot(tableData, tableInformationData.getPotDetail());
        setTotalPot(tableData, false);
    }

    /**
     * The board. With a run-it-twice the shared cards start both rows, the first series ends the
     * first row and the second series the second row.
     */
    public void setCards(List<CardData> sharedCards, List<CardData> firstSeries, List<CardData> secondSeries,
                         boolean animate) {
        // Both rows are rebuilt from scratch on each call, so every call must carry the whole
        // board, not only the new cards.
        firstRow.removeAllViews();
        secondRow.removeAllViews();
        addCards(firstRow, sharedCards, animate);
        addCards(firstRow, firstSeries, animate);
        // Example: a 3-card flop, then 2 first-series cards and 2 second-series cards, gives row
        // one 5 cards and row two the same 3 plus the other 2.
        if (secondSeries != null && !secondSeries.isEmpty()) {
            // The shared cards repeated on the second row are never faded; only the second series
            // animates there.
            addCards(secondRow, sharedCards, false);
            addCards(secondRow, secondSeries, animate);
            secondRow.setVisibility(VISIBLE);
        } else {
            secondRow.setVisibility(GONE);
        }
    }

    /**
     * A new round: the status change carries the whole board so far.
     */
    public void addSharedCards(GameStatusChangedData gameStatusChangedData) {
        // A missing message or board is ignored. A new round replaces the whole board and fades
        // every card in, including those dealt earlier.
        if (gameStatusChangedData != null && gameStatusChangedData.getSharedCards() != null) {
            setCards(gameStatusChangedData.getSharedCards(), null, null, true);
        }
    }

    private void addCards(LinearLayout row, List<CardData> cards, boolean animate) {
        if (cards == null) {
            return;
        }
        // The resources are cast to ThemeManager, so the context's Resources must be one. The card
        // size is read once for each list, not once for each card.
        int width = ((ThemeManager) getResources()).getCardDimension(R.dimen.table_card_width, false);
        int height = ((ThemeManager) getResources()).getCardDimension(R.dimen.table_card_height, false);
        for (CardData card : cards) {
            CardView cardView = new CardView(getContext());
            cardView.setCardDrawable(CARD_TYPE, card);
            LayoutParams params = new LayoutParams(width, height);
            // Fixed 2-pixel margins around each card, not scaled by screen density.
            params.setMargins(2, 2, 2, 2);
            row.addView(cardView, params);
            if (animate) {
                fadeIn(cardView);
            }
        }
    }

    /**
     * Fades from transparent to opaque over 300 ms. A view animation changes only the drawn alpha,
     * not the view's alpha property.
     */
    private static void fadeIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(CARD_ANIMATION_DURATION);
        view.startAnimation(animation);
    }
}
