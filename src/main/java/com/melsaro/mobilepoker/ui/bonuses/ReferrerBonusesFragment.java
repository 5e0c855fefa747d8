/*
 * Hosts the refer-a-friend bonus tab and feeds its view controller. The controller is created and
 * given its views in createControllersView, receives the member id in initControllers and gets
 * data from two sources. The first is onGameServiceConnected, which uses the RAF bonuses and
 * points balance for the default currency. The second is the updateRAFBonusesAndGifts callback,
 * which delivers refreshed lists. Each data pass builds a fresh FeatureBannerHandler so that the
 * info icon reflects the banners supplied with that data.
 */
package com.melsaro.mobilepoker.ui.bonuses;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.controlers.RAFBonusesAndGiftsCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.storage.FeatureBannerPreferenceStorage;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.List;

public class ReferrerBonusesFragment extends StockFragment implements RAFBonusesAndGiftsCallback {

    /**
     * Created only in createControllersView, and the other methods here dereference it, so that
     * method must run first.
     */
    private ReferrerBonusViewController referrerBonusUiController;

    @Override
    protected void createControllersView(ScreenOrientation screenOrientation, View view) {
        super.createControllersView(screenOrientation, view);

        referrerBonusUiController = new ReferrerBonusViewController(getStockActivity(), this, view);
        referrerBonusUiController.initView();
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        // The member id lets the controller tell the player's own row apart from referred members'
        // rows.
        referrerBonusUiController.init(pokerData.getMemberProfile().getId());
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        CurrencyData currencyData = pokerData.getDefaultCurrency();
        // Built from the stored settings, while pushed updates build their handler from the
        // banners and templates they carry.
        FeatureBannerHandler featureBannerHandler = new FeatureBannerHandler(pokerData.getSettings().getFeatureBannerList(),
                pokerData.getSettings().getEmailTemplates(), new FeatureBannerPreferenceStorage(getContext()));
        // Bonuses and points balance are both looked up by the default currency's id.
        referrerBonusUiController.updateData(pokerData.getRAFBonusesForCurrency(currencyData.getId()),
                currencyData,
                pokerData.getPointsCurrencyBalance(currencyData.getId()), featureBannerHandler);
    }

    @Override
    public void updateRAFBonusesAndGifts(List<RAFBonusData> list, CurrencyData currencyData, PlayerBalanceData playerBalanceData, List<FeatureBanner> featureBanners, String emailTemplates) {
        // Runs on every push of RAF bonus data, so the banner icon is refreshed together with the
        // list.
        FeatureBannerHandler featureBannerHandler = new FeatureBannerHandler(featureBanners, emailTemplates,
                new FeatureBannerPreferenceStorage(getContext()));
        referrerBonusUiController.updateData(list, currencyData, playerBalanceData, featureBannerHandler);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_bonuses_layout;
    }
}
