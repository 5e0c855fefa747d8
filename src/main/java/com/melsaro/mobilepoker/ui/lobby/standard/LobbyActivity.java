/*
 * Runs the standard lobby screen: it picks a layout by orientation, builds the UI controllers for
 * filters, menu, club, floating buttons and external alignment, feeds them game-service data, and
 * passes server and UI callbacks on to them. Every controller field starts as a do-nothing
 * implementation, so callbacks that arrive before createControllers replaces it are ignored rather
 * than failing on null. The code assumes createControllers runs before initControllers, because
 * initControllers calls methods on the real controllers. The current tab is always resolved by
 * turning getPageId() into a TableType, and switching tabs sends local filter and table requests
 * for the new type.
 */
package com.melsaro.mobilepoker.ui.lobby.standard;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalGetFiltersRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.ContactData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.core.controlers.AccountSetReferralCallback;
import com.melsaro.mobilepoker.core.controlers.ClubSettingsCallback;
import com.melsaro.mobilepoker.core.controlers.ExternalAlignmentCallback;
import com.melsaro.mobilepoker.core.controlers.FilterCallback;
import com.melsaro.mobilepoker.core.controlers.TableFiltersCallback;
import com.melsaro.mobilepoker.core.controlers.UpdateMenuDataCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.storage.FeatureBannerPreferenceStorage;
import com.melsaro.mobilepoker.ui.casino.FabViewController;
import com.melsaro.mobilepoker.ui.casino.NullFabViewController;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.dialogs.FeatureBannerDialog;
import com.melsaro.mobilepoker.ui.joinclub.ClubController;
import com.melsaro.mobilepoker.ui.joinclub.NullClubController;
import com.melsaro.mobilepoker.ui.lobby.AbstractLobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.filters.FiltersUIController;
import com.melsaro.mobilepoker.ui.lobby.filters.NullFiltersUIController;
import com.melsaro.mobilepoker.ui.lobby.standard.controllers.ExternalAlignmentUIController;
import com.melsaro.mobilepoker.ui.lobby.standard.controllers.LobbyMenuController;
import com.melsaro.mobilepoker.ui.lobby.standard.controllers.NullExternalAlignmentUIController;
import com.melsaro.mobilepoker.ui.lobby.standard.controllers.NullLobbyMenuController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;
import java.util.Map;

public class LobbyActivity extends AbstractLobbyActivity
        implements ClubSettingsCallback, AccountSetReferralCallback, UpdateMenuDataCallback, FilterCallback,
        ExternalAlignmentCallback, TableFiltersCallback {


    /**
     * Placeholder controllers; createControllers swaps in the real ones, except that
     * clubController stays a placeholder in portrait.
     */
    private FiltersUIController filtersUIController = new NullFiltersUIController();
    private LobbyMenuController menuController = new NullLobbyMenuController();
    private ClubController clubController = new NullClubController();
    private FabViewController fabViewController = new NullFabViewController();
    private ExternalAlignmentUIController externalAlignmentUIController = new NullExternalAlignmentUIController();

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return orientation.isAnyLandscape() ? R.layout.landscape_lobby_activity : R.layout.portrait_lobby_activity;
    }

    @Override
    public void onGameServiceConnected(PokerData gameServiceData) {
        super.onGameServiceConnected(gameServiceData);

        // The club view is seeded from the server's HTTP address and a bundle built from the
        // settings; onClubSettingsChanged later calls the same method with fresh data.
        clubController.updateDataFromSettings(this, gameServiceData.getServerConfigData().getServerHttp(), ClubController.createClubBundleFromSettings(gameServiceData.getSettings()));

        CurrencyData currentCurrency = gameServiceData.getDefaultCurrency();

        // Page ids are the TableType values that LobbySectionPagerAdapter gives each tab, so
        // getByValue maps the visible tab back to its table type.
        TableType tableType = TableType.getByValue(getPageId());

        menuController.updateMenu(gameServiceData.getPlayableCurrencies(), currentCurrency.getId(), tableType);

       // The currency and filter type are set on the filter controller before the filter request
       // is sent, so the controller already knows which type the reply belongs to.
       filtersUIController.updateCurrency(currentCurrency.getId());
       filtersUIController.updateFiltersType(tableType);
       sendLocalMessage(LocalGetFiltersRequest.create(tableType));

        externalAlignmentUIController.updateVisibility(gameServiceData.isExternalAlignmentActive());

        // Runs on each service connection, but the banner handler decides whether the popup
        // actually appears.
        displayFeatureBannerDialog(gameServiceData.getSettings().getFeatureBannerList(), gameServiceData.getSettings().getEmailTemplates());
    }

    @Override
    public void createControllers(ScreenOrientation orientation) {
        super.createControllers(orientation);

        // The filter, menu, floating button and alignment controllers replace their placeholders
        // in every orientation; initViews must run before initMenu is called in initControllers.
        filtersUIController = new FiltersUIController(this);
        menuController = new LobbyMenuController(this);
        menuController.initViews();
        fabViewController = new FabViewController(this);
        externalAlignmentUIController = new ExternalAlignmentUIController(this);

        // Only landscape gets a working club controller, so referral and club callbacks do nothing
        // in portrait.
        clubController = orientation.isAnyLandscape() ? new ClubController(this) : new NullClubController();
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(orientation, pokerData, pokerConnection);

        // bannerHandler is inherited from the base class and is separate from the local handler
        // built in displayFeatureBannerDialog.
        menuController.initMenu(pokerData.getSettings().shouldHavePlayNow(),
                pokerData.getSettings().isShowCurrencyIcon(),
                bannerHandler);

        filtersUIController.init(pokerData.getSettings().getLobbyFilterSettings(),
                pokerData.getSettings().shouldHavePlayNow(),
                pokerData.getFilters(),
                TableType.getByValue(getPageId()),
                pokerData.getAllTableFilters());

        clubController.init();

        // A null contact tells the floating button controller that the settings disable the
        // messenger button.
        ContactData contactData = pokerData.getSettings().shouldShowMessengerFab() ? pokerData.getSettings().getMessengerContact() : null;
        fabViewController.init(pokerData.getCasinosInfo(), contactData);
        externalAlignmentUIController.init();
    }

    @Override
    protected void initActivityViews(ScreenOrientation orientation, Bundle savedInstanceState) {
        super.initActivityViews(orientation, savedInstanceState);

        // Each tab change moves the menu, filters and chat preview to the new table type and asks
        // for its filters and table list.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TableType tableType = TableType.getByValue(getPageId());
                // The play-now control is enabled only while the PLAY_NOW tab is selected.
                menuController.enablePlayNow(tableType == TableType.PLAY_NOW);
                filtersUIController.updateFiltersType(tableType);
                sendLocalMessage(LocalGetFiltersRequest.create(tableType));
                sendLocalMessage(LocalFetchTablesRequest.create(tableType));
                menuController.updateSelectedTab(tableType);
                globalChatPreviewViewController.onTabChanged(tableType);
            }
        });

        if (orientation.isAnyPortrait()) {
            // Only the portrait layout is treated as having a lobby title view, so the lookup is
            // limited to that orientation.
            final PokerTextView title = findViewById(R.id.lobby_title);
            title.setText("Acme Cards");
        }
    }

    @Override
    protected boolean hasRecentBar(ScreenOrientation orientation) {
        return true;
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new LobbySectionPagerAdapter(getSupportFragmentManager(), getLifecycle());
    }

    @Override
    public boolean closeDrawer() {
        // The base class reports whether the drawer was open; the filter controller is told the
        // drawer closed in either case, and the original result is returned.
        boolean wasOpen = super.closeDrawer();
        filtersUIController.onDrawerClose();
        return wasOpen;
    }

    @Override
    public void onNewReferralSet(String clubName, String imageUrl) {
        // Each referral outcome is passed to the club controller, which handles it and has this
        // activity as its context.
        clubController.onJoinToClub(this, imageUrl, clubName);
    }

    @Override
    public void onNoReferralChange() {
        clubController.onNoChange(this);
    }

    @Override
    public void onNoRequestedReferralFound(String referralName) {
        clubController.onClubNotFound(this, referralName);
    }

    @Override
    public void onClubSettingsChanged(Bundle clubData, String imageUrl) {
        clubController.updateDataFromSettings(this, imageUrl, clubData);
    }

    @Override
    public void onLeave(String imageUrl) {
        clubController.onLeave(this, imageUrl);
    }

    @Override
    public void onReferralError(String referralName) {
        // A referral failure is reported as an account referral error that carries the requested
        // name.
        sendError(ErrorType.ACCOUNT_REFERRAL_ERROR, referralName);
    }

    @Override
    public void updateMenuData(List<CurrencyData> currencyDataList, int currencyId,
                               TableFiltersData tableFiltersData, Map<Integer, Filters> filters,
                               PlayerBalanceData balanceData) {
        // If the current page id is invalid, both menu and filters are left as they are; only the
        // currency list and id are used from these arguments.
        int pageId = getPageId();
        if(isPageIdValid(pageId)) {
            TableType tableType = TableType.getByValue(pageId);
            menuController.updateMenu(currencyDataList, currencyId,tableType);
            filtersUIController.updateCurrency(currencyId);
        }
    }

    @Override
    public void onFilterChanged(Filters filters, TableFiltersData tableFilters, boolean searchTableUpdate) {
        // Only the menu reacts to filter changes here; the table filters and the search flag are
        // not used.
        menuController.onFilterChanged(filters);
    }

    @Override
    public void onExternalAlignment(boolean shouldAppear) {
        externalAlignmentUIController.updateVisibility(shouldAppear);
    }

    @Override
    public void openExternalAlignmentUrl(String url) {
        // TextUtils.isEmpty is true for both null and "", so either case shows an error toast
        // instead of trying to open the link.
        if(TextUtils.isEmpty(url)) {
            PokerToast.showToast(LobbyActivity.this, getResources().getString(R.string.error_while_trying_to_open_url), Toast.LENGTH_SHORT);
        } else {
            AndroidUtil.openUrl(LobbyActivity.this, url);
        }
    }

    @Override
    public void onTableFiltersChanged(Map<Integer, TableFiltersData> tableFiltersData) {
        // The whole map is passed along with the current tab's type, leaving the controller to
        // pick the entry it needs.
        filtersUIController.updateFilters(tableFiltersData, TableType.getByValue(getPageId()));
    }

    private void displayFeatureBannerDialog(List<FeatureBanner> embeddedFeatureBanners, String emailTemplates) {
        // Its preference storage is built on this activity, which the handler can use when
        // deciding whether to show the popup.
        FeatureBannerHandler bannerHandler = new FeatureBannerHandler(embeddedFeatureBanners, emailTemplates, new FeatureBannerPreferenceStorage(this));

        FeatureBanner.FeatureBannerLocation place = FeatureBanner.FeatureBannerLocation.NEW_FEATURE_DESCRIPTION_POPUP;
        if(bannerHandler.shouldShowBannerPopup(place, this)) {
            // The location's enum name serves as the dialog tag.
            showPokerDialog(FeatureBannerDialog.class, FeatureBannerDialog.makeBundle(bannerHandler, place), false, place.name());
        }
    }
}
