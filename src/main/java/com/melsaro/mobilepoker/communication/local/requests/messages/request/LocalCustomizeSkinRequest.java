/*
 * Carries the same category and item name as LocalCustomizeSkinData, but as two separate fields on
 * the request itself, so a reader gets them straight from the request. create() is the only way to
 * build one, and both values are fixed afterwards.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;

/**
 * A skin picked on the customize screen: its category and the picked item's name.
 */
public class LocalCustomizeSkinRequest extends LocalMessageRequest {

    /**
     * Uses the category enum nested in LocalCustomizeSkinData, so both classes share one set of
     * categories, from CARD_BACK to TABLE_CARD_SIZE.
     */
    private final LocalCustomizeSkinData.CustomizeSkinCategory category;
    private final String skinName;

    private LocalCustomizeSkinRequest(LocalCustomizeSkinData.CustomizeSkinCategory category, String skinName) {
        super(LocalRequestType.LOCAL_CUSTOMIZE_SKIN);
        this.category = category;
        this.skinName = skinName;
    }

    public static LocalCustomizeSkinRequest create(LocalCustomizeSkinData.CustomizeSkinCategory category, String skinName) {
        return new LocalCustomizeSkinRequest(category, skinName);
    }

    public LocalCustomizeSkinData.CustomizeSkinCategory getCategory() {
        return category;
    }

    public String getSkinName() {
        return skinName;
    }
}
