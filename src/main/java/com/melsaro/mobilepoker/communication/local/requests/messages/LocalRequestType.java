/*
 * Lists every local request type with a fixed integer number. getValue and getByValue convert
 * between a constant and its number, so a constant keeps its number even if the order of the list
 * changes.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages;

/**
 * The type of each request that the UI sends to the service and that the service handles itself.
 */
public enum LocalRequestType {
    LOCAL_USER_INTERACTION(1),
    LOCAL_LOGIN(2),
    LOCAL_LOGOUT(3),
    LOCAL_KILL_APP(4),
    LOCAL_ERROR(5),
    LOCAL_FETCH_TABLES(6),
    LOCAL_GET_FILTERS(7),
    LOCAL_UPDATE_FILTER(8),
    LOCAL_CHANGE_CURRENCY(9),
    LOCAL_JOIN_TABLE(10),
    LOCAL_SET_TABLE_PASSWORD(11),
    LOCAL_OPEN_TABLE_DETAILS(12),
    LOCAL_SWITCH_TABLE(13),
    LOCAL_CHANGE_ACTIVE_TABLE(14),
    LOCAL_LEAVE_TABLE(15),
    LOCAL_TABLE_SWIPE(16),
    LOCAL_PLAY_NOW_FILTERS_UPDATE(17),
    LOCAL_JOIN_PLAY_NOW_TABLE(18),
    LOCAL_OPEN_BUY_CHIPS_DIALOG(19),
    LOCAL_RESET_PLAYER_REBUY_DATA(20),
    LOCAL_RUN_2_TIMES(21),
    LOCAL_SEND_EMOTICON_MESSAGE(22),
    LOCAL_SHOW_EMPTY_SEATS(23),
    LOCAL_SWIPE_TO_MOVE(24),
    LOCAL_BBS_RING(25),
    LOCAL_BBS_TOURNAMENT(26),
    LOCAL_CARD_SORT(27),
    LOCAL_CUSTOMIZE_SKIN(28),
    LOCAL_SPELL_SEAT_CHANGE_ACTIVATION(29),
    LOCAL_CONSUME_PLAY_AGAIN_TOURNAMENT(30),
    LOCAL_USER_IS_IN_CLUB(31),
    LOCAL_PLAYER_INFO(32),
    LOCAL_SHOW_FOLDED_CARDS(33),
    ;

    /**
     * The numbers run from 1 to 33 in declaration order, each one more than the constant's
     * ordinal, and no two are equal.
     */
    private final int value;

    LocalRequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans values() in order and returns the first constant with the given number. A number with
     * no constant, such as 0 or 34, gives null, so callers must check for it. values() returns a
     * fresh array copy on each call, so each lookup costs a new array and up to 33 comparisons.
     */
    public static LocalRequestType getByValue(int value) {
        for (LocalRequestType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
