/*
 * Drives the referral screen and the support chat under Robolectric against the server from
 * AppRun, with each test logging a user in first. Server-side state is arranged directly on
 * AppServer.User fields (messages, uniqueId, referralKey) or through server.addUser before the
 * screen is built, so the first load already sees it. Asynchronous responses are awaited with
 * waitFor polling. Rendered rows are read back as plain strings by the bubbles and names helpers
 * for comparison.
 */
package com.tl.likeworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tl.likeworld.Activities.ChatActivity;
import com.tl.likeworld.Activities.ProfileActivity;
import com.tl.likeworld.Activities.ReferralsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongSupplier;

import server.AppServer;

/** Referrals (invite code, levels, downline) and the support chat. */
@RunWith(RobolectricTestRunner.class)
public class ReferralsChatTest extends AppRun {

    /**
     * setup() runs the activity through create, start and resume, so it is visible and laid out;
     * requests it starts are asynchronous and are awaited with waitFor in the tests.
     */
    private ReferralsActivity referrals() {
        return Robolectric.buildActivity(ReferralsActivity.class).setup().get();
    }

    private ChatActivity chat() {
        return Robolectric.buildActivity(ChatActivity.class).setup().get();
    }

    @Test
    public void copyPutsTheInviteCodeOnTheClipboard() {
        AppServer.User me = logIn("Asha", "9876500001");
        ReferralsActivity screen = referrals();
        // Checked straight after setup with no waitFor, so the code must already be on screen when
        // the activity is resumed.
        assertEquals(me.referralKey, screen.referralCodeText.getText().toString());
        screen.copyButton.performClick();
        // The clipboard is read through the application context; item 0 of the primary clip must
        // hold exactly the code, with nothing added.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.referralKey, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Invite Code Copied", toast());
    }

    @Test
    public void shareSendsTheInviteCode() {
        AppServer.User me = logIn("Asha", "9876500001");
        ReferralsActivity screen = referrals();
        screen.shareButton.performClick();
        // The share button starts a chooser that wraps the real send intent, so EXTRA_INTENT is
        // unwrapped before its action, MIME type and text are checked.
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The whole share text is passed as the assertion message so a failure shows what was
        // actually sent.
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.tl.likeworld"));
        assertTrue(text, text.endsWith("Use my invite code " + me.referralKey + " to get more points."));
    }

    @Test
    public void referralLevelsAreListed() {
        logIn("Asha", "9876500001");
        ReferralsActivity screen = referrals();
        // Each row reads as level and points joined by a space; three levels with 20, 10 and 5
        // points must appear, in that order.
        assertTrue(waitFor(() -> tableRows(screen.pointsRecycler).equals(List.of("1 20", "2 10", "3 5"))));
    }

    @Test
    public void usersWhoSignedUpWithTheCodeAreListedAndOpenTheirProfile() {
        AppServer.User me = logIn("Asha", "9876500001");
        // Two of the three added users carry the logged-in user's referral key and one has an
        // empty key, so only the two referred users should be listed, in the order they were
        // added.
        server.addUser("Ravi", "9876500002", "secret", me.referralKey, "Pune", "Shivajinagar");
        server.addUser("Meena", "9876500003", "secret", "", "Pune", "Shivajinagar");
        AppServer.User kiran = server.addUser("Kiran", "9876500004", "secret", me.referralKey, "Mumbai", "Dadar");
        ReferralsActivity screen = referrals();
        assertTrue(waitFor(() -> names(screen.referralsRecycler).equals(List.of("Ravi", "Kiran"))));
        // Checked only after the names appear: the empty-state layout must be hidden whenever rows
        // are present.
        assertEquals(View.GONE, screen.noUserLayout.getVisibility());
        assertTrue(waitFor(() -> screen.loadingIndicator.getVisibility() == View.GONE));

        // The second row belongs to the user added last; clicking its lout_profile view must start
        // ProfileActivity with that user's id and name as extras.
        screen.referralsRecycler.getChildAt(1).findViewById(R.id.lout_profile).performClick();
        Intent profile = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(kiran.id, profile.getStringExtra("userId"));
        assertEquals("Kiran", profile.getStringExtra("userName"));
    }

    @Test
    public void withNoReferredUsersTheEmptyViewShows() {
        logIn("Asha", "9876500001");
        ReferralsActivity screen = referrals();
        // With no referred users the list from the server is empty, so the empty view shows, the
        // loading indicator is hidden and no rows are bound.
        assertTrue(waitFor(() -> screen.noUserLayout.isShown() && screen.loadingIndicator.getVisibility() == View.GONE));
        assertEquals(0, screen.referralsRecycler.getChildCount());
    }

    @Test
    public void refreshingTheListStartsNoMoreRequestThreads() {
        AppServer.User me = logIn("Asha", "9876500001");
        ReferralsActivity screen = referrals();
        // Waits for the first load so its dispatcher threads already exist when the baseline count
        // is taken.
        assertTrue(waitFor(() -> screen.noUserLayout.isShown()));
        // Volley's dispatcher threads: the app's one request queue runs them for every screen.
        LongSupplier dispatchers = () -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith("com.android.volley.")).count();
        long before = dispatchers.getAsLong();
        // Added after the first load, so this user is listed only if the pull reloads from the
        // server; the thread count must then equal the baseline, showing the refresh reused the
        // existing queue.
        server.addUser("Ravi", "9876500002", "secret", me.referralKey, "Pune", "Shivajinagar");
        pull(screen.pullToRefresh);
        assertTrue(waitFor(() -> names(screen.referralsRecycler).equals(List.of("Ravi"))));
        assertEquals(before, dispatchers.getAsLong());
    }

    @Test
    public void theConversationIsListedWithEachSideApart() {
        AppServer.User me = logIn("Asha", "9876500001");
        // The two trailing flags are 1,0 for a message shown on the user's side and 0,1 for one
        // shown on support's side, as the expected bubbles below confirm.
        me.messages.add(new String[]{"My points are missing", "2024-05-01 10:00:00", "1", "0"});
        me.messages.add(new String[]{"We are checking", "2024-05-01 11:00:00", "0", "1"});
        ChatActivity screen = chat();
        assertTrue(waitFor(() -> bubbles(screen.messageList).equals(List.of(
                "user: My points are missing 2024-05-01 10:00:00", "support: We are checking 2024-05-01 11:00:00"))));
    }

    @Test
    public void aSentMessageIsConfirmedAndShownAfterTheReload() {
        server.adStatus = "0"; // Google mode: the confirmation comes after the Google interstitial
        AppServer.User me = logIn("Asha", "9876500001");
        ChatActivity screen = chat();
        // The wait lets the initial load's progress dialog close before typing; its result is not
        // asserted.
        waitFor(() -> !screen.progressDialog.isShowing());
        screen.messageInput.setText("My withdrawal is pending");
        screen.sendButton.performClick();
        assertTrue(waitFor(() -> "Message Sent".equals(toast())));
        // The sent text is stored as the user's first message, and the input is cleared after
        // sending.
        assertEquals("My withdrawal is pending", me.messages.get(0)[0]);
        assertEquals("", screen.messageInput.getText().toString());
        // After the reload there are two bubbles: the sent text on the user side and the server's
        // reply on the support side; only prefixes are compared because the times are set when the
        // server stores them.
        assertTrue(waitFor(() -> bubbles(screen.messageList).size() == 2
                && bubbles(screen.messageList).get(0).startsWith("user: My withdrawal is pending ")
                && bubbles(screen.messageList).get(1).startsWith("support: Thanks, support will answer soon. ")));
    }

    @Test
    public void anEmptyOrRefusedMessageIsExplained() {
        AppServer.User me = logIn("Asha", "9876500001");
        ChatActivity screen = chat();
        waitFor(() -> !screen.progressDialog.isShowing());
        // An empty input is refused at once without a request, so the toast is read without
        // waiting.
        screen.sendButton.performClick();
        assertEquals(" Enter Your Problem ", toast());

        // The server answers "3" with its reason.
        screen.messageInput.setText("x".repeat(501));
        screen.sendButton.performClick();
        assertTrue(waitFor(() -> "Message is too long".equals(toast())));
        // A refused message is not stored, and the progress dialog must also be dismissed on this
        // refusal path.
        assertTrue(me.messages.isEmpty());
        assertTrue(waitFor(() -> !screen.progressDialog.isShowing()));
    }

    @Test
    public void aFailedReloadKeepsTheConversationInStep() {
        AppServer.User me = logIn("Asha", "9876500001");
        me.messages.add(new String[]{"Hello", "2024-05-01 10:00:00", "1", "0"});
        ChatActivity screen = chat();
        assertTrue(waitFor(() -> bubbles(screen.messageList).size() == 1));
        // The session no longer matches the server's (signed in elsewhere): the reload is refused.
        me.uniqueId = "signed-in-elsewhere";
        pull(screen.refreshView);
        assertTrue(waitFor(() -> "Message Not Send".equals(toast())));
        // After the refused reload the earlier user message stays, and a support row with "No
        // Message " and an empty time is shown, so each row's side still matches its data.
        assertTrue(waitFor(() -> bubbles(screen.messageList).equals(List.of("user: Hello 2024-05-01 10:00:00", "support: No Message "))));
        assertTrue(waitFor(() -> !screen.progressDialog.isShowing()));
    }

    @Test
    public void aMessageWithoutItsTimeIsLeftOutAndTheRestStayInStep() {
        AppServer.User me = logIn("Asha", "9876500001");
        me.messages.add(new String[]{"My points are missing", null, "1", "0"}); // the server sends it without "datetime"
        me.messages.add(new String[]{"We are checking", "2024-05-01 11:00:00", "0", "1"});
        ChatActivity screen = chat();
        // Only the message with a time is shown; the other is dropped and the remaining one keeps
        // its own side and time.
        assertTrue(waitFor(() -> bubbles(screen.messageList).equals(List.of("support: We are checking 2024-05-01 11:00:00"))));
    }

    /** Each chat row as "user: text time" or "support: text time", by the bubble that shows. */
    private static List<String> bubbles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The side is decided by whether the user view is visible; user rows read text and
            // datetime, support rows text1 and datetime1, so the helper never reads the hidden
            // bubble's views.
            boolean user = row.findViewById(R.id.user).getVisibility() == View.VISIBLE;
            TextView text = row.findViewById(user ? R.id.text : R.id.text1);
            TextView time = row.findViewById(user ? R.id.datetime : R.id.datetime1);
            out.add((user ? "user: " : "support: ") + text.getText() + " " + time.getText());
        }
        return out;
    }

    /**
     * Reads the uName text of each attached child; RecyclerView only counts children currently
     * laid out, so rows off-screen would not be included.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(R.id.uName)).getText().toString());
        return out;
    }
}
