/*
 * Club dialog for the club the user is in. show puts the description in the arguments, and the
 * dialog reads it when its view is created. The dialog closes with LEAVE or CLOSE through the
 * ClubDialog callback.
 */
package com.melsaro.mobilepoker.ui.joinclub;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * The club the user is in: its description, and a button to leave the club.
 */
public class EditClubInfoDialog extends ClubDialog {

    /**
     * Class-prefixed key for the description in this dialog's arguments.
     */
    private static final String KEY_DESCRIPTION = "EditClubInfoDialog_KEY_DESCRIPTION";

    @Override
    protected int getLayout() {
        return R.layout.edit_club_info_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        PokerTextView description = view.findViewById(R.id.edit_club_description);
        // A missing description shows as empty text.
        description.setText(getArguments().getString(KEY_DESCRIPTION, ""));

        PokerButton leaveButton = view.findViewById(R.id.edit_club_leave_button);
        PokerButton closeButton = view.findViewById(R.id.edit_club_close_button);
        // Both buttons go through close, so dismissing and any leave action stay with the
        // callback.
        leaveButton.setOnClickListener(v -> close(State.LEAVE));
        closeButton.setOnClickListener(v -> close(State.CLOSE));
        return builder.create();
    }

    /**
     * Call after recreation so a restored dialog has a callback before its buttons are used.
     */
    public static void setDialogCallback(FragmentManager fragmentManager, ClubDialogCallback callback) {
        setCallback(fragmentManager, EditClubInfoDialog.class, callback);
    }

    /**
     * The description is passed as an argument, not a field, so it survives the fragment being
     * recreated.
     */
    public static void show(FragmentManager fragmentManager, ClubDialogCallback callback, String description) {
        Bundle args = new Bundle();
        args.putString(KEY_DESCRIPTION, description);
        show(fragmentManager, new EditClubInfoDialog(), callback, args);
    }
}
