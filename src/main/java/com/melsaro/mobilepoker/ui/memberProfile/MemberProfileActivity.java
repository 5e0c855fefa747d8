/*
 * Puts the shared profile view controller in a whole activity. createControllers builds the
 * controller and finds its views, and initControllers gives it the server address used for avatar
 * images. onGameServiceConnected fills it from the profile held in PokerData. Later profile
 * messages come through updateMemberProfile and refresh the same views.
 */
package com.melsaro.mobilepoker.ui.memberProfile;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.drawer.DrawerDataCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Screen showing the member's profile, opened from the lobby and table settings.
 */
public class MemberProfileActivity extends StockActivity implements DrawerDataCallback {

    private MemberProfileViewController memberProfileViewController;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_member_profile;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.member_profile_title);
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        // The controller is built here because initControllers calls init on it, which needs it to
        // exist.
        memberProfileViewController = new MemberProfileViewController(this);
        memberProfileViewController.initView();
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        // serverUrl stays null until this runs, and updateData passes it on when it loads the
        // avatar.
        memberProfileViewController.init(pokerData.getServerConfigData().getServerHttp());
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        // The base hook runs first, then the views are filled with the profile that PokerData
        // already holds.
        super.onGameServiceConnected(pokerData);
        memberProfileViewController.updateData(pokerData.getMemberProfile());
    }

    /**
     * Only the profile is used; the server address and both flags are ignored here.
     */
    @Override
    public void updateMemberProfile(MemberProfileMessageData memberProfileData, String serverHttp,
            boolean withdrawalRequireVerification, boolean isVerifiedVisible) {
        memberProfileViewController.updateData(memberProfileData);
    }
}
