/*
 * Ties each note colour to an int id and to its icon drawable. getNoteColorById turns an id back
 * into a colour by scanning the values.
 */
package com.melsaro.mobilepoker.ui.table.data;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.melsaro.mobilepoker.R;

/**
 * The colour a player gives a note on another player, stored by its id, with the note icon of that
 * colour.
 */
public enum NoteColor {
    WHITE(0, R.drawable.note_white),
    RED(1, R.drawable.note_red),
    ORANGE(2, R.drawable.note_orange),
    YELLOW(3, R.drawable.note_yellow),
    GREEN(4, R.drawable.note_green),
    BLUE(5, R.drawable.note_blue),
    PURPLE(6, R.drawable.note_purple);

    /**
     * Ids run 0 to 6 in declaration order but are matched by value, not by ordinal, so reordering
     * the constants leaves them unchanged.
     */
    private final int id;
    @DrawableRes
    private final int drawableId;

    NoteColor(int id, @DrawableRes int drawableId) {
        this.id = id;
        this.drawableId = drawableId;
    }

    /**
     * An unknown id gives WHITE, the colour of a note that has none set.
     */
    public static NoteColor getNoteColorById(int id) {
        // Linear scan over seven values: id 4 gives GREEN, and id 9 falls through to WHITE.
        for (NoteColor noteColor : values()) {
            if (noteColor.id == id) {
                return noteColor;
            }
        }
        return WHITE;
    }

    @DrawableRes
    public int getDrawableId(Context context) {
        return drawableId;
    }
}
