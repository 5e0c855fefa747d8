/*
 * Implemented by the rakeback screen, which gets the list of true rakeback themes through
 * onTrbThemes and one theme's summary through onTrbThemeSummary, both from TrbController.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes.TrbTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary.TrbThemeSummaryResponse;

import java.util.List;

/**
 * Receives the true rakeback themes and a theme's summary.
 */
public interface TrbCallback extends Callback {

    void onTrbThemes(List<TrbTheme> trbThemes);

    void onTrbThemeSummary(TrbThemeSummaryResponse trbThemeSummaryResponse);
}
