/*
 * Runs the currency picker in the tile lobby's top bar. initMenu fixes the display mode and builds
 * the popup once; each updateMenu then clears and refills the popup and refreshes the shown
 * currency. Picking an item sends a currency change request for all table types. The shown
 * currency changes only when a later updateMenu arrives with the new id.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.controllers;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalChangeCurrencyRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * Top menu of the tile lobby: the selected currency, shown by its name, its icon or the cash
 * balance in it. With more than one playable currency a tap lists them and picks another.
 */
public class TileLobbyMenuController extends StockUIController {
    private AppCompatTextView currencyTextView;
    private AppCompatImageView currencyImageView;
    private PopupMenu currenciesPopupMenu;
    private boolean showCurrencyIcon;
    private boolean showBalanceInsteadOfCurrency;

    public TileLobbyMenuController(StockActivity activity) {
        super(activity);
    }

    /**
     * Must run before updateMenu. The preference storage is not needed by this menu.
     */
    public void initMenu(boolean showCurrencyIcon, boolean showBalanceInsteadOfCurrency, LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage) {
        this.showCurrencyIcon = showCurrencyIcon;
        this.showBalanceInsteadOfCurrency = showBalanceInsteadOfCurrency;
        currencyTextView = rootView.findViewById(R.id.tile_lobby_currency_menu_item);
        currencyImageView = rootView.findViewById(R.id.tile_lobby_currency_image_menu_item);
        // Anchored to the text view at the end edge. The popup is created once, and updateMenu
        // refills it, so the click listeners never need resetting.
        currenciesPopupMenu = new PopupMenu(context, currencyTextView, Gravity.END);
        currencyTextView.setOnClickListener(v -> currenciesPopupMenu.show());
        currencyImageView.setOnClickListener(v -> currenciesPopupMenu.show());
    }

    /**
     * Shows the currency of that id and lists the currencies to pick from. The balance may be
     * null when the member has none in that currency.
     */
    public void updateMenu(List<CurrencyData> currencies, int currencyId, PlayerBalanceData balance) {
        Menu menu = currenciesPopupMenu.getMenu();
        // Cleared first so that repeated updates do not list a currency twice.
        menu.clear();
        for (CurrencyData currency : currencies) {
            // If no currency has this id, the view keeps showing its previous currency.
            if (currency.getId() == currencyId) {
                updateCurrencyView(currency, balance);
            }
            // With a single currency no items are added, since there is nothing to switch to.
            if (currencies.size() > 1) {
                MenuItem item = menu.add(R.id.currencyGroup, currency.getId(), 0, currency.getName());
                // Together with the exclusive group setting below, only the current currency shows
                // as selected.
                item.setChecked(currency.getId() == currencyId);
                item.setOnMenuItemClickListener(menuItem -> {
                    // The item id is the currency id given to menu.add, so the request carries the
                    // picked currency.
                    uiMessageSender.sendLocalMessage(LocalChangeCurrencyRequest.create(menuItem.getItemId(), TableType.ALL));
                    return true;
                });
            }
        }
        menu.setGroupCheckable(R.id.currencyGroup, true, true);
    }

    private void updateCurrencyView(CurrencyData currency, PlayerBalanceData balance) {
        // Looks up a drawable named after the currency id, for example currency_3 for id 3. A null
        // result falls back to the text view.
        Drawable icon = resources.getDrawable("currency_" + currency.getId());
        // The icon shows only when icons are on, a drawable exists and balance mode is off;
        // balance mode always uses the text view.
        if (showCurrencyIcon && icon != null && !showBalanceInsteadOfCurrency) {
            currencyTextView.setVisibility(View.GONE);
            currencyImageView.setVisibility(View.VISIBLE);
            currencyImageView.setImageDrawable(icon);
        } else {
            currencyImageView.setVisibility(View.GONE);
            currencyTextView.setVisibility(View.VISIBLE);
        }
        if (showBalanceInsteadOfCurrency) {
            // A null balance shows as zero in the currency's format.
            currencyTextView.setText(currency.getUserFriendlyValue(balance == null ? 0 : balance.getValue()));
        } else {
            currencyTextView.setText(currency.getName());
        }
    }
}
