/*
 * A SectionPagerUIController built with a null activity. Its init overloads do nothing, and its
 * page lookups return 0 for any argument. The public init overloads are overridden, so they never
 * reach the private setup, and no pager or tab views are looked up or attached.
 */
package com.melsaro.mobilepoker.ui.common;

import android.os.Bundle;
import android.view.View;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;

public class NullSectionPagerUIController extends SectionPagerUIController {
    public NullSectionPagerUIController() {
        super(null);
    }

    @Override
    public void init(SectionPagerAdapter sectionPagerAdapter, SettingsData settingsData, int currencyId, Bundle fragmentArgs, int customTabLayout,boolean enableSwipe) {
        // empty block
    }

    @Override
    public void init(SectionPagerAdapter sectionPagerAdapter, View tabPagerView, SettingsData settingsData, int currencyId, Bundle fragmentArgs, int customTabLayout,boolean enableSwipe) {
        // empty block
    }

    @Override
    public void init(SectionPagerAdapter sectionPagerAdapter, View tabPagerView, SettingsData settingsData, int currencyId, Bundle fragmentArgs, int customTabLayout,boolean enableSwipe, TabChangedListener listener) {
        // empty block
    }

    @Override
    public int getPageId(int position) {
        return 0;
    }

    /**
     * Unlike the parent, which throws for an id no tab has, this returns 0 for any pageId.
     */
    @Override
    public int getPagePosition(int pageId) {
        return 0;
    }
}
