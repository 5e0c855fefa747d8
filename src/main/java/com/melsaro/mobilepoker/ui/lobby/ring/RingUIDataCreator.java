/*
 * Static helper with a private constructor; it holds only the banner filter the ring page uses.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's lobby data into the rows the lobby lists show.
 */
public final class RingUIDataCreator {

    private RingUIDataCreator() {
    }

    /**
     * The banners whose filter is one of the given ones, in the server's order. No banners give an
     * empty list.
     */
    public static List<BannerUIData> filterBanners(List<BannerData> banners, List<Integer> filters) {
        List<BannerUIData> bannerUIData = new ArrayList<>();
        if (banners == null) {
            return bannerUIData;
        }
        for (BannerData banner : banners) {
            if (filters.contains(banner.getFilter())) {
                // The id is the number of banners already kept, so kept banners get 0, 1, 2 in
                // order even when skipped banners lie between them.
                bannerUIData.add(new BannerUIData(bannerUIData.size(), banner));
            }
        }
        return bannerUIData;
    }
}
