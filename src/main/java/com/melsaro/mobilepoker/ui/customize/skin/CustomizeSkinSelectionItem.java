/*
 * Builds the immutable rows of the skin screen from the choices stored in ThemeManager. Each
 * getter builds one list: the four image kinds get SKIN_COUNT items named prefix plus number, the
 * two card sizes get one item per CARD_SIZES entry, and at most the one item matching the stored
 * choice is marked selected. Items never change; a new selection is shown by making new items with
 * copy.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;

/**
 * One choice of the skin screen: a card front, card back, table or table background (named after
 * the drawable that shows it), or a card size (named after the string that names it), and whether
 * it is the one in use.
 */
class CustomizeSkinSelectionItem extends RecyclerData {

    /**
     * How many skins of each kind the app holds; skin n of a kind shows the drawable "PREFIX_n".
     */
    private static final int SKIN_COUNT = 2;
    /**
     * Drawable names are prefix plus skin id, for example "card_back_1" for card back skin 1;
     * "table_" and "table_background_" give different names for the same id.
     */
    private static final String CARD_FRONT_PREFIX = "card_front_";
    private static final String CARD_BACK_PREFIX = "card_back_";
    private static final String TABLE_PREFIX = "table_";
    private static final String TABLE_BACKGROUND_PREFIX = "table_background_";

    /**
     * The card sizes, by the names of their strings; the middle one is in use until another is saved.
     */
    private static final String[] CARD_SIZES = {"card_size_small", "card_size_medium", "card_size_large"};
    /**
     * Used when ThemeManager returns no size.
     */
    private static final String DEFAULT_CARD_SIZE = "card_size_medium";

    private final int skinId;
    private final String name;
    private final boolean selected;

    /**
     * Both factory methods pass the same value for id and skinId: the item's index in its list.
     */
    private CustomizeSkinSelectionItem(int id, int skinId, String name, boolean selected) {
        super(id);
        this.skinId = skinId;
        this.name = name;
        this.selected = selected;
    }

    static CustomizeSkinSelectionItem copy(CustomizeSkinSelectionItem item, boolean selected) {
        // Keeps id, skinId and name and changes only the selection.
        return new CustomizeSkinSelectionItem(item.id, item.skinId, item.name, selected);
    }

    static List<CustomizeSkinSelectionItem> getCardFrontItems(ThemeManager themeManager) {
        return createSkinItems(CARD_FRONT_PREFIX, themeManager.getCardFront());
    }

    static List<CustomizeSkinSelectionItem> getCardBackItems(ThemeManager themeManager) {
        return createSkinItems(CARD_BACK_PREFIX, themeManager.getCardBackId());
    }

    static List<CustomizeSkinSelectionItem> getTableItems(ThemeManager themeManager) {
        return createSkinItems(TABLE_PREFIX, themeManager.getTable());
    }

    static List<CustomizeSkinSelectionItem> getTableBackgroundItems(ThemeManager themeManager) {
        return createSkinItems(TABLE_BACKGROUND_PREFIX, themeManager.getTableBackground());
    }

    static List<CustomizeSkinSelectionItem> getPlayerCardSizeItems(ThemeManager themeManager) {
        return createSizeItems(themeManager.getPlayerCardSize());
    }

    static List<CustomizeSkinSelectionItem> getTableCardSizeItems(ThemeManager themeManager) {
        return createSizeItems(themeManager.getTableCardSize());
    }

    private static List<CustomizeSkinSelectionItem> createSkinItems(String prefix, int selectedSkinId) {
        List<CustomizeSkinSelectionItem> items = new ArrayList<>();
        for (int skinId = 0; skinId < SKIN_COUNT; skinId++) {
            // A stored skin id outside 0 to SKIN_COUNT - 1 leaves every item unselected.
            items.add(new CustomizeSkinSelectionItem(skinId, skinId, prefix + skinId, skinId == selectedSkinId));
        }
        return items;
    }

    private static List<CustomizeSkinSelectionItem> createSizeItems(String selectedSize) {
        // Matching uses equals on the string name, so a stored "card_size_large" selects index 2
        // and an unknown name selects none.
        String selected = selectedSize != null ? selectedSize : DEFAULT_CARD_SIZE;
        List<CustomizeSkinSelectionItem> items = new ArrayList<>();
        for (int i = 0; i < CARD_SIZES.length; i++) {
            items.add(new CustomizeSkinSelectionItem(i, i, CARD_SIZES[i], CARD_SIZES[i].equals(selected)));
        }
        return items;
    }

    /**
     * The item's place in its list, unique within the list.
     */
    Integer getId() {
        return id;
    }

    int getSkinId() {
        return skinId;
    }

    String getNonNullName() {
        // Returns "" for a null name, so callers need no null check.
        return name != null ? name : "";
    }

    boolean isSelected() {
        return selected;
    }
}
