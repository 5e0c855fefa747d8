/*
 * Club dialog telling the user that no club has the name in its arguments. It closes with
 * TRY_AGAIN or CLOSE, and the callback decides what follows.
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
 * Says that no club has the name asked for (BUNDLE_KEY_CLUB_NAME of its arguments); the user may
 * try again or close.
 */
public class JoinClubNoResultsDialog extends ClubDialog {

    @Override
    protected int getLayout() {
        return R.layout.join_club_no_results_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // Same key as JoinClubDialog's result, so that bundle can be passed straight in as the
        // arguments.
        String clubName = getArguments().getString(ClubDialogCallback.BUNDLE_KEY_CLUB_NAME, "");
        PokerTextView text = view.findViewById(R.id.join_club_no_results_text);
        text.setText(getString(R.string.join_club_no_results, clubName));

        PokerButton tryAgainButton = view.findViewById(R.id.join_club_try_again_button);
        PokerButton closeButton = view.findViewById(R.id.join_club_no_results_close_button);
        // The dialog only reports TRY_AGAIN; showing the join dialog again is up to the callback.
        tryAgainButton.setOnClickListener(v -> close(State.TRY_AGAIN));
        closeButton.setOnClickListener(v -> close(State.CLOSE));
        return builder.create();
    }

    /**
     * Reattaches the callback to a no-results dialog restored under its class tag.
     */
    public static void setDialogCallback(FragmentManager fragmentManager, ClubDialogCallback callback) {
        setCallback(fragmentManager, JoinClubNoResultsDialog.class, callback);
    }

    public static void show(FragmentManager fragmentManager, ClubDialogCallback callback, Bundle args) {
        // args should carry BUNDLE_KEY_CLUB_NAME for the message.
        show(fragmentManager, new JoinClubNoResultsDialog(), callback, args);
    }
}
