/*
 * Binds a profile to three views and wires the change-avatar button. initView must run first,
 * because it looks up the views that updateData writes. init stores the server address that
 * updateData passes to ImageUtil along with the avatar. updateData can be called again for each
 * new profile message, and it overwrites all three views each time.
 */
package com.melsaro.mobilepoker.ui.memberProfile;

import android.view.View;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.ui.pick_avatar.PickServerAvatarActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;

/**
 * The member's profile: avatar, user name and verification state, and a button that opens the
 * server avatar picker. Used by the profile screen and the tile lobby's account tab.
 */
public class MemberProfileViewController extends StockViewController<MemberProfileMessageData> {

    private ImageView avatarView;
    private PokerTextView usernameView;
    private PokerTextView verifiedView;
    /**
     * Null until init is called.
     */
    private String serverUrl;

    public MemberProfileViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public MemberProfileViewController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    /**
     * The avatar image is loaded from this server address.
     */
    public void init(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public void initView() {
        // The ids are looked up under rootView, so the layout in use must contain all four; a
        // missing one leaves a null field, and the click wiring or updateData then throws.
        avatarView = rootView.findViewById(R.id.member_profile_avatar);
        usernameView = rootView.findViewById(R.id.member_profile_username);
        verifiedView = rootView.findViewById(R.id.member_profile_verified);
        PokerButton changeAvatarButton = rootView.findViewById(R.id.member_profile_change_avatar);
        // Each tap opens the picker screen; nothing here waits for a result from it.
        changeAvatarButton.setOnClickListener(v -> startPokerActivity(PickServerAvatarActivity.class));
    }

    @Override
    public void updateData(MemberProfileMessageData memberProfile) {
        // memberProfile must not be null, because its fields are read directly.
        usernameView.setText(memberProfile.getUsername());
        // Both branches use string resources, so the label follows the app's language.
        verifiedView.setText(memberProfile.isVerified() ? R.string.member_profile_verified : R.string.member_profile_not_verified);
        ImageUtil.setAvatarImage(memberProfile.getAvatar(), serverUrl, avatarView);
    }
}
