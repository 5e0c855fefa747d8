/*
 * Drives the lobby's top menu: a filter button that opens the filters drawer, a currency picker
 * shown either as text or as an icon, and an info icon for a feature banner. initViews must run
 * first, since the other methods touch the views it finds. initMenu then stores the play-now and
 * icon flags and sets up the banner, and updateMenu rebuilds both currency popups and applies the
 * current tab. Picking a currency sends a local change-currency request carrying the last tab
 * type.
 */
package com.melsaro.mobilepoker.ui.lobby.standard.controllers;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalChangeCurrencyRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.ui.dialogs.FeatureBannerDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class LobbyMenuController extends StockUIController {

    private ImageView filterItem;
    private AppCompatImageView currencyImageView;
    private AppCompatTextView currencyTextView;
    private ImageView appFeatureBannerInfoImage;
    /**
     * Two popups hold identical currency items, one anchored to the text view and one to the icon
     * view, so whichever view is visible opens a menu under itself.
     */
    private PopupMenu textViewCurrenciesPopupMenu;
    private PopupMenu imageViewCurrenciesPopupMenu;
    /**
     * Set by initMenu; the filter button is hidden only when this is true and the current tab is
     * PLAY_NOW.
     */
    private boolean isPlayNow;
    private boolean showCurrencyIcon;
    /**
     * Last tab passed to updateSelectedTab; it is read when a currency item is clicked, not when
     * the menu was built.
     */
    private TableType tableType;

    public LobbyMenuController(StockActivity context) {
        super(context);
    }

    public void initViews() {
        filterItem = rootView.findViewById(R.id.filter_menu_item);

        currencyTextView = rootView.findViewById(R.id.currency_menu_item);
        currencyTextView.setBackgroundDrawable(resources.getDrawable(R.drawable.lobby_all_button));
        currencyImageView = rootView.findViewById(R.id.currency_image_menu_item);

        appFeatureBannerInfoImage = rootView.findViewById(R.id.app_feature_banner_info);

        textViewCurrenciesPopupMenu = new PopupMenu(context, currencyTextView, Gravity.END);
        imageViewCurrenciesPopupMenu = new PopupMenu(context, currencyImageView, Gravity.END);

        filterItem.setOnClickListener(v -> drawerHandler.openDrawer(DrawerActor.FILTERS));
        currencyTextView.setOnClickListener(this::showCurrencies);
        currencyImageView.setOnClickListener(this::showCurrencies);

    }
    

    public void initMenu(boolean isPlayNow, boolean showCurrencyIcon, FeatureBannerHandler featureBannerHandler) {
        this.isPlayNow = isPlayNow;
        this.showCurrencyIcon = showCurrencyIcon;
        displayFeatureBanner(featureBannerHandler);
    }

    public void updateMenu(List<CurrencyData> currencies, int selectedCurrencyId, TableType tableType) {
        updateCurrencies(currencies,selectedCurrencyId);
        updateSelectedTab(tableType);
    }

    public void updateSelectedTab(TableType tableType) {
        this.tableType = tableType;
        boolean isPlayNow = tableType == TableType.PLAY_NOW;
        enablePlayNow(isPlayNow);
    }

    public void enablePlayNow(boolean isPlayNow) {
        // Example: after initMenu(false, ...), switching to the PLAY_NOW tab still shows the
        // filter; after initMenu(true, ...), the same switch hides it.
        if (isPlayNow && this.isPlayNow) {
            AndroidUtil.hideView(filterItem);
        } else {
            AndroidUtil.showView(filterItem);
        }
    }

    private void displayFeatureBanner(FeatureBannerHandler featureBannerHandler) {
        // With no handler the info icon keeps whatever visibility the layout gave it.
        if (featureBannerHandler == null) {
            return;
        }
        FeatureBanner.FeatureBannerLocation bannerLocation = FeatureBanner.FeatureBannerLocation.NEW_FEATURE_DESCRIPTION_POPUP;
        if (featureBannerHandler.hasBannerForLocation(bannerLocation)) {
            appFeatureBannerInfoImage.setVisibility(View.VISIBLE);
            appFeatureBannerInfoImage.setOnClickListener(v ->
                    showPokerDialog(FeatureBannerDialog.class, FeatureBannerDialog.makeBundle(featureBannerHandler, bannerLocation), false, bannerLocation.name()));
        } else {
            appFeatureBannerInfoImage.setVisibility(View.GONE);
            // Removing the listener drops the lambda that captured the handler and banner
            // location.
            appFeatureBannerInfoImage.setOnClickListener(null);
        }
    }

    public void onFilterChanged(Filters filters) {
        if (filters.isAnyFilterActive()) {
            filterItem.setImageDrawable(ResourcesCompat.getDrawable(resources,R.drawable.filter_active,null));
        } else {
            filterItem.setImageDrawable(ResourcesCompat.getDrawable(resources,R.drawable.filter_standard,null));
        }
    }

    /**
     * Both menus are cleared first so repeated updates do not stack duplicate items. With zero or
     * one currency nothing is added and both currency views are hidden; with two or more, the
     * views' visibility is set only if some currency matches selectedCurrencyId.
     */
    private void updateCurrencies(List<CurrencyData> playableCurrencies,int selectedCurrencyId) {
        Menu textMenu = textViewCurrenciesPopupMenu.getMenu();
        Menu imageMenu = imageViewCurrenciesPopupMenu.getMenu();
        textMenu.clear();
        imageMenu.clear();

        if (playableCurrencies.size() > 1) {
            for (CurrencyData currency : playableCurrencies) {
                addPopupMenuItem(textMenu,currency,selectedCurrencyId);
                addPopupMenuItem(imageMenu,currency,selectedCurrencyId);
            }
            // Exclusive checkable group: checking one item unchecks the rest, giving radio-style
            // selection.
            textMenu.setGroupCheckable(R.id.currencyGroup, true, true);
            imageMenu.setGroupCheckable(R.id.currencyGroup, true, true);
        } else {
            currencyTextView.setVisibility(View.GONE);
            currencyImageView.setVisibility(View.GONE);
        }
    }

    private void addPopupMenuItem(@NonNull Menu menu, CurrencyData currency,int selectedCurrencyId) {
        // The item id is the currency id, so the click listener can read the chosen currency back
        // from getItemId.
        MenuItem currencyMenuItem =  menu.add(R.id.currencyGroup, currency.getId(), 0, currency.getName());
        currencyMenuItem.setChecked(currency.getId() == selectedCurrencyId);
        // Runs once per menu for the selected currency, both times with the same result.
        if( currency.getId() == selectedCurrencyId) {
            updateCurrencyView(currency);
        }
        currencyMenuItem.setOnMenuItemClickListener(item -> {
            // Marks the pick right away in this menu only; the other popup's check mark is not
            // changed here.
            item.setChecked(true);
            uiMessageSender.sendLocalMessage(LocalChangeCurrencyRequest.create(item.getItemId(),tableType));
            return true;
        });
    }
    private void updateCurrencyView(CurrencyData currency) {
        // The drawable is looked up by name, e.g. currency id 3 gives "currency_3"; a null result
        // falls back to the text view.
        Drawable imageDrawable = resources.getDrawable("currency_"+currency.getId());

        if (showCurrencyIcon && imageDrawable != null) {
            currencyTextView.setVisibility(View.GONE);
            currencyImageView.setVisibility(View.VISIBLE);
        } else {
            currencyImageView.setVisibility(View.GONE);
            currencyTextView.setVisibility(View.VISIBLE);
        }

        currencyTextView.setText(currency.getName());
        currencyImageView.setImageDrawable(imageDrawable);
    }

    private void showCurrencies(View v) {
        // Dispatches on the clicked view's id so each view opens the popup anchored to itself.
        if (v.getId() == R.id.currency_menu_item) {
            textViewCurrenciesPopupMenu.show();
        } else if (v.getId() == R.id.currency_image_menu_item) {
            imageViewCurrenciesPopupMenu.show();
        }
    }
}
