/*
 * AoF view controller built with a null activity, in which view setup, init, visibility updates
 * and server change requests all return without effect.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.ui.table.data.TableData;

public class NullAoFViewController extends AoFViewController {

    public NullAoFViewController() {
        super(null);
    }

    @Override
    public void initView() {
        // Do nothing
    }

    @Override
    public void init(TableData tableData) {
        // Do nothing
    }

    @Override
    public void updateVisibility(TableData tableData) {
        // Do nothing
    }

    /**
     * The visible flag and the call and bet amounts are dropped.
     */
    @Override
    public void update(boolean visible, int callAmount, int betAmount) {
        // Do nothing
    }
    @Override
    public void requestServerChange(TableData tableData) {
        // Do nothing
    }

}
