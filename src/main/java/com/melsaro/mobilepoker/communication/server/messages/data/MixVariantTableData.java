package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * Where a mixed-game table stands in its rotation: the index of the variant now played (from 0),
 * the hand reached in it and how many hands each variant lasts.
 */
public class MixVariantTableData {
    private int rotateIndex;
    private int handNumber;
    private int rotateEvery;

    public int getRotateIndex() {
        return rotateIndex;
    }

    public int getHandNumber() {
        return handNumber;
    }

    public int getRotateEvery() {
        return rotateEvery;
    }
}
