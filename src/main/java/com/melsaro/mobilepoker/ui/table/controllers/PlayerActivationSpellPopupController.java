/*
 * Shows a popup listing a player's bounty spells, one row each, with a button that can activate a
 * spell for the local player. init must run first, since it builds the popup window and finds the
 * row container that show then clears and refills from the sorted spell list. The popup opens
 * above or below an anchor view. The listener given to init hears activations and, when non-null,
 * every dismissal.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.BountySpellDescriptionModel;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerSpell;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockDialogFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.SpellDescriptionUtil;

import java.util.List;

public class PlayerActivationSpellPopupController extends StockUIController {
    private PopupWindow popupWindow;
    /**
     * Holds one row per spell; it is cleared at the start of every show call, so rows never pile
     * up across calls.
     */
    private LinearLayout container;
    /**
     * May be null; the row click handler and the dismiss handler both check before calling it.
     */
    private SpellActivationListener listener;

    public PlayerActivationSpellPopupController(StockActivity activity) {
        super(activity);
    }

    public PlayerActivationSpellPopupController(StockActivity activity, StockFragment fragment, View view) {
        super(activity, fragment, view);
    }

    public PlayerActivationSpellPopupController(StockActivity activity, StockDialogFragment fragment, View view) {
        super(activity, fragment, view);
    }

    public void init(SpellActivationListener listener) {
        this.listener = listener;
        View popupView = LayoutInflater.from(context).
                inflate(R.layout.spell_activation_popup_layout, null);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // The lambda captures the init parameter, not the field, so later changes to the field
        // would not redirect dismissal callbacks.
        popupWindow.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onSpellPopupWindowDismissed();
            }
        });
        // Not focusable, so the popup does not take input focus from the table window.
        popupWindow.setFocusable(false);
        container = popupWindow.getContentView().findViewById(R.id.popup_spell_container);
    }

    /**
     * Returns true after showing the popup when there is at least one spell; otherwise it returns
     * false without showing it. The old rows are removed in both cases. Example: two spells yield
     * two rows and true, while an empty list leaves the container empty and returns false.
     */
    public boolean show(View anchorView, List<BountySpellDescriptionModel> bountyList, List<PlayerSpell> playerSpells,
                        boolean isMyClient, boolean showAbove, int tableId) {
        // Sorting happens before the rows are built, so each row's position is an index into this
        // sorted list, which the click handlers use.
        playerSpells = PlayerBountySpells.sortAllSpells(playerSpells);
        container.removeAllViews();
        if (!playerSpells.isEmpty()) {
            for (int i = 0; i < playerSpells.size(); i++) {
                addChildView(anchorView.getContext(), container, playerSpells, bountyList, playerSpells.get(i), i, isMyClient, tableId);
            }
            showPopup(anchorView, showAbove);
            return true;
        } else {
            return false;
        }
    }

    private void showPopup(View anchorView, boolean showAbove) {
        // Above the anchor: popupHeight is the negated measured height, so the popup's bottom
        // meets the anchor's top. Example: an anchor at screen y 800 and content measured at 300
        // give y 500, so the popup spans 500 to 800.
        if (showAbove) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int y = location[1];
            // The content is measured for the rows just added, since its last laid-out height is 0
            // before the first layout and stale after the rows change.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupHeight = -popupWindow.getContentView().getMeasuredHeight();
            popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, y + popupHeight);
        } else {
            // Below the anchor: the popup drops down from the anchor's bottom edge.
            popupWindow.showAsDropDown(anchorView);
        }
    }

    /**
     * Builds the row for the spell at position, sets its icon and name, and configures the button
     * from who is viewing and the spell's status.
     */
    private void addChildView(Context context, LinearLayout container, List<PlayerSpell> playerSpells, List<BountySpellDescriptionModel> bountyList, PlayerSpell playerSpell, int position, boolean isMyClient, int tableId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the layout params come from the container while the row is
        // added explicitly on the next line.
        View itemSpell = inflater.inflate(R.layout.player_activation_spell_item, container, false);
        container.addView(itemSpell);
        final ImageView image = itemSpell.findViewById(R.id.spell_icon);
        PokerTextView nameSpellTv = itemSpell.findViewById(R.id.spell_name);
        PokerButton actionButton = itemSpell.findViewById(R.id.spell_action_button);
        image.setBackgroundResource(PlayerBountySpells.BountySpellVariant.getIconByStatus(playerSpell.getSpellVariant(), playerSpell.getStatus()));
        nameSpellTv.setText(SpellDescriptionUtil.resolveNameBySettings(context, playerSpell.getSpellVariant(), bountyList));
        String text = null;
        boolean isEnabled = false;
        // For the local player, the button shows the status text and is enabled only for a spell
        // not yet activated. For others, a not-yet-activated spell reads as available, any other
        // status shows its own text, and the button stays disabled.
        if (isMyClient) {
            text = resources.getString(playerSpell.getStatus().getTextRes()).toUpperCase();
            if (playerSpell.getStatus() == PlayerBountySpells.SpellStatus.NO_ACTIVATED) {
                isEnabled = true;
            }
        } else {
            text = playerSpell.getStatus() == PlayerBountySpells.SpellStatus.NO_ACTIVATED ?
                    resources.getString(R.string.available_spell).toUpperCase() :
                    resources.getString(playerSpell.getStatus().getTextRes()).toUpperCase();
        }
        actionButton.setText(text);
        actionButton.setEnabled(isEnabled);
        actionButton.setOnClickListener(v -> {
            // Guards against a missing listener and an index past the list's end before reading
            // the spell.
            if (listener != null && playerSpells != null && playerSpells.size() > position) {
                // The status is read again at click time, so only the local player's
                // not-yet-activated spells trigger activation.
                if (isMyClient && playerSpells.get(position).getStatus() == PlayerBountySpells.SpellStatus.NO_ACTIVATED) {
                    listener.onSpellActivation(playerSpells.get(position).getSpellVariant(), tableId);
                    // Activation is reported before the dismiss, so the listener sees
                    // onSpellActivation and then onSpellPopupWindowDismissed.
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Implemented by the caller of init; it receives activations from row buttons and dismissals
     * of the popup.
     */
    public interface SpellActivationListener {
        /**
         * The int passed is the table id given to show, not the row index.
         */
        void onSpellActivation(PlayerBountySpells.BountySpellVariant bountySpellVariant, int tableId);

        /**
         * Fired for any dismissal, including the one that follows an activation click.
         */
        void onSpellPopupWindowDismissed();
    }
}
