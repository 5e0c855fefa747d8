/*
 * Holds the six raise-shortcut values, by default 2.5, 3 and 4 big blinds before the flop and 50,
 * 75 and 100 percent after it. The getters hand out copies, so only the index setters change it.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The member's own raise shortcuts at the table: before the flop in big blinds, after the flop in
 * percent of the pot, three of each.
 */
public class CustomizedSettingsData {

    public static final int BUTTON_COUNT = 3;

    private final List<Double> preFlopRaiseBigBlinds = new ArrayList<>(Arrays.asList(2.5, 3.0, 4.0));
    private final List<Integer> postFlopRaisePotPercents = new ArrayList<>(Arrays.asList(50, 75, 100));

    public List<Double> getPreFlopRaiseBigBlinds() {
        return new ArrayList<>(preFlopRaiseBigBlinds);
    }

    public List<Integer> getPostFlopRaisePotPercents() {
        return new ArrayList<>(postFlopRaisePotPercents);
    }

    /**
     * The index must be 0 to BUTTON_COUNT - 1; List.set throws IndexOutOfBoundsException otherwise
     * and never grows the list.
     */
    public void setPreFlopRaiseBigBlinds(int index, double bigBlinds) {
        preFlopRaiseBigBlinds.set(index, bigBlinds);
    }

    public void setPostFlopRaisePotPercents(int index, int potPercent) {
        postFlopRaisePotPercents.set(index, potPercent);
    }
}
