/*
 * Shows the player's refer-a-friend bonuses in a grid, with two columns in portrait and three
 * otherwise. Data comes through the four-argument updateData, which rebuilds the adapter list and
 * then refreshes the feature-banner info icon. The adapter's dispatcher calls back into onBind for
 * each row, or into onEmptyView for the empty placeholder, and each call switches between the grid
 * and the "no bonuses" view. Tapping a row's unlock button sends a gift-unlock request to the
 * server. init must supply the member id before rows are bound, because progress display differs
 * for the player's own row.
 */
package com.melsaro.mobilepoker.ui.bonuses;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GiftUnlockRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerDataDispatcher;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.dialogs.FeatureBannerDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;
import java.util.Locale;

public class ReferrerBonusViewController extends StockViewController<List<RAFBonusData>> {


    private RecyclerView itemsRecyclerView;
    private ImageView featureBannerInfoImage;

    private PokerTextView noBonusesView;

    private final ItemHolderFactory itemHolderFactory = new ReferBonusItemHolderFactory();

    /**
     * The dispatcher bridges the generic adapter to this controller: data rows go to onBind and
     * the empty placeholder goes to onEmptyView.
     */
    private final RecyclerViewBinder<RAFBonusUIData> viewBinder = new RecyclerViewBinder<>(
            new RecyclerDataDispatcher<RAFBonusUIData>() {
                @Override
                public void onData(RecyclerView.ViewHolder viewHolder, RAFBonusUIData data, int position) {
                    onBind((ReferBonusItemHolderFactory.ReferBonusViewHolder) viewHolder, data);
                }

                @Override
                public void onEmptyData(EmptyItemViewHolder viewHolder, EmptyRecyclerData data) {
                    onEmptyView();
                }
            });

    private final RecyclerAdapter<RAFBonusUIData> recyclerAdapter = new RecyclerAdapter<>(itemHolderFactory, viewBinder);

    /**
     * Stays 0 until init runs, and onBind compares each row's member id against it.
     */
    private int myId;

    public ReferrerBonusViewController(StockActivity activity, StockFragment fragment, View rootView) {
        super(activity, fragment, rootView);
    }

    public void init(int id) {
        myId = id;
    }

    @Override
    public void initView() {
        featureBannerInfoImage = rootView.findViewById(R.id.feature_banner_info);
        itemsRecyclerView = rootView.findViewById(R.id.bonus_recycler_view);
        itemsRecyclerView.setLayoutManager(new GridLayoutManager(context, screenOrientation.isAnyPortrait() ? 2 : 3));
        itemsRecyclerView.setAdapter(recyclerAdapter);

        this.noBonusesView = rootView.findViewById(R.id.no_bonuses_view);
    }

    @Override
    public void updateData(List<RAFBonusData> data) {
        // The single-list overload is blocked because rows also need currency and points balance,
        // and the banner icon needs a handler.
        throw new IllegalArgumentException("Use updateData(List<RAFBonusData> data, CurrencyData currencyData, PlayerBalanceData pointsBalance)");
    }

    public void updateData(List<RAFBonusData> data, CurrencyData currencyData, PlayerBalanceData pointsBalance, FeatureBannerHandler featureBannerHandler) {
        // The list is built lazily through a supplier from the raw bonuses, currency and points
        // balance.
        recyclerAdapter.updateList(() -> RAFBonusUIData.create(data, currencyData, pointsBalance));
        displayFeatureBannerDialog(featureBannerHandler);
    }

    private void displayFeatureBannerDialog(FeatureBannerHandler featureBannerHandler) {
        FeatureBanner.FeatureBannerLocation featureBannerLocation = FeatureBanner.FeatureBannerLocation.RAF_BONUS_INFO;
        // Runs on every update, so the icon appears or disappears as the banner list changes.
        if (featureBannerHandler.hasBannerForLocation(featureBannerLocation)) {
            featureBannerInfoImage.setVisibility(View.VISIBLE);
            featureBannerInfoImage.setOnClickListener((v) -> showPokerDialog(FeatureBannerDialog.class,
                    FeatureBannerDialog.makeBundle(featureBannerHandler, featureBannerLocation), false, featureBannerLocation.name()));
        } else {
            featureBannerInfoImage.setVisibility(View.GONE);
            // Clearing the listener drops a handler held from an earlier update that had a banner.
            featureBannerInfoImage.setOnClickListener(null);
        }
    }

    private void onEmptyView() {
        // Only the empty placeholder triggers this, so an empty list hides the grid. INVISIBLE
        // keeps the grid's space in the layout.
        noBonusesView.setVisibility(View.VISIBLE);
        itemsRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void onBind(ReferBonusItemHolderFactory.ReferBonusViewHolder viewHolder, RAFBonusUIData bonus) {
        // Every bound row switches back from the empty state, so data arriving after an empty list
        // shows the grid again.
        noBonusesView.setVisibility(View.GONE);
        itemsRecyclerView.setVisibility(View.VISIBLE);

        Resources resources = viewHolder.percentImage.getResources();
        Resources.Theme theme = viewHolder.percentImage.getContext().getTheme();

        if (bonus.isUnlocked()) {
            viewHolder.percentImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.table_icon, theme));
        } else {
            viewHolder.percentImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.table_icon_disabled, theme));
        }

        // The unlock button shows gift progress only for another member's row that has a referrer
        // gift. The player's own row shows 100 when unlocked and 0 otherwise, and any other row
        // without a gift shows 0. For example, a friend's row whose gift progress is 40 shows 40,
        // while the player's own unlocked row shows 100.
        if (bonus.getReferrerGift() != null && bonus.getIdMember() != myId) {
            viewHolder.unlockButton.setPercent(bonus.getReferrerGift().getProgress());
        } else {
            if (bonus.getIdMember() == myId) {
                if (bonus.isUnlocked()) {
                    viewHolder.unlockButton.setPercent(100);
                } else {
                    viewHolder.unlockButton.setPercent(0);
                }
            } else {
                viewHolder.unlockButton.setPercent(0);
            }
        }

        viewHolder.amountToUnlock.setText(bonus.getUserFriendlyValue(bonus.getExpectedAmount()));
        // Uses the default locale with a literal percent sign, so a progress of 45 shows as "45%".
        viewHolder.unlockedPercent.setText(String.format(Locale.getDefault(), "%d%%", bonus.getProgress()));
        viewHolder.unlockedPercent.setEnabled(bonus.isUnlocked());
        viewHolder.referName.setText(bonus.getUsername());
        viewHolder.bonusProgressBar.setPercent(bonus.getProgress());

        // Only a row with a referrer gift has a gift to unlock.
        viewHolder.unlockButton.setOnClickListener(bonus.getReferrerGift() == null ? null : (v) -> {
            // Disables the tapped button before sending, so repeated taps don't send the same
            // unlock request again.
            v.setEnabled(false);
            unlockGift(bonus);
        });
    }

    private void unlockGift(RAFBonusUIData bonus) {
        // Sends the gift's integer id and its total amount, and the server decides whether the
        // unlock succeeds.
        uiMessageSender.sendMessage(GiftUnlockRequest.create(bonus.getReferrerGift().getIntId(), bonus.getReferrerGift().getAmountTotal()));
    }

}
