/*
 * Shows player statistics as a vertical RecyclerView list. updateStatistics turns the server's
 * PlayerStatistic list into StatsUIData rows and hands them to a RecyclerAdapter. The adapter
 * creates holders through PlayerStatisticsItemFactory and fills each row through onBindViewHolder.
 * The adapter exists from construction, so updates made before initView go into it but are shown
 * only once initView attaches it to the recycler view.
 */
package com.melsaro.mobilepoker.ui.table.chat.playerstatistics;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerStatistic;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

import java.util.List;

public class PlayerStatisticsViewController extends StockUIController {
    private final ItemHolderFactory itemHolderFactory = new PlayerStatisticsItemFactory();
    /**
     * The cast assumes every holder comes from PlayerStatisticsItemFactory, which is the factory
     * given to the adapter below.
     */
    private final RecyclerViewBinder<StatsUIData> viewBinder = new RecyclerViewBinder<>((holder,item, position) -> onBindViewHolder((PlayerStatisticsItemFactory.ItemViewHolder) holder,item));
    private final RecyclerAdapter<StatsUIData> recyclerAdapter = new RecyclerAdapter<>(itemHolderFactory,viewBinder);

    /**
     * Used by NullPlayerStatisticsViewController, which passes null and overrides both methods
     * that would touch the view.
     */
    public PlayerStatisticsViewController(StockActivity context) {
        super(context);
    }

    public PlayerStatisticsViewController(StockActivity context, StockFragment fragment, View rootView) {
        super(context, fragment, rootView);
    }

    public void updateStatistics(final List<PlayerStatistic> playerStatisticMessageData, final int myPlayerId, final CurrencyData currencyData) {
        // myPlayerId goes into StatsUIData.create along with the list and the currency, so each
        // row can report through isMe whether it is the local player.
        recyclerAdapter.updateList(StatsUIData.create(playerStatisticMessageData,currencyData,myPlayerId));
    }



    public void initView() {
        final RecyclerView recyclerView = rootView.findViewById(R.id.player_statistics_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void onBindViewHolder(final PlayerStatisticsItemFactory.ItemViewHolder holder, final StatsUIData data) {
        holder.nameTextView.setText(data.getName());
        holder.handsPlayedTextView.setText(String.valueOf(data.getNbHandsPlayed()));
        holder.gainTextView.setText(data.getAverageGain());
        holder.gainPerHandTextView.setText(data.getGainPerHand());

        // Both gain fields share one colour, chosen by the single isGainPositive flag.
        if (data.isGainPositive()) {
            holder.gainTextView.setTextColor(resources.getColor(R.color.amount_plus_color));
            holder.gainPerHandTextView.setTextColor(resources.getColor(R.color.amount_plus_color));
        } else {
            holder.gainTextView.setTextColor(resources.getColor(R.color.amount_minus_color));
            holder.gainPerHandTextView.setTextColor(resources.getColor(R.color.amount_minus_color));
        }

        // Both branches set a colour because recycled holders would otherwise keep the name colour
        // of the row they showed before.
        if (data.isMe()) {
            holder.nameTextView.setTextColor(resources.getColor(R.color.yellow));
        } else {
            holder.nameTextView.setTextColor(resources.getColor(android.R.color.white));
        }
    }


}
