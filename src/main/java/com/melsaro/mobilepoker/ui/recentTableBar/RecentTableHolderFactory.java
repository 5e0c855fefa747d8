/*
 * Builds the view holders of the recent-tables bar. createViewHolder inflates one row layout, and
 * ItemViewHolder looks up each part of it once. Binding code can then set the background, toggle
 * the fold overlay and the turn and add-on badges, fill the nested card list and set the name
 * directly. The row itself is kept as clickView for the tap handler.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;

/**
 * Rows of the recent-tables bar: a table preview with its badges, its cards or its name.
 */
public class RecentTableHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_table_item, parent, false));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView backgroundImage;
        public final View foldOverlay;
        public final View myTurnNotification;
        public final View addOnNotification;
        /**
         * A nested RecyclerView, so it shows nothing until binding code gives it a layout manager
         * and an adapter.
         */
        public final RecyclerView cardContainer;
        public final TextView tableName;
        /**
         * The whole row.
         */
        public final View clickView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.recent_table_background);
            foldOverlay = itemView.findViewById(R.id.recent_table_fold_overlay);
            myTurnNotification = itemView.findViewById(R.id.recent_table_my_turn);
            addOnNotification = itemView.findViewById(R.id.recent_table_add_on);
            cardContainer = itemView.findViewById(R.id.recent_table_cards);
            tableName = itemView.findViewById(R.id.recent_table_name);
            // This is the same object as itemView, so a listener set on it covers the whole row.
            clickView = itemView;
        }
    }
}
