/*
 * Transaction list controller built with a null activity that touches no views: updates and view
 * setup are ignored, and the paging offset is always zero.
 */
package com.melsaro.mobilepoker.ui.transaction;

import java.util.List;

public class NullTransactionViewController extends TransactionViewController {

    public NullTransactionViewController() {
        super(null);
    }

    @Override
    public void updateData(List<TransactionUIData> data) {
        /* Do not update */
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public void initView() {
        /* Do not init view */
    }
}
