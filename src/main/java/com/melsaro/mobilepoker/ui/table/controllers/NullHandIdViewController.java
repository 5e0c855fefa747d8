/*
 * Hand id view controller built with a null activity, in which view setup does nothing and hand
 * ids and the tournament flag are ignored.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

public class NullHandIdViewController extends HandIdViewController {

    public NullHandIdViewController() {
        super(null);
    }

    @Override
    public void initView() {
        // do nothing
    }

    @Override
    public void populateData(int handId, int previousId, boolean isTournament) {
        // do nothing
    }

}
