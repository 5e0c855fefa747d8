/*
 * Binds lobby banner images and turns a banner tap into an in-app navigation step. The tap handler
 * reads the banner's action code, resolves it to a BannerAction and dispatches on it. Depending on
 * the action it opens a URL, activates a lobby page for a table type, sends a local request to
 * open one tournament's details, starts the cashier activity or opens the settings drawer for the
 * current orientation.
 */
package com.melsaro.mobilepoker.ui.banner;

import android.text.TextUtils;

import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerAction;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.lobby.ring.BannerUIData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.ImageUtil;

public class BannerViewController extends StockUIController {
    public BannerViewController(StockActivity activity) {
        super(activity);
    }

    /**
     * Sets the image and replaces the click listener on each bind, so a recycled holder always
     * acts on the banner it now shows.
     */
    public void onBindViewHolder(BannerViewHolder viewHolder, BannerUIData advertisement) {
        ImageUtil.setImage(viewHolder.bannerImage, advertisement.getImage());
        viewHolder.bannerImage.setOnClickListener(sender -> handleAdvertisementClick(advertisement));
    }

    private void openTab(TableType tableType) {
        // The table type's value is used directly as the page to activate.
        pagerHandler.setActivePage(tableType.getValue());
    }

    private void handleAdvertisementClick(BannerUIData advertisement) {
        BannerAction bannerBtnAction = BannerAction.getByValue(advertisement.getAction());

        switch (bannerBtnAction) {
            case Url:
                // TextUtils.isEmpty covers both null and empty, so a Url banner without an address
                // does nothing on tap.
                if (!TextUtils.isEmpty(advertisement.getUrl())) {
                    openUrl(advertisement.getUrl());
                }
                break;
            case Rings:
                openTab(TableType.RING);
                break;
            case SnG:
                openTab(TableType.SIT_N_GO);
                break;
            case Tournaments:
                openTab(TableType.TOURNAMENT);
                break;
            case Tournament:
                // Unlike the tab actions, this one targets a single tournament by id through a
                // local message.
                uiMessageSender.sendLocalMessage(LocalOpenTableDetailsRequest.create(advertisement.getTournamentId(), TableType.TOURNAMENT));
                break;
            case Cashier:
                startPokerActivity(CashierActivity.class);
                break;
            case Profile:
                // Portrait and landscape use different settings drawers, so the drawer is chosen
                // by the current orientation.
                if (screenOrientation.isAnyLandscape()) {
                    drawerHandler.openDrawer(DrawerActor.LOBBY_LANDSCAPE_SETTINGS);
                } else {
                    drawerHandler.openDrawer(DrawerActor.LOBBY_PORTRAIT_SETTINGS);
                }
                break;
        }
    }
}
