/*
 * Drives CommentActivity against the test AppServer: each test seeds users and a post straight
 * into the server's lists, opens the screen for that post's id, then polls with waitFor until the
 * screen's texts, the stored comments, a toast or a started intent match. A stored comment is a
 * three-string array of author id, text and timestamp, and text sent through the screen is stored
 * in NameFormatter.encode form. The last test goes through MainActivity's drawer to
 * LikesCommentsSystemActivity and reads both points fragments, whose tables and totals come from
 * the same seeded server state.
 */
package com.tl.likeworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tl.likeworld.Activities.CommentActivity;
import com.tl.likeworld.Activities.LikesCommentsSystemActivity;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.feed2.CommentsFragment;
import app.feed2.LikesPointsFragment;
import app.text.NameFormatter;
import server.AppServer;

/** A post's comments (CommentActivity) and the likes/comments points tables (LikesCommentsSystemActivity). */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends AppRun {

    /**
     * Builds a post owned by owner with a fixed image, caption and place, adds each given array as
     * a stored comment in the order given, and appends the post to server.posts. The id is the
     * list size plus one, so the first post of a test gets "1".
     */
    private AppServer.Post post(AppServer.User owner, String[]... comments) {
        AppServer.Post post = new AppServer.Post();
        post.id = String.valueOf(server.posts.size() + 1);
        post.userId = owner.id;
        post.image = "p.jpg";
        post.description = "Sunset";
        post.city = "Pune";
        post.landmark = "Shivajinagar";
        for (String[] c : comments) post.comments.add(c);
        server.posts.add(post);
        return post;
    }

    /**
     * Runs CommentActivity through setup with the post's id under the "postId" extra, which is how
     * the screen knows which post's comments to load.
     */
    private CommentActivity open(AppServer.Post post) {
        return Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("postId", post.id)).setup().get();
    }

    @Test
    public void commentsOfThePostAreListed() {
        AppServer.User me = logIn("Asha", "9876500001");
        AppServer.User ravi = server.addUser("Ravi", "9876500002", "secret", "", "Pune", "Shivajinagar");
        // The first comment's text is stored encoded while the screen must show it as written, so
        // this checks the decode on the way in; the second is stored raw and must still show
        // unchanged.
        AppServer.Post post = post(me, new String[]{ravi.id, NameFormatter.encode("Lovely \uD83D\uDE0D"), "2024-05-01 10:00:00"},
                new String[]{me.id, "Thanks", "2024-05-01 10:05:00"});
        CommentActivity screen = open(post);
        // Names, texts and timestamps must all appear, so a row that drops any one field fails the
        // whole check.
        assertTrue(waitFor(() -> texts(screen).containsAll(List.of("Ravi", "Lovely \uD83D\uDE0D", "2024-05-01 10:00:00",
                "Asha", "Thanks", "2024-05-01 10:05:00"))));
    }

    @Test
    public void writingACommentPostsItAndShowsItAfterTheReload() {
        server.adStatus = "0";
        AppServer.User me = logIn("Asha", "9876500001");
        AppServer.Post post = post(me);
        CommentActivity screen = open(post);
        // Quotes and non-ASCII characters check that the text survives the request and the encode
        // and decode on both sides.
        String text = "Great \"shot\" \uD83D\uDC4D";
        screen.commentInput.setText(text);
        screen.postButton.performClick();
        // The field is cleared on the server's "1", then the list reloads with the comment.
        assertTrue(waitFor(() -> screen.commentInput.length() == 0 && texts(screen).contains(text)));
        // The stored comment must be by the logged-in user and hold the encoded text, so the
        // screen encodes before sending rather than the server doing it.
        assertEquals(1, post.comments.size());
        assertEquals(me.id, post.comments.get(0)[0]);
        assertEquals(NameFormatter.encode(text), post.comments.get(0)[1]);
    }

    @Test
    public void aRefusedCommentToastsTheServersMessage() {
        AppServer.User me = logIn("Asha", "9876500001");
        AppServer.Post post = post(me);
        CommentActivity screen = open(post);
        // Spaces enable the button; the server refuses the blank comment.
        screen.commentInput.setText("  ");
        assertTrue(screen.postButton.isEnabled());
        screen.postButton.performClick();
        // The expected text is the server's refusal message, so the screen has to toast what the
        // server replies rather than wording of its own.
        assertTrue(waitFor(() -> "Write a comment".equals(toast())));
        assertTrue(post.comments.isEmpty());
    }

    @Test
    public void pullToRefreshShowsNewComments() {
        AppServer.User me = logIn("Asha", "9876500001");
        AppServer.User ravi = server.addUser("Ravi", "9876500002", "secret", "", "Pune", "Shivajinagar");
        AppServer.Post post = post(me);
        CommentActivity screen = open(post);
        // Waiting for the adapter makes sure the first load is over, so the comment added next can
        // only show up through the refresh.
        assertTrue(waitFor(() -> screen.commentList.getAdapter() != null));
        // Added straight to the server's list, without going through the screen.
        post.comments.add(new String[]{ravi.id, "First!", "2024-05-01 11:00:00"});
        pull(screen.refreshLayout);
        assertTrue(waitFor(() -> texts(screen).contains("First!")));
    }

    @Test
    public void anAuthorsNameOpensTheirProfileAndTheOwnNameTheProfileTab() {
        AppServer.User me = logIn("Asha", "9876500001");
        AppServer.User ravi = server.addUser("Ravi", "9876500002", "secret", "", "Pune", "Shivajinagar");
        AppServer.Post post = post(ravi, new String[]{ravi.id, "Mine", "2024-05-01 10:00:00"},
                new String[]{me.id, "Nice", "2024-05-01 10:01:00"});
        // MainActivity is built first because the own-name tap is checked through its static
        // viewPager.
        Robolectric.buildActivity(MainActivity.class).setup();
        CommentActivity screen = open(post);
        // Waiting for the second comment means both rows are bound, so child 0 is the post owner's
        // comment and child 1 the logged-in user's, in stored order.
        assertTrue(waitFor(() -> texts(screen).contains("Nice")));
        RecyclerView list = screen.commentList;

        // The first row's author is another user, so the tap starts ProfileActivity with that
        // user's id and name as extras.
        list.getChildAt(0).findViewById(R.id.userName).performClick();
        Intent profile = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ravi.id, profile.getStringExtra("userId"));
        assertEquals("Ravi", profile.getStringExtra("userName"));

        // The own name turns the main screen to its last page, the own profile.
        list.getChildAt(1).findViewById(R.id.userName).performClick();
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
        // The own name starts no activity; turning the main pager takes its place.
        assertEquals(null, Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pointsTablesListTheConversionRowsAndTheUsersTotals() {
        AppServer.User me = logIn("Asha", "9876500001");
        // Points are set straight on the server's user; both tabs must show exactly this total.
        me.points = 340;
        AppServer.User ravi = server.addUser("Ravi", "9876500002", "secret", "", "Pune", "Shivajinagar");
        // One like on the first post and three comments over the two posts, all by the logged-in
        // user, give the totals 1 and 3 checked below.
        post(ravi, new String[]{me.id, "a", "2024-05-01 10:00:00"}).likes.add(me.id);
        post(ravi, new String[]{me.id, "b", "2024-05-01 10:00:00"}, new String[]{me.id, "c", "2024-05-01 10:00:00"});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> "340".equals(main.totalPointsText.getText().toString())));
        // nav_chat_id is the drawer item that leads to LikesCommentsSystemActivity; the cast on
        // the next line needs next(main) to yield that started activity.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_chat_id, 0);
        LikesCommentsSystemActivity screen = (LikesCommentsSystemActivity) next(main);
        assertNotNull(screen);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals("Likes Points", tabs.getTabAt(0).getText());
        assertEquals("Comments Points", tabs.getTabAt(1).getText());

        LikesPointsFragment likes = fragment(screen, LikesPointsFragment.class);
        // Each row reads as its two numbers joined by a space; the likes table always has these
        // three conversion rows.
        assertTrue(waitFor(() -> tableRows(likes.recyclerView).equals(List.of("10 5", "50 30", "100 70"))));
        // Past the 300 ms in which the tab copies the session's totals in again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // likesText holds the user's like count and pointsText the points total.
        assertEquals("1", likes.likesText.getText().toString());
        assertEquals("340", likes.pointsText.getText().toString());

        // Selecting the tab must also turn the pager, as the two are linked.
        tabs.getTabAt(1).select();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        CommentsFragment comments = fragment(screen, CommentsFragment.class);
        // The comments table has its own three rows, with the same first column as the likes table
        // but different second values.
        assertTrue(waitFor(() -> tableRows(comments.commentsList).equals(List.of("10 10", "50 60", "100 150"))));
        // totalLikesText on this tab holds the comment count: one comment on the first post plus
        // two on the second gives 3.
        assertEquals("3", comments.totalLikesText.getText().toString());
        assertEquals("340", comments.totalPointsText.getText().toString());
    }

    /**
     * Returns the first fragment of the given class from the activity's fragment manager, failing
     * the test if none has been created yet.
     */
    private static <T extends Fragment> T fragment(AppCompatActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
