/*
 * Lists the shop's emoticons in one recycler and shows the extra-emoticon price line. The adapter
 * and its binder exist as soon as the activity is created. initActivityViews attaches the adapter
 * to the recycler and finds the price view, and initControllers, which needs PokerData, fills
 * both. GIF emoticons come first, then text ones; onBind shows the picture only for GIFs but
 * always sets the text.
 */
package com.melsaro.mobilepoker.ui.shop;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonInfoUIData;
import com.melsaro.mobilepoker.ui.shop.emoticons.ShopEmoticonItemHolderFactory;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop screen: the emoticons the member can send at the tables, and what an extra emoticon costs
 * when the skin charges for them.
 */
public class ShopActivity extends StockActivity {

    /**
     * Created with the activity so initActivityViews can attach it before any data exists; rows
     * bind through onBind, and the empty-list row shows the text id that updateList passes.
     */
    private final RecyclerAdapter<EmoticonInfoUIData> emoticonAdapter = new RecyclerAdapter<>(new ShopEmoticonItemHolderFactory(),
            new IRecyclerViewBinder<EmoticonInfoUIData>() {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, EmoticonInfoUIData data, int position) {
                    // The cast holds because this adapter's data rows come from
                    // ShopEmoticonItemHolderFactory.
                    onBind((ShopEmoticonItemHolderFactory.ItemViewHolder) holder, data);
                }

                @Override
                public void onEmptyItem(EmptyItemViewHolder holder, EmptyRecyclerData emptyRecyclerData) {
                    holder.title.setText(emptyRecyclerData.noDataId);
                }
            });

    /**
     * Found in initActivityViews and used in initControllers, so the views must be set up first.
     */
    private PokerTextView extraEmoticonPriceTextView;

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, @Nullable Bundle state) {
        super.initActivityViews(screenOrientation, state);
        extraEmoticonPriceTextView = findViewById(R.id.shop_extra_emoticon_price);
        RecyclerView recyclerView = findViewById(R.id.shop_emoticons_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(emoticonAdapter);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        SettingsData settings = pokerData.getSettings();
        // Both branches set the visibility, so the result does not depend on the layout's starting
        // state.
        if (settings.isChargeExtraEmoticon()) {
            AndroidUtil.showView(extraEmoticonPriceTextView);
            // The raw cost goes through the default currency's getUserFriendlyValue before it is
            // placed in the string.
            extraEmoticonPriceTextView.setText(getString(R.string.shop_extra_emoticon_price,
                    pokerData.getDefaultCurrency().getUserFriendlyValue(settings.getExtraEmoticonCost())));
        } else {
            AndroidUtil.hideView(extraEmoticonPriceTextView);
        }
        // A new list is made so that adding the text emoticons does not change the list PokerData
        // returned.
        List<EmoticonInfoData> emoticons = new ArrayList<>(pokerData.getGifEmoticonsList(true));
        emoticons.addAll(pokerData.getTextEmoticonsList(true));
        // create numbers the rows by their index in the combined list, GIFs first, then text.
        emoticonAdapter.updateList(EmoticonInfoUIData.create(emoticons), 0, R.string.nothing_to_show, R.string.nothing_to_show);
    }

    private void onBind(ShopEmoticonItemHolderFactory.ItemViewHolder holder, EmoticonInfoUIData data) {
        // Text emoticons hide the image with GONE so it takes no space; because rows are recycled,
        // the other branch must set VISIBLE again.
        if (data.isText()) {
            holder.emoticonImageView.setVisibility(View.GONE);
            holder.emoticonTextView.setText(data.getText());
        } else {
            holder.emoticonImageView.setVisibility(View.VISIBLE);
            // The GIF is loaded from the row's URL on each bind, and the text is set as well.
            ImageUtil.setGifImage(holder.emoticonImageView, this, data.getImageUrl());
            holder.emoticonTextView.setText(data.getText());
        }
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.shop);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_shop;
    }
}
