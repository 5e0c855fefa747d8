/*
 * Rebuilds a horizontal strip of spell icons each time show is called. Old icons are removed first
 * and the list is put in the order PlayerBountySpells.sortAllSpells gives. Each spell then gets
 * its own ImageView, whose picture is chosen from its variant and its status.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerSpell;

import java.util.List;

/**
 * The row of spells a player has earned, each drawn with the icon of its state. Tapping it opens
 * the activation popup (the seat sets the listener).
 */
public class PlayerEarnedSpellView extends LinearLayout {

    public PlayerEarnedSpellView(Context context) {
        super(context);
        // Every constructor sets horizontal orientation, so icons line up side by side whichever
        // way the view is created.
        setOrientation(HORIZONTAL);
    }

    public PlayerEarnedSpellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public PlayerEarnedSpellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
    }

    public void show(List<PlayerSpell> spells) {
        // Cleared first, so a repeated call replaces the icons instead of appending to them; a
        // null list leaves the strip empty.
        removeAllViews();
        if (spells == null) {
            return;
        }
        // One square size in pixels is read once and used for every icon.
        int size = getResources().getDimensionPixelSize(R.dimen.spell_icon_size);
        // The sorted list is iterated, not the list passed in, so the icons appear in the sorted
        // order.
        for (PlayerSpell spell : PlayerBountySpells.sortAllSpells(spells)) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(PlayerBountySpells.BountySpellVariant.getIconByStatus(spell.getSpellVariant(),
                    spell.getStatus()));
            // Each icon is size by size pixels, with no margins between icons.
            addView(icon, new LayoutParams(size, size));
        }
    }
}
