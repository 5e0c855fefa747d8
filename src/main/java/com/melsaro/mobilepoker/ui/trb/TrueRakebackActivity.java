/*
 * Screen that shows the true rakeback dashboard and forwards theme data to its view controller.
 * The constructor installs a controller that ignores every call, so theme callbacks arriving
 * before createControllers are dropped rather than failing. createControllers swaps in the real
 * controller and builds its views; initControllers then hands it the session token from the
 * connection's credentials. The two TrbCallback methods pass their payloads straight through to
 * whichever controller is current.
 */
package com.melsaro.mobilepoker.ui.trb;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes.TrbTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary.TrbThemeSummaryResponse;
import com.melsaro.mobilepoker.core.controlers.TrbCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

public class TrueRakebackActivity extends StockActivity implements TrbCallback {

    private TrueRakebackViewController trueRakebackViewController;

    public TrueRakebackActivity() {
        trueRakebackViewController = new NullTrueRakebackViewController();
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.true_rakeback_dashboard);
    }


    @Override
    public void createControllers(ScreenOrientation screenLayout) {
        super.createControllers(screenLayout);
        this.trueRakebackViewController = new TrueRakebackViewController(this);
        trueRakebackViewController.initView();
    }



    @Override
    public void initControllers(ScreenOrientation screenLayout, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenLayout, pokerData, pokerConnection);
        trueRakebackViewController.init(pokerConnection.getCredentials().getToken());
    }

    @Override
    public void onTrbThemes(List<TrbTheme> trbThemes) {
        trueRakebackViewController.updateThemeList(trbThemes);
    }

    @Override
    public void onTrbThemeSummary(TrbThemeSummaryResponse trbThemeSummaryResponse) {
        trueRakebackViewController.updateTrbThemeSummary(trbThemeSummaryResponse);
    }

    @Override
    protected int getLayout(final ScreenOrientation screenLayout) {
        return R.layout.activity_true_rakeback_portrait;
    }

}
