/*
 * Turns a list of items into RecyclerView rows: the factory picks a view type and creates holders,
 * the binder fills them, and the adapter keeps its own copy of the items. Every row lookup goes
 * through toItemIndex, which subclasses override to map positions onto items. While the empty row
 * is on, it replaces the whole list with one row of type VIEW_TYPE_EMPTY, so count, type, id and
 * binding all test hasEmptyRow first and must agree on it.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * List adapter whose rows come from an ItemHolderFactory and are bound by an IRecyclerViewBinder.
 * The data items are its primary items. A list given together with its empty texts, or through a
 * supplier, shows one empty row while it has no items; a plain list shows no row at all.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved for the empty row: onCreateViewHolder builds an EmptyItemViewHolder for this type,
     * so the factory's own view types must not be 0.
     */
    public static final int VIEW_TYPE_EMPTY = 0;

    private final ItemHolderFactory holderFactory;
    private final IRecyclerViewBinder<T> viewBinder;
    private final boolean showEmptyItem;
    protected final List<T> items = new ArrayList<>();
    /**
     * Null after a plain updateList, which keeps the empty row off.
     */
    private EmptyRecyclerData emptyRecyclerData;

    /**
     * Shows an empty row when asked to and keeps stable ids.
     */
    public RecyclerAdapter(ItemHolderFactory holderFactory, IRecyclerViewBinder<T> viewBinder) {
        this(holderFactory, viewBinder, true, true);
    }

    /**
     * With showEmptyItem false the empty row stays off whichever updateList is called;
     * hasStableIds is handed to RecyclerView once, here.
     */
    public RecyclerAdapter(ItemHolderFactory holderFactory, IRecyclerViewBinder<T> viewBinder, boolean showEmptyItem, boolean hasStableIds) {
        this.holderFactory = holderFactory;
        this.viewBinder = viewBinder;
        this.showEmptyItem = showEmptyItem;
        setHasStableIds(hasStableIds);
    }

    public void updateList(List<T> list) {
        setItems(list, null);
    }

    public void updateList(Supplier<List<T>> listSupplier) {
        // The supplier is called once, right away; the empty data has no image and no loading
        // text, and its no-data text lets an empty result show the empty row when showEmptyItem is
        // on.
        setItems(listSupplier.get(), new EmptyRecyclerData(0, 0, R.string.nothing_to_show));
    }

    /**
     * While the list is empty, one row shows the loading text and then the no-data text.
     */
    public void updateList(List<T> list, int imageId, int loadingItemsId, int noDataId) {
        setItems(list, new EmptyRecyclerData(imageId, loadingItemsId, noDataId));
    }

    public void addItem(T item) {
        // Read before the add, because once the item is in, hasEmptyRow is false. If the empty row
        // was showing, the single row changes type, so the whole set is redrawn instead of
        // reporting an insertion.
        boolean hadEmptyRow = hasEmptyRow();
        items.add(item);
        if (hadEmptyRow) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(items.size() - 1);
        }
    }

    public List<T> getPrimaryItems() {
        // A copy, so callers cannot change the adapter's items through it.
        return new ArrayList<>(items);
    }

    /**
     * Indexes the items directly without toItemIndex, so on adapters that map positions callers
     * pass an item index, not an adapter position.
     */
    public T getPrimaryItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return hasEmptyRow() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyRow()) {
            return VIEW_TYPE_EMPTY;
        }
        return holderFactory.getItemViewType(items.get(toItemIndex(position)));
    }

    @Override
    public long getItemId(int position) {
        if (hasEmptyRow()) {
            return RecyclerView.NO_ID;
        }
        // RecyclerData items give their own stable id; any other item gets its identity hash, so
        // an equal but new object gets a new id.
        T item = items.get(toItemIndex(position));
        if (item instanceof RecyclerData) {
            return ((RecyclerData) item).getStableId();
        }
        return System.identityHashCode(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            return EmptyItemViewHolder.create(parent);
        }
        return holderFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyItemViewHolder && hasEmptyRow()) {
            EmptyItemViewHolder emptyItemViewHolder = (EmptyItemViewHolder) holder;
            // The adapter never shows the spinner itself.
            emptyItemViewHolder.progressBar.setVisibility(View.GONE);
            if (emptyRecyclerData.imageId != 0) {
                emptyItemViewHolder.image.setImageResource(emptyRecyclerData.imageId);
                emptyItemViewHolder.image.setVisibility(View.VISIBLE);
            } else {
                emptyItemViewHolder.image.setVisibility(View.GONE);
            }
            // the no-data text (the loading text where there is none), unless the binder shows another
            emptyItemViewHolder.title.setText(emptyRecyclerData.noDataId != 0 ? emptyRecyclerData.noDataId : emptyRecyclerData.loadingItemsId);
            // Runs after the defaults above, so a binder can replace the image or title.
            viewBinder.onEmptyItem(emptyItemViewHolder, emptyRecyclerData);
            return;
        }
        // The position passed on is the adapter position, which on a wrapping subclass can be far
        // past the list size.
        viewBinder.onBindViewHolder(holder, items.get(toItemIndex(position)), position);
    }

    /**
     * The index in the primary items of the row at an adapter position.
     */
    protected int toItemIndex(int position) {
        return position;
    }

    protected void setItems(List<T> list, EmptyRecyclerData emptyRecyclerData) {
        // Copies the list, so later changes to the caller's list do not reach the rows until the
        // next update; a null list fails in addAll.
        items.clear();
        items.addAll(list);
        this.emptyRecyclerData = emptyRecyclerData;
        notifyDataSetChanged();
    }

    /**
     * True only while all four hold: showEmptyItem, empty data given, a nonzero no-data text and
     * no items; for example, updateList(list, 0, 0, 0) on an empty list shows no row.
     */
    private boolean hasEmptyRow() {
        // a list given no no-data text shows no row while empty
        return showEmptyItem && emptyRecyclerData != null && emptyRecyclerData.noDataId != 0 && items.isEmpty();
    }
}
