/*
 * Confirms leaving the active table. When the game service connects, the dialog copies the table
 * id and the hand-replay flag from PokerData's active table, or dismisses itself when there is
 * none. The yes button passes those stored fields to requestLeaveTable, and no just dismisses.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Asks whether to leave the table while the player is still in the game there.
 */
public class LeaveTableDialog extends BaseLeaveTableDialog {

    /**
     * Stays 0 until the service connects with an active table. The yes lambda reads this field
     * when tapped, not when the button is built, so it sees the latest stored value.
     */
    private int tableId;
    private boolean isHandReplay;

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.leave_table_title);
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(R.string.leave_table_message);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> requestLeaveTable(tableId, isHandReplay));
        builder.setNegativeButton(R.string.no, (dialog, which) -> dismiss());
        return builder.create();
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        TableData tableData = pokerData.getActiveTable();
        // Without an active table there is nothing to leave.
        if (tableData == null) {
            dismiss();
            return;
        }
        // The field is refreshed on every connection, so a reconnection takes whichever table is
        // active at that moment.
        tableId = tableData.getTableSummariesData().getId();
        isHandReplay = tableData.isHandReplay();
    }
}
