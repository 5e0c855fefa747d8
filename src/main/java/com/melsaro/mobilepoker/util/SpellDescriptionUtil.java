/*
 * Chooses the display name of a bounty-spell variant. A matching entry in the given description
 * list wins over the app's built-in string resource.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;
import android.text.TextUtils;

import com.melsaro.mobilepoker.communication.server.messages.data.BountySpellDescriptionModel;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;

import java.util.List;

/**
 * Names of bounty spells.
 */
public final class SpellDescriptionUtil {

    private SpellDescriptionUtil() {
    }

    /**
     * The name the settings give the spell, or else the app's own name of it.
     */
    public static String resolveNameBySettings(Context context, PlayerBountySpells.BountySpellVariant variant,
                                               List<BountySpellDescriptionModel> descriptions) {
        // A null list means no overrides. The first description of the variant with a non-empty
        // name wins; an entry with an empty name is skipped, so a later entry of that variant can
        // still supply the name.
        if (descriptions != null) {
            for (BountySpellDescriptionModel description : descriptions) {
                if (description.getVariant() == variant && !TextUtils.isEmpty(description.getName())) {
                    return description.getName();
                }
            }
        }
        // variant.getName() yields a string resource id, which getString resolves.
        return context.getString(variant.getName());
    }
}
