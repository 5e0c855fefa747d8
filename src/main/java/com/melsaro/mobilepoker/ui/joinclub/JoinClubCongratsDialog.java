/*
 * Club dialog that congratulates the user on joining the club named in its arguments. Its only
 * button closes it with CLOSE through the ClubDialog callback.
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
 * Congratulates the user on joining the club named in its arguments (BUNDLE_KEY_CLUB_NAME).
 */
public class JoinClubCongratsDialog extends ClubDialog {

    @Override
    protected int getLayout() {
        return R.layout.join_club_congrats_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // A missing name becomes an empty string, so the message is still shown.
        String clubName = getArguments().getString(ClubDialogCallback.BUNDLE_KEY_CLUB_NAME, "");
        PokerTextView text = view.findViewById(R.id.join_club_congrats_text);
        text.setText(getString(R.string.join_club_congrats, clubName));

        PokerButton okButton = view.findViewById(R.id.join_club_congrats_ok_button);
        // The only way out, since ClubDialog makes the dialog non-cancelable.
        okButton.setOnClickListener(v -> close(State.CLOSE));
        return builder.create();
    }

    /**
     * Reattaches the callback to a congrats dialog restored under its class tag.
     */
    public static void setDialogCallback(FragmentManager fragmentManager, ClubDialogCallback callback) {
        setCallback(fragmentManager, JoinClubCongratsDialog.class, callback);
    }

    /**
     * args should carry BUNDLE_KEY_CLUB_NAME; they are passed on unchanged.
     */
    public static void show(FragmentManager fragmentManager, ClubDialogCallback callback, Bundle args) {
        show(fragmentManager, new JoinClubCongratsDialog(), callback, args);
    }
}
