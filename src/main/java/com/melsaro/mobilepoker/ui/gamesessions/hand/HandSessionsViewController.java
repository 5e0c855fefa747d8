/*
 * Shows hand sessions in a RecyclerView and turns row binding into paging. initView attaches the
 * adapter, updateData hands new rows to it, and the binder routes each row to onBind and empty
 * states to the inherited loading view. Binding the last row calls FetchDataCallback.fetchData,
 * whose implementer uses getOffset (the adapter's item count) as the next offset. Each row's
 * replay icon sends a HandReplayRequest through the UI message sender.
 */
package com.melsaro.mobilepoker.ui.gamesessions.hand;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.HandReplayRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.stockUI.LoadingViewController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;

import java.util.ArrayList;
import java.util.List;

class HandSessionsViewController extends LoadingViewController<List<HandSessionUIData>> {

    interface FetchDataCallback {
        void fetchData();
    }

    private final FetchDataCallback fetchDataCallback;
    /**
     * Routes real rows to onBind, casting the holder to the HandSessionItemViewHolder type that
     * HandSessionItemHolderFactory builds, and routes empty states to setUpLoadingView.
     */
    private final IRecyclerViewBinder<HandSessionUIData> viewBinder = new IRecyclerViewBinder<HandSessionUIData>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, HandSessionUIData itemData, int position) {
            onBind((HandSessionItemViewHolder) holder, itemData, position);
        }

        @Override
        public void onEmptyItem(EmptyItemViewHolder holder, EmptyRecyclerData emptyRecyclerData) {
            onBindEmptyView(holder, emptyRecyclerData);
        }
    };
    private final RecyclerAdapter<HandSessionUIData> recyclerAdapter = new RecyclerAdapter<>(new HandSessionItemHolderFactory(), viewBinder);

    /**
     * Sets no fetch callback; NullHandSessionsViewController uses this constructor.
     */
    public HandSessionsViewController(StockActivity activity) {
        super(activity);
        fetchDataCallback = null;
    }

    public HandSessionsViewController(StockActivity activity, FetchDataCallback fetchDataCallback) {
        super(activity);
        this.fetchDataCallback = fetchDataCallback;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.activity_hand_sessions_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void updateData(List<HandSessionUIData> handSessionsUIData) {
        // Passes the loading and no-sessions strings so the adapter can show an empty-state row.
        recyclerAdapter.updateList(handSessionsUIData,
                0,
                R.string.loading_hand_sessions, R.string.no_hand_sessions_available);
    }

    /**
     * The adapter's item count serves as the offset of the next page request.
     */
    public int getOffset() {
        return recyclerAdapter.getItemCount();
    }

    private void onBind(HandSessionItemViewHolder holder, HandSessionUIData itemData, int position) {
        setupCards(holder, itemData);

        holder.handIdTextView.setText(resources.getString(R.string.hash_with_number, itemData.getId()));
        holder.dateHandPlayedTextView.setText(itemData.startedAt);
        holder.mainPotTextView.setText(itemData.mainPot);
        holder.winnerTextView.setText(itemData.mainPotWinners);
        holder.handBalanceTextView.setText(itemData.handBalance);

        // Negative balances use the minus color; zero counts as plus.
        if (itemData.handBalanceAmount < 0) {
            holder.handBalanceTextView.setTextColor(resources.getColor(R.color.amount_minus_color));
        } else {
            holder.handBalanceTextView.setTextColor(resources.getColor(R.color.amount_plus_color));
        }
        holder.startHandReplayImageView.setOnClickListener(v -> uiMessageSender.sendMessage(HandReplayRequest.create(itemData.getId())));

        // True only when position is the last index, for example 50 items at position 49. The
        // activity throttles the repeated calls this produces.
        if (recyclerAdapter.getItemCount() <= position + 1) {
            fetchDataCallback.fetchData();
        }
    }

    private void onBindEmptyView(EmptyItemViewHolder holder, EmptyRecyclerData emptyRecyclerData) {
        super.setUpLoadingView(holder, emptyRecyclerData);
    }

    /**
     * Fills the first card views, in order, with the hand's cards, forcing each one face up and
     * unfaded. The rest of the seven card views are set to GONE, so two cards leave five hidden.
     */
    private void setupCards(HandSessionItemViewHolder holder, HandSessionUIData itemData) {
        List<CardView> cardViews = new ArrayList<>();
        cardViews.add(holder.cardView1);
        cardViews.add(holder.cardView2);
        cardViews.add(holder.cardView3);
        cardViews.add(holder.cardView4);
        cardViews.add(holder.cardView5);
        cardViews.add(holder.cardView6);
        cardViews.add(holder.cardView7);
        int i = 0;
        for (; i < itemData.cards.size(); i++) {
            CardData cardData = itemData.cards.get(i);
            cardData.setFaded(false);
            cardData.setHidden(false);
            cardViews.get(i).setCardDrawable("card_player_type", cardData);
        }

        for (; i < cardViews.size(); i++) {
            cardViews.get(i).setVisibility(View.GONE);
        }
    }
}
