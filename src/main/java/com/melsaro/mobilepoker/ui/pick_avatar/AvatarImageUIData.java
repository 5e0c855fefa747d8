/*
 * Builds the list of avatars the user can pick from a count alone: getData numbers them from 1 to
 * n and keeps only the file name made from each number.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import java.util.ArrayList;
import java.util.List;

/**
 * One server avatar the user can pick. The server's avatars are named by their number, from 1.png
 * up to the number of avatars in the settings.
 */
public class AvatarImageUIData {

    private final String name;

    private AvatarImageUIData(String name) {
        this.name = name;
    }

    public static List<AvatarImageUIData> getData(int numberOfServerAvatars) {
        List<AvatarImageUIData> avatars = new ArrayList<>();
        // For n = 3 this gives 1.png, 2.png and 3.png in that order; an n of 0 or less gives an
        // empty list.
        for (int i = 1; i <= numberOfServerAvatars; i++) {
            avatars.add(new AvatarImageUIData(i + ".png"));
        }
        return avatars;
    }

    public String getName() {
        return name;
    }
}
