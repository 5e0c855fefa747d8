/*
 * Shows a dialog asking the player to update their member profile, with a caller-chosen
 * description and two buttons. Its arguments come from makeBundle. The update button either
 * switches the hosting activity to the account lobby tab or opens the member profile screen,
 * depending on the stored flag, and both buttons close the dialog.
 */
package com.melsaro.mobilepoker.ui.memberProfile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.lobby.tile.TileLobbyTab;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class MustUpdateMemberProfileDialog extends StockAlertDialogFragment {

    private static final String TAG = "MustUpdateMemberProfileDialog";

    /**
     * makeBundle writes these keys and onDialogViewCreated reads them back, so both must use these
     * same constants.
     */
    private static final String KEY_DESCRIPTION_RES_ID = TAG + "_KEY_DESCRIPTION_RES_ID";
    private static final String KEY_IS_FROM_CASINO = TAG + "_KEY_IS_FROM_CASINO";

    @Override
    protected int getLayout() {
        return R.layout.must_update_member_profile_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // The description is a string resource id that getString resolves below; if the key is
        // absent, Bundle.getInt yields 0.
        int descriptionResId = getArguments().getInt(KEY_DESCRIPTION_RES_ID);
        boolean isFromCasino = getArguments().getBoolean(KEY_IS_FROM_CASINO);

        PokerButton skipButton = view.findViewById(R.id.profile_update_skip_button);
        skipButton.setOnClickListener(v -> dismiss());

        PokerTextView description = view.findViewById(R.id.profile_update_description);
        description.setText(getString(descriptionResId));

        view.findViewById(R.id.profile_update_update_button).setOnClickListener(v -> {
            if (isFromCasino) {
                getStockActivity().setActivePage(TileLobbyTab.ACCOUNT.getId());
            } else {
                getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), MemberProfileActivity.class));
            }
            // Dismissal runs after navigation in both branches, so the dialog does not stay open
            // over the account tab or the profile screen.
            dismiss();
        });
        return builder.create();
    }

    /**
     * actionDescription must be a string resource id, because it is later passed to getString
     * rather than shown as a number.
     */
    public static Bundle makeBundle(int actionDescription, boolean isFromCasino) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_DESCRIPTION_RES_ID, actionDescription);
        bundle.putBoolean(KEY_IS_FROM_CASINO, isFromCasino);
        return bundle;
    }
}
