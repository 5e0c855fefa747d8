/*
 * Drives a true rakeback screen: init stores the session token and requests the theme list,
 * updateThemeList fills the theme spinner and the payout-schedule carousel from the first theme
 * and requests that theme's summary, and updateTrbThemeSummary fills the summary figures,
 * highlights the carousel item whose VPIP range holds the player's VPIP, and loads the rakeback
 * history. Choosing a theme in the spinner or collecting a history entry sends a fresh summary
 * request, so the same update path repaints the screen. initView must run before either update
 * method, because all views are looked up there. The token and the current theme are shared by
 * every request and binder.
 */
package com.melsaro.mobilepoker.ui.trb;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.mig35.carousellayoutmanager.CarouselLayoutManager;
import com.mig35.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.GiftUnlockRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes.TrbTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes.TrbThemesRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary.TrbThemeSummaryRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary.TrbThemeSummaryResponse;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;

import java.util.ArrayList;
import java.util.List;

public class TrueRakebackViewController extends StockUIController {

    /**
     * Themes from the last updateThemeList call, in server order; findTrbTheme searches this list
     * and createSpinnerItems builds the spinner from it.
     */
    private final List<TrbTheme> trbThemeList = new ArrayList<>();
    /**
     * Each binder casts the holder to the concrete type its adapter's holder factory is expected
     * to produce, then calls the matching onBind overload.
     */
    private final IRecyclerViewBinder<PayoutScheduleUIData> carouselViewBinder = (holder, data, position) -> onBind((TrbProgressItemViewHolder) holder, data);
    private final IRecyclerViewBinder<TrbHistoryUIData> historyViewBinder = (holder, data, position) -> onBind((TrbHistoryItemViewHolder) holder, data);
    private final RecyclerAdapter<PayoutScheduleUIData> carouselRecyclerAdapter = new RecyclerAdapter<>(new TrbProgressItemHolderFactory(), carouselViewBinder, false, false);
    private final RecyclerAdapter<TrbHistoryUIData> historyRecyclerAdapter = new RecyclerAdapter<>(new TrbHistoryItemHolderFactory(), historyViewBinder, false, false);
    private PokerSpinner<PokerSpinner.PokerSpinnerItem> trbThemePokerSpinner;
    private TrueRakebackThemeSummaryView vpipSummaryView;
    private TrueRakebackThemeSummaryView multiplierSummaryView;
    private TrueRakebackThemeSummaryView trbSummaryView;
    private TrueRakebackThemeSummaryView rakePaidSummaryView;
    private TrueRakebackThemeSummaryView expectedSummaryView;
    private RecyclerView carouselRecyclerView;
    /**
     * Set by a spinner selection or by a new theme list; the progress binder reads it for the
     * rakeback cap, and the collect button reads it to re-request the summary.
     */
    private TrbTheme currentTrbTheme = null;
    private String token;

    public TrueRakebackViewController(StockActivity activity) {
        super(activity);
    }

    /**
     * Wires the carousel and history lists, looks up the summary views and hooks the spinner; the
     * update methods dereference these fields, so this runs first.
     */
    public void initView() {
        carouselRecyclerView = activityRootView.findViewById(R.id.trb_carousel_recycler_view);
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(RecyclerView.HORIZONTAL, false);
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        layoutManager.setMaxVisibleItems(5);
        carouselRecyclerView.setLayoutManager(layoutManager);
        carouselRecyclerView.setAdapter(carouselRecyclerAdapter);
        activityRootView.<RecyclerView>findViewById(R.id.trb_history_recycler_view).setAdapter(historyRecyclerAdapter);
        trbThemePokerSpinner = activityRootView.findViewById(R.id.trb_theme_spinner);
        vpipSummaryView = activityRootView.findViewById(R.id.trb_vpip);
        multiplierSummaryView = activityRootView.findViewById(R.id.trb_multiplier);
        trbSummaryView = activityRootView.findViewById(R.id.trb_trb);
        rakePaidSummaryView = activityRootView.findViewById(R.id.trb_rake_paid);
        expectedSummaryView = activityRootView.findViewById(R.id.trb_expected);
        trbThemePokerSpinner.setOnItemSelectedListener(new PokerSpinner.OnItemSelectedListener<PokerSpinner.PokerSpinnerItem>() {
            @Override
            public void onItemSelected(int position, PokerSpinner.PokerSpinnerItem item) {
                // If the spinner id is not in the stored list, this becomes null; the summary
                // request is still sent for that id, but the carousel keeps its previous schedule.
                currentTrbTheme = findTrbTheme(item.getId());
                uiMessageSender.sendRetrofitMessage(TrbThemeSummaryRequest.getInstance(token, item.getId()));
                if (currentTrbTheme != null) {
                    carouselRecyclerAdapter.updateList(PayoutScheduleUIData.create(currentTrbTheme.getPayoutScheduleList(), currentTrbTheme.getId()));
                }
            }
        });

    }

    /**
     * Stores the token used by every later summary request, then asks for the theme list, whose
     * answer is expected to come back through updateThemeList.
     */
    public void init(String token) {
        this.token = token;
        uiMessageSender.sendRetrofitMessage(TrbThemesRequest.getInstance(token));
    }

    /**
     * An empty list only clears the stored themes; the spinner, carousel and current theme stay as
     * they were and no summary is requested.
     */
    public void updateThemeList(List<TrbTheme> themeList) {
        trbThemeList.clear();
        if (!themeList.isEmpty()) {
            TrbTheme trbTheme = themeList.get(0);
            trbThemeList.addAll(themeList);
            // The current theme is set before the carousel list is updated, so the progress binder
            // caps values with this theme's maximum.
            this.currentTrbTheme = trbTheme;
            trbThemePokerSpinner.setItems(createSpinnerItems());
            carouselRecyclerAdapter.updateList(PayoutScheduleUIData.create(trbTheme.getPayoutScheduleList(), trbTheme.getId()));
            uiMessageSender.sendRetrofitMessage(TrbThemeSummaryRequest.getInstance(token, trbTheme.getId()));
        }
    }

    public void updateTrbThemeSummary(final TrbThemeSummaryResponse trbThemeSummaryResponse) {
        vpipSummaryView.setValueText(resources.getString(R.string.number_with_percent, trbThemeSummaryResponse.getVpipPercentage()));
        multiplierSummaryView.setValueText(resources.getString(R.string.number_with_multiplier, trbThemeSummaryResponse.getMultiplier()));
        // The effective rakeback percentage is VPIP times the multiplier; any fractional part of
        // the product is dropped by the int cast.
        final int trbValue = (int) (trbThemeSummaryResponse.getVpipPercentage() * trbThemeSummaryResponse.getMultiplier());
        trbSummaryView.setValueText(resources.getString(R.string.number_with_percent, trbValue));
        rakePaidSummaryView.setValueText(trbThemeSummaryResponse.getCurrencyData().getUserFriendlyValue(trbThemeSummaryResponse.getRakePaid()));
        expectedSummaryView.setValueText(trbThemeSummaryResponse.getCurrencyData().getUserFriendlyValue(trbThemeSummaryResponse.getExpectedRakeback()));

        final List<PayoutScheduleUIData> currentList = carouselRecyclerAdapter.getPrimaryItems();

        // Linear scan for the first schedule range that contains the VPIP; both bounds are
        // inclusive, so on a shared edge the earlier item wins, and an empty list skips the loop.
        for (int position = 0, lastPosition = currentList.size() - 1; position <= lastPosition; position++) {
            final PayoutScheduleUIData payoutScheduleUIData = currentList.get(position);
            if (isActiveVpip(payoutScheduleUIData.min, trbThemeSummaryResponse.getVpipPercentage(), payoutScheduleUIData.max)) {
                carouselRecyclerView.smoothScrollToPosition(position);
                // The lookup returns null when that position has no laid-out view; then only the
                // scroll happens and no item is marked active.
                final RecyclerView.ViewHolder viewHolder = carouselRecyclerView.findViewHolderForLayoutPosition(position);
                if (viewHolder != null) {
                    ((TrbProgressItemViewHolder) viewHolder).trueRakebackProgressView.setActive(true);
                }
                break;
            }
        }
        historyRecyclerAdapter.updateList(TrbHistoryUIData.create(trbThemeSummaryResponse.getRakebackHistoryList()));
    }

    /**
     * Shows the date span, the multiplier with a bracketed marker for fallback entries, and a
     * collect button that is enabled only for unpaid entries.
     */
    private void onBind(TrbHistoryItemViewHolder trbHistoryItemViewHolder, TrbHistoryUIData trbHistoryUIData) {
        trbHistoryItemViewHolder.trbHistoryDate.setText(resources.getString(R.string.two_strings_with_dash, trbHistoryUIData.getDateTimeFrom(), trbHistoryUIData.getDateTimeTo()));
        String multiplierText = String.valueOf(trbHistoryUIData.getMultiplier());
        if (trbHistoryUIData.isFallback()) {
            multiplierText += " " + resources.getString(R.string.plus_in_brackets);
        }
        trbHistoryItemViewHolder.trbHistoryRakeback.setText(trbHistoryUIData.getRakebackAmount());
        trbHistoryItemViewHolder.trbHistoryMultiplier.setText(multiplierText);
        trbHistoryItemViewHolder.trbHistoryCollect.setEnabled(!trbHistoryUIData.isPaid());
        trbHistoryItemViewHolder.trbHistoryCollect.setText(resources.getString(trbHistoryUIData.isPaid() ? R.string.collected : R.string.collect));
        // On collect, the unlock request is sent, the button is marked collected at once, and the
        // summary for the current theme is requested again so the history reloads.
        trbHistoryItemViewHolder.trbHistoryCollect.setOnClickListener(v -> {
            uiMessageSender.sendMessage(GiftUnlockRequest.create(trbHistoryUIData.getIntId(), trbHistoryUIData.getRakebackAmountRaw()));
            trbHistoryItemViewHolder.trbHistoryCollect.setEnabled(false);
            trbHistoryItemViewHolder.trbHistoryCollect.setText(resources.getString(R.string.collected));
            uiMessageSender.sendRetrofitMessage(TrbThemeSummaryRequest.getInstance(token, currentTrbTheme.getId()));
        });
    }

    /**
     * Turns a VPIP range into a rakeback range by multiplying both bounds. For example, with min
     * 20, max 30 and multiplier 0.5 the range is 10–15; a theme maximum of 12 shows 10–12. With a
     * maximum of 8, even the lower bound exceeds it, so a single capped 8 is shown. A theme
     * maximum of 0, or no current theme, means no cap.
     */
    private void onBind(TrbProgressItemViewHolder trbProgressItemViewHolder, PayoutScheduleUIData payoutScheduleUIData) {
        final Context context = trbProgressItemViewHolder.trueRakebackProgressView.getContext();
        final double multiplier = payoutScheduleUIData.multiplier;
        final double rakeBackMaxValue = payoutScheduleUIData.max * multiplier;
        final double rakeBackMinValue = payoutScheduleUIData.min * multiplier;
        final double themeMaxRakebackValue = currentTrbTheme != null ? currentTrbTheme.getMaxRakebackPercentage() : 0;
        final double cappedRakeBackMaxValue = (themeMaxRakebackValue > 0 && rakeBackMaxValue > themeMaxRakebackValue) ? themeMaxRakebackValue : rakeBackMaxValue;

        // Holders are recycled, so the active highlight is cleared on every bind; only
        // updateTrbThemeSummary sets it again.
        trbProgressItemViewHolder.trueRakebackProgressView.setActive(false);
        trbProgressItemViewHolder.trueRakebackProgressView.setVPIPValueText(context.getString(R.string.vpip_range, payoutScheduleUIData.min, payoutScheduleUIData.max));
        trbProgressItemViewHolder.trueRakebackProgressView.setMultiplierValueText(String.valueOf(payoutScheduleUIData.multiplier));

        final boolean isCappedRakeback = (themeMaxRakebackValue != 0 && rakeBackMinValue > themeMaxRakebackValue);

        if (isCappedRakeback) {
            trbProgressItemViewHolder.trueRakebackProgressView.setRakebackValueText(context.getString(R.string.rakeback_percent, themeMaxRakebackValue));
            trbProgressItemViewHolder.trueRakebackProgressView.setCappedRakebackValueText(themeMaxRakebackValue);
        } else {
            trbProgressItemViewHolder.trueRakebackProgressView.setRakebackValueText(context.getString(R.string.rakeback_range, rakeBackMinValue, cappedRakeBackMaxValue));
            trbProgressItemViewHolder.trueRakebackProgressView.setCappedRakebackValueText(null);
        }
    }

    /**
     * Builds one spinner item per stored theme, in list order, keyed by theme id so a selection
     * can be mapped back through findTrbTheme.
     */
    private List<PokerSpinner.PokerSpinnerItem> createSpinnerItems() {
        final List<PokerSpinner.PokerSpinnerItem> result = new ArrayList<>();

        for (final TrbTheme trbTheme : trbThemeList) {
            result.add(new PokerSpinner.PokerSpinnerItem(trbTheme.getId(), trbTheme.getName(), null));
        }

        return result;
    }

    /**
     * Returns the first theme with the given id, or null when none matches.
     */
    private TrbTheme findTrbTheme(int themeId) {
        for (final TrbTheme trbTheme : trbThemeList) {
            if (trbTheme.getId() == themeId) {
                return trbTheme;
            }
        }

        return null;
    }

    private boolean isActiveVpip(int min, int vpip, int max) {
        return min <= vpip && max >= vpip;
    }
}
