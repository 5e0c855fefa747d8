/*
 * Callback for the result of an avatar upload; the implementer receives the server's upload data
 * through onAvatarUploaded.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.core.controlers.Callback;

/**
 * Told when the server has set the uploaded avatar.
 */
public interface ServerAvatarCallback extends Callback {
    void onAvatarUploaded(AvatarUploadData avatarUploadData);
}
