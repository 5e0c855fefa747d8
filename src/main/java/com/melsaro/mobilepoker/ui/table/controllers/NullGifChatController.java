package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;

import java.util.List;

/**
 * Built with a null activity. Emoticon counts, prices and data are ignored.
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
    public void onEmoticonCount(int emoticonCount) {
        //Do nothing
    }

    /**
     * This is a no-op like the rest, even though its body is empty.
     */
    @Override
    public void setEmoticonData(int emoticonCount, int emoticonBoughtCount, int emoticonBuyPrice, boolean canBuyEmoticon) {

    }

    @Override
    public void updateData(List<EmoticonInfoData> emoticonInfoData) {
        //Do nothing
    }
}
