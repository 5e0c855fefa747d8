/*
 * Copies the fields of server emoticon data into an immutable row object for recycler lists.
 * create gives each row its index as the position passed to RecyclerData, so the first emoticon is
 * position 0 and the list order is kept.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;

/**
 * One emoticon of a list: a text bubble or an animated picture, and the id it is sent by.
 */
public class EmoticonInfoUIData extends RecyclerData {
    private final int emoticonId;
    private final String text;
    private final String imageUrl;
    private final boolean isText;

    /**
     * All four values are read once here, so a later change to the source object does not reach
     * the row.
     */
    private EmoticonInfoUIData(int position, EmoticonInfoData emoticonInfoData) {
        super(position);
        emoticonId = emoticonInfoData.getId();
        text = emoticonInfoData.getText();
        imageUrl = emoticonInfoData.getImageUrl();
        isText = emoticonInfoData.isText();
    }

    /**
     * Rows in list order; no list gives no rows.
     */
    public static List<EmoticonInfoUIData> create(List<EmoticonInfoData> emoticons) {
        List<EmoticonInfoUIData> list = new ArrayList<>();
        // A null list gives an empty list, not null, so callers can pass the result straight to an
        // adapter.
        if (emoticons != null) {
            // The loop index becomes the row position, so three emoticons get positions 0, 1 and
            // 2.
            for (int i = 0; i < emoticons.size(); i++) {
                list.add(new EmoticonInfoUIData(i, emoticons.get(i)));
            }
        }
        return list;
    }

    /**
     * The emoticon's id, which a send request names.
     */
    public int getIntId() {
        return emoticonId;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isText() {
        return isText;
    }
}
