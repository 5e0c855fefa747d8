/*
 * Read-only description of one emoticon. isText picks which of text and imageUrl applies, and
 * nothing here checks that the chosen one is set.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * One emoticon a player can send at the table: a text bubble (text) or an animated picture
 * (imageUrl).
 */
public class EmoticonInfoData {
    private int id;
    private String text;
    private String imageUrl;
    private boolean isText;

    public int getId() {
        return id;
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
