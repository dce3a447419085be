/*
 * Supplies a ViewPager with three withdraw tabs in a fixed order: Paytm, bank, then history. The
 * tab count comes from the caller, and getItem maps each position to a new fragment.
 */
package app.feed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.feed2.BankWithdrawFragment;
import app.feed2.PaytmWithdrawFragment;
import app.feed2.WithdrawHistoryFragment;

public class WithdrawPagerAdapter extends FragmentPagerAdapter {
    // Number of tabs
    public int tabCount;

    public WithdrawPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Only positions 0 to 2 have fragments, so a tabCount above 3 makes getItem return null.
        switch (position) {
            case 0:
                // Returns a new fragment on each call. FragmentPagerAdapter calls getItem only
                // when no fragment is attached for that position yet.
                return new PaytmWithdrawFragment();
            case 1:
                return new BankWithdrawFragment();
            case 2:
                return new WithdrawHistoryFragment();

            default:
                return null;

        }

    }


    /**
     * The tab count comes from the caller and must not exceed the three cases above.
     */
    @Override
    public int getCount() {
        return tabCount;
    }
}
