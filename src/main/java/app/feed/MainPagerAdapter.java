package app.feed;

import androidx.fragment.app.Fragment;

import app.feed2.LikesPointsFragment;
import app.fragments.RewardsFragment;

/**
 * Pager with a fixed page count given at construction.
 */
public class MainPagerAdapter extends v0.q_2 {

    public int pageCount;
    public MainPagerAdapter(v0.j_2 fm, int count) {
        super(fm);
        this.pageCount = count;
    }

    @Override
    public int c() {
        // Returns the count passed in, whatever f() can build.
        return pageCount;
    }

    @Override
    public Fragment f(int position) {

        // Each call returns a new fragment. Only positions 0 and 1 have one, and every other
        // position returns null.
        switch (position) {
            case 0:
                return new LikesPointsFragment();

            case 1:
                return new RewardsFragment();
            default:
        }
        return null;
    }




}
