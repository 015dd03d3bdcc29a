// Stand-in for Material TabLayout (not served here): one tab per page of a ViewPager, in a scrolling row.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {

    public static class Tab {
        private View customView;
        private final TabLayout parent;
        private final int position;

        Tab(TabLayout parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        public View getCustomView() {
            return customView;
        }

        // Puts the page title into the view and shows it in the tab's place; a tap selects the page.
        public Tab setCustomView(View view) {
            customView = view;
            // The page title goes into a custom view only when that view is itself a TextView,
            // replacing its text; Material's TabLayout instead fills a TextView with id
            // android.R.id.text1 inside the custom view.
            if (view instanceof TextView) ((TextView) view).setText(parent.pager.getAdapter().getPageTitle(position));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.pager.setCurrentItem(position);
                }
            });
            parent.strip.removeViewAt(position);
            parent.strip.addView(view, position);
            parent.markSelected();
            return this;
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
        setHorizontalScrollBarEnabled(false);
    }

    // The tabs follow the pager's adapter, now and whenever one is set.
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.adapterWatcher = new Runnable() {
            @Override
            public void run() {
                populate();
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            public void onPageSelected(int position) {
                markSelected();
            }

            public void onPageScrollStateChanged(int state) {}
        });
        populate();
    }

    // The current page's tab stands out; the others are dimmed.
    void markSelected() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Selection shows only as full versus 0.6 alpha, with no sliding indicator under the
            // tab as in Material's TabLayout.
            strip.getChildAt(i).setAlpha(i == pager.getCurrentItem() ? 1f : 0.6f);
        }
    }

    private void populate() {
        strip.removeAllViews();
        tabs.clear();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(this, i);
            TextView title = new TextView(getContext());
            title.setPadding(24, 16, 24, 16);
            tabs.add(tab);
            strip.addView(new View(getContext()));
            tab.setCustomView(title);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return tabs.get(index);
    }
}
