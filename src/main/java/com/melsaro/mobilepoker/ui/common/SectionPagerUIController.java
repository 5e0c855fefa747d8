/*
 * Wires a SectionPagerAdapter to a ViewPager2 and a TabLayout found in a view. The public init
 * overloads differ only in where they look up R.id.pager and R.id.tab_layout, and in whether they
 * set a TabChangedListener. All of them meet in the private init, which hands the adapter to the
 * shared tab listener. The pager is set up only when the adapter fills its tabs for the first
 * time. Page id and position lookups then go straight to the stored adapter.
 */
package com.melsaro.mobilepoker.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockDialogFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

public class SectionPagerUIController extends StockUIController {

    public static final int INVALID_PAGER_STATE_ID = -1;

    /**
     * Built during field initialization, when sectionPagerAdapter is still null, so it starts with
     * no adapter and no listener.
     */
    private final PokerTabSelectedListener tabSelectedListener = new PokerTabSelectedListenerImpl();

    private SectionPagerAdapter sectionPagerAdapter;

    public SectionPagerUIController(StockActivity stockActivity) {
        super(stockActivity);

    }

    public SectionPagerUIController(StockActivity stockActivity, StockDialogFragment fragment, View contentView) {
        super(stockActivity, fragment, contentView);
    }

    public SectionPagerUIController(StockActivity stockActivity, StockFragment fragment, View contentView) {
        super(stockActivity, fragment, contentView);
    }

    /**
     * Looks up both views in activityRootView.
     */
    public void init(
            SectionPagerAdapter sectionPagerAdapter,
            SettingsData settingsData,
            int currencyId,
            Bundle fragmentArgs,
            int customTabLayout,
            boolean enableSwipe) {

        init(
                sectionPagerAdapter,
                activityRootView.findViewById(R.id.pager),
                activityRootView.findViewById(R.id.tab_layout),
                settingsData,
                currencyId,
                fragmentArgs,
                customTabLayout,
                enableSwipe
        );
    }

    /**
     * Looks up both views inside tabPagerView.
     */
    public void init(
            SectionPagerAdapter sectionPagerAdapter,
            View tabPagerView,
            SettingsData settingsData,
            int currencyId,
            Bundle fragmentArgs,
            int customTabLayout,
            boolean enableSwipe) {

        init(
                sectionPagerAdapter,
                tabPagerView.findViewById(R.id.pager),
                tabPagerView.findViewById(R.id.tab_layout),
                settingsData,
                currencyId,
                fragmentArgs,
                customTabLayout,
                enableSwipe
        );
    }

    /**
     * The only overload that sets a listener; the others keep whichever listener was set before.
     */
    public void init(
            SectionPagerAdapter sectionPagerAdapter,
            View tabPagerView,
            SettingsData settingsData,
            int currencyId,
            Bundle fragmentArgs,
            int customTabLayout,
            boolean enableSwipe,
            TabChangedListener listener) {
        tabSelectedListener.setListener(listener);
        init(
                sectionPagerAdapter,
                tabPagerView.findViewById(R.id.pager),
                tabPagerView.findViewById(R.id.tab_layout),
                settingsData,
                currencyId,
                fragmentArgs,
                customTabLayout,
                enableSwipe
        );
    }

    private void init(
            SectionPagerAdapter sectionPagerAdapter,
            ViewPager2 viewPager,
            TabLayout tabLayout,
            SettingsData settingsData,
            int currencyId,
            Bundle fragmentArgs,
            int customTabLayout,
            boolean enableSwipe) {

        this.sectionPagerAdapter = sectionPagerAdapter;
        // The listener was built before any adapter was known.
        tabSelectedListener.setSectionPagerAdapter(sectionPagerAdapter);
        // the pager is only set up the first time the adapter gets its tabs
        if (sectionPagerAdapter.initPager(
                context,
                settingsData,
                currencyId,
                screenOrientation,
                fragmentArgs,
                customTabLayout)) {
            // A second init with an adapter that is already filled still replaces the stored
            // adapter, but it adds no second tab listener or mediator.
            setupViewPager(sectionPagerAdapter, viewPager, tabLayout, enableSwipe);
        }
    }

    private void setupViewPager(
            SectionPagerAdapter sectionPagerAdapter,
            ViewPager2 viewPager,
            TabLayout tabLayout,
            boolean enableSwipe) {

        viewPager.setAdapter(sectionPagerAdapter);
        // Swiping between pages is enabled only when enableSwipe is true.
        viewPager.setUserInputEnabled(enableSwipe);
        // Keeps up to five pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(5);
        // Updates the icon and text color and calls the TabChangedListener when the selection
        // changes.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // autoRefresh is false, so tabs are built on attach and not rebuilt when the adapter
        // changes. Each tab gets the adapter's custom layout, an icon when the id is nonzero, and
        // text when the title is not empty. A hidden title is null, so it is skipped.
        new TabLayoutMediator(tabLayout, viewPager, false, (tab, position) -> {
            tab.setCustomView(sectionPagerAdapter.getCustomTabLayout());
            int drawableResId = sectionPagerAdapter.getDrawableResId(position);
            if (drawableResId != 0) {
                tab.setIcon(drawableResId);
            }
            String title = sectionPagerAdapter.getPageTitle(position);
            if (!TextUtils.isEmpty(title)) {
                tab.setText(title);
            }
        }).attach();
    }

    /**
     * Only valid after init, because the adapter is null until then; positions outside the tab
     * list throw.
     */
    public int getPageId(int position) {
        return sectionPagerAdapter.getPageId(position);
    }

    /**
     * Throws IllegalStateException for an id that no tab has.
     */
    public int getPagePosition(int pageId) {
        return sectionPagerAdapter.getPagePosition(pageId);
    }

    /**
     * Its constructor reads the outer adapter and resources during field initialization, which
     * runs after the StockUIController constructor has returned.
     */
    private class PokerTabSelectedListenerImpl extends PokerTabSelectedListener {

        public PokerTabSelectedListenerImpl() {
            super(sectionPagerAdapter, resources);
        }
    }

    /**
     * Called from onTabSelected with the selected tab's position, but not on reselection.
     */
    public interface TabChangedListener {
        void onTabChanged(int position);
    }
}
