/*
 * Opens the debug dialog for sharing logs, passing it the path of one fixed log file name inside
 * the directory that FileManager reports for the activity.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.theme.FileManager;

public class DebugController extends StockUIController {
    private final FileManager fileManager = new FileManager();

    public DebugController(StockActivity activity) {
        super(activity);
    }

    public void showShareLogsDialog(StockActivity activity) {
        String logDirectory = fileManager.getBasePath(activity);
        showPokerDialog(DebugDialog.class,
                DebugDialog.makeBundle(logDirectory + "2.5.2.118 TheGameRoom.log"));
    }
}
