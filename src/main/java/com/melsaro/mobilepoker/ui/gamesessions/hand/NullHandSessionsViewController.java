/*
 * Stands in for the real controller in HandSessionsActivity until createControllers replaces it:
 * view setup and updates do nothing, and the offset is 0.
 */
package com.melsaro.mobilepoker.ui.gamesessions.hand;

import java.util.List;

public class NullHandSessionsViewController extends HandSessionsViewController {

    public NullHandSessionsViewController() {
        super(null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void updateData(List<HandSessionUIData> handSessionsUIData) {

    }

    @Override
    public int getOffset() {
        return 0;
    }
}
