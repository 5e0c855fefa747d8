/*
 * Read-only snapshot of where a mixed table stands. All four values come from the server, and
 * nothing here computes them or checks them against each other.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * Where a mixed-game table stands in its rotation: the variant now played and its index (from 0),
 * the hand reached in it and how many hands each variant lasts.
 */
public class MixVariantTableData {
    private int variant;
    private int rotateIndex;
    private int handNumber;
    private int rotateEvery;

    public int getVariant() {
        return variant;
    }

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
