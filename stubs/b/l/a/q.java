// Stand-in for AndroidX FragmentPagerAdapter (not served here): one fragment per page.
package b.l.a;

import androidx.fragment.app.Fragment;

public abstract class q {
    public final j fm;

    public q(j fm) {
        this.fm = fm;
    }

    // The number of pages.
    public abstract int c();

    // The title of a page.
    public abstract CharSequence e(int position);

    public abstract Fragment getItem(int position);
}
