/*
 * Hosts the bonus tabs in a pager dialog and shows feature-banner popups as the user moves between
 * them. When the game service connects, it builds a FeatureBannerHandler from the settings' banner
 * list and email templates before delegating to the parent. Each tab change turns the pager
 * position into a page id, maps that id to a banner location and asks the handler whether a popup
 * is due. It also reacts to gift unlocks with a sound and a toast.
 */
package com.melsaro.mobilepoker.ui.bonuses;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;
import com.melsaro.mobilepoker.core.controlers.GiftUnlockCallback;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.storage.FeatureBannerPreferenceStorage;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.dialogs.FeatureBannerDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockPagerDialogFragment;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

public class BonusDialog extends StockPagerDialogFragment implements GiftUnlockCallback {

    /**
     * Stays null until the game service connects, and tab changes are ignored until then.
     */
    private FeatureBannerHandler featureBannerHandler;

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new BonusSectionPagerAdapter(getChildFragmentManager(), this.getLifecycle());
    }

    @Override
    public void giftUnlocked(GiftUnlockedData giftUnlockedData) {
        // Runs when a gift is unlocked: plays the unlock sound, then shows a short success toast.
        getStockActivity().playSound("bonusunlock.wav");
        PokerToast.showToast(requireContext(), getString(R.string.successfully_unlocked_bonus), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        // Assigned before calling super, so the handler already exists when the parent's connect
        // handling runs.
        featureBannerHandler = new FeatureBannerHandler(pokerData.getSettings().getFeatureBannerList(), pokerData.getSettings().getEmailTemplates(),
                new FeatureBannerPreferenceStorage(getContext()));
        super.onGameServiceConnected(pokerData);
    }

    @Override
    protected void onTabChangedPosition(int position) {
        if (featureBannerHandler == null) {
            return;
        }
        // The adapter adds tabs only when settings allow them, so a position does not fix which
        // tab it is. For example, with the rakeback tab hidden, position 0 holds BONUSES_ID.
        int tabId = sectionPagerAdapter.getPageId(position);
        FeatureBanner.FeatureBannerLocation location = null;
        // The tickets tab and any other id leave location null, so those tabs never show a popup.
        switch (tabId) {
            case BonusSectionPagerAdapter.RAKEBACK_ID:
                location = FeatureBanner.FeatureBannerLocation.RAKEBACK_INFO;
                break;
            case BonusSectionPagerAdapter.BONUSES_ID:
                location = FeatureBanner.FeatureBannerLocation.FIRST_DEPOSIT_BONUS_INFO;
                break;
            case BonusSectionPagerAdapter.REFER_BONUSES_ID:
                location = FeatureBanner.FeatureBannerLocation.RAF_BONUS_INFO;
                break;
        }
        if (location != null && featureBannerHandler.shouldShowBannerPopup(location, getContext())) {
            // The location name is passed as the dialog's tag, so each location gets its own tag.
            getStockActivity().showPokerDialog(FeatureBannerDialog.class,
                    FeatureBannerDialog.makeBundle(featureBannerHandler, location), false, location.name());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.gifts_dialog_layout;
    }
}
