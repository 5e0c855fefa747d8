/*
 * Drives one tab's transaction list: a RecyclerView with a linear layout and a RecyclerAdapter
 * that binds each TransactionUIData row, or an empty row showing loading or no-data text. The
 * adapter's item count serves as the paging offset, and binding the last row calls
 * FetchDataCallback so the owner can request the next page. Rows alternate two background colours,
 * colour the amount by its sign, and show the balance-after column only when built with
 * showBalance.
 */
package com.melsaro.mobilepoker.ui.transaction;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.stockUI.LoadingViewController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.List;

class TransactionViewController extends LoadingViewController<List<TransactionUIData>> {

    /**
     * Routes adapter callbacks to this controller's private bind methods. The cast relies on
     * TransactionItemHolderFactory creating a TransactionItemViewHolder for every data row.
     */
    private final IRecyclerViewBinder<TransactionUIData> viewBinder = new IRecyclerViewBinder<TransactionUIData>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, TransactionUIData data, int position) {
            TransactionViewController.this.onBind((TransactionItemViewHolder) holder, data, position);
        }

        @Override
        public void onEmptyItem(EmptyItemViewHolder emptyItemViewHolder, EmptyRecyclerData emptyRecyclerData) {
            TransactionViewController.this.onBindEmptyView(emptyItemViewHolder, emptyRecyclerData);
        }
    };

    private final RecyclerAdapter<TransactionUIData> recyclerAdapter = new RecyclerAdapter<>(new TransactionItemHolderFactory(), viewBinder);

    private final TransactionViewController.FetchDataCallback fetchDataCallback;
    private final boolean showBalance;

    /**
     * Activity-only constructor with no fetch callback and no balance column;
     * NullTransactionViewController reaches it through super(null).
     */
    public TransactionViewController(StockActivity stockActivity) {
        super(stockActivity);
        fetchDataCallback = null;
        showBalance = false;
    }

    public TransactionViewController(StockActivity stockActivity, StockFragment stockFragment, View rootView, TransactionViewController.FetchDataCallback fetchDataCallback, boolean showBalance) {
        super(stockActivity, stockFragment, rootView);
        this.fetchDataCallback = fetchDataCallback;
        this.showBalance = showBalance;
    }

    @Override
    public void initView() {
        // The recycler view is looked up in the root view given to the constructor.
        RecyclerView recyclerView = rootView.findViewById(R.id.fragment_transaction_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void updateData(List<TransactionUIData> data) {
        // Hands the full list to the adapter together with the loading and empty-list texts shown
        // by the empty row.
        recyclerAdapter.updateList(data, 0, R.string.loading_transactions, R.string.no_transactions_available);
    }

    public int getOffset() {
        // The item count is the offset of the next page request, so 80 loaded rows give offset 80.
        return recyclerAdapter.getItemCount();
    }

    private void onBind(TransactionItemViewHolder holder, TransactionUIData data, int pos) {
        // Even positions get the first colour and odd positions the second, so rows 0, 2 and 4
        // match, as do rows 1 and 3.
        if (pos % 2 == 0) {
            holder.transactionContainer.setBackgroundColor(resources.getColor(R.color.two_background_list_first_color));
        } else {
            holder.transactionContainer.setBackgroundColor(resources.getColor(R.color.two_background_list_second_color));
        }

        holder.transactionTypeTextView.setText(TransactionCategoryTypeUtil.getDisplayValue(data.type, context));
        holder.transactionDateTextView.setText(data.date);
        holder.transactionDescriptionTextView.setText(data.description);
        holder.transactionAmountTextView.setText(data.amount);

        // isPositive is set when TransactionUIData is built; here it only selects the amount
        // colour.
        if (data.isPositive) {
            holder.transactionAmountTextView.setTextColor(resources.getColor(R.color.amount_plus_color));
        } else {
            holder.transactionAmountTextView.setTextColor(resources.getColor(R.color.amount_minus_color));

        }

        // Visibility is set in both branches because holders are reused across rows.
        if (showBalance) {
            holder.transactionBalanceAfterTextView.setVisibility(View.VISIBLE);
            holder.transactionBalanceAfterTextView.setText(data.balance);
        } else {
            holder.transactionBalanceAfterTextView.setVisibility(View.GONE);
        }


        // True only when binding the last row: with 80 items, position 79 gives 80 <= 80.
        // TransactionFragment's throttle keeps repeated binds of that row from sending repeated
        // requests.
        if (recyclerAdapter.getItemCount() <= pos + 1) {
            fetchDataCallback.fetchData();
        }
    }

    private void onBindEmptyView(EmptyItemViewHolder holder, EmptyRecyclerData emptyData) {
        // The empty row shows the loading or no-data view through the base class.
        super.setUpLoadingView(holder, emptyData);
    }

    /**
     * Implemented by TransactionFragment, which answers by sending the next page request.
     */
    interface FetchDataCallback {
        void fetchData();
    }
}
