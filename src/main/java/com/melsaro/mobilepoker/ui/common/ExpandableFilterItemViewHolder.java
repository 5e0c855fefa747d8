/*
 * Finds the four views of the expandable filter row once when the holder is built, so binding code
 * can set them without lookups. create inflates the row layout for a RecyclerView parent.
 */
package com.melsaro.mobilepoker.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;

/**
 * Header row of an expandable filter list: the filter's name, its current value and an arrow,
 * inside a clickable container.
 */
public class ExpandableFilterItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final TextView value;
    public final ImageView expandIcon;
    /**
     * The container is the clickable part of the row, separate from the root itemView.
     */
    public final View itemContainer;

    public ExpandableFilterItemViewHolder(@NonNull View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.expandable_filter_item_name);
        value = itemView.findViewById(R.id.expandable_filter_item_value);
        expandIcon = itemView.findViewById(R.id.expandable_filter_item_expand_icon);
        itemContainer = itemView.findViewById(R.id.expandable_filter_item_container);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the parent
     * only supplies layout parameters.
     */
    public static ExpandableFilterItemViewHolder create(ViewGroup parent) {
        return new ExpandableFilterItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expandable_filter_item, parent, false));
    }
}
