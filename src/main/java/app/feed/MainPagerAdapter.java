/*
 * Pager adapter that builds LikesPointsFragment for page 0 and CommentsFragment for page 1, with
 * the page count given to the constructor.
 */
package app.feed;

import androidx.fragment.app.Fragment;

import app.feed2.LikesPointsFragment;
import app.feed2.CommentsFragment;

public class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public int pageCount;
    public MainPagerAdapter(androidx.fragment.app.FragmentManager fm, int count) {
        super(fm);
        this.pageCount = count;
    }

    @Override
    public int getCount() {
        // Returns the count passed in, whatever getItem() can build.
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new LikesPointsFragment();

            case 1:
                return new CommentsFragment();
            // Positions above 1 fall through to return null, so only a count of 1 or 2 gives every
            // page a fragment.
            default:
        }
        return null;
    }




}
