/*
 * The contract between club dialogs or the club popup and their host: a result handed back through
 * setResult, then onDismiss with the chosen State.
 */
package com.melsaro.mobilepoker.ui.joinclub;

import android.os.Bundle;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * What the club dialogs and the club info popup report to: a result they hand back (the club
 * name under BUNDLE_KEY_CLUB_NAME) and the choice they were closed with.
 */
public interface ClubDialogCallback {

    /**
     * One key used both for the typed club name in JoinClubDialog's result and for the club name
     * in the congrats and no-results arguments.
     */
    String BUNDLE_KEY_CLUB_NAME = "bundle_key_club_name";

    /**
     * The callback dismisses the dialog.
     */
    void onDismiss(State state, Dismissable dialog, StockActivity activity);

    void setResult(int resultCode, Bundle data);
}
