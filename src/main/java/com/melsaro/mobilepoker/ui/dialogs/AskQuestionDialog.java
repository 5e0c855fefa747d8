/*
 * Shows a yes/no question received from the server and sends the chosen answer back. makeBundle
 * stores the AskQuestionData as the dialog's arguments; when the view is built, the question goes
 * into the message text, the title is hidden and the two buttons take the server's own labels.
 * Either button sends one RespondServerQuestionRequest carrying the question's answer id and then
 * closes the dialog.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.RespondServerQuestionRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Puts a server's yes/no question to the player and sends the answer back. The answer carries the
 * table id when set, else the tournament id, else no id.
 */
public class AskQuestionDialog extends StockAlertDialogFragment {
    private static final String ASK_QUESTION = "ask_question";

    public static Bundle makeBundle(AskQuestionData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ASK_QUESTION, data);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // The arguments must come from makeBundle: requireArguments throws without any, and a
        // bundle without this key leaves data null.
        AskQuestionData data = (AskQuestionData) requireArguments().getSerializable(ASK_QUESTION);
        view.findViewById(R.id.message_dialog_title).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(data.getQuestion());
        builder.setPositiveButton(data.getYesText(),
                (dialog, which) -> answer(data, RespondServerQuestionRequest.YesNoResponse.YES));
        builder.setNegativeButton(data.getNoText(),
                (dialog, which) -> answer(data, RespondServerQuestionRequest.YesNoResponse.NO));
        return builder.create();
    }

    private void answer(AskQuestionData data, RespondServerQuestionRequest.YesNoResponse response) {
        // A zero id counts as unset: tableId 5 sends 5, tableId 0 with tournamentId 12 sends 12,
        // and both 0 use the create call without an id.
        int id = data.getTableId() != 0 ? data.getTableId() : data.getTournamentId();
        if (id != 0) {
            getStockActivity().sendMessage(RespondServerQuestionRequest.create(data.getAnswerId(), response, id));
        } else {
            getStockActivity().sendMessage(RespondServerQuestionRequest.create(data.getAnswerId(), response));
        }
        dismiss();
    }
}
