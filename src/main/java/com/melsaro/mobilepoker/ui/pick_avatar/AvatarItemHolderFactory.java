/*
 * Supplies avatar rows to the recycler. createViewHolder inflates the avatar item layout and wraps
 * it in ItemViewHolder, which keeps the image view so binding code can set the picture without
 * looking it up again.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;

/**
 * Rows of the avatar list: one avatar image each.
 */
public class AvatarItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.avatar_item, parent, false));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder and reused each time the row is recycled.
         */
        public final ImageView selectionItemImage;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            selectionItemImage = itemView.findViewById(R.id.avatar_item_image);
        }
    }
}
