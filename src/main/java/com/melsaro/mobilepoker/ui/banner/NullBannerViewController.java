/*
 * Stands in for a banner controller with no activity: binding does nothing, so no image or click
 * listener is set.
 */
package com.melsaro.mobilepoker.ui.banner;

import com.melsaro.mobilepoker.ui.lobby.ring.BannerUIData;

public class NullBannerViewController extends BannerViewController {
    public NullBannerViewController() {
        super(null);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder viewHolder, BannerUIData advertisement) {
    }
}
