// Stand-in for AndroidX ViewPager (not served here): shows the current page's fragment.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    // Run when an adapter is set (the tab layout follows it).
    public Runnable adapterWatcher;

    private FragmentPagerAdapter adapter;
    private int current;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final SparseArray<View> pages = new SparseArray<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        pages.clear();
        current = 0;
        showCurrent();
        if (adapterWatcher != null) adapterWatcher.run();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        // An index out of range is ignored here, where AndroidX clamps it to the first or last
        // page. Listeners get onPageSelected and then onPageScrolled, never a scroll-state change.
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) return;
        current = item;
        showCurrent();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
            listener.onPageScrolled(item, 0, 0);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    // A page's view is made once, then kept.
    private void showCurrent() {
        // Only the current page is attached, while AndroidX also keeps neighbouring pages.
        removeAllViews();
        if (adapter == null || current >= adapter.getCount()) return;
        View view = pages.get(current);
        if (view != null) {
            addView(view);
            return;
        }
        Fragment page = adapter.getItem(current);
        page.host = adapter.fm.activity;
        view = page.onCreateView(LayoutInflater.from(getContext()), this, null);
        if (view != null) {
            pages.put(current, view);
            addView(view);
        }
        page.onActivityCreated(null);
    }
}
