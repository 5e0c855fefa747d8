/*
 * Asks the player to confirm leaving the table and lets them turn the question off.
 * onDialogViewCreated only binds the views. The click handlers are attached in
 * onGameServiceConnected because they need the active table's id and replay flag, and the leave
 * itself goes through the inherited requestLeaveTable.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.widget.PokerCheckBox;

public class LeaveTableConfirmationDialog extends BaseLeaveTableDialog {

    private PokerCheckBox dontAskAgain;
    private PokerButton yes;
    private PokerButton no;

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {

        dontAskAgain = view.findViewById(R.id.dont_ask_again);
        yes = view.findViewById(R.id.button_yes);
        no = view.findViewById(R.id.button_no);

        return builder.create();
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        TableData tableData = pokerData.getActiveTable();
        // Without an active table there is nothing to leave, so the dialog closes at once.
        if (tableData == null) {
            dismiss();
            return;
        }

        final int tableId = tableData.getTableSummariesData().getId();
        final boolean isHandReplay = tableData.isHandReplay();

        yes.setOnClickListener(view -> {
            // Stores the inverse of the checkbox, so confirmation stays enabled unless "don't ask
            // again" is ticked.
            new TableSettingsPreferenceStorage(requireContext()).putLeaveTableConfirmation(!dontAskAgain.isChecked());

            requestLeaveTable(tableId, isHandReplay);

            dismiss();
        });

        no.setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getLayout() {
        return R.layout.leave_table_confirmation_dialog;
    }

}
