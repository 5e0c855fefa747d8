/*
 * A null object for EmoticonMediaGifController: it passes null to the parent constructor and gives
 * volume, play and release empty bodies, so callers can use it before the real controller exists
 * without a null check.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.content.Context;
import android.widget.ImageView;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;

/**
 * Plays no emoticon; in place until the table fragment builds the real controller.
 */
public class NullEmoticonMediaGifController extends EmoticonMediaGifController {

    public NullEmoticonMediaGifController() {
        super(null);
    }

    @Override
    public void setVolume(int percent) {
    }

    @Override
    public void playEmoticon(Context context, ImageView imageView, ChatData chatData, boolean mute, Callback callback,
            boolean isGif) {
    }

    @Override
    public void release() {
    }
}
