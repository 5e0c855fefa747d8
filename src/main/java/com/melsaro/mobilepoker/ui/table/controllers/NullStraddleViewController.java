/*
 * Straddle controller whose view setup and icon updates are all empty; the parent constructor gets
 * null.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.ui.table.data.TableData;

public class NullStraddleViewController extends StraddleViewController {
    public NullStraddleViewController() {
        super(null);
    }

    @Override
    public void initView() {

    }

    /**
     * The visible flag has no effect, whether true or false.
     */
    @Override
    public void updateIconVisibility(boolean visible) {

    }

    @Override
    public void updateIconState(TableData tableData) {

    }
}
