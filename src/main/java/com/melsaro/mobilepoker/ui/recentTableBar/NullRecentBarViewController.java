/*
 * Do-nothing recent-table bar controller built with a null activity; navigation, data updates and
 * view setup are all ignored, so hosts can call them without a real bar.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import java.util.List;

public class NullRecentBarViewController extends RecentBarViewController {

    public NullRecentBarViewController() {
        super(null);
    }

    @Override
    public void moveToNextTable() {
    }

    @Override
    public void moveToPreviousTable() {
    }

    @Override
    public void updateData(List<RecentTableUIData> data) {
    }

    @Override
    public void initView() {
    }
}
