/*
 * Follows the profile activity's flow inside a fragment. createControllersView builds the view
 * controller over the fragment's inflated view, and initControllers gives it the server address.
 * The service-connected hook and updateMemberProfile both push profile data into it.
 */
package com.melsaro.mobilepoker.ui.memberProfile;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.drawer.DrawerDataCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

/**
 * The tile lobby's account tab: the member's profile.
 */
public class MemberProfileFragment extends StockFragment implements DrawerDataCallback {

    private MemberProfileViewController memberProfileViewController;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_member_profile;
    }

    @Override
    protected void createControllersView(ScreenOrientation screenOrientation, View view) {
        super.createControllersView(screenOrientation, view);
        // The fragment's own view is passed in because the profile widgets are in the fragment
        // layout.
        memberProfileViewController = new MemberProfileViewController(getStockActivity(), this, view);
        memberProfileViewController.initView();
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        // This sets serverUrl before avatars are loaded; until then, avatar loading gets null.
        memberProfileViewController.init(pokerData.getServerConfigData().getServerHttp());
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        memberProfileViewController.updateData(pokerData.getMemberProfile());
    }

    /**
     * Only the profile is applied; the server address and the two flags are ignored.
     */
    @Override
    public void updateMemberProfile(MemberProfileMessageData memberProfileData, String serverHttp,
            boolean withdrawalRequireVerification, boolean isVerifiedVisible) {
        memberProfileViewController.updateData(memberProfileData);
    }
}
