/*
 * Forwards the avatar-upload result from the server to the avatar screen's callbacks unchanged,
 * with no table lookup and no filtering.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.ui.pick_avatar.ServerAvatarCallback;

/**
 * Tells the avatar screen that the member's avatar was set.
 */
public class ServerAvatarController extends DefaultController<ServerAvatarCallback> {

    @Override
    protected void handleAvatarUpload(AvatarUploadData data) {
        dispatchData(callback -> callback.onAvatarUploaded(data));
    }
}
