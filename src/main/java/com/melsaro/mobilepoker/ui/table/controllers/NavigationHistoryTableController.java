/*
 * Sets up the history pager in the left navigation panel and can switch it to the chat page.
 * initViews must run first, because it finds the panel and pager in rootView and builds the
 * adapter. init then passes that adapter and the panel to the given SectionPagerUIController, and
 * openChat jumps the pager to ITEM_CHAT.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.chat.HistoryPagerAdapter;

public class NavigationHistoryTableController extends StockUIController {

    /**
     * openChat selects page 0, so the chat page has to be the first page of the adapter.
     */
    public static final int ITEM_CHAT = 0;
    private View navRootView;
    private ViewPager2 historyViewPager;
    private HistoryPagerAdapter adapter;

    public NavigationHistoryTableController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public void initViews() {
        navRootView = rootView.findViewById(R.id.nav_view_left);
        historyViewPager = navRootView.findViewById(R.id.pager);
        // The adapter is only created here and is handed to the pager controller in init, along
        // with the panel.
        adapter = new HistoryPagerAdapter(fragmentManager, lifecycle);
    }

    public void init(SettingsData settingsData, int currencyId, SectionPagerUIController controller) {
        controller.init(adapter, navRootView, settingsData, currencyId, null, R.layout.tab_layout, true);
    }

    public void openChat() {
        historyViewPager.setCurrentItem(ITEM_CHAT);
    }

}
