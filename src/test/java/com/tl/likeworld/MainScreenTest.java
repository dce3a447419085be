/*
 * Checks MainActivity's frame around the pages: the points and name in the top bar and drawer, the
 * link between the bottom navigation and the static viewPager, and the drawer items. Each test
 * logs in, builds the activity, acts on its views, and reads the result from view state, the next
 * started intent or the last toast. Drawer items open their screen after an interstitial in either
 * ad mode, then the drawer closes and the first item is checked again; the tall qualifier keeps
 * the whole drawer laid out so its rows can be found and tapped.
 */
package com.tl.likeworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.tl.likeworld.Activities.ChatActivity;
import com.tl.likeworld.Activities.LikesCommentsSystemActivity;
import com.tl.likeworld.Activities.LoginActivity;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ReferralsActivity;
import com.tl.likeworld.Activities.SurveyActivity;
import com.tl.likeworld.Activities.WithdrawPointsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import server.AppServer;

/** The main screen: points, the bottom navigation and pager, and the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall phone: the whole drawer fits
public class MainScreenTest extends AppRun {

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsPointsTotalInTopBarAndDrawerWithName() {
        AppServer.User me = logIn("Asha", "9000000001");
        // Set before the screen opens, so the first points load already returns 120.
        me.points = 120;
        MainActivity main = open();

        assertTrue(waitFor(() -> main.totalPointsText.getText().toString().equals("120")
                && main.pointsText.getText().toString().equals("120")));
        assertEquals("Asha", main.nameText.getText().toString());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.GadView)).getChildCount()); // the banner
        // Opened without animation, so the drawer's texts can be read at once.
        main.drawerLayout.openDrawer(Gravity.START, false);
        // "Points: " with its trailing space is a label of its own, apart from the number.
        assertTrue(texts(main).containsAll(Arrays.asList("Asha", "Points: ", "120")));
    }

    @Test
    public void bottomNavigationAndPagerMoveTogether() {
        logIn("Asha", "9000000001");
        MainActivity main = open();

        // Menu ids in page order, so the index of an id is its page number.
        int[] items = {R.id.i_home, R.id.i_backup, R.id.i_favor, R.id.i_visibility};
        // Tapping a tab turns the pager to its page.
        for (int page : new int[]{1, 2, 3, 0}) {
            main.bottomNavigation.findViewById(items[page]).performClick();
            // The always-true condition uses waitFor only for its pause before the page is read.
            waitFor(() -> true);
            assertEquals(page, MainActivity.viewPager.getCurrentItem());
        }
        // Swiping to a page selects its tab (the centre slot under the camera button is skipped).
        for (int page : new int[]{2, 3, 1, 0}) {
            MainActivity.viewPager.setCurrentItem(page);
            waitFor(() -> true);
            // items[page] maps each page to its menu id, which is how the centre slot is left out
            // of the mapping.
            assertEquals(items[page], main.bottomNavigation.getSelectedItemId());
            assertEquals(page, MainActivity.viewPager.getCurrentItem());
        }
    }

    @Test
    public void eachDrawerItemOpensItsScreenAfterTheInterstitial() {
        logIn("Asha", "9000000001");
        // ids and screens are parallel arrays: the item at index i must open the screen at index
        // i, so nav_profile_id leads to ChatActivity and nav_notebooks_id to ReferralsActivity.
        int[] ids = {R.id.nav_chat_id, R.id.nav_profile_id, R.id.nav_notebooks_id, R.id.withdraw, R.id.btnSurvey};
        Class<?>[] screens = {LikesCommentsSystemActivity.class, ChatActivity.class, ReferralsActivity.class,
                WithdrawPointsActivity.class, SurveyActivity.class};
        for (String adMode : new String[]{"1", "0"}) { // the Facebook, then the Google interstitial
            // The ad mode is stored before each build, so each pass runs with its own
            // interstitial.
            app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("adsStatus", adMode).commit();
            MainActivity main = open();
            Menu menu = main.navigationView.getMenu();
            for (int i = 0; i < ids.length; i++) {
                main.drawerLayout.openDrawer(Gravity.START, false);
                // A left edge of 0 means the drawer is fully out, so its rows can be tapped.
                assertTrue(waitFor(() -> main.navigationView.getLeft() == 0));
                tapDrawerItem(main, ids[i]);
                assertTrue(menu.findItem(ids[i]).isChecked());
                Intent started = Shadows.shadowOf(main).getNextStartedActivity();
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
                // drawerClosed draws on every poll to move the slide on; once the drawer is shut,
                // the first menu item must be checked again.
                assertTrue(waitFor(() -> drawerClosed(main) && menu.getItem(0).isChecked()));
            }
        }
    }

    /** Taps the drawer's row of a menu item, as a person would. */
    private static void tapDrawerItem(MainActivity main, int id) {
        ArrayList<View> rows = new ArrayList<>();
        // Finds the views showing the item's title and clicks the parent of the first, the row
        // that takes the tap; a title shown twice in the drawer would hit whichever comes first.
        main.navigationView.findViewsWithText(rows, main.navigationView.getMenu().findItem(id).getTitle(),
                View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
    }

    /** Draws the screen (which runs the drawer's slide) and tells whether the drawer has closed. */
    private static boolean drawerClosed(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the window's size, so the decor view must already be laid out with a
        // non-zero size.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        return !main.drawerLayout.isDrawerOpen(Gravity.START);
    }

    @Test
    public void logoutOpensLoginAndForgetsTheSession() {
        logIn("Asha", "9000000001");
        MainActivity main = open();

        main.drawerLayout.openDrawer(Gravity.START, false);
        waitFor(() -> main.navigationView.getLeft() == 0);
        // The next started intent is LoginActivity right away, with no interstitial in between.
        tapDrawerItem(main, R.id.logout);

        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The default true makes this fail if the key is missing, so logout has to store "login"
        // as false.
        assertFalse(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean("login", true));
    }

    @Test
    public void leftoverDrawerItemShowsItsToast() {
        logIn("Asha", "9000000001");
        MainActivity main = open();

        // Performed on the menu directly without opening the drawer, since only the toast and the
        // absence of a started screen are checked.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_photos_id, 0);

        assertEquals("Photos Pressed", toast());
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void darkModeSwitchShowsItsToast() {
        logIn("Asha", "9000000001");
        MainActivity main = open();

        // Each click flips the switch, so the second click gives the off message.
        main.darkModeSwitch.performClick();
        assertEquals("Dark Mode Turn On", toast());
        main.darkModeSwitch.performClick();
        assertEquals("Dark Mode Turn Off", toast());
    }
}
