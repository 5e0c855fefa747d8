/*
 * Backs a ViewPager2 with a list of tabs that a subclass builds once. initPager fills pokerTabs
 * through addTabs on its first call only. After that, the list order gives each page's position,
 * fragment, title, id and icon. Each PokerTab holds a fragment class plus optional arguments, and
 * it creates a new fragment by reflection whenever ViewPager2 asks for one.
 */
package com.melsaro.mobilepoker.ui.common;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

import java.util.LinkedList;
import java.util.List;

public abstract class SectionPagerAdapter extends FragmentStateAdapter {

    /**
     * The index is the page position, and positions past the end throw from the get calls below.
     */
    protected final List<PokerTab<?>> pokerTabs = new LinkedList<>();

    /**
     * -1 until initPager stores the caller's layout.
     */
    private int customTabLayout = -1;

    public SectionPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);

    }

    /**
     * Returns true only when it filled the list. A later call returns false and keeps the first
     * tabs, layout and arguments, but if addTabs added nothing, the next call runs addTabs again.
     */
    public boolean initPager(
            Context context,
            SettingsData settingsData,
            int currencyId,
            ScreenOrientation screenOrientation,
            Bundle fragmentArgs,
            int customTabLayout) {

        if (!pokerTabs.isEmpty()) {
            return false;
        }
        this.customTabLayout = customTabLayout;
        addTabs(context, settingsData, currencyId, pokerTabs, screenOrientation.isAnyLandscape(), fragmentArgs);

        return true;
    }

    @Override
    public Fragment createFragment(int position) {
        // Each call builds a new fragment from the tab's class.
        return pokerTabs.get(position).getFragment();
    }

    @Override
    public int getItemCount() {
        return pokerTabs.size();
    }

    public String getPageTitle(int position) {
        PokerTab<?> pokerTab = pokerTabs.get(position);
        // Returns null when the tab hides its title, and the controller then leaves the tab text
        // unset.
        return pokerTab.showTitle() ? pokerTab.getTitle() : null;
    }

    public int getPageId(int position) {
        return pokerTabs.get(position).getId();
    }

    public int getCustomTabLayout() {
        return customTabLayout;
    }

    public int getDrawableResId(int position) {
        return pokerTabs.get(position).getDrawableResId();
    }

    /**
     * A linear scan that returns the first matching index. For tab ids 7, 3, 9, pageId 3 gives 1,
     * and pageId 4 throws.
     */
    public int getPagePosition(int pageId) {
        int i = 0;
        for (PokerTab<?> pokerTab : pokerTabs) {
            if (pokerTab.getId() == pageId) {
                return i;
            } else {
                i += 1;
            }
        }
        throw new IllegalStateException("Not valid pageId!");
    }

    /**
     * Subclasses append tabs to the given list in display order. isLandscape comes from
     * ScreenOrientation.isAnyLandscape.
     */
    protected abstract void addTabs(
            Context context,
            SettingsData settingsData,
            int currencyId,
            List<PokerTab<?>> pokerTabs,
            boolean isLandscape,
            Bundle fragmentArgs);

    /**
     * An immutable description of one page, where a drawableResId of 0 means no icon.
     */
    public static final class PokerTab<T extends Fragment> {

        private final Bundle fragmentBundle;
        private final String title;
        private final boolean showTitle;
        private final int id;
        private final int drawableResId;
        private final Class<T> fragmentClass;

        public PokerTab(String title, int id, int drawableResId, boolean showTitle, Class<T> fragmentClass, Bundle fragmentBundle) {
            this.title = title;
            this.showTitle = showTitle;
            this.id = id;
            this.drawableResId = drawableResId;
            this.fragmentClass = fragmentClass;
            this.fragmentBundle = fragmentBundle;
        }

        /**
         * No icon, and the title is shown.
         */
        public PokerTab(String title, int id, Class<T> fragmentClass, Bundle fragmentBundle) {
            this(title, id, 0, true, fragmentClass, fragmentBundle);
        }

        /**
         * No arguments bundle.
         */
        public PokerTab(String title, int id, int drawableResId, boolean showTitle, Class<T> fragmentClass) {
            this(title, id, drawableResId, showTitle, fragmentClass, null);
        }

        public String getTitle() {
            return title;
        }

        public boolean showTitle() {
            return showTitle;
        }

        public int getId() {
            return id;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        /**
         * The class needs a public no-argument constructor, and any failure is rethrown as
         * IllegalStateException. The tab's bundle, if there is one, is set as the arguments of
         * every fragment the tab creates.
         */
        public Fragment getFragment() {
            Fragment fragment;
            try {
                fragment = fragmentClass.newInstance();
                if (fragmentBundle != null) {
                    fragment.setArguments(fragmentBundle);
                }
            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                throw new IllegalStateException("Cannot create fragment!");
            }
            return fragment;
        }
    }
}
