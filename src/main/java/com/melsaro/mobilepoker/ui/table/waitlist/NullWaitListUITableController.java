/*
 * Replaces the wait list controller where there is no activity. It passes null to the base class
 * and overrides every public method, so nothing ever touches the text view, which is never found.
 */
package com.melsaro.mobilepoker.ui.table.waitlist;

import android.os.Bundle;

import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Built with a null activity, before the table screen has its views: every method does nothing.
 */
public class NullWaitListUITableController extends WaitListUITableController {

    public NullWaitListUITableController() {
        // Passes a null activity and no root view; only the empty overrides below keep the base
        // class's view code from running.
        super(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Do nothing
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Do nothing
    }

    @Override
    public void initView() {
        // Do nothing
    }

    @Override
    public void updateData(TableData tableData, String username) {
        // Do nothing
    }

    @Override
    public void updateWaitList(TableData tableData) {
        // Do nothing
    }

    /**
     * The base version reads the text view's visibility, and that view does not exist here.
     */
    @Override
    public void onRingSummaryChanged(RingSummariesData ringSummariesData) {
        // Do nothing
    }
}
