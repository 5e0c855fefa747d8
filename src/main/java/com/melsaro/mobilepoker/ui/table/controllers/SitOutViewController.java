package com.melsaro.mobilepoker.ui.table.controllers;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.customViews.ImBackFlashingAnimationDrawable;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;

public class SitOutViewController extends StockUIController {

    private AppCompatTextView tableSeatOutIAmBack;

    public SitOutViewController(StockActivity activity) {
        super(activity);
    }

    public SitOutViewController(StockActivity activity, StockFragment fragment, View view) {
        super(activity, fragment, view);
    }

    public void initView() {
        tableSeatOutIAmBack = rootView.findViewById(R.id.table_seat_out_i_am_back);
        tableSeatOutIAmBack.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.leave_table_sitout_iam_back, theme));

        // The flashing animation drawable becomes the background and is started at once, so the
        // button flashes whenever it is visible.
        AnimationDrawable iAmBackImage = new ImBackFlashingAnimationDrawable(resources);

        tableSeatOutIAmBack.setBackgroundDrawable(iAmBackImage);
        iAmBackImage.start();
    }

    public void updateState(final TableData tableData, final PlayerData playerData) {
        // The listener is rebound on every update and reads the tableData and playerData captured
        // here; a null player makes the tap do nothing.
        tableSeatOutIAmBack.setOnClickListener(view -> {
            if (playerData == null) {
                return;
            }
            final boolean isHandReplay = tableData.isHandReplay();
            final boolean isPlaying = playerData.getStatus() == PlayerStatus.READY.getValue();

            // The dialog opens only when the table is not a replay, the status is already READY
            // and shouldShowLeaveDialog agrees; every other case sends READY for this table's id.
            if (!isHandReplay && isPlaying && shouldShowLeaveDialog(tableData, playerData)) {
                showPokerDialog(LeaveTableDialog.class);
            } else {
                uiMessageSender.sendMessage(ChangePlayerStatusRequest.create(tableData.getTableInformation().getId(), PlayerStatus.READY.getValue()));
            }
        });

        if (!tableData.isHandReplay() && playerData != null) {
            final boolean isPlaying = playerData.getStatus() == PlayerStatus.READY.getValue();
            final boolean leftSeat = playerData.getStatus() == PlayerStatus.LEAVE_SEAT.getValue();

            // For example a READY player or one who left the seat hides the button, as do a replay
            // table and a null player.
            if (!isPlaying && !leftSeat) {
                tableSeatOutIAmBack.setVisibility(View.VISIBLE);
            } else {
                tableSeatOutIAmBack.setVisibility(View.GONE);
            }
        } else {
            tableSeatOutIAmBack.setVisibility(View.GONE);
        }
    }

    private boolean shouldShowLeaveDialog(TableData tableData, PlayerData playerData) {
        final boolean anyTournament = tableData.isAnyTournament();
        // Starts true for non-tournament tables and false for any tournament. With call-time data
        // present, it becomes true only when that data's table id matches this table's summary id
        // and leaving is not allowed; a matching id with canLeaveTable true gives false.
        boolean shouldShowLeaveDialog = !anyTournament;

        if (!anyTournament) {
            final PlayerCallTimeData callTimeData = playerData.getPlayerCallTimeData();

            if (callTimeData != null) {
                final int callTimeTableId = callTimeData.getTableId();
                final boolean canLeaveTable = callTimeData.isCanLeaveTable();
                final boolean isTableIds = tableData.getTableSummariesData().getId() == callTimeTableId;

                shouldShowLeaveDialog = isTableIds && !canLeaveTable;
            }
        }
        return shouldShowLeaveDialog;
    }
}
