package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;

import java.util.List;

/**
 * Built with a null activity. Emoticon counts, positions and data are ignored.
 */
public class NullGifChatController extends GifChatController {

    public NullGifChatController() {
        super(null);
    }

    @Override
    public void initView() {
        //Do nothing
    }

    @Override
    public void onEmoticonCount(int channelIndex) {
        //Do nothing
    }

    /**
     * This is a no-op like the rest, even though its body is empty.
     */
    @Override
    public void setEmoticonData(int channelIndex, int x, int y, boolean anchored) {

    }

    @Override
    public void updateData(List<EmoticonInfoData> emoticonInfoData) {
        //Do nothing
    }
}
