/*
 * Holds the views of the row an empty RecyclerAdapter shows, found once by id in the inflated
 * empty_recycler_item layout; the adapter sets them again on each bind.
 */
package com.melsaro.mobilepoker.ui.common.recycler.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;

/**
 * The row an empty list shows: a title, a progress spinner (hidden at first) and an image.
 */
public class EmptyItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ProgressBar progressBar;
    public final ImageView image;

    /**
     * Each field is whatever findViewById returns, and the adapter uses all three, so the layout
     * must carry all three ids.
     */
    public EmptyItemViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.empty_item_title);
        progressBar = itemView.findViewById(R.id.empty_item_progress_bar);
        image = itemView.findViewById(R.id.empty_item_image);
    }

    public static EmptyItemViewHolder create(ViewGroup parent) {
        // The parent supplies context and layout params; false leaves attaching the row to
        // RecyclerView.
        return new EmptyItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.empty_recycler_item, parent, false));
    }
}
