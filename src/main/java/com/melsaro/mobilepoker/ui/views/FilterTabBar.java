/*
 * Shows filter items as a horizontal row of equally wide text tabs, either joined inside one
 * shared background or as separate rounded tabs. setItems rebuilds one child view per item, tagged
 * with the item id, and the selection is a set of ids that reselectItems paints as backgrounds. A
 * click does not change the selection itself: it only reports the item id and its toggled state to
 * the listener, and the caller must call selectItem or selectItems for the change to show.
 * separateItems should be called before setItems, because margins are fixed when the views are
 * built.
 */
package com.melsaro.mobilepoker.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterTabBar extends LinearLayout {

    /**
     * The tag prefix is joined with an item id to give each child a unique tag, which
     * reselectItems uses to find the view again.
     */
    private static final String FILTER_ITEM_TAG = Filters.FilterItem.class.getSimpleName() + ".tag";
    private final List<Filters.FilterItem> filterItemList = new ArrayList<>();
    /**
     * Ids with no matching item are kept but never painted, because reselectItems only walks the
     * item list.
     */
    private final Set<Integer> selectedItemIds = new HashSet<>();
    private OnItemChangedListener itemChangedListener;
    private Drawable activeDrawable;
    private Drawable activeDrawableFirstItem;
    private Drawable activeDrawableLastItem;
    private Drawable roundedCornersActiveDrawable;
    private int itemMargin;
    private boolean separateItems = false;

    public FilterTabBar(Context context) {
        super(context);
        init(context);
    }

    public FilterTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Replaces the whole selection with one id; selectItems does the same for a list, and
     * duplicates collapse in the set.
     */
    public void selectItem(int itemId) {
        this.selectedItemIds.clear();
        this.selectedItemIds.add(itemId);
        this.reselectItems();
    }

    public void selectItems(List<Integer> items) {
        this.selectedItemIds.clear();
        this.selectedItemIds.addAll(items);
        this.reselectItems();
    }

    public void setItems(List<Filters.FilterItem> items) {
        this.filterItemList.clear();
        this.filterItemList.addAll(items);
        this.recreateLayout();
    }

    /**
     * Besides setting the flag, this drops the bar's shared background so each tab can carry its
     * own.
     */
    public void separateItems(boolean separate) {
        this.separateItems = separate;
        this.setBackground(null);
    }

    public void removeOnItemChangedListener() {
        this.itemChangedListener = null;
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        this.itemChangedListener = listener;
    }

    /**
     * Loads the selection drawables once per view. In the layout editor it adds four sample items
     * with the first selected, so the preview shows a filled bar.
     */
    private void init(Context context) {
        this.itemMargin = context.getResources().getDimensionPixelSize(R.dimen.view_padding_8);
        this.activeDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.filter_tab_item_background, getContext().getTheme());
        this.activeDrawableFirstItem = ResourcesCompat.getDrawable(getResources(), R.drawable.filter_tab_first_item_background, getContext().getTheme());
        this.activeDrawableLastItem = ResourcesCompat.getDrawable(getResources(), R.drawable.filter_tab_last_item_background, getContext().getTheme());
        this.roundedCornersActiveDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.filter_tab_rounded_item_background, getContext().getTheme());
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.filter_tab_background, context.getTheme()));

        if (isInEditMode()) {
            final List<Filters.FilterItem> list = new ArrayList<>();
            list.add(new Filters.FilterItem(0, "First"));
            list.add(new Filters.FilterItem(1, "Second"));
            list.add(new Filters.FilterItem(2, "Third"));
            list.add(new Filters.FilterItem(3, "Fourth"));
            this.setItems(list);
            this.selectItem(0);
        }
    }

    /**
     * Removes and rebuilds every child, then reapplies the selection, so ids selected before the
     * rebuild stay highlighted if their items still exist.
     */
    private void recreateLayout() {
        this.removeAllViews();
        for (int j = 0; j < filterItemList.size(); j++) {
            Filters.FilterItem filterItem = filterItemList.get(j);
            addView(this.createFilterView(filterItem, (j + 1) == filterItemList.size()));
        }
        this.reselectItems();
    }

    private View createFilterView(Filters.FilterItem filterItem, boolean isLastItem) {
        final PokerTextView filterView = new PokerTextView(this.getContext());
        // Zero width with weight 1 gives every tab an equal share of the bar; the height is a
        // fixed 100 pixels.
        final LayoutParams params = new LayoutParams(0, 100, 1.f);
        // Separated tabs get a right margin as a gap, except the last tab, so no gap trails at the
        // end.
        params.setMargins(0, 0, (separateItems && !isLastItem) ? itemMargin : 0, 0);
        filterView.setLayoutParams(params);
        filterView.setText(filterItem.text);
        filterView.setGravity(Gravity.CENTER);
        filterView.setTag(FILTER_ITEM_TAG + filterItem.id);
        filterView.setTextColor(this.getContext().getResources().getColor(android.R.color.white));
        filterView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        filterView.setClickable(true);
        if (separateItems) {
            filterView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.filter_tab_background, getContext().getTheme()));
        } else {
            filterView.setBackground(null);
        }
        // Reports the opposite of the current state: a selected item yields false and an
        // unselected one yields true.
        filterView.setOnClickListener(v -> {
            if (itemChangedListener != null) {
                itemChangedListener.onItemChanged(filterItem.id, !selectedItemIds.contains(filterItem.id));
            }
        });

        return filterView;
    }

    /**
     * Selected separated tabs get a copy of the rounded drawable. In a joined bar, the first and
     * last positions get their own end drawables, and the middle tabs get a new copy each, since
     * several of them can be selected at once. A bar with one item uses the first-item drawable.
     * Unselected tabs get the plain tab background when separated, or none when joined.
     */
    private void reselectItems() {
        for (int j = 0; j < this.filterItemList.size(); j++) {
            Filters.FilterItem filterItem = this.filterItemList.get(j);
            PokerTextView filterView = this.findViewWithTag(FILTER_ITEM_TAG + filterItem.id);
            if (this.selectedItemIds.contains(filterItem.id)) {
                if (separateItems) {
                    filterView.setBackground(roundedCornersActiveDrawable.getConstantState().newDrawable());
                } else {
                    if (j == 0) {
                        filterView.setBackground(activeDrawableFirstItem);
                    } else if ((j + 1) == this.filterItemList.size()) {
                        filterView.setBackground(activeDrawableLastItem);
                    } else {
                        filterView.setBackground(activeDrawable.getConstantState().newDrawable());
                    }
                }
            } else {
                if (separateItems) {
                    filterView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.filter_tab_background, getContext().getTheme()));
                } else {
                    filterView.setBackground(null);
                }
            }
        }
    }

    /**
     * Receives the clicked item's id and the selected state it is being asked to switch to.
     */
    public interface OnItemChangedListener {
        void onItemChanged(int filterItemId, boolean filterItemValue);
    }
}
