/*
 * Formats a prize multiplier for display: toString puts "x" before the value, so 10 gives "x10"
 * and -2 gives "x-2".
 */
package com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go;

/**
 * A Spin & Go prize multiplier, shown as "x" and its value: x10.
 */
public class Multiplier {

    private final int value;

    public Multiplier(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "x" + value;
    }
}
