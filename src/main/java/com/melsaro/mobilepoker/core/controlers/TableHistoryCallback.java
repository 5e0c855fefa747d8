/*
 * Screens that implement it get each log event of the active table through logTableEvent and the
 * table itself through tableInformation, both sent by TableHistoryController.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.ui.table.data.LogEvent;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Receives the table's log events and the active table.
 */
public interface TableHistoryCallback extends Callback {

    void logTableEvent(LogEvent logEvent);

    void tableInformation(TableData tableData);
}
