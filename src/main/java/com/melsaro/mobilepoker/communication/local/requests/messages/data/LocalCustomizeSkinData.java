/*
 * Holds one pick from the customize screen as an immutable pair. The CustomizeSkinCategory says
 * which part of the table's look changes, and skinName names the chosen item within it.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

/**
 * A skin item the member picked on the customize screen: its category and the item's name.
 */
public class LocalCustomizeSkinData {

    private final CustomizeSkinCategory category;
    /**
     * Set once in the constructor and never checked, so a null or unknown name reaches the reader
     * exactly as given.
     */
    private final String skinName;

    public LocalCustomizeSkinData(CustomizeSkinCategory category, String skinName) {
        this.category = category;
        this.skinName = skinName;
    }

    public CustomizeSkinCategory getCategory() {
        return category;
    }

    public String getSkinName() {
        return skinName;
    }

    /**
     * The part of the table's look a skin item changes.
     */
    public enum CustomizeSkinCategory {
        CARD_BACK,
        CARD_FRONT,
        TABLE,
        TABLE_BACKGROUND,
        PLAYER_CARD_SIZE,
        TABLE_CARD_SIZE
    }
}
