/*
 * Holds a player's bounty-spell state and the helpers that map it to display. The enums carry
 * Android resource ids for names, icons and button texts. getIconByStatus picks an icon from a
 * spell's status, and sortAllSpells orders a spell list for showing. The nested BountySpell
 * describes the spell on the player's head, while earnedSpells lists the spells the player can
 * cast.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.NoSpellZoneData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A player's spells in a bounty-spell tournament: the spell on the player's head (won by whoever
 * knocks the player out; hidden when the table may not see which), the spells the player earned,
 * the skin's descriptions of the spells, and the no-spell zone when one is in force.
 */
public class PlayerBountySpells {

    /**
     * The kinds of spell. Each has its name and an icon, and a dimmed icon for a spell that can no
     * longer be cast.
     */
    public enum BountySpellVariant {
        /**
         * Each constant holds resource ids, not text: a name string, a full icon and a dimmed
         * icon. Declaration order also sets the order sortAllSpells uses within one status, so
         * reordering the constants reorders the list.
         */
        SCAN_SPELLS(R.string.spell_name_scan_spells, R.drawable.spell_scan_spells, R.drawable.spell_scan_spells_off),
        RESURRECTION(R.string.spell_name_resurrection, R.drawable.spell_resurrection, R.drawable.spell_resurrection_off),
        ROB_A_PLAYER(R.string.spell_name_rob_a_player, R.drawable.spell_rob_a_player, R.drawable.spell_rob_a_player_off),
        SKIP_BLIND_ONCE(R.string.spell_name_skip_blind_once, R.drawable.spell_skip_blind_once, R.drawable.spell_skip_blind_once_off),
        SUDDEN_DEATH(R.string.spell_name_sudden_death, R.drawable.spell_sudden_death, R.drawable.spell_sudden_death_off),
        IMMUNITY(R.string.spell_name_immunity, R.drawable.spell_immunity, R.drawable.spell_immunity_off),
        ROTATE_SEATS(R.string.spell_name_rotate_seats, R.drawable.spell_rotate_seats, R.drawable.spell_rotate_seats_off);

        private final int name;
        private final int icon;
        private final int usedIcon;

        BountySpellVariant(int name, int icon, int usedIcon) {
            this.name = name;
            this.icon = icon;
            this.usedIcon = usedIcon;
        }

        /**
         * The spell's built-in name, a string resource.
         */
        public int getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }

        /**
         * The full icon while the spell can still be cast (NO_ACTIVATED), the dimmed one after.
         */
        public static int getIconByStatus(BountySpellVariant variant, SpellStatus status) {
            // Only NO_ACTIVATED gives the full icon; ACTIVATED, EXECUTED and a null status all
            // give the dimmed one.
            return status == SpellStatus.NO_ACTIVATED ? variant.icon : variant.usedIcon;
        }
    }

    /**
     * What has become of an earned spell: not cast yet, cast and waiting to take effect, or used.
     * The text is what the spell's button shows for its owner.
     */
    public enum SpellStatus {
        /**
         * Declaration order is the sort order in sortAllSpells: not cast, then cast, then used.
         */
        NO_ACTIVATED(R.string.spell_status_activate),
        ACTIVATED(R.string.spell_status_activated),
        EXECUTED(R.string.spell_status_used);

        private final int textRes;

        SpellStatus(int textRes) {
            this.textRes = textRes;
        }

        public int getTextRes() {
            return textRes;
        }
    }

    /**
     * The spell on a player's head. No variant means the player carries none.
     */
    public static class BountySpell {
        private BountySpellVariant spellVariant;
        private boolean hiddenSpell;

        public boolean hasSpell() {
            return spellVariant != null;
        }

        public boolean isHiddenSpell() {
            return hiddenSpell;
        }

        public BountySpellVariant getSpellVariant() {
            return spellVariant;
        }
    }

    private BountySpell bountySpell;
    private List<PlayerSpell> earnedSpells;
    private List<BountySpellDescriptionModel> bountySpellDescriptions;
    private NoSpellZoneData noSpellZoneData;

    /**
     * The spells in the order they are listed: those still to cast first, then by kind. The given
     * list is left as it is.
     */
    public static List<PlayerSpell> sortAllSpells(List<PlayerSpell> spells) {
        // Copying first leaves the caller's list untouched. The list itself must not be null,
        // because the ArrayList copy constructor rejects null.
        List<PlayerSpell> sorted = new ArrayList<>(spells);
        // Collections.sort is stable, so spells equal in both status and variant keep their input
        // order. Example: [EXECUTED scan, NO_ACTIVATED immunity, NO_ACTIVATED resurrection]
        // becomes [NO_ACTIVATED resurrection, NO_ACTIVATED immunity, EXECUTED scan], because
        // RESURRECTION is declared before IMMUNITY.
        Collections.sort(sorted, (first, second) -> {
            int byStatus = Integer.compare(ordinal(first.getStatus()), ordinal(second.getStatus()));
            if (byStatus != 0) {
                return byStatus;
            }
            return Integer.compare(ordinal(first.getSpellVariant()), ordinal(second.getSpellVariant()));
        });
        return sorted;
    }

    private static int ordinal(Enum<?> value) {
        // A null status or variant maps to Integer.MAX_VALUE, so such spells sort after every
        // known value instead of throwing.
        return value == null ? Integer.MAX_VALUE : value.ordinal();
    }

    public BountySpell getBountySpell() {
        return bountySpell;
    }

    public List<PlayerSpell> getEarnedSpells() {
        return earnedSpells;
    }

    public List<BountySpellDescriptionModel> getBountySpellDescriptions() {
        return bountySpellDescriptions;
    }

    public NoSpellZoneData getNoSpellZoneData() {
        return noSpellZoneData;
    }
}
