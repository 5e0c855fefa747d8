/*
 * Fills a grid of GIF emoticons in the table chat drawer and sends the tapped one as a local chat
 * message. It also shows counters for the emoticon limit and the price of extra emoticons.
 * initView finds the grid and text views and attaches the adapter. updateData converts server
 * emoticon data to UI items and hands them to the adapter, whose dispatcher calls onBind or
 * onBindEmptyView for each row. A tap sends the request and closes the drawer. The counter methods
 * only write text, so initView must run before them.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSendEmoticonMessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerDataDispatcher;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonInfoUIData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.table.chat.EmoticonInfoGifItemHolderFactory;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

public class GifChatController extends StockViewController<List<EmoticonInfoData>> {

    private PokerTextView emoticonCountTextView;
    private PokerTextView emoticonDelayTextView;
    private PokerTextView extraEmoticonPriceTextView;

    /**
     * The adapter is built once per controller. Its anonymous dispatcher forwards binding to this
     * controller's private methods, and onData casts every holder to
     * EmoticonInfoGifItemHolderFactory.ItemViewHolder, so the factory must produce that holder
     * type.
     */
    private final RecyclerAdapter<EmoticonInfoUIData> emoticonAdapter = new RecyclerAdapter<>(
            new EmoticonInfoGifItemHolderFactory(),
            new RecyclerViewBinder(
                    new RecyclerDataDispatcher<EmoticonInfoUIData>() {
                        @Override
                        public void onData(RecyclerView.ViewHolder viewHolder, EmoticonInfoUIData dataModel, int position) {
                            onBind((EmoticonInfoGifItemHolderFactory.ItemViewHolder) viewHolder, dataModel);
                        }

                        @Override
                        public void onEmptyData(EmptyItemViewHolder viewHolder, EmptyRecyclerData emptyData) {
                            onBindEmptyView(viewHolder, emptyData);
                        }
                    }));

    /**
     * Grid columns: 2 in any portrait orientation, 3 otherwise.
     */
    private static final int SPAN_COUNT_PORTRAIT = 2;
    private static final int SPAN_COUNT_LANDSCAPE = 3;

    public GifChatController(StockActivity context) {
        super(context);
    }

    public GifChatController(StockActivity context, StockFragment stockFragment, View rootView) {
        super(context, stockFragment, rootView);
    }


    /**
     * Each bind reloads the GIF and replaces the click listener, so a recycled holder never keeps
     * the previous item's id. The second argument is the inverse of isText, so text emoticons are
     * sent with isGif false.
     */
    private void onBind(EmoticonInfoGifItemHolderFactory.ItemViewHolder holder, final EmoticonInfoUIData data) {
        ImageUtil.setGifImage(holder.emoticonImageView, holder.emoticonImageView.getContext(), data.getImageUrl());
        holder.emoticonImageView.setOnClickListener(view -> sendEmoticonMessage(data.getIntId(), !data.isText()));
    }

    /**
     * noDataId is used as a string resource id for the empty row's title.
     */
    private void onBindEmptyView(EmptyItemViewHolder emptyItemViewHolder, EmptyRecyclerData emptyRecyclerData) {
        emptyItemViewHolder.title.setText(emptyRecyclerData.noDataId);
    }


    /**
     * The drawer closes right after sending, so the picker goes away once a choice is made.
     */
    private void sendEmoticonMessage(int emoticonId, boolean isGif) {
        uiMessageSender.sendLocalMessage(LocalSendEmoticonMessageRequest.create(emoticonId, isGif));
        drawerHandler.closeDrawer();
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.itemsRecyclerView);
        emoticonCountTextView = rootView.findViewById(R.id.emoticonCountTextView);
        extraEmoticonPriceTextView = rootView.findViewById(R.id.extraEmoticonPriceTextView);
        emoticonDelayTextView = rootView.findViewById(R.id.emoticonDelayTextView);

        // The orientation is read only here, so the span count stays fixed until initView runs
        // again.
        recyclerView.setLayoutManager(new GridLayoutManager(context, screenOrientation.isAnyPortrait() ? SPAN_COUNT_PORTRAIT : SPAN_COUNT_LANDSCAPE));
        recyclerView.setAdapter(emoticonAdapter);
    }


    @Override
    public void updateData(List<EmoticonInfoData> data) {
        // Each call converts the whole server list with EmoticonInfoUIData.create and passes it to
        // the adapter, together with the nothing-to-show string for the empty state.
        emoticonAdapter.updateList(EmoticonInfoUIData.create(data), 0, R.string.nothing_to_show, 0);
    }


    /**
     * The count fills the number placeholder of the limit string; for example, 5 shows as 5.
     */
    public void onEmoticonCount(int emoticonCount) {
        emoticonCountTextView.setText(emoticonCountTextView.getContext().getString(R.string.emoticon_limit_with_number, emoticonCount));
    }

    /**
     * The delay text takes emoticonCount and emoticonBoughtCount as its two format arguments. The
     * price line appears only when canBuyEmoticon is true and is set to GONE otherwise, so it
     * takes no space when buying is not allowed.
     */
    public void setEmoticonData(int emoticonCount, int emoticonBoughtCount, int emoticonBuyPrice, boolean canBuyEmoticon) {
        emoticonDelayTextView.setText(emoticonDelayTextView.getContext().getString(R.string.emoticon_delay_with_numbers, emoticonCount, emoticonBoughtCount));
        if (canBuyEmoticon) {
            extraEmoticonPriceTextView.setVisibility(View.VISIBLE);
            extraEmoticonPriceTextView.setText(extraEmoticonPriceTextView.getContext().getString(R.string.extra_emoticon_price, emoticonBuyPrice));
        } else {
            extraEmoticonPriceTextView.setVisibility(View.GONE);
        }
    }
}
