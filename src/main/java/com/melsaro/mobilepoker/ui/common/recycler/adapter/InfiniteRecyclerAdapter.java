/*
 * Makes a list of two or more items look endless: it reports Integer.MAX_VALUE rows and wraps each
 * position back onto the list.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;

/**
 * Adapter whose rows repeat without end, so a carousel can keep scrolling. A list of one item
 * shows that item once.
 */
public class InfiniteRecyclerAdapter<T> extends RecyclerAdapter<T> {

    public InfiniteRecyclerAdapter(ItemHolderFactory holderFactory, IRecyclerViewBinder<T> viewBinder) {
        // The two false flags turn off the empty row and stable ids.
        super(holderFactory, viewBinder, false, false);
    }

    @Override
    public int getItemCount() {
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    protected int toItemIndex(int position) {
        // With 3 items, position 7 maps to 7 % 3 = 1; an empty list reports no rows, so no
        // position reaches this with a size of zero.
        return position % items.size();
    }
}
