/*
 * Creates the cell holders for the skin choice lists: every cell is the selection_item_layout,
 * whatever view type is asked for, and its holder keeps the image and name views found once so
 * binding code can fill them directly.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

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
 * Creates the cells of the skin choices: an image with a name over it, the name hidden until a
 * size choice shows it.
 */
class SelectionItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all cells are alike; false leaves attaching to the RecyclerView,
        // while the parent still supplies layout params.
        return new SelectionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_item_layout, parent, false));
    }

    static class SelectionItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView selectionItemImage;
        final TextView nameTextView;

        SelectionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            selectionItemImage = itemView.findViewById(R.id.selection_item_image);
            nameTextView = itemView.findViewById(R.id.selection_item_name);
        }
    }
}
