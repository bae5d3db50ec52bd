/*
 * Shows equal-width title tabs in a horizontal scroll view and keeps them in step with a
 * ViewPager. setViewPager gives the pager a fragment adapter, builds one TextView per title and
 * listens for page changes. Each page change goes through select, which records currentTab,
 * recolours every tab in mark and notifies the OnTabSelectListener. A tab tap only moves the
 * pager, so the tab state changes through the page-change callback and not in the click handler.
 */
package com.pelnono.thirdlib.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnono.thirdlib.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of title tabs bound to a ViewPager: tapping a tab shows its page, swiping marks the tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED = Color.parseColor("#1E6FD9");
    private static final int UNSELECTED = Color.parseColor("#666666");
    private final LinearLayout tabs;
    private ViewPager viewPager;
    /**
     * Index of the highlighted tab. It is read from the pager when the tabs are built and is
     * updated on each page selection.
     */
    private int currentTab;
    private boolean tabsEnabled = true;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Gives the pager a page for each fragment and a tab for each title. */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles and fragments are indexed by the same position, so titles needs at least
                // as many entries as fragments.
                return titles[position];
            }
        });
        viewPager = vp;
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Clearing first means a second call replaces the tabs instead of appending more.
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // Copied into an effectively final local so each click lambda keeps its own index.
            int position = i;
            tab.setOnClickListener(v -> {
                if (!tabsEnabled) {
                    return;
                }
                // Tapping the tab of the page already shown cannot trigger onPageSelected, so it
                // is reported as a reselect. Otherwise setCurrentItem fires the page-change
                // listener, which calls select.
                if (viewPager.getCurrentItem() == position) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly, for example three tabs each take a
            // third.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Highlights the pager's current page right away, because onPageSelected only fires on
        // later changes.
        currentTab = vp.getCurrentItem();
        mark();
    }

    /** Keeps the bound pager; while enabled is false, tapping a tab does nothing. */
    public void setViewPager(ViewPager vp, boolean enabled) {
        viewPager = vp;
        tabsEnabled = enabled;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        currentTab = position;
        mark();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void mark() {
        // Every child is cast to TextView, which holds because setViewPager adds only TextViews to
        // tabs.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == currentTab ? SELECTED : UNSELECTED);
        }
    }
}
