/*
 * Binds the promo carousel's banners by passing each holder and its banner data to a
 * BannerViewController built for the activity. Tiles here are therefore drawn the same way as the
 * other lobby banners. The inner controller is made in the constructor, so binding works as soon
 * as the controller exists.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.promoBanner;

import android.view.View;

import com.melsaro.mobilepoker.ui.banner.BannerViewController;
import com.melsaro.mobilepoker.ui.lobby.ring.BannerUIData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

import java.util.Arrays;
import java.util.List;

/**
 * Shows the banners of the tile lobby's promo carousel; a tap acts as on any lobby banner.
 */
public class PromoBannerViewController extends StockUIController {
    /**
     * The banner filters shown in the tile lobby: 0 (every lobby page) and 1 (the poker lobby).
     */
    public static final List<Integer> lobbyFilters = Arrays.asList(0, 1);

    /**
     * Made once in the constructor and reused for every bind.
     */
    private final BannerViewController bannerViewController;

    public PromoBannerViewController(StockActivity activity, StockFragment fragment, View rootView) {
        super(activity, fragment, rootView);
        bannerViewController = new BannerViewController(activity);
    }

    /**
     * Expects a holder made by PromoBannerHolderFactory. All the binding work happens in
     * BannerViewController.
     */
    public void onBindViewHolder(PromoBannerViewHolder viewHolder, BannerUIData banner) {
        bannerViewController.onBindViewHolder(viewHolder, banner);
    }
}
