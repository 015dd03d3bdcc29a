package app.pdf.browser;

import androidx.fragment.app.Fragment;

import b.l.a.j;
import b.l.a.q;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages are the fragments list, in order.
 */
public class PdfPagerAdapter extends q {
	public final List<Fragment> fragments = new ArrayList<>();
	public final List<String> titles = new ArrayList<>();

	public PdfPagerAdapter(j fm) {
		super(fm);
	}

	@Override
	public int c() {
		return fragments.size();
	}

	/**
	 * titles needs an entry at every page index, or this throws.
	 */
	@Override
	public CharSequence e(int i) {
		return titles.get(i);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
