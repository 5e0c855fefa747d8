/*
 * Asks for a table or tournament password and joins once the server accepts it. The table id,
 * table type and seat come from the bundle built by makeBundle. Pressing join sends a password
 * check and locks the inputs. onPasswordChecked ignores results for other ids. On a valid result
 * it stores the password and either opens tournament details or starts the table activity and
 * joins the seat. On an invalid result it unlocks the inputs and shows an error.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSetTablePassword;
import com.melsaro.mobilepoker.communication.server.messages.requests.CheckTablePasswordRequest;
import com.melsaro.mobilepoker.core.controlers.CheckPasswordCallback;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;

public class JoinTablePasswordDialog extends StockAlertDialogFragment implements CheckPasswordCallback
{
    /**
     * Argument keys shared by makeBundle and onDialogViewCreated; renaming one side alone breaks
     * reading the arguments.
     */
    private static final String TABLE_ID_PARAM = "table_id_param";
    private static final String TABLE_TYPE_PARAM = "table_type_param";
    private static final String SEAT_POSITION_PARAM = "seat_position_param";

    private PokerButton joinButton;
    private PokerEditText passwordField;

    private int tableId;
    private TableType tableType;
    private int seatPosition;

    /**
     * The table type is stored as a plain int and turned back into a TableType through
     * TableType.getByValue when the view is created.
     */
    public static Bundle makeBundle(int tableId, int tableType, int seatPosition)
    {
        Bundle args = new Bundle();
        args.putInt(TABLE_ID_PARAM, tableId);
        args.putInt(TABLE_TYPE_PARAM, tableType);
        args.putInt(SEAT_POSITION_PARAM, seatPosition);

        return args;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.join_table_password_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view,
                                         AlertDialog.Builder builder,
                                         Bundle savedInstanceState)
    {
        passwordField = view.findViewById(R.id.password_field);
        joinButton = view.findViewById(R.id.join);

        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());

        // Assumes the arguments bundle was set, as makeBundle provides; getArguments returning
        // null here would throw.
        tableId = getArguments().getInt(TABLE_ID_PARAM);
        tableType = TableType.getByValue(getArguments().getInt(TABLE_TYPE_PARAM));
        seatPosition = getArguments().getInt(SEAT_POSITION_PARAM);

        joinButton.setOnClickListener(v ->
                                      {
                                          CharSequence password = passwordField.getText();
                                          // Empty or null text shows an error on the field and
                                          // sends nothing.
                                          if (!TextUtils.isEmpty(password))
                                          {
                                              // Tournament and sit-n-go tables are checked as
                                              // tournament passwords; every other type, including
                                              // ring and spin-n-go, is not.
                                              boolean isTournamentPassword =
                                              tableType == TableType.TOURNAMENT || tableType == TableType.SIT_N_GO;
                                              sendMessage(CheckTablePasswordRequest.create(tableId, password.toString(),
isTournamentPassword));
                                              // Both inputs stay disabled until onPasswordChecked
                                              // re-enables them or dismisses the dialog, which
                                              // prevents a second check from being sent in the
                                              // meantime.
                                              passwordField.setEnabled(false);
                                              joinButton.setEnabled(false);
                                          }
                                          else
                                          {
                                              passwordField.setError(getContext().getString(R.string.please_enter_password));
                                          }
                                      });

        return builder.create();
    }

    @Override
    public void onPasswordChecked(boolean isValid, int tableId, int tournamentId)
    {
        // Results for other dialogs are ignored. The id given to the dialog may match either the
        // table id or the tournament id of the result.
        if (this.tableId == tableId || this.tableId == tournamentId)
        {
            if (isValid)
            {
                // A non-zero tournament id selects the tournament path: the password is stored
                // under the tournament id and that tournament's details are opened, with no table
                // activity started.
                if (tournamentId != 0)
                {
                    sendLocalMessage(LocalSetTablePassword.create(tableType, tournamentId, passwordField.getText().toString()));
                    sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentId, tableType));
                }
                else
                {
                    // Ring path: the password is stored under the table id, then the table
                    // activity starts, then the join request carries the seat chosen when the
                    // dialog opened.
                    sendLocalMessage(LocalSetTablePassword.create(tableType, tableId, passwordField.getText().toString()));
                    StockActivity activity = getStockActivity();
                    activity.startPokerActivity(PokerActivityCreator.create(activity, PokerTableActivity.class));
                    sendLocalMessage(LocalJoinTableRequest.create(tableId, seatPosition, tableType));
                }

                dismiss();
            }
            else
            {
                // Unlocks the inputs so the user can correct the password and try again.
                joinButton.setEnabled(true);
                passwordField.setEnabled(true);
                passwordField.setError(getContext().getString(R.string.wrong_password));
            }
        }
    }
}
