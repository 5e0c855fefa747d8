/*
 * Drives the club section of a lobby screen: it registers itself as callback for the join,
 * no-results, edit-info and congratulations dialogs, turns server settings into a Bundle, and
 * shows either the join button or the club row based on that Bundle. Dialogs hand data in through
 * setResult, which collects it in the shared result bundle, and then call onDismiss, which reads
 * that bundle to send a referral request and clears it. onJoinToClub and onLeave build a small
 * settings Bundle and pass it through updateDataFromSettings, so the screen is redrawn without new
 * settings from the server.
 */
package com.melsaro.mobilepoker.ui.joinclub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserIsInClubRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.AccountSetReferralRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.util.ImageUtil;

public class ClubController extends StockUIController implements ClubDialogCallback {

    /**
     * Private keys shared by createClubBundleFromSettings and updateDataFromSettings; both must
     * use the same names, or reads return null and false.
     */
    private static final String CLUB_SETTING_CLUB_DESCRIPTION_KEY = "clubDescriptionBundleKey";
    private static final String CLUB_SETTING_LOBBY_LOGO_KEY = "lobbyLogoPathBundleKey";
    private static final String CLUB_SETTING_TABLE_LOGO_KEY = "tableLogoPathBundleKey";
    private static final String CLUB_SETTING_CLUB_NAME_KEY = "clubNameBundleKey";
    private static final String CLUB_SETTING_CLUB_ENABLED = "clubEnabledBundleKey";

    /**
     * Holds dialog data from setResult until onDismiss reads it, and is cleared on every dismissal
     * so one dialog's values never reach the next.
     */
    private final Bundle result = new Bundle();

    public ClubController(StockActivity activity) {
        super(activity);
    }

    /**
     * Needs rootView and fragmentManager to be ready; all four dialog types get this controller as
     * callback before the join button can open one of them.
     */
    public void init() {
        JoinClubDialog.setDialogCallback(fragmentManager, this);
        JoinClubNoResultsDialog.setDialogCallback(fragmentManager, this);
        EditClubInfoDialog.setDialogCallback(fragmentManager, this);
        JoinClubCongratsDialog.setDialogCallback(fragmentManager, this);
        PokerButton joinClub = rootView.findViewById(R.id.join_club);
        joinClub.setOnClickListener(view -> JoinClubDialog.show(fragmentManager, this));
    }

    /**
     * Copies the club fields of SettingsData under the private keys so the Bundle can go straight
     * into updateDataFromSettings. A null name from settings stays null there, which counts as no
     * club.
     */
    public static Bundle createClubBundleFromSettings(SettingsData settingsData) {
        String tableLogo = settingsData.getTableClubLogo();
        String lobbyLogo = settingsData.getLobbyClubLogo();

        String clubDescription = settingsData.getClubDescription();
        String clubName = settingsData.getClubName();

        Bundle settingsBundle = new Bundle();
        settingsBundle.putString(CLUB_SETTING_CLUB_DESCRIPTION_KEY, clubDescription);
        settingsBundle.putString(CLUB_SETTING_LOBBY_LOGO_KEY, lobbyLogo);
        settingsBundle.putString(CLUB_SETTING_TABLE_LOGO_KEY, tableLogo);
        settingsBundle.putString(CLUB_SETTING_CLUB_NAME_KEY, clubName);
        settingsBundle.putString(CLUB_SETTING_CLUB_NAME_KEY, clubName);
        settingsBundle.putBoolean(CLUB_SETTING_CLUB_ENABLED, settingsData.isClubEnabled());

        return settingsBundle;
    }

    /**
     * Shows the congratulations dialog, then redraws from a bundle holding only the name and the
     * enabled flag, so description and lobby logo read as null in updateDataFromSettings.
     */
    public void onJoinToClub(StockActivity activity, String imageUrl, String clubName) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_CLUB_NAME, clubName);
        JoinClubCongratsDialog.show(fragmentManager, this, args);

        Bundle clubBundle = new Bundle();
        clubBundle.putString(CLUB_SETTING_CLUB_NAME_KEY, clubName);
        // Only reachable while clubs are enabled, through the join button.
        clubBundle.putBoolean(CLUB_SETTING_CLUB_ENABLED, true);
        updateDataFromSettings(activity, imageUrl, clubBundle);
    }

    /**
     * Clubs are enabled when a member leaves one, so the bundle without a club name hides the club
     * row and shows the join button.
     */
    public void onLeave(StockActivity activity, String imageUrl) {
        Bundle clubBundle = new Bundle();
        clubBundle.putBoolean(CLUB_SETTING_CLUB_ENABLED, true);
        updateDataFromSettings(activity, imageUrl, clubBundle);
    }

    public void onNoChange(StockActivity activity) {

    }

    /**
     * One entry, so the Bundle is created with capacity 1.
     */
    public void onClubNotFound(StockActivity activity, String clubName) {
        Bundle args = new Bundle(1);
        args.putString(BUNDLE_KEY_CLUB_NAME, clubName);
        JoinClubNoResultsDialog.show(fragmentManager, this, args);
    }

    /**
     * Chooses one of three states. A false or missing enabled flag hides both the join button and
     * the club row, so an empty Bundle hides everything. Enabled with a null or empty name shows
     * only the join button. Otherwise the club row shows the name and logo.
     */
    public void updateDataFromSettings(StockActivity activity, String imageUrl, Bundle settingsBundle) {
        PokerButton joinClubButton = activity.findViewById(R.id.join_club);
        LinearLayout editClub = activity.findViewById(R.id.edit_club_info);

        boolean clubEnabled = settingsBundle.getBoolean(CLUB_SETTING_CLUB_ENABLED);
        if (!clubEnabled) {
            editClub.setVisibility(View.GONE);
            joinClubButton.setVisibility(View.GONE);
            return;
        }

        String description = settingsBundle.getString(CLUB_SETTING_CLUB_DESCRIPTION_KEY);
        String lobbyLogoPath = settingsBundle.getString(CLUB_SETTING_LOBBY_LOGO_KEY);
        String clubName = settingsBundle.getString(CLUB_SETTING_CLUB_NAME_KEY);

        if (TextUtils.isEmpty(clubName)) {
            // club info or player was not set
            editClub.setVisibility(View.GONE);
            joinClubButton.setVisibility(View.VISIBLE);
            // Tells local listeners the user is in no club; the other branch sends true.
            uiMessageSender.sendLocalMessage(LocalUserIsInClubRequest.create(false));
        } else {
            uiMessageSender.sendLocalMessage(LocalUserIsInClubRequest.create(true));

            joinClubButton.setVisibility(View.GONE);
            editClub.setVisibility(View.VISIBLE);
            AppCompatTextView clubIdTextView = editClub.findViewById(R.id.club_id);
            clubIdTextView.setText("");
            AppCompatImageView logo = editClub.findViewById(R.id.club_image);

            AppCompatTextView clubNameTextView = editClub.findViewById(R.id.club_name);
            clubNameTextView.setText(clubName);

            View joinClubView = (View) joinClubButton.getParent();
            joinClubView.invalidate();

            // lobbyLogoPath is null when the bundle came from onJoinToClub; imageUrl is passed
            // through as received.
            ImageUtil.setClubImage(lobbyLogoPath, logo, imageUrl);
            AppCompatImageView infoButton = editClub.findViewById(R.id.info);
            AppCompatImageView editButton = editClub.findViewById(R.id.edit);

            infoButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);

            // description is captured when the listener is set, so the popup shows the text from
            // the bundle applied at that time.
            infoButton.setOnClickListener(v -> new ClubInfoPopupWindow(activity, description, this)
                    .setAnchor(editClub)
                    .show());
            editButton.setOnClickListener(v -> EditClubInfoDialog.show(fragmentManager, this, description));
        }

    }

    @Override
    public void onDismiss(State state, Dismissable dialog, StockActivity activity) {
        // LEAVE sends an empty referral, TRY_AGAIN reopens the join dialog, and JOIN sends the
        // club name a dialog stored through setResult, or an empty string if none was stored;
        // other states only close the dialog.
        switch (state) {
            case LEAVE:
                uiMessageSender.sendMessage(AccountSetReferralRequest.create(""));
                break;
            case TRY_AGAIN:
                JoinClubDialog.show(fragmentManager, this);
                break;
            case JOIN:
                String clubName = result.getString(BUNDLE_KEY_CLUB_NAME, "");
                uiMessageSender.sendMessage(AccountSetReferralRequest.create(clubName));
                break;
            default:
                break;
        }
        // Cleared before the dialog closes, even for states that never read it.
        result.clear();
        dialog.dismiss();
    }

    @Override
    public void setResult(int resultCode, Bundle data) {
        // putAll merges, so a key set twice keeps the later value; resultCode is not used.
        result.putAll(data);
    }
}
