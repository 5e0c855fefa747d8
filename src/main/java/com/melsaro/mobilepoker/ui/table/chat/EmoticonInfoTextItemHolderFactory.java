/*
 * Creates one holder type for the quick chat rows from a single layout, whatever the view type.
 * The holder keeps the row's PokerTextView, so binding sets the emoticon text without searching
 * the row.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Creates the rows of the quick chat page: one text emoticon a row.
 */
public class EmoticonInfoTextItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_chat_item, parent, false));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final PokerTextView textView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.quickChatTextView);
        }
    }
}
