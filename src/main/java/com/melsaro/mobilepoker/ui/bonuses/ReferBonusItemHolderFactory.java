/*
 * Inflates one refer-a-friend cell for any view type and wraps it in a holder that looks up its
 * six views once. The adapter can then fill a recycled cell without searching again. The holder's
 * fields are package-private, for the bonus list code in this package.
 */
package com.melsaro.mobilepoker.ui.bonuses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;

/**
 * Creates the cells of the refer-a-friend bonuses.
 */
class ReferBonusItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses this one layout. The cell is not attached,
        // because RecyclerView adds it itself.
        return new ReferBonusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.refer_bonus_item_layout, parent, false));
    }

    static class ReferBonusViewHolder extends RecyclerView.ViewHolder {
        final ImageView percentImage;
        final UnlockBonusButton unlockButton;
        final TextView amountToUnlock;
        final TextView unlockedPercent;
        final TextView referName;
        final BonusProgressBar bonusProgressBar;

        /**
         * Each id must exist in refer_bonus_item_layout, or the matching field is left null.
         */
        ReferBonusViewHolder(@NonNull View itemView) {
            super(itemView);
            percentImage = itemView.findViewById(R.id.refer_bonus_percent_image);
            unlockButton = itemView.findViewById(R.id.refer_bonus_unlock_button);
            amountToUnlock = itemView.findViewById(R.id.refer_bonus_amount_to_unlock);
            unlockedPercent = itemView.findViewById(R.id.refer_bonus_unlocked_percent);
            referName = itemView.findViewById(R.id.refer_bonus_refer_name);
            bonusProgressBar = itemView.findViewById(R.id.refer_bonus_progress_bar);
        }
    }
}
