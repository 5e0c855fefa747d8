/*
 * Adds nothing to BannerViewHolder; it gives the promo carousel a holder type of its own for its
 * factory and controller.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.promoBanner;

import android.view.View;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.ui.banner.BannerViewHolder;

/**
 * One banner of the tile lobby's promo carousel.
 */
public class PromoBannerViewHolder extends BannerViewHolder {

    public PromoBannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
