/*
 * Listener that StraddleController calls with the active table when its straddle state changes.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Told when the straddle state of the active table changed.
 */
public interface StraddleCallback extends Callback {

    void onStraddleStatusChanged(TableData tableData);
}
