/*
 * Checks the profile screens against the test AppServer: the own profile tab inside MainActivity,
 * another user's ProfileActivity, FollowersActivity's two lists and EditProfileActivity. Each test
 * arranges server state first (users, posts, follow entries written as "follower>followee", stored
 * photo files), then opens a screen and waits for the asynchronous replies with waitFor. The
 * helpers at the end build that state, open the screens, and read what is shown: the centre colour
 * of a picture, a list row by name, the selected tab. Photos are one-colour PNGs, so after
 * decoding, scaling or JPEG compression they are still recognised by near().
 */
package com.tl.likeworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.tl.likeworld.Activities.EditProfileActivity;
import com.tl.likeworld.Activities.FollowersActivity;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;
import com.yalantis.phoenix.PullToRefreshView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.feed2.ProfileFragment;
import app.net.VolleyHelper;
import app.text.NameFormatter;
import server.AppServer;

/** Own profile tab, another user's profile, follows, and edit profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppRun {
    /**
     * The two colours differ by 400 in summed channel distance, far above near's limit of 24, so
     * they can never be confused.
     */
    static final int GREEN = Color.rgb(0, 200, 0), RED = Color.rgb(200, 0, 0);

    /** The own profile: name, bio, photo and counts from the server, and only the user's own posts. */
    @Test
    public void ownProfileShowsProfileAndPosts() {
        AppServer.User me = logIn("Asha", "9000000001");
        // Stored bios are in NameFormatter's encoded form; the screen must show them decoded.
        me.bio = NameFormatter.encode("Hello ☺");
        me.photo = servePhoto(GREEN);
        AppServer.User bob = user("Bob"), cara = user("Cara");
        // Two users follow Asha and she follows one, so the expected counts are 2 followers and 1
        // following.
        server.follows.add(bob.id + ">" + me.id);
        server.follows.add(cara.id + ">" + me.id);
        server.follows.add(me.id + ">" + bob.id);
        // The other user's post sits between Asha's two, so a filter that drops it must still keep
        // posts on both sides of it.
        post(me, "Sunset");
        post(bob, "Not mine");
        post(me, "Lake");

        ProfileFragment profile = ownProfile();
        // "Lake" is Asha's newest post; its presence shows the post list has arrived before the
        // other views are read.
        assertTrue(waitFor(() -> texts(profile.videosRecycler).contains("Lake")));
        assertEquals("Asha", profile.userName.getText().toString());
        assertEquals("Hello ☺", profile.userDescView.getText().toString());
        assertEquals("2", profile.postCountView.getText().toString());
        assertEquals("2", profile.followersCountView.getText().toString());
        assertEquals("1", profile.followingCountView.getText().toString());
        assertTrue(texts(profile.videosRecycler).contains("Sunset"));
        assertFalse(texts(profile.videosRecycler).contains("Not mine"));
        assertEquals(View.GONE, profile.noPostView.getVisibility());
        // The photo loads separately from the profile data, so its colour is awaited on its own.
        assertTrue(waitFor(() -> near(color(profile.profileImage), GREEN)));
    }

    /** Leaving the main screen before the own profile's replies arrive: they are dropped and nothing breaks. */
    @Test
    public void ownProfileRepliesAfterLeavingAreDropped() {
        logIn("Asha", "9000000001");
        List<String> finished = Collections.synchronizedList(new ArrayList<>());
        // Every finished request's URL is recorded, which shows when both profile replies have
        // come back.
        VolleyHelper.getRequestQueue(app).addRequestFinishedListener(request -> finished.add(request.getUrl()));
        ProfileFragment profile;
        // The server answers under its lock, so holding it keeps the replies back until the screen is gone.
        synchronized (server) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            profile = (ProfileFragment) main.get().getSupportFragmentManager().getFragments().stream()
                    .filter(fragment -> fragment instanceof ProfileFragment).findFirst().get();
            // The activity is fully destroyed while the server lock is still held, so the replies
            // can only arrive afterwards.
            main.pause().stop().destroy();
        }
        // Both profile requests must finish after the lock is released, so the late replies really
        // are delivered.
        assertTrue(waitFor(() -> finished.contains(server.baseUrl() + "get_user_profiles")
                && finished.contains(server.baseUrl() + "get_user_post")));
        // The name field is still empty, showing the late reply was not applied to the destroyed
        // screen.
        assertEquals("", profile.userName.getText().toString());
    }

    /** Google ad mode: the posts come in the list with an ad row before the fifth one. */
    @Test
    public void ownPostsInGoogleModeHaveAdRowBeforeFifth() {
        // adStatus "0" selects the Google ad mode.
        server.adStatus = "0";
        AppServer.User me = logIn("Asha", "9000000001");
        for (int i = 1; i <= 5; i++) post(me, "Post " + i);

        ProfileFragment profile = ownProfile();
        assertTrue(waitFor(() -> texts(profile.videosRecycler).contains("Post 5")));
        RecyclerView.Adapter<?> adapter = profile.videosRecycler.getAdapter();
        // Five posts plus one ad row give six items.
        assertEquals(6, adapter.getItemCount());
        // Position 4, just before the fifth post, has view type 1, the ad row.
        assertEquals(1, adapter.getItemViewType(4));
        assertTrue(texts(profile.videosRecycler).contains("Post 1"));
    }

    /** A user without posts sees noPost in both ad modes (the FB list once divided by a zero interval). */
    @Test
    public void ownProfileWithoutPostsShowsNoPost() {
        // Both ad modes run in one test, each with a new user, whose phone ends in the mode digit
        // so the two logins differ.
        for (String mode : new String[]{"1", "0"}) {
            server.adStatus = mode;
            logIn("New " + mode, "900000000" + mode);
            ProfileFragment profile = ownProfile();
            assertTrue(mode, waitFor(() -> profile.noPostView.getVisibility() == View.VISIBLE));
            // No post rows are shown, so noPost is not drawn on top of a list.
            assertTrue(texts(profile.videosRecycler).isEmpty());
        }
    }

    /** The counts open FollowersActivity on the right page; Edit Profile opens with the current values. */
    @Test
    public void ownProfileOpensListsAndEditProfile() {
        AppServer.User me = logIn("Asha", "9000000001");
        me.bio = "Painter";
        // A private value of "1" must show up as the edit screen's toggle turned on.
        me.privateOrNot = "1";
        me.photo = servePhoto(GREEN);
        ProfileFragment profile = ownProfile();
        Activity main = profile.getActivity();
        // The name is awaited first so the clicks below act on a profile that has loaded.
        assertTrue(waitFor(() -> profile.userName.getText().length() > 0));

        profile.followersLayout.performClick();
        FollowersActivity followers = (FollowersActivity) next(main);
        // The list screen keeps the user id in a static field, so the test reads it there.
        assertEquals(me.id, FollowersActivity.userId);
        assertTrue(texts(followers).contains("Asha"));
        assertEquals("Followers", selectedTab(followers));
        ViewPager pages = followers.findViewById(R.id.viewpager);
        assertEquals(0, pages.getCurrentItem());
        ((TabLayout) followers.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(1, pages.getCurrentItem());
        profile.followingLayout.performClick();
        // The following count opens the same screen on the Following tab.
        assertEquals("Following", selectedTab((FollowersActivity) next(main)));

        profile.editProfileView.performClick();
        EditProfileActivity edit = (EditProfileActivity) next(main);
        assertEquals("Asha", edit.nameInput.getText().toString());
        assertEquals("Painter", edit.bioInput.getText().toString());
        // The edit screen is filled from the loaded profile, including the private flag and the
        // photo.
        assertTrue(edit.privateToggle.isToggleOn());
        assertTrue(waitFor(() -> near(color(EditProfileActivity.profileImage), GREEN)));
    }

    /** Another user's profile: the data, Follow and Following swap and change the server's follows, a reload shows the new counts and bio. */
    @Test
    public void otherProfileFollowAndUnfollow() {
        AppServer.User me = logIn("Asha", "9000000001");
        AppServer.User bob = user("Bob");
        bob.photo = servePhoto(GREEN);
        post(bob, "Rock face");
        post(me, "Not his");

        // Bob's profile must list only his post, and Follow, since no follow entry exists yet.
        ProfileActivity profile = profile(bob);
        assertTrue(waitFor(() -> texts(profile).contains("Rock face")));
        assertTrue(texts(profile).containsAll(List.of("Bob", "Follow")));
        assertFalse(texts(profile).contains("Not his"));
        assertEquals("1", profile.postCountText.getText().toString());
        assertEquals("0", profile.followersCountText.getText().toString());
        assertTrue(waitFor(() -> near(color(profile.profileImage), GREEN)));

        profile.followButton.performClick();
        // The buttons swap at once, before the server replies; the follow entry itself is awaited
        // next.
        assertTrue(profile.followingButton.isShown());
        assertFalse(profile.followButton.isShown());
        assertTrue(waitFor(() -> server.follows.contains(me.id + ">" + bob.id)));
        // The bio changes on the server only, so it can appear only after the pull-to-refresh
        // reload.
        bob.bio = NameFormatter.encode("Climber ☺");
        pull(profile.pullToRefresh);
        assertTrue(waitFor(() -> profile.followersCountText.getText().toString().equals("1")));
        assertTrue(texts(profile).contains("Climber ☺"));

        // Tapping Following unfollows, which swaps back to Follow and removes the server entry.
        profile.followingButton.performClick();
        assertTrue(profile.followButton.isShown());
        assertTrue(waitFor(() -> !server.follows.contains(me.id + ">" + bob.id)));
        pull(profile.pullToRefresh);
        assertTrue(waitFor(() -> profile.followersCountText.getText().toString().equals("0")));
    }

    /** A private profile shows lout_privateAccount and no posts until the viewer follows. */
    @Test
    public void privateProfileIsLockedUntilFollowed() {
        AppServer.User me = logIn("Asha", "9000000001");
        AppServer.User bob = user("Bob");
        bob.privateOrNot = "1";
        post(bob, "Secret trip");

        ProfileActivity profile = profile(bob);
        // Until the viewer follows, the private layout replaces the public one and Bob's post is
        // not loaded into view.
        assertTrue(waitFor(() -> profile.privateAccountLayout.isShown()));
        assertFalse(profile.publicProfileLayout.isShown());
        assertFalse(texts(profile).contains("Secret trip"));

        profile.followButton.performClick();
        assertTrue(waitFor(() -> server.follows.contains(me.id + ">" + bob.id)));
        // Following alone does not unlock the screen; the refresh reloads it as a follower.
        pull(profile.pullToRefresh);
        assertTrue(waitFor(() -> texts(profile).contains("Secret trip")));
        assertFalse(profile.privateAccountLayout.isShown());
    }

    /** Another user's followers: rows with name, bio and photo; follow and unfollow from a row; own row without buttons; a row opens that profile. */
    @Test
    public void followersListRows() {
        AppServer.User me = logIn("Asha", "9000000001");
        AppServer.User bob = user("Bob"), cara = user("Cara");
        cara.bio = "Runner";
        cara.photo = servePhoto(RED);
        server.follows.add(me.id + ">" + bob.id);
        // Asha and Cara both follow Bob, so his followers count is 2 and the list holds both rows.
        server.follows.add(cara.id + ">" + bob.id);

        ProfileActivity profile = profile(bob);
        assertTrue(waitFor(() -> profile.followersCountText.getText().toString().equals("2")));
        profile.followersLayout.performClick();
        FollowersActivity list = (FollowersActivity) next(profile);
        assertEquals("Followers", selectedTab(list));
        RecyclerView rows = list.findViewById(R.id.rv_followers);
        // Rows arrive asynchronously, so both names are awaited before any row is used.
        assertTrue(waitFor(() -> row(rows, "Cara") != null && row(rows, "Asha") != null));
        View caraRow = row(rows, "Cara");
        assertTrue(texts(caraRow).contains("Runner"));
        assertTrue(waitFor(() -> near(color(caraRow.findViewById(R.id.profile_image)), RED)));
        View mine = row(rows, "Asha");
        // The viewer's own row shows neither Follow nor Following, since one cannot follow
        // oneself.
        assertFalse(mine.findViewById(R.id.tvFollow).isShown() || mine.findViewById(R.id.tvFollowing).isShown());

        caraRow.findViewById(R.id.tvFollow).performClick();
        // The row swaps to Following at once; the server entry is awaited separately.
        assertTrue(caraRow.findViewById(R.id.tvFollowing).isShown());
        assertTrue(waitFor(() -> server.follows.contains(me.id + ">" + cara.id)));
        caraRow.findViewById(R.id.tvFollowing).performClick();
        assertTrue(waitFor(() -> !server.follows.contains(me.id + ">" + cara.id)));
        // The unfollow request's log names its params but shows not the API key.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("test-key")));

        // Tapping the row body opens that user's ProfileActivity with her id.
        caraRow.findViewById(R.id.lout_profile).performClick();
        ProfileActivity opened = (ProfileActivity) next(list);
        assertEquals(cara.id, opened.userId);
        assertTrue(waitFor(() -> texts(opened).contains("Runner")));
    }

    /** The own following list (page 1, "Following"): rows show Following and unfollow from a row. */
    @Test
    public void followingListUnfollow() {
        AppServer.User me = logIn("Asha", "9000000001");
        AppServer.User cara = user("Cara");
        cara.bio = "Runner";
        server.follows.add(me.id + ">" + cara.id);

        ProfileFragment profile = ownProfile();
        profile.followingLayout.performClick();
        FollowersActivity list = (FollowersActivity) next(profile.getActivity());
        assertEquals("Following", selectedTab(list));
        // The own following list shows its rows in rv_following, each starting with a Following
        // button.
        RecyclerView rows = list.findViewById(R.id.rv_following);
        assertTrue(waitFor(() -> row(rows, "Cara") != null));
        View caraRow = row(rows, "Cara");
        assertTrue(texts(caraRow).containsAll(List.of("Runner", "Following")));

        caraRow.findViewById(R.id.tvFollowing).performClick();
        // After unfollowing from a row, the row switches to Follow at once.
        assertTrue(caraRow.findViewById(R.id.tvFollow).isShown());
        assertTrue(waitFor(() -> !server.follows.contains(me.id + ">" + cara.id)));
    }

    /** Back on a list after another user's list, a refresh still loads the list's own user (the id is one static). */
    @Test
    public void listRefreshAfterAnotherUsersListKeepsItsUser() {
        AppServer.User me = logIn("Asha", "9000000001");
        AppServer.User cara = user("Cara"), dan = user("Dan");
        server.follows.add(me.id + ">" + cara.id);
        server.follows.add(cara.id + ">" + dan.id);
        // Asha's following list is opened straight from an intent with her id and name.
        Intent intent = new Intent(app, FollowersActivity.class).putExtra("userId", me.id).putExtra("userName", "Asha")
                .putExtra("flag", "1");
        ActivityController<FollowersActivity> mine = Robolectric.buildActivity(FollowersActivity.class, intent).setup();
        RecyclerView rows = mine.get().findViewById(R.id.rv_following);
        assertTrue(waitFor(() -> row(rows, "Cara") != null));

        row(rows, "Cara").findViewById(R.id.lout_profile).performClick();
        ProfileActivity caras = (ProfileActivity) next(mine.get());
        // Asha's list is paused and stopped while Cara's following list is opened, which
        // overwrites the shared static user id.
        mine.pause().stop();
        caras.followingLayout.performClick();
        // Dan is in Cara's following list, so seeing him shows that list loaded for Cara.
        RecyclerView theirs = next(caras).findViewById(R.id.rv_following);
        assertTrue(waitFor(() -> row(theirs, "Dan") != null));

        mine.restart().resume();
        // The old adapter is kept so a refresh can be detected by its replacement.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        // The list's parent is the PullToRefreshView, so pulling it reloads this list.
        pull((PullToRefreshView) rows.getParent());
        assertTrue(waitFor(() -> rows.getAdapter() != before && row(rows, "Cara") != null));
        // Cara appears and Dan does not, so the refresh loaded Asha's list, not Cara's.
        assertNull(row(rows, "Dan"));
    }

    /** Google ad mode lists (their own adapters and requests): follow and unfollow from rows of both pages. */
    @Test
    public void listsInGoogleModeFollowAndUnfollow() {
        server.adStatus = "0";
        AppServer.User me = logIn("Asha", "9000000001");
        AppServer.User bob = user("Bob"), cara = user("Cara");
        // Bob follows Asha and Asha follows Cara, so each page has one row to act on.
        server.follows.add(bob.id + ">" + me.id);
        server.follows.add(me.id + ">" + cara.id);

        ProfileFragment profile = ownProfile();
        profile.followersLayout.performClick();
        FollowersActivity list = (FollowersActivity) next(profile.getActivity());
        RecyclerView followers = list.findViewById(R.id.rv_followers), following = list.findViewById(R.id.rv_following);
        assertTrue(waitFor(() -> row(followers, "Bob") != null && row(following, "Cara") != null));

        // Each click waits for the server before the next, so follow and unfollow requests cannot
        // overtake each other.
        row(followers, "Bob").findViewById(R.id.tvFollow).performClick();
        assertTrue(waitFor(() -> server.follows.contains(me.id + ">" + bob.id)));
        row(followers, "Bob").findViewById(R.id.tvFollowing).performClick();
        assertTrue(waitFor(() -> !server.follows.contains(me.id + ">" + bob.id)));
        // On the Following page the order is reversed: unfollow first, then follow back.
        row(following, "Cara").findViewById(R.id.tvFollowing).performClick();
        assertTrue(waitFor(() -> !server.follows.contains(me.id + ">" + cara.id)));
        row(following, "Cara").findViewById(R.id.tvFollow).performClick();
        assertTrue(waitFor(() -> server.follows.contains(me.id + ">" + cara.id)));
    }

    /** Edit profile: name, bio, private and a cropped photo go up as multipart; "1" toasts and closes; the profile shows them. */
    @Test
    public void editProfileSavesAndProfileShowsIt() throws Exception {
        AppServer.User me = logIn("Asha", "9000000001");
        ProfileFragment profile = ownProfile();
        assertTrue(waitFor(() -> profile.userName.getText().length() > 0));
        // No bio is set here, so the description view starts hidden.
        assertEquals(View.GONE, profile.userDescView.getVisibility());
        profile.editProfileView.performClick();
        EditProfileActivity edit = (EditProfileActivity) next(profile.getActivity());

        edit.nameInput.setText("Asha K");
        edit.bioInput.setText("Hi ☺");
        // One tap on the toggle turns the profile private, stored as "1" below.
        edit.privateToggle.performClick();
        edit.changePicLayout.performClick();
        ShadowActivity shadow = Shadows.shadowOf(edit);
        // Change picture starts a chooser for a result; the test answers it with a file Uri.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 400 x 200 red PNG stands for the picked picture; the crop must still keep red at
            // its centre.
            out.write(png(RED, 400, 200));
        }
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop activity runs for real, and its result is fed back to the edit screen as uCrop
        // would return it.
        shadow.receiveResult(crop, Shadows.shadowOf(cropper).getResultCode(), Shadows.shadowOf(cropper).getResultIntent());
        // The edit screen shows the cropped picture before anything is saved.
        assertTrue(waitFor(() -> near(color(EditProfileActivity.profileImage), RED)));

        edit.doneButton.performClick();
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("Profile updated", toast());
        // The server now holds the new name, the encoded bio and the private flag.
        assertEquals("Asha K", me.username);
        assertEquals(NameFormatter.encode("Hi ☺"), me.bio);
        assertEquals("1", me.privateOrNot);
        // The uploaded photo is read back from the server's stored files and its centre pixel
        // checked.
        Bitmap sent = BitmapFactory.decodeByteArray(file(me.photo), 0, file(me.photo).length);
        assertTrue(near(sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2), RED));

        // The profile tab updates only after a refresh, which now shows the bio decoded and
        // visible.
        pull(profile.pullToRefresh);
        assertTrue(waitFor(() -> profile.userName.getText().toString().equals("Asha K")));
        assertEquals("Hi ☺", profile.userDescView.getText().toString());
        assertEquals(View.VISIBLE, profile.userDescView.getVisibility());
        assertTrue(waitFor(() -> near(color(profile.profileImage), RED)));
    }

    /** An empty name is refused on the device; a server refusal is toasted and the screen stays open. */
    @Test
    public void editProfileRefusals() {
        AppServer.User me = logIn("Asha", "9000000001");
        Intent intent = new Intent(app, EditProfileActivity.class).putExtra("uName", "Asha").putExtra("uBio", "")
                .putExtra("privateProfile", "0");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        edit.nameInput.setText("");
        edit.doneButton.performClick();
        // An empty name is caught on the device, with no request sent.
        assertEquals("UserName is empty", toast());

        // A name of spaces passes the device's check; the server's refusal is toasted and the screen stays.
        edit.nameInput.setText("   ");
        edit.bioInput.setText("changed");
        // Old toasts are cleared so the wait below sees only the server's reply.
        ShadowToast.reset();
        edit.doneButton.performClick();
        assertTrue(waitFor(() -> toast() != null));
        assertEquals("UserName is empty", toast());
        assertFalse(edit.isFinishing());
        // The refused save leaves the server's name and bio unchanged.
        assertEquals("Asha", me.username);
        assertEquals("", me.bio);
    }

    /** A save that cannot reach the server is toasted and the screen stays open. */
    @Test
    public void editProfileFailureIsToasted() {
        logIn("Asha", "9000000001");
        Intent intent = new Intent(app, EditProfileActivity.class).putExtra("uName", "Asha").putExtra("uBio", "")
                .putExtra("privateProfile", "0");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        edit.nameInput.setText("Asha K");
        // With the server stopped, the save fails to connect; its error is toasted and the screen
        // stays open.
        server.stop();
        edit.doneButton.performClick();
        assertTrue(waitFor(() -> toast() != null));
        assertEquals("Failed to connect server", toast());
        assertFalse(edit.isFinishing());
    }

    // --- arranging ---

    AppServer.User user(String name) {
        // Phone numbers come from the user count, so with one user present the next is
        // "9810000001", and each new user gets a different one.
        return server.addUser(name, "98" + (server.users.size() + 10000000), "x", "", "Pune", "Shivajinagar");
    }

    void post(AppServer.User owner, String caption) {
        AppServer.Post post = new AppServer.Post();
        // Ids come from the list size, so they stay distinct only while no post is removed.
        post.id = String.valueOf(server.posts.size() + 1);
        post.userId = owner.id;
        post.image = "none.jpg";
        post.description = caption;
        post.city = owner.city;
        post.landmark = owner.landmark;
        // Inserting at index 0 puts the newest post first in the server's list.
        server.posts.add(0, post);
    }

    /** Puts a one-colour picture among the server's stored files and returns its name. */
    String servePhoto(int color) {
        // The file name comes from the colour, so GREEN becomes "photoff00c800.png", and serving
        // the same colour twice overwrites one entry.
        String name = "photo" + Integer.toHexString(color) + ".png";
        files().put(name, png(color, 20, 20));
        return name;
    }

    byte[] file(String name) {
        return files().get(name);
    }

    Map<String, byte[]> files() {
        return server.files;
    }

    /**
     * PNG is lossless, so a decoded picture keeps the exact colour unless the app later scales or
     * recompresses it.
     */
    static byte[] png(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    // --- screens ---

    /** The main screen, as the app opens it for a signed-in user, and its profile tab. */
    ProfileFragment ownProfile() {
        // Each call builds a fresh MainActivity, so earlier screens are not reused.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment) return (ProfileFragment) fragment;
        }
        // A main screen without a profile fragment fails the test here with a clear message.
        throw new AssertionError("no profile tab");
    }

    ProfileActivity profile(AppServer.User user) {
        // The profile screen is opened with only the user's id and name; the rest is loaded from
        // the server.
        Intent intent = new Intent(app, ProfileActivity.class).putExtra("userId", user.id).putExtra("userName", user.username);
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    static String selectedTab(FollowersActivity list) {
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // String.valueOf turns a tab without text into "null" rather than throwing.
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    /** The colour in the middle of the picture an image view shows (0 if none). */
    static int color(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Any drawable that is not a bitmap, such as a placeholder, gives 0; with alpha 0 it never
        // passes near().
        if (!(drawable instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Only the centre pixel is sampled, which suits the one-colour test pictures.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Same colour, give or take what JPEG compression changes. */
    static boolean near(int a, int b) {
        // The summed channel difference must stay under 24, so RED (200, 0, 0) matches (195, 3,
        // 2), a sum of 10; only the first colour must be fully opaque.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 24 && Color.alpha(a) == 255;
    }

    /** The list row whose name is the given one. */
    static View row(RecyclerView list, String name) {
        // Only rows attached to the list are searched, so a row scrolled out of view is not found
        // and gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.uName);
            if (text != null && text.getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }

}
