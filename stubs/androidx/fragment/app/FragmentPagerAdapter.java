// Stand-in for AndroidX FragmentPagerAdapter (not served here): one fragment per page.
package androidx.fragment.app;

public abstract class FragmentPagerAdapter {
    public final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    // The number of pages.
    public abstract int getCount();

    // The title of a page.
    public abstract CharSequence getPageTitle(int position);

    public abstract Fragment getItem(int position);
}
