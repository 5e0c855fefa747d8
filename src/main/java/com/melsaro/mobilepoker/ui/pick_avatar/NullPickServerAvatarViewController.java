/*
 * Do-nothing variant of the avatar picker controller, built with a null activity, so a host can
 * call init, initView and updateData before a real portrait or landscape controller replaces it;
 * its null layout manager is never reached because initView is overridden.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

public class NullPickServerAvatarViewController extends PickServerAvatarViewController {

    public NullPickServerAvatarViewController() {
        super(null);
    }

    @Override
    protected LinearLayoutManager getLayoutManager(Context context) {
        return null;
    }

    @Override
    public void init(String avatarServerUrl) {
        //do nothing
    }

    @Override
    public void initView() {
        //do nothing
    }

    @Override
    public void updateData(List<AvatarImageUIData> data) {
        //do nothing
    }
}
