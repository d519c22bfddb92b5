/*
 * Supplies the four tabs of the main pager. TAB_TITLES fixes both the tab count and the tab
 * labels, and getItem maps positions 0 to 3 onto section numbers 1 to 4, the values
 * PlaceholderFragment switches on.
 */
package eldarel.windbox.ui.main;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import eldarel.windbox.R;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Order matters: each title's index is its pager position, and that position plus one is the
     * section number, so the typhoon, satellite, earthquake and forecast tabs line up with cases 1
     * to 4.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_typh_info, R.string.tab_text_satellite, R.string.tab_text_earthquake, R.string.tab_text_forecast};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return PlaceholderFragment.newInstance(position + 1);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
