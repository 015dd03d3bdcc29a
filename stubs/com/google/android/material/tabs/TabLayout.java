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

    public static class g {
        // The tab's custom view.
        public View e;
        private final TabLayout parent;
        private final int position;

        g(TabLayout parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        // Puts the page title into the view and shows it in the tab's place; a tap selects the page.
        public void b() {
            if (e instanceof TextView) ((TextView) e).setText(parent.pager.getAdapter().e(position));
            e.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.pager.setCurrentItem(position);
                }
            });
            parent.strip.removeViewAt(position);
            parent.strip.addView(e, position);
            parent.markSelected();
        }
    }

    private final LinearLayout strip;
    private final List<g> tabs = new ArrayList<>();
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
        viewPager.b(new ViewPager.i() {
            public void a(int position, float positionOffset, int positionOffsetPixels) {}

            public void b(int position) {
                markSelected();
            }

            public void c(int state) {}
        });
        populate();
    }

    // The current page's tab stands out; the others are dimmed.
    void markSelected() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setAlpha(i == pager.getCurrentItem() ? 1f : 0.6f);
        }
    }

    private void populate() {
        strip.removeAllViews();
        tabs.clear();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().c();
        for (int i = 0; i < count; i++) {
            g tab = new g(this, i);
            TextView title = new TextView(getContext());
            title.setPadding(24, 16, 24, 16);
            tab.e = title;
            tabs.add(tab);
            strip.addView(new View(getContext()));
            tab.b();
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public g g(int index) {
        return tabs.get(index);
    }
}
