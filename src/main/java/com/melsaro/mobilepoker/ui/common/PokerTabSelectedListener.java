/*
 * Keeps a tab's icon and text color in step with its selection state and reports selections to an
 * optional TabChangedListener. Each callback looks up the tab's drawable through the current
 * SectionPagerAdapter and re-applies it when it is nonzero. It then sets the text white when the
 * tab is selected or reselected, and inactive_tab_color when it is unselected. Each tab needs a
 * custom view holding a PokerTextView with android.R.id.text1. An AppCompatImageView with
 * android.R.id.icon is needed whenever the tab has a drawable.
 */
package com.melsaro.mobilepoker.ui.common;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public abstract class PokerTabSelectedListener implements TabLayout.OnTabSelectedListener {

    /**
     * May be null until setSectionPagerAdapter is called, and while it is null no icon is applied.
     */
    private SectionPagerAdapter sectionPagerAdapter;
    private final Resources resources;
    private SectionPagerUIController.TabChangedListener listener;

    public PokerTabSelectedListener(
            final SectionPagerAdapter sectionPagerAdapter,
            final Resources resources) {
        this.sectionPagerAdapter = sectionPagerAdapter;
        this.resources = resources;
    }

    public void setListener(SectionPagerUIController.TabChangedListener listener) {
        this.listener = listener;
    }

    public void setSectionPagerAdapter(SectionPagerAdapter sectionPagerAdapter) {
        this.sectionPagerAdapter = sectionPagerAdapter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int drawableResId = getDrawableResId(tab.getPosition());
        if (drawableResId != 0) {
            setIcon(tab, drawableResId);
        }
        setTextColor(tab, true);
        // Only selection notifies the listener, with the tab's position; reselection and
        // unselection do not.
        if (listener != null) {
            listener.onTabChanged(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int drawableResId = getDrawableResId(tab.getPosition());
        if (drawableResId != 0) {
            setIcon(tab, drawableResId);
        }
        setTextColor(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int drawableResId = getDrawableResId(tab.getPosition());
        if (drawableResId != 0) {
            setIcon(tab, drawableResId);
        }
        setTextColor(tab, true);
    }

    /**
     * 0 means no icon, whether it comes from the tab itself or from a missing adapter.
     */
    private int getDrawableResId(int position) {
        return sectionPagerAdapter != null ? sectionPagerAdapter.getDrawableResId(position) : 0;
    }

    private void setIcon(TabLayout.Tab tab, int drawable) {
        AppCompatImageView imageView = tab.getCustomView().findViewById(android.R.id.icon);
        Context context = imageView.getContext();
        imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), drawable, context.getTheme()));
    }

    private void setTextColor(TabLayout.Tab tab, boolean selected) {
        PokerTextView pokerTextView = tab.getCustomView().findViewById(android.R.id.text1);
        if(selected) {
            pokerTextView.setTextColor(resources.getColor(android.R.color.white));
        } else {
            pokerTextView.setTextColor(resources.getColor(R.color.inactive_tab_color));
        }
    }

}
