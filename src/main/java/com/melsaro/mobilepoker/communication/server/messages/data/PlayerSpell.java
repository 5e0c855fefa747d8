/*
 * Pairs a spell's variant with its status, both enums nested in PlayerBountySpells. With no
 * setters, the two getters are the whole interface.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * A spell a player earned in a bounty-spell tournament, and what has become of it.
 */
public class PlayerSpell {
    private PlayerBountySpells.BountySpellVariant spellVariant;
    private PlayerBountySpells.SpellStatus status;

    public PlayerBountySpells.BountySpellVariant getSpellVariant() {
        return spellVariant;
    }

    public PlayerBountySpells.SpellStatus getStatus() {
        return status;
    }
}
