/*
 * Club dialog asking for the name of the club to join. Join hands the trimmed name to the callback
 * through setResult and then closes with JOIN. Cancel closes with CLOSE and sets no result.
 */
package com.melsaro.mobilepoker.ui.joinclub;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;

/**
 * Asks for the name of the club to join. Join hands the typed name back and closes with JOIN.
 */
public class JoinClubDialog extends ClubDialog {

    @Override
    protected int getLayout() {
        return R.layout.join_club_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        PokerEditText clubNameField = view.findViewById(R.id.join_club_name);
        PokerButton joinButton = view.findViewById(R.id.join_club_join_button);
        PokerButton cancelButton = view.findViewById(R.id.join_club_cancel_button);

        // setResult runs before close, so the callback already holds the name when onDismiss gets
        // JOIN.
        joinButton.setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putString(ClubDialogCallback.BUNDLE_KEY_CLUB_NAME,
                    clubNameField.getText() == null ? "" : clubNameField.getText().toString().trim());
            callback.setResult(Activity.RESULT_OK, result);
            close(State.JOIN);
        });
        // Cancel sets no result, so the callback keeps whatever result it had.
        cancelButton.setOnClickListener(v -> close(State.CLOSE));
        return builder.create();
    }

    public static void setDialogCallback(FragmentManager fragmentManager, ClubDialogCallback callback) {
        setCallback(fragmentManager, JoinClubDialog.class, callback);
    }

    public static void show(FragmentManager fragmentManager, ClubDialogCallback callback) {
        // No arguments: the dialog needs none.
        show(fragmentManager, new JoinClubDialog(), callback, null);
    }
}
