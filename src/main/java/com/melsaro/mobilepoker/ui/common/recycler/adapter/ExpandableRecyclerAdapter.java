/*
 * Keeps headers and their children in one flat list and tracks expansion only through the
 * children's visibility flags. A header is expanded when its first child is visible; toggleItems
 * flips that and sets every child of the header to the same value. Each changed row is redrawn
 * with notifyItemChanged so the binder can show or hide it. In single mode, expanding a header
 * collapses every other expanded header first.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter;

import android.view.View;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;

/**
 * Flat list of headers, each followed by its child items. A header has parent id NO_PARENT; a
 * child's parent id is its header's item id. Expanding a header makes its children visible,
 * collapsing hides them; the binder shows or hides each row by its visibility flag. In mode
 * MODE_SINGLE_EXPANDED, expanding one header collapses the others.
 */
public class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ExpandableItem> extends RecyclerAdapter<T> {
    public static final int NO_PARENT = -1;
    public static final int MODE_MULTIPLE_EXPANDED = 0;
    public static final int MODE_SINGLE_EXPANDED = 1;

    /**
     * An item of an expandable list.
     */
    public interface ExpandableItem {
        int getItemId();

        int getParentItemId();

        boolean isVisible();

        void setVisible(boolean visible);
    }

    /**
     * Several headers may be open at once unless setMode switches to MODE_SINGLE_EXPANDED.
     */
    private int mode = MODE_MULTIPLE_EXPANDED;

    public ExpandableRecyclerAdapter(ItemHolderFactory holderFactory, IRecyclerViewBinder<T> viewBinder, boolean showEmptyItem) {
        super(holderFactory, viewBinder, showEmptyItem, true);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Expands the header at the position if it is collapsed, collapses it otherwise, and returns
     * whether it is now expanded. With notifyHeader false, only the child rows are redrawn.
     */
    public boolean toggleItems(int position, boolean notifyHeader) {
        T header = items.get(position);
        // A header with no children counts as collapsed, so toggling it always returns true and
        // changes nothing.
        boolean expand = !isExpanded(header);
        if (expand && mode == MODE_SINGLE_EXPANDED) {
            // Collapsing the others before the new header opens leaves at most one expanded header
            // in single mode.
            for (int i = 0; i < items.size(); i++) {
                T other = items.get(i);
                if (i != position && isHeader(other) && isExpanded(other)) {
                    collapseItems(i);
                }
            }
        }
        setChildrenVisible(header, expand);
        if (notifyHeader) {
            // Redraws the header so its arrow can match; children are redrawn in
            // setChildrenVisible either way.
            notifyItemChanged(position);
        }
        return expand;
    }

    /**
     * Hides the children of the header at the position and redraws it.
     */
    public void collapseItems(int position) {
        setChildrenVisible(items.get(position), false);
        notifyItemChanged(position);
    }

    /**
     * Returns the first header whose item id matches, or null when none does.
     */
    public T getParentItem(int parentId) {
        for (T item : items) {
            if (isHeader(item) && item.getItemId() == parentId) {
                return item;
            }
        }
        return null;
    }

    public int getPositionForItem(T item) {
        // Uses indexOf, so the result depends on the items' equals and is -1 when the item is
        // absent.
        return items.indexOf(item);
    }

    public static void openArrow(View arrow) {
        // A half turn points the arrow the other way for an open header; closeArrow turns it back
        // to 0.
        arrow.setRotation(180f);
    }

    public static void closeArrow(View arrow) {
        arrow.setRotation(0f);
    }

    private boolean isHeader(T item) {
        return item.getParentItemId() == NO_PARENT;
    }

    /**
     * Reads only the first child, which is enough because setChildrenVisible always gives all of a
     * header's children the same flag.
     */
    private boolean isExpanded(T header) {
        for (T item : items) {
            if (item.getParentItemId() == header.getItemId() && !isHeader(item)) {
                return item.isVisible();
            }
        }
        return false;
    }

    /**
     * Notifies each child on its own, one redraw per changed row, in a single pass over the whole
     * list.
     */
    private void setChildrenVisible(T header, boolean visible) {
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (!isHeader(item) && item.getParentItemId() == header.getItemId()) {
                item.setVisible(visible);
                notifyItemChanged(i);
            }
        }
    }
}
