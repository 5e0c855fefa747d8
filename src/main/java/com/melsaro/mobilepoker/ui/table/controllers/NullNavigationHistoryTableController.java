/*
 * Navigation history controller built with a null activity, in which initViews, init and openChat
 * are all empty.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;

public class NullNavigationHistoryTableController extends NavigationHistoryTableController{
    public NullNavigationHistoryTableController() {
        super(null);
    }

    /**
     * With initViews empty, the panel, pager and adapter fields stay null. The base openChat would
     * dereference that null pager, so openChat and init are overridden as empty too.
     */
    @Override
    public void initViews() {
        // Do nothing
    }

    @Override
    public void init(SettingsData settingsData, int currencyId, SectionPagerUIController controller) {
        // Do nothing
    }

    @Override
    public void openChat() {
        // Do nothing
    }
}
