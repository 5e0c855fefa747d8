/*
 * Passes each fetched list of true rakeback themes, and each theme summary, unchanged to the
 * TrbCallback listeners. The two handlers are independent, keep no state and can run in either
 * order.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes.TrbTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary.TrbThemeSummaryResponse;

import java.util.List;

/**
 * Passes the true rakeback themes and a theme's summary fetched for the rakeback screen.
 */
public class TrbController extends DefaultController<TrbCallback> {

    @Override
    public void handleTrbThemes(List<TrbTheme> trbThemes) {
        dispatchData(callback -> callback.onTrbThemes(trbThemes));
    }

    @Override
    public void handleTrbThemeSummary(TrbThemeSummaryResponse trbThemeSummaryResponse) {
        dispatchData(callback -> callback.onTrbThemeSummary(trbThemeSummaryResponse));
    }
}
