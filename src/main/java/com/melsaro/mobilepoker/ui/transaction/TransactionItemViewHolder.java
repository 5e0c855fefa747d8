/*
 * Looks up the views of one transaction row once, when the holder is built, so binding a recycled
 * row only sets their contents. The fields are final and package-visible, so binding code in the
 * same package writes to them directly.
 */
package com.melsaro.mobilepoker.ui.transaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;

/**
 * The views of one transaction row.
 */
class TransactionItemViewHolder extends RecyclerView.ViewHolder {
    final View transactionContainer;
    final TextView transactionTypeTextView;
    final TextView transactionDateTextView;
    final TextView transactionDescriptionTextView;
    final TextView transactionAmountTextView;
    final TextView transactionBalanceAfterTextView;

    TransactionItemViewHolder(@NonNull View itemView) {
        super(itemView);
        // Each id must exist in the row layout; an id the layout lacks leaves its field null.
        transactionContainer = itemView.findViewById(R.id.transaction_item_container);
        transactionTypeTextView = itemView.findViewById(R.id.transaction_item_type);
        transactionDateTextView = itemView.findViewById(R.id.transaction_item_date);
        transactionDescriptionTextView = itemView.findViewById(R.id.transaction_item_description);
        transactionAmountTextView = itemView.findViewById(R.id.transaction_item_amount);
        transactionBalanceAfterTextView = itemView.findViewById(R.id.transaction_item_balance_after);
    }
}
