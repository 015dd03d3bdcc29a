/*
 * Serves pages and tab titles to a ViewPager from two public lists that callers must fill in step.
 * The page count comes from fragments, so titles needs at least as many entries, or getPageTitle
 * throws IndexOutOfBoundsException.
 */
package app.pdf.browser;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PdfPagerAdapter extends FragmentPagerAdapter {
	public final List<Fragment> fragments = new ArrayList<>();
	public final List<String> titles = new ArrayList<>();

	public PdfPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int i) {
		return titles.get(i);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
