/*
 * Supplies the fragments of a tabbed pager: position 0 builds FollowersFragment and position 1
 * builds FollowingFragment, while getCount reports the tab count given at construction.
 */
package app.feed;

import androidx.fragment.app.Fragment;

import app.feed2.FollowingFragment;
import app.feed2.FollowersFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class HomePagerAdapter extends FragmentPagerAdapter {
    public int tabCount;

    public HomePagerAdapter(FragmentManager fm, int numTabs) {
        super(fm);
        this.tabCount = numTabs;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 yield a fragment; a pager told of more tabs gets null for the
        // rest.
        switch (position) {
            case 0:
                return new FollowersFragment();
            case 1:
                return new FollowingFragment();
            default:
                return null;
        }
    }
}
