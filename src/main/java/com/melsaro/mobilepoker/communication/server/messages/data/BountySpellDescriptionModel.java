/*
 * Pairs one BountySpellVariant with skin-supplied text. PlayerBountySpells holds a list of these,
 * and getVariant says which spell each entry overrides.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * The skin's own name and description of one bounty spell; a spell without one keeps its
 * built-in name.
 */
public class BountySpellDescriptionModel {
    private PlayerBountySpells.BountySpellVariant variant;
    private String name;
    private String description;

    public PlayerBountySpells.BountySpellVariant getVariant() {
        return variant;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
