package app.feed;

import androidx.fragment.app.Fragment;

import app.feed2.AccountFragment;
import app.feed2.FeedFragment;
import v0.j_2;
import v0.q_2;

/**
 * Pager with two pages: position 0 is the feed and position 1 is the account page.
 */
public class HomePagerAdapter extends q_2 {
    public int tabCount;

    public HomePagerAdapter(j_2 fm, int numTabs) {
        super(fm);
        this.tabCount = numTabs;
    }

    @Override
    public int c() {
        return tabCount;
    }

    @Override
    public Fragment f(int position) {
        switch (position) {
            case 0:
                return new FeedFragment();
            case 1:
                return new AccountFragment();
            // Any position past 1 returns null, and a tabCount above 2 reaches this branch.
            default:
                return null;
        }
    }
}
