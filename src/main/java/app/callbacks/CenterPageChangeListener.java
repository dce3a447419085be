/*
 * Keeps CenterFabActivity's bottom navigation in step with the ViewPager. On each page selection
 * it logs the move, scrolls the profile view to the top when page 3 is shown, and selects the menu
 * item at the page's matching menu index.
 */
package app.callbacks;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tl.likeworld.Activities.CenterFabActivity;

import app.feed2.ProfileFragment;
import app.util.AppLog;

public class CenterPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CenterFabActivity activity;

    public CenterPageChangeListener(CenterFabActivity main) {
        this.activity = main;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.i(CenterFabActivity.TAG, AppLog.message("-----ViewPager-------- previous item:")
                .append(activity.bottomNav.getCurrentItem())
                .append(" current item:")
                .append(position)
                .append(" ------------------")
                .toString());
        Log.e(CenterFabActivity.TAG, "onPageSelected:**** "+position);

        if (position == 3) {
            // Reads ProfileFragment's static scrollView, so that view must already be set whenever
            // page 3 can be selected.
            ProfileFragment.scrollView.scrollTo(0, 0);
        }

        // The menu has an extra (empty) item in the middle, so later pages shift by one
        if (position >= 2) {
            // For example, page 2 becomes menu index 3 and page 3 becomes index 4, while pages 0
            // and 1 keep their index.
            ++position;
        }

        BottomNavigationView bottomNav = activity.bottomNav;
        // Throws NullPointerException here, outside the try, if bottomNav is null.
        bottomNav.getClass();
        try {
            // An out-of-range index, or any other exception from the lookup, is caught and
            // dropped.
            bottomNav.setSelectedItemId(bottomNav.getMenu().getItem(position).getItemId());
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
