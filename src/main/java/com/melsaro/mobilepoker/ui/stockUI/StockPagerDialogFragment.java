/*
 * Dialog fragment base that shows a tabbed pager once the game service connects. The adapter is
 * taken from the subclass in onCreate. When the connection hook fires, a new
 * SectionPagerUIController is built over the dialog's view, initialized with the game settings and
 * default currency, and given onTabChangedPosition as the callback for tab changes.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;

public abstract class StockPagerDialogFragment extends StockDialogFragment {

    protected SectionPagerAdapter sectionPagerAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sectionPagerAdapter = getSectionPagerAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(getLayout(), container);

        setDialogBackground(fragmentView);

        return fragmentView;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // A subclass returning null from getSectionPagerAdapter fails here, on connection, rather
        // than at creation.
        if (sectionPagerAdapter == null) {
            throw new IllegalStateException("SectionPagerAdapter must be implemented!");
        }

        new SectionPagerUIController(getStockActivity(), this, getView())
                .init(sectionPagerAdapter, getView(), pokerData.getSettings(), pokerData.getDefaultCurrency().getId(), getSectionPagerAdapterBundle(), getCustomTabLayout(), shouldEnablePagerSwipe(), this::onTabChangedPosition);
    }

    protected abstract SectionPagerAdapter getSectionPagerAdapter();

    protected Bundle getSectionPagerAdapterBundle() {
        return null;
    }

    protected int getCustomTabLayout() {
        return R.layout.tab_layout;
    }

    protected boolean shouldEnablePagerSwipe() {
        return true;
    }

    /**
     * Receives tab position changes from the pager controller; the default does nothing.
     */
    protected void onTabChangedPosition(int position) {

    }
}
