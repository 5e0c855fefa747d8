/*
 * Base for the three play-now lists, which keeps one selected item. Each subclass bind method ends
 * in bindItem, which sets the text, bolds the row equal to the selection and installs a click
 * handler. That handler moves the selection, redraws the list and then notifies the listener.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.OnItemClickListener;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;

import java.util.List;

/**
 * List of the choices of one play-now popup with the picked one shown bold. Tapping a row picks
 * it and tells the click listener.
 */
public abstract class PlayNowListAdapter<T> extends RecyclerAdapter<T> {
    /**
     * Matched with equals, not identity, so a new but equal item in a refreshed list still shows
     * bold.
     */
    private T selectedItem;
    private OnItemClickListener onClickListener;

    public PlayNowListAdapter(ItemHolderFactory holderFactory, RecyclerViewBinder<T> viewBinder) {
        super(holderFactory, viewBinder);
    }

    public void setData(List<T> items, T selectedItem) {
        // Set before updateList, so rows bound for the new list compare against the new selection.
        this.selectedItem = selectedItem;
        updateList(items);
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    protected void bindItem(View itemView, TextView textView, String text, T item) {
        textView.setText(text);
        // item must be non-null, because equals is called on it. A null selectedItem leaves every
        // row normal.
        textView.setTypeface(null, item.equals(selectedItem) ? Typeface.BOLD : Typeface.NORMAL);
        itemView.setOnClickListener(v -> {
            selectedItem = item;
            // Redraws every row so the old pick loses bold and the new one gains it. The listener
            // gets no item and must read getSelectedItem, which is already updated.
            notifyDataSetChanged();
            if (onClickListener != null) {
                onClickListener.onClick();
            }
        });
    }
}
