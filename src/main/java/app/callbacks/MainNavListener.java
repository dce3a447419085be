/*
 * Maps bottom-navigation taps in MainActivity to pages of the activity's static ViewPager and logs
 * each real page change. It remembers the last page it moved to, so tapping the current item again
 * only keeps that item selected.
 */
package app.callbacks;

import android.util.Log;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.R;

import app.util.AppLog;

public class MainNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public int selectedIndex;
    public final MainActivity activity;

    public MainNavListener(MainActivity main) {
        this.activity = main;
        // -1 matches no page, so the first selection always moves the pager, even to page 0.
        selectedIndex = -1;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int newSelectedIndex;
        switch (menuItem.getItemId()) {
            case R.id.i_backup:
                newSelectedIndex = 1;
                break;
            case R.id.i_favor:
                newSelectedIndex = 2;
                break;
            case R.id.i_visibility:
                newSelectedIndex = 3;
                break;
            case R.id.i_empty:
                return false; // Ignore selections for this item
            default:
                newSelectedIndex = 0; // Default for other items
                break;
        }

        // For example, tapping i_visibility from page 1 gives 3, so the pager jumps to page 3
        // without animation. Tapping it again finds 3 equal to selectedIndex and skips both the
        // move and the log.
        if (selectedIndex != newSelectedIndex) {
            MainActivity.viewPager.setCurrentItem(newSelectedIndex, false);
            selectedIndex = newSelectedIndex;
            Log.i(MainActivity.logTag, AppLog.message("-----bnve-------- previous item:")
                    .append(activity.bottomNavigation.getCurrentItem())
                    .append(" current item:")
                    .append(newSelectedIndex)
                    .append(" ------------------")
                    .toString());
        }
        return true;
    }
}
