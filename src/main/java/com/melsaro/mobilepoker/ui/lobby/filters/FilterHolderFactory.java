/*
 * Maps each filter-drawer item to a view type and builds the matching holder. getItemViewType tags
 * items with no parent as headers, and createViewHolder turns that tag back into an expandable
 * header holder or an inflated option row.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.ExpandableFilterItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;

/**
 * Creates the rows of the filter drawer: an expandable header row for a header item, a plain
 * text row for an option.
 */
public class FilterHolderFactory implements ItemHolderFactory {
    /**
     * The header view type. It must differ from DEFAULT_VIEW_TYPE of ItemHolderFactory, or headers
     * would be built as option rows.
     */
    private static final int VIEW_TYPE_HEADER = 2;

    @Override
    public int getItemViewType(Object item) {
        // The cast assumes the adapter holds only FilterItem objects; any other item throws
        // ClassCastException here.
        if (((FilterItem) item).parentItemId == FiltersRecyclerAdapter.NO_PARENT) {
            return VIEW_TYPE_HEADER;
        }
        return DEFAULT_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return ExpandableFilterItemViewHolder.create(parent);
        }
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new FilterItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_item, parent, false));
    }

    /**
     * Row of one option: its text.
     */
    public static class FilterItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView filterValue;

        public FilterItemViewHolder(@NonNull View itemView) {
            super(itemView);
            filterValue = itemView.findViewById(R.id.filter_item_value);
        }
    }
}
