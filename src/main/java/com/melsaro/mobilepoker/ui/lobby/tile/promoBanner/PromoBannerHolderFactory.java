/*
 * Gives every row of the promo carousel the same banner layout, wrapped in a
 * PromoBannerViewHolder, whatever the view type.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.promoBanner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;

/**
 * Creates the banner rows of the tile lobby's promo carousel.
 */
public class PromoBannerHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params apply, but it is not
        // attached, because the RecyclerView adds the row itself.
        return new PromoBannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promo_banner_item, parent, false));
    }
}
