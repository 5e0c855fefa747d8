/*
 * Creates one holder type for the animated emoticon grid from a single layout, whatever the view
 * type. The holder looks up the image view once, so binding can load each emoticon into it
 * directly.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;

/**
 * Creates the cells of the animated emoticon grid.
 */
public class EmoticonInfoGifItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself, while the parent
        // still supplies its layout params.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_chat_item, parent, false));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView emoticonImageView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            emoticonImageView = itemView.findViewById(R.id.gifEmoticonImageView);
        }
    }
}
