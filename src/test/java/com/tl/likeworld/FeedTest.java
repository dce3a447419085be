/*
 * Checks MainActivity's four pages (home, trending, nearby and the own profile) against posts
 * seeded straight into the server. Each test builds users and posts with likes and comments, opens
 * the main screen in one or both ad modes, waits until each list has an adapter and its loader is
 * gone, and then reads every laid-out row back as a string of its visible data texts, with "ad"
 * for an ad row so expected lists also pin where ads go. The tall screen qualifier keeps every row
 * of these short lists laid out, which rows and rowView depend on, since they read only child
 * views and not the adapter.
 */
package com.tl.likeworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.tl.likeworld.Activities.CommentActivity;
import com.tl.likeworld.Activities.FollowersActivity;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.feed2.FollowersFragment;
import app.net.VolleyHelper;
import server.AppServer;

/** The home, trending and nearby lists and what a person does on a post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3600dp") // a tall phone: every row of a short list is laid out
public class FeedTest extends AppRun {
    /**
     * Page indexes into main.fragments and the pager; PROFILE is also the page the own name turns
     * the pager to.
     */
    private static final int HOME = 0, TRENDING = 1, NEARBY = 2, PROFILE = 3;

    /**
     * Adds a post by the given user at the given place, liked once by each user passed, with an
     * image name built from its id. The id is the post count plus one, so seeding order is id
     * order.
     */
    private AppServer.Post post(AppServer.User by, String caption, String city, String landmark, AppServer.User... likedBy) {
        AppServer.Post p = new AppServer.Post();
        p.id = String.valueOf(server.posts.size() + 1);
        p.userId = by.id;
        p.image = "photo" + p.id + ".jpg";
        p.description = caption;
        p.city = city;
        p.landmark = landmark;
        for (AppServer.User u : likedBy) p.likes.add(u.id);
        server.posts.add(p);
        return p;
    }

    /** Opens the main screen in the given ad mode ("0" Google, "1" Facebook) and waits for the three lists. */
    private MainActivity open(String adMode) {
        // The ad mode is stored under "adsStatus" in the app's preferences before the activity is
        // built, so its lists are made in that mode.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("adsStatus", adMode).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three lists must have finished loading, so later reads never meet a list that is
        // still being filled.
        for (int tab : new int[]{HOME, TRENDING, NEARBY}) assertTrue(waitFor(() -> loaded(main, tab)));
        return main;
    }

    /** The tab's list is shown and its loader is gone (half a second after the reply). */
    private static boolean loaded(MainActivity main, int tab) {
        return list(main, tab).getAdapter() != null
                && main.fragments.get(tab).getView().findViewById(R.id.loadingg).getVisibility() == View.GONE;
    }

    private static RecyclerView list(MainActivity main, int tab) {
        // Every page fragment uses the same rv_videos id, so the tab index alone picks the list.
        return main.fragments.get(tab).getView().findViewById(R.id.rv_videos);
    }

    /** The rows a person sees, in order: "ad" for an ad row, else the row's data texts (not its fixed words) joined by "|". */
    private static List<String> rows(MainActivity main, int tab) {
        RecyclerView list = list(main, tab);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Ad rows are told apart by the view holder's simple class name, which has to be
            // AdViewHolder in both adapters for the expected "ad" entries to match.
            if (list.getChildViewHolder(row).getClass().getSimpleName().equals("AdViewHolder")) {
                out.add("ad");
            } else {
                List<String> texts = new ArrayList<>();
                collect(row, texts);
                // A post with two likes and one comment thus reads as name|city,
                // landmark|2|1|caption.
                out.add(String.join("|", texts));
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible is skipped together with its whole subtree, so texts inside a
        // hidden container never count.
        if (view.getVisibility() != View.VISIBLE) return;
        // An id is required so that views without one stay out of the result, and empty texts are
        // dropped so unset fields add no empty segment between the bars.
        if (view instanceof TextView && view.getId() != View.NO_ID && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are visited in order, so the joined texts follow the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static View rowView(MainActivity main, int tab, int row, int id) {
        // Only laid-out children can be read, so row is a child position, which matches the
        // adapter position only while the list is at its top.
        return list(main, tab).getChildAt(row).findViewById(id);
    }

    /** Pulls the list down to refresh and waits until the reloaded list is laid out. */
    private static void refresh(MainActivity main, int tab) {
        // The old adapter is kept because the reload counts as done only when the list holds a new
        // adapter instance.
        RecyclerView.Adapter<?> before = list(main, tab).getAdapter();
        pull(main.fragments.get(tab).getView().findViewById(R.id.pull_to_refresh));
        // isLayoutRequested turning false means the new rows are laid out and can be read as
        // children.
        assertTrue(waitFor(() -> list(main, tab).getAdapter() != before && !list(main, tab).isLayoutRequested()));
    }

    /** The drawable resource the view's background was made from. */
    private static int icon(View view) {
        // Compares resource ids, so a check fails when the background was not created from a
        // drawable resource.
        return Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeFeedListsTheServersPostsInBothAdModes() {
        AppServer.User me = logIn("Asha", "9000000001");
        AppServer.User ravi = server.addUser("Ravi", "9000000002", "x", "", "Mumbai", "Bandra");
        AppServer.Post first = post(ravi, "Sunset at the fort", "Pune", "Sinhagad", me, ravi);
        // A comment here needs only author and text; the row's comment count is the number of
        // stored arrays.
        first.comments.add(new String[]{me.id, "Nice"});
        for (int i = 2; i <= 5; i++) post(ravi, "Post " + i, "Mumbai", "Bandra");
        // The first post shows 2 likes and 1 comment, and the ad row falls after the fourth post
        // and before the fifth in both modes.
        List<String> expected = Arrays.asList("Ravi|Pune, Sinhagad|2|1|Sunset at the fort", "Ravi|Mumbai, Bandra|0|0|Post 2",
                "Ravi|Mumbai, Bandra|0|0|Post 3", "Ravi|Mumbai, Bandra|0|0|Post 4", "ad", "Ravi|Mumbai, Bandra|0|0|Post 5");

        // Mode "1" must use NativeAdAdapter and mode "0" PostAdapter2, yet both must lay out the
        // same rows.
        MainActivity fb = open("1");
        assertTrue(list(fb, HOME).getAdapter() instanceof app.ads.NativeAdAdapter);
        assertEquals(expected, rows(fb, HOME));

        MainActivity google = open("0");
        assertTrue(list(google, HOME).getAdapter() instanceof app.feed.PostAdapter2);
        assertEquals(expected, rows(google, HOME));
    }

    @Test
    public void trendingRanksTheMostLikedFirst() {
        AppServer.User me = logIn("Asha", "9000000001");
        AppServer.User ravi = server.addUser("Ravi", "9000000002", "x", "", "Pune", "Camp");
        AppServer.User mina = server.addUser("Mina", "9000000003", "x", "", "Pune", "Camp");
        post(ravi, "One like", "Pune", "Camp", mina);
        post(mina, "Three likes", "Pune", "Camp", me, ravi, mina);
        post(ravi, "Two likes", "Pune", "Camp", me, mina);
        post(ravi, "No likes", "Pune", "Camp");
        post(mina, "No likes either", "Pune", "Camp");
        // Ranks follow the like counts 3, 2, 1, 0, 0; the two unliked posts keep their seeding
        // order, and the "#n" rank label counts as row data.
        List<String> expected = Arrays.asList("#1|Mina|Pune, Camp|3|0|Three likes", "#2|Ravi|Pune, Camp|2|0|Two likes",
                "#3|Ravi|Pune, Camp|1|0|One like", "#4|Ravi|Pune, Camp|0|0|No likes", "ad",
                "#5|Mina|Pune, Camp|0|0|No likes either");

        for (String adMode : new String[]{"1", "0"}) {
            // The ad mode is the assertion message, so a failure names the mode it happened in.
            assertEquals(adMode, expected, rows(open(adMode), TRENDING));
        }
    }

    @Test
    public void nearbyListsPostsFromTheUsersCity() {
        logIn("Asha", "9000000001");
        AppServer.User ravi = server.addUser("Ravi", "9000000002", "x", "", "Mumbai", "Bandra");
        post(ravi, "Pune market", "Pune", "Camp");
        post(ravi, "Mumbai beach", "Mumbai", "Juhu");
        post(ravi, "Pune hills", "Pune", "Sinhagad");

        // Only the posts whose city matches the logged-in user's show, in seeding order; mode "1"
        // puts an ad row after even this two-post list while mode "0" adds none to it.
        assertEquals(Arrays.asList("Ravi|Pune, Camp|0|0|Pune market", "Ravi|Pune, Sinhagad|0|0|Pune hills", "ad"),
                rows(open("1"), NEARBY));
        assertEquals(Arrays.asList("Ravi|Pune, Camp|0|0|Pune market", "Ravi|Pune, Sinhagad|0|0|Pune hills"),
                rows(open("0"), NEARBY));
    }

    @Test
    public void emptyListsShowNoPostsWithoutCrashing() {
        logIn("Asha", "9000000001");
        for (String adMode : new String[]{"1", "0"}) {
            MainActivity main = open(adMode);
            for (int tab : new int[]{HOME, TRENDING, NEARBY}) {
                // An empty list must still get an adapter, since getAdapter() is dereferenced
                // here, and lay out no rows in either mode.
                assertEquals(0, list(main, tab).getAdapter().getItemCount());
                assertEquals(0, list(main, tab).getChildCount());
            }
        }
    }

    @Test
    public void pullToRefreshReloadsEachList() {
        logIn("Asha", "9000000001");
        AppServer.User ravi = server.addUser("Ravi", "9000000002", "x", "", "Pune", "Camp");
        post(ravi, "Old post", "Pune", "Camp");
        MainActivity main = open("1");
        // Added after the lists loaded, so it can only appear through the refresh.
        post(ravi, "New post", "Pune", "Camp");

        for (int tab : new int[]{HOME, TRENDING, NEARBY}) {
            assertEquals(2, rows(main, tab).size()); // the post and the ad row after it
            refresh(main, tab);
            assertEquals(3, rows(main, tab).size());
            // In every list the new post lands second, after the old one and before the ad row.
            assertTrue(rows(main, tab).get(1).endsWith("|New post"));
        }
    }

    @Test
    public void aListShownAgainAfterItsViewWasTakenDownLoadsAgain() {
        logIn("Asha", "9000000001");
        AppServer.User ravi = server.addUser("Ravi", "9000000002", "x", "", "Pune", "Camp");
        post(ravi, "Pune market", "Pune", "Camp");
        MainActivity main = open("1");
        FragmentManager pages = main.getSupportFragmentManager();

        for (int tab : new int[]{HOME, TRENDING, NEARBY}) {
            // What the pager does with a page that leaves the kept pages and comes back: a new view,
            // without onCreate.
            Fragment page = main.fragments.get(tab);
            // commitNow runs each transaction at once, so the attach meets an already detached
            // fragment and builds it a fresh view.
            pages.beginTransaction().detach(page).commitNow();
            pages.beginTransaction().attach(page).commitNow();
            // The tab number is the message, so a failure names the page.
            assertTrue("tab " + tab, waitFor(() -> loaded(main, tab)));
            assertTrue(rows(main, tab).get(0).endsWith("|Pune market"));
        }
    }

    @Test
    public void aListThatCannotLoadHidesItsLoaderAndSaysSo() {
        AppServer.User me = logIn("Asha", "9000000001");
        // Stopped after logIn, so the session exists but every request fails.
        server.stop(); // the server cannot be reached

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab : new int[]{HOME, TRENDING, NEARBY}) {
            // Each loader must be hidden after its failed request instead of staying on screen.
            assertTrue("tab " + tab, waitFor(() -> main.fragments.get(tab).getView().findViewById(R.id.loadingg).getVisibility() == View.GONE));
        }
        // showedToast passes if any toast so far had this text, so it shows at least one list
        // reported the failure, not each of them.
        assertTrue(ShadowToast.showedToast("Could not load posts"));

        // FollowersActivity is opened with the user's id, name and flag "0"; its FollowersFragment
        // loads against the same stopped server and must hide pb.
        Intent intent = new Intent(app, FollowersActivity.class).putExtra("userId", me.id).putExtra("userName", "Asha").putExtra("flag", "0");
        FollowersActivity followers = Robolectric.buildActivity(FollowersActivity.class, intent).setup().get();
        FollowersFragment list = (FollowersFragment) followers.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof FollowersFragment).findFirst().get();
        assertTrue(waitFor(() -> list.pb.getVisibility() == View.GONE));
        assertTrue(ShadowToast.showedToast("Could not load followers"));
    }

    @Test
    public void likingAPostSendsOneLikePerUserAndShowsIt() {
        AppServer.User me = logIn("Asha", "9000000001");
        AppServer.User ravi = server.addUser("Ravi", "9000000002", "x", "", "Pune", "Camp");
        AppServer.Post byButton = post(ravi, "Like me", "Pune", "Camp", ravi);
        AppServer.Post byDoubleTap = post(ravi, "Tap me twice", "Pune", "Camp");
        MainActivity main = open("1");
        // The post is liked only by its owner at first, so the logged-in user's button starts on
        // unlike_8.
        assertEquals(R.drawable.unlike_8, icon(rowView(main, HOME, 0, R.id.like_button)));

        // The like button: the count and icon change at once, the server gets the like.
        rowView(main, HOME, 0, R.id.like_button).performClick();
        // The count goes from 1 to 2 and the icon to like_anim before the server's list is
        // checked, so the screen updates without waiting for the reply.
        assertEquals("2", ((TextView) rowView(main, HOME, 0, R.id.likes_count)).getText().toString());
        assertEquals(R.drawable.like_anim, icon(rowView(main, HOME, 0, R.id.like_button)));
        assertTrue(waitFor(() -> byButton.likes.contains(me.id)));
        assertEquals(2, byButton.likes.size()); // Ravi's like and Asha's

        // Two taps on the photo within half a second.
        rowView(main, HOME, 1, R.id.userPost).performClick();
        rowView(main, HOME, 1, R.id.userPost).performClick();
        // The double tap takes the count from 0 to 1 and sets like_17, not the like_anim the
        // button shows.
        assertEquals("1", ((TextView) rowView(main, HOME, 1, R.id.likes_count)).getText().toString());
        assertEquals(R.drawable.like_17, icon(rowView(main, HOME, 1, R.id.like_button)));
        assertTrue(waitFor(() -> byDoubleTap.likes.contains(me.id)));

        // After the reload both rows are built from the server's state, which now holds the
        // logged-in user's likes, so both start on like_17.
        refresh(main, HOME);
        assertEquals(Arrays.asList("Ravi|Pune, Camp|2|0|Like me", "Ravi|Pune, Camp|1|0|Tap me twice", "ad"), rows(main, HOME));
        assertEquals(R.drawable.like_17, icon(rowView(main, HOME, 0, R.id.like_button)));
        assertEquals(R.drawable.like_17, icon(rowView(main, HOME, 1, R.id.like_button)));
    }

    @Test
    public void ownPostsOnTheProfileTabShowNameAndCaptionAndTakeOneLike() {
        List<String> likesSent = new ArrayList<>();
        // Counts queued requests whose URL ends in add_post_like, so a second tap that sends
        // nothing leaves the count at 1.
        RequestQueue.RequestEventListener counter = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("add_post_like")) likesSent.add(request.getUrl());
        };
        // Added to the queue VolleyHelper returns for the app; the removal after the loop pairs
        // with this.
        VolleyHelper.getRequestQueue(app).addRequestEventListener(counter);
        for (String adMode : new String[]{"1", "0"}) {
            // Each mode logs in as a different user with a new post, so likes from the first pass
            // do not carry into the second.
            AppServer.User me = logIn("Asha" + adMode, "900000000" + adMode);
            AppServer.Post mine = post(me, "My walk " + adMode, "Pune", "Camp");
            MainActivity main = open(adMode);
            // open() does not wait for the profile list, so its single row is waited for here.
            assertTrue(waitFor(() -> list(main, PROFILE).getChildCount() == 1));
            assertEquals(adMode, Arrays.asList("Asha" + adMode + "|Pune, Camp|0|0|My walk " + adMode), rows(main, PROFILE));

            // Cleared after the page has loaded, so only the two taps are counted.
            likesSent.clear();
            rowView(main, PROFILE, 0, R.id.like_button).performClick();
            rowView(main, PROFILE, 0, R.id.like_button).performClick(); // already liked: nothing more to send
            assertTrue(waitFor(() -> mine.likes.contains(me.id)));
            assertEquals(adMode, 1, likesSent.size());
            assertEquals(adMode, "1", ((TextView) rowView(main, PROFILE, 0, R.id.likes_count)).getText().toString());
        }
        VolleyHelper.getRequestQueue(app).removeRequestEventListener(counter);
    }

    @Test
    public void aPostOpensItsUsersProfileAndItsComments() {
        AppServer.User me = logIn("Asha", "9000000001");
        AppServer.User ravi = server.addUser("Ravi", "9000000002", "x", "", "Pune", "Camp");
        AppServer.Post his = post(ravi, "His", "Pune", "Camp");
        post(me, "Mine", "Pune", "Camp");
        MainActivity main = open("1");

        // Row 0 is the other user's post, seeded first; its name opens that user's profile with id
        // and name as extras.
        rowView(main, HOME, 0, R.id.userName).performClick();
        Intent profile = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ravi.id, profile.getStringExtra("userId"));
        assertEquals("Ravi", profile.getStringExtra("userName"));

        // Row 1 is the own post; its name turns the pager to PROFILE and starts nothing.
        rowView(main, HOME, 1, R.id.userName).performClick();
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());

        rowView(main, HOME, 0, R.id.comment_button).performClick();
        Intent comments = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(his.id, comments.getStringExtra("postId"));

        // As far as this test checks, heart_button only alternates between the "Liked!" and
        // "Disliked!" toasts.
        rowView(main, HOME, 0, R.id.heart_button).performClick();
        assertEquals("Liked!", toast());
        rowView(main, HOME, 0, R.id.heart_button).performClick();
        assertEquals("Disliked!", toast());
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone-sized screen: rows scrolled away are bound again on the way back
    public void aLikedPostStaysLikedWhenScrolledBackTo() {
        // No one logs in before seeding; each mode logs in a new user below.
        AppServer.User ravi = server.addUser("Ravi", "9000000002", "x", "", "Mumbai", "Bandra");
        post(ravi, "First at home", "Mumbai", "Bandra");
        AppServer.Post top = post(ravi, "Most liked", "Mumbai", "Bandra");
        // Five likes by ids of no seeded user put this post first in trending.
        for (int i = 0; i < 5; i++) top.likes.add("others" + i);
        // Seven Pune posts make the lists long enough to scroll on the phone-sized screen.
        for (int i = 1; i <= 7; i++) post(ravi, "Pune " + i, "Pune", "Camp");

        for (String adMode : new String[]{"1", "0"}) {
            AppServer.User me = logIn("Asha" + adMode, "900000000" + adMode); // no post is liked by this user yet
            MainActivity main = open(adMode);
            for (int tab : new int[]{HOME, TRENDING, NEARBY}) {
                RecyclerView list = list(main, tab);
                // Each tab's first row holds a different post, so the liked post is found through
                // its caption.
                String caption = ((TextView) rowView(main, tab, 0, R.id.caption)).getText().toString();
                AppServer.Post liked = server.posts.stream().filter(x -> x.description.equals(caption)).findFirst().get();
                rowView(main, tab, 0, R.id.like_button).performClick();
                assertTrue(waitFor(() -> liked.likes.contains(me.id)));
                while (list.canScrollVertically(1)) list.scrollBy(0, 200);
                while (list.canScrollVertically(-1)) list.scrollBy(0, -200);
                // Scrolling to the end and back rebinds row 0, so its count and icon must come
                // from stored state and not from the earlier tap.
                String where = adMode + "/" + tab;
                // The expected count is the server's current like total for that post.
                assertEquals(where, String.valueOf(liked.likes.size()),
                        ((TextView) rowView(main, tab, 0, R.id.likes_count)).getText().toString());
                assertEquals(where, R.drawable.like_17, icon(rowView(main, tab, 0, R.id.like_button)));
            }
        }
    }
}
