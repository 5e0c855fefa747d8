/*
 * Stands in for the real rakeback view controller with every overridden method empty, so calls
 * made on it before a real controller exists do nothing; TrueRakebackActivity holds one until
 * createControllers replaces it.
 */
package com.melsaro.mobilepoker.ui.trb;

import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes.TrbTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary.TrbThemeSummaryResponse;

import java.util.List;

public class NullTrueRakebackViewController extends TrueRakebackViewController {
    public NullTrueRakebackViewController() {
        super(null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void init(String token) {

    }

    @Override
    public void updateThemeList(List<TrbTheme> trbThemes) {

    }

    @Override
    public void updateTrbThemeSummary(TrbThemeSummaryResponse trbThemeSummaryResponse) {

    }
}
