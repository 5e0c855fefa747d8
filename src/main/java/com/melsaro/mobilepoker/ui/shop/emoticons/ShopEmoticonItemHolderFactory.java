/*
 * Builds one RecyclerView holder type for the shop's emoticon list from a single layout, whatever
 * the view type. The holder looks up both the image view and the text view once, so the binding
 * code can fill whichever one fits the emoticon without searching the row again.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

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
 * Creates the rows of the shop's emoticon list: a picture for an animated emoticon, a text for a
 * quick-chat one.
 */
public class ShopEmoticonItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent still supplies the row's layout params, while
        // RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_emoticon_item_layout, parent, false));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView emoticonImageView;
        public final TextView emoticonTextView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            emoticonImageView = itemView.findViewById(R.id.shop_emoticon_image);
            emoticonTextView = itemView.findViewById(R.id.shop_emoticon_text);
        }
    }
}
