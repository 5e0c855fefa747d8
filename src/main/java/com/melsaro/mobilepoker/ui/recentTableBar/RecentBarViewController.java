/*
 * Drives the recent-tables bar, a list of the player's recent tables. Each table is drawn as an
 * active or inactive preview with fold, turn and add-on markers, plus either its cards or its
 * name. updateData refreshes the list, scrolls to the active table and, in portrait, hides the bar
 * when it is empty. Tapping a table, or moving to the next or previous one, sends a local
 * switch-table request and then opens the table screen. Whether the host is the table screen
 * itself changes when the turn marker is shown.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.customViews.AutoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecentBarViewController extends StockViewController<List<RecentTableUIData>> {

    /**
     * Items whose holder is not the table item holder are left unbound by this binder.
     */
    private final RecyclerAdapter<RecentTableUIData> recyclerAdapter =
            new RecyclerAdapter<>(new RecentTableHolderFactory(),
                    new RecyclerViewBinder<>((holder, data, position) -> {
                        if (holder instanceof RecentTableHolderFactory.ItemViewHolder) {
                            onBind((RecentTableHolderFactory.ItemViewHolder) holder, data);
                        }
                    }));

    private RecyclerView recyclerView;
    /**
     * True when the host activity is the table screen; onBind reads it to hide the turn marker on
     * the table already on display.
     */
    private final boolean isPokerTableControllerHost;

    public RecentBarViewController(StockActivity currentActivity) {
        super(currentActivity);
        isPokerTableControllerHost = currentActivity instanceof PokerTableActivity;
    }

    public RecentBarViewController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
        isPokerTableControllerHost = stockActivity instanceof PokerTableActivity;
    }

    @Override
    public void initView() {
        // Must run before updateData, which uses recyclerView to scroll and to toggle visibility.
        recyclerView = rootView.findViewById(R.id.recent_table_list_recycler_view);
        RecyclerView.RecycledViewPool mRecycledViewPool = recyclerView.getRecycledViewPool();
        // Views of view type 1 are not kept in the recycled pool, so holders of that type are not
        // reused from it.
        mRecycledViewPool.setMaxRecycledViews(1, 0);
        // Removing the item animator stops change animations when the list is replaced.
        recyclerView.setItemAnimator(null);
        recyclerAdapter.setHasStableIds(false);
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void updateData(final List<RecentTableUIData> recentTables) {
        recyclerAdapter.updateList(recentTables);
        // Scrolling right after the update keeps the active table in view; nothing scrolls when no
        // table is active.
        scrollToActiveTable();
        // Only portrait hides an empty bar; in landscape the visibility is left as it is.
        if (screenOrientation.isAnyPortrait()) {
            recyclerView.setVisibility(recentTables.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private void onBind(RecentTableHolderFactory.ItemViewHolder holder, final RecentTableUIData table) {
        int backgroundRes = table.isActive() ? R.drawable.top_bar_preview_active : R.drawable.top_bar_preview_inactive;
        // The add-on marker appears only on tables other than the active one. The turn marker
        // still shows on the active table when the host is not the table screen, provided it is
        // the player's turn, they are not sitting out and the card list is not null.
        boolean addOnNotificationVisibility = table.isAddOnActive() && !table.isActive();
        // The turn notification is hidden for the table currently shown on the table screen
        boolean myTurnNotificationVisibility = !(table.isActive() && isPokerTableControllerHost) && table.isMyTurn() && !table.isSitOut() && table.getCardDataList() != null;

        holder.backgroundImage.setBackground(ResourcesCompat.getDrawable(holder.backgroundImage.getContext().getResources(), backgroundRes, null));
        holder.foldOverlay.setVisibility(table.isFold() ? View.VISIBLE : View.INVISIBLE);
        holder.myTurnNotification.setVisibility(myTurnNotificationVisibility ? View.VISIBLE : View.INVISIBLE);
        holder.addOnNotification.setVisibility(addOnNotificationVisibility ? View.VISIBLE : View.INVISIBLE);

        // A new card list wrapper is built on every bind and pointed at this item's card
        // container; null card entries are skipped when binding.
        AutoScrollRecyclerView recentCardAdapter = new AutoScrollRecyclerView<>(holder.cardContainer,
                new RecyclerAdapter<>(new RecentCardHolderFactory(),
                        new RecyclerViewBinder((cardHolder, data, position) -> {
                            if (data != null) {
                                ((RecentCardHolderFactory.ItemViewHolder) cardHolder).cardView.setRecentCard(data);
                            }
                        }),
                        false,
                        false));

        // A null or empty card list falls back to showing the table name, and the empty update
        // clears any cards left from a table previously bound to this reused holder.
        if (table.getCardDataList() == null || table.getCardDataList().isEmpty()) {
            holder.cardContainer.setVisibility(View.GONE);
            holder.tableName.setVisibility(View.VISIBLE);
            holder.tableName.setText(table.getTableName());
            recentCardAdapter.updateData(new ArrayList<>());
        } else {
            holder.cardContainer.setVisibility(View.VISIBLE);
            holder.tableName.setVisibility(View.GONE);
            recentCardAdapter.updateData(table.getCardDataList());
        }

        // The listener captures this item's table, so a rebind replaces it with the new table.
        holder.clickView.setOnClickListener((v) -> recentTableClicked(table));
    }

    private void recentTableClicked(final RecentTableUIData selectedTable) {
        // The switch request goes out before the table screen is started.
        uiMessageSender.sendLocalMessage(LocalSwitchTableRequest.create(selectedTable.getTableId()));

        startPokerActivity(PokerTableActivity.class);
    }

    private void moveToNextOrPreviousTable(boolean isNextTable) {
        // With zero or one table there is nothing to move to, so the call does nothing.
        if (recyclerAdapter.getItemCount() > 1) {
            int activeTableIndex = findActiveTableIndex();

            if (activeTableIndex != -1) {
                int operationSign = isNextTable ? 1 : -1;
                // Adding the item count before the modulo keeps the result non-negative when
                // stepping back. With 3 tables and the active one at index 2, next gives (2+3+1)%3
                // = 0; with the active one at index 0, previous gives (0+3-1)%3 = 2.
                activeTableIndex = (activeTableIndex + recyclerAdapter.getItemCount() + operationSign) % recyclerAdapter.getItemCount();
                recentTableClicked(recyclerAdapter.getPrimaryItem(activeTableIndex));
            }
        }
    }

    public void moveToNextTable() {
        moveToNextOrPreviousTable(true);
    }

    public void moveToPreviousTable() {
        moveToNextOrPreviousTable(false);
    }

    /**
     * Returns the index of the first non-null active item, or -1 when no item is active.
     */
    private int findActiveTableIndex() {
        for (int i = 0; i < recyclerAdapter.getItemCount(); i++) {
            RecentTableUIData tableData = recyclerAdapter.getPrimaryItem(i);
            if (tableData != null && tableData.isActive()) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToActiveTable() {
        int activeTableIndex = findActiveTableIndex();
        if (activeTableIndex != -1) {
            recyclerView.scrollToPosition(activeTableIndex);
        }
    }
}
