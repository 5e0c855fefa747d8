/*
 * Screen where the player picks one of the server's preset avatars. createControllers replaces the
 * do-nothing controller with a portrait or landscape one. initControllers then gives it the server
 * HTTP address and sets up its list, and once the game service connects the list is filled with
 * entries for the configured avatar count. When an avatar upload is reported through
 * ServerAvatarCallback, the screen shows a success toast and closes.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

public class PickServerAvatarActivity extends StockActivity implements ServerAvatarCallback {
    /**
     * Starts as the do-nothing controller, so calls that arrive before createControllers picks a
     * real one have no effect.
     */
    PickServerAvatarViewController pickServerAvatarViewController = new NullPickServerAvatarViewController();

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_pick_server_avatar;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        // Any portrait variant gets the portrait controller; every other orientation falls through
        // to landscape.
        if (screenOrientation.isAnyPortrait()){
            pickServerAvatarViewController = new PortraitPickServerAvatarViewController(this);
        } else {
            pickServerAvatarViewController = new LandscapePickServerAvatarViewController(this);
        }
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        // The address must be set before the list binds items, because each bound item loads its
        // image from it.
        pickServerAvatarViewController.init(pokerData.getServerConfigData().getServerHttp());
        pickServerAvatarViewController.initView();
    }

    @Override
    protected void onGameServiceConnected(final PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The avatar count comes from settings, and AvatarImageUIData.getData turns it into the
        // item list.
        showAvatars(pokerData.getSettings().getNumberOfServerAvatars());
    }

    private void showAvatars(final int numberOfServerAvatars) {
        pickServerAvatarViewController.updateData(AvatarImageUIData.getData(numberOfServerAvatars));
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.pick_avatar);
    }

    @Override
    public void onAvatarUploaded(AvatarUploadData avatarUploadData) {
        PokerToast.showToast(this, getString(R.string.successfully_changed_avatar), Toast.LENGTH_SHORT);
        // Finishing after the toast returns the player to the previous screen once the upload
        // succeeds.
        finish();
    }
}
