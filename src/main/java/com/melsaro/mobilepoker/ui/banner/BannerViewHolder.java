/*
 * Holds the banner_item view and its image view, found once in the constructor so a rebind does
 * not search again.
 */
package com.melsaro.mobilepoker.ui.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;

/**
 * One lobby banner: its image, which BannerViewController fills and makes clickable.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView bannerImage;

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        bannerImage = itemView.findViewById(R.id.banner_image);
    }

    public static BannerViewHolder create(ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself; the
        // parent only supplies the layout params.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_item, parent, false));
    }
}
