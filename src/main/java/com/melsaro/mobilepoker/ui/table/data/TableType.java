/*
 * Lists the table kinds with fixed int values and maps an int back to its constant by a linear
 * search over values().
 */
package com.melsaro.mobilepoker.ui.table.data;

/**
 * The kind of a table or a lobby page. Its value is the page id of the lobby tabs and the int "type" of the table summaries.
 */
public enum TableType {
    ALL(0),
    RING(1),
    SIT_N_GO(2),
    TOURNAMENT(3),
    SPIN_N_GO(4),
    PLAY_NOW(5);

    private final int value;

    TableType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TableType getByValue(int value) {
        for (TableType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // An int with no constant, such as 6 or -1, gives null, so callers must check the result
        // before using it.
        return null;
    }
}
