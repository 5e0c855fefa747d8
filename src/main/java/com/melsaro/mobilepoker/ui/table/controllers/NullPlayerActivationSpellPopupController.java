/*
 * Spell activation popup controller built with a null activity. show displays nothing and returns
 * false for any anchor, lists, flags or table id.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.communication.server.messages.data.BountySpellDescriptionModel;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerSpell;

import java.util.List;

public class NullPlayerActivationSpellPopupController extends PlayerActivationSpellPopupController {

    public NullPlayerActivationSpellPopupController() {
        super(null);
    }

    @Override
    public boolean show(View anchorView, List<BountySpellDescriptionModel> bountyList, List<PlayerSpell> playerSpells, boolean isMyClient, boolean showAbove, int tableId) {
        return false;
    }

    /**
     * The listener is not stored, so it is never called.
     */
    @Override
    public void init(SpellActivationListener listener) {
        // Do nothing
    }
}
