/*
 * Drives the new-post flow against the test AppServer held in server: a camera button click is
 * answered with a made-up 400 x 300 JPEG, the 1:1 uCrop step really runs, and its result reaches
 * ResultActivity, where a filter thumbnail and a caption are applied before the upload.
 * takePhotoAndCrop is shared by the MainActivity and CenterFabActivity tests. The other tests skip
 * the camera by writing a JPEG to the cache file and opening ResultActivity on its Uri. Every test
 * logs in first, and replies arrive asynchronously, so views are read through waitFor rather than
 * at once.
 */
package com.tl.likeworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.likeworld.Activities.CenterFabActivity;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ResultActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.feed2.PostListFragment;
import app.feed2.ProfileFragment;
import app.text.NameFormatter;
import server.AppServer;

/**
 * A new post: camera button, the camera's picture, the 1:1 crop, a filter, the caption and the upload,
 * then the post in the home feed and on the own profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPostTest extends AppRun {

    @Test
    public void photoFromCameraIsCroppedFilteredAndPosted() throws Exception {
        // The returned user is kept so the uploaded post can later be matched to its id.
        AppServer.User me = logIn("Asha", "9876543210");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's camera button is R.id.fab; the crop output Uri is returned so it can
        // be compared with what ResultActivity receives.
        Uri cropped = takePhotoAndCrop(main, main.findViewById(R.id.fab));
        ResultActivity result = (ResultActivity) next(main);
        assertEquals(cropped, result.getIntent().getData());
        // The camera picture is 400 x 300, and a 1:1 crop of it is at most 300 x 300, which is the
        // size the title reports.
        assertEquals("Crop result: 300 x 300", result.getSupportActionBar().getTitle());
        Bitmap shown = ((BitmapDrawable) result.imageView.getDrawable()).getBitmap();
        // Only the height is checked here; the square shape is checked again on the uploaded image
        // further down.
        assertEquals(300, shown.getHeight());

        RecyclerView thumbs = result.findViewById(R.id.thumbnails);
        // The thumbnails fill in asynchronously, and index 1 is needed below, so the test waits
        // for more than one child.
        assertTrue(waitFor(() -> thumbs.getChildCount() > 1));
        // The pixel at 150, 150 is the centre of the 300 x 300 crop, so it is comparable with the
        // centre of the filtered bitmap.
        int before = shown.getPixel(150, 150);
        thumbs.getChildAt(1).performClick();
        // The drawable is read again because the filter replaces the image view's bitmap rather
        // than changing the old one.
        Bitmap filtered = ((BitmapDrawable) result.imageView.getDrawable()).getBitmap();
        assertNotEquals(before, filtered.getPixel(filtered.getWidth() / 2, filtered.getHeight() / 2));

        // The quotes in the caption check that text is encoded on the way up and decoded on the
        // way back into the feed.
        result.captionInput.setText("Sunset at \"the\" hill");
        Shadows.shadowOf(result).clickMenuItem(R.id.menu_download);
        // The menu upload finishes the screen only after the server accepts the post.
        assertTrue(waitFor(result::isFinishing));
        assertEquals("Post uploaded", toast());
        AppServer.Post post = server.posts.get(0);
        assertEquals(me.id, post.userId);
        // The server stores the description in NameFormatter's encoded form, not the raw caption.
        assertEquals(NameFormatter.encode("Sunset at \"the\" hill"), post.description);

        // Fragment 0 is the home feed list; pulling it refreshes the feed so the new post is
        // fetched.
        pull(((PostListFragment) main.fragments.get(0)).refreshView);
        assertTrue(waitFor(() -> texts(main).contains("Sunset at \"the\" hill")));
        // The image field is a URL the test can fetch over HTTP, so the bytes checked are the ones
        // the server stored.
        byte[] served = get(PostListFragment.posts.get(0).image);
        Bitmap sent = BitmapFactory.decodeByteArray(served, 0, served.length);
        assertEquals(filtered.getWidth(), sent.getWidth());
        // Both sides are compared with the filtered width, so the uploaded picture must be square
        // and as wide as the bitmap on screen.
        assertEquals(filtered.getWidth(), sent.getHeight());
        // Fragment 3 is the own profile tab; its post count is "1" once its refresh sees the
        // single uploaded post.
        ProfileFragment profile = (ProfileFragment) main.fragments.get(3);
        pull(profile.pullToRefresh);
        assertTrue(waitFor(() -> "1".equals(profile.postCountView.getText().toString())));
        // The profile list and the feed must point at the same stored image.
        assertEquals(PostListFragment.posts.get(0).image, ProfileFragment.postList.get(0).postImage);
    }

    @Test
    public void centerFabScreenHasTheTabsAndTheCameraFlow() throws Exception {
        logIn("Asha", "9876543210");
        // Camera permission is denied before the screen opens, so the first FAB tap has to ask for
        // it instead of starting the camera.
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CenterFabActivity center = Robolectric.buildActivity(CenterFabActivity.class).setup().get();
        center.findViewById(R.id.i_visibility).performClick();
        // The i_visibility tab moves the static pager to page 3, the profile page.
        assertEquals(3, CenterFabActivity.viewPager.getCurrentItem());
        assertTrue(center.pagerAdapter.getItem(3) instanceof ProfileFragment);
        CenterFabActivity.viewPager.setCurrentItem(2);
        // Setting the pager directly must also move the bottom navigation selection, so the two
        // stay in step in both directions.
        assertEquals(R.id.i_favor, center.bottomNav.getSelectedItemId());

        center.fab.performClick();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                Shadows.shadowOf(center).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity with the
        // REQUEST_PERMISSIONS action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Shadows.shadowOf(center).getNextStartedActivity().getAction());
        // Nothing else was started, so the camera is not launched while permission is missing.
        assertNull(Shadows.shadowOf(center).getNextStartedActivity());
        // With the permission now granted, the same FAB goes through the whole camera and crop
        // flow.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Uri cropped = takePhotoAndCrop(center, center.fab);
        ResultActivity result = (ResultActivity) next(center);
        assertEquals(cropped, result.getIntent().getData());
    }

    @Test
    public void captionIsRequiredAndARefusedUploadKeepsTheScreen() throws Exception {
        AppServer.User me = logIn("Asha", "9876543210");
        // The file is written where the crop leaves its result, so ResultActivity can be opened
        // without running the camera or uCrop.
        File file = new File(app.getCacheDir(), "SampleCropImage");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().setData(Uri.fromFile(file))).setup().get();
        // Without a caption the upload is refused on the device, with a toast and no request.
        Shadows.shadowOf(result).clickMenuItem(R.id.menu_download);
        assertEquals("Write a caption...", toast());

        // Removing the user makes the server refuse the next upload with "Unknown user".
        server.users.remove(me);
        result.captionInput.setText("Hello");
        Shadows.shadowOf(result).clickMenuItem(R.id.menu_download);
        assertTrue(waitFor(() -> "Unknown user".equals(toast())));
        // After a refusal the screen stays open so the caption and picture are not lost, and no
        // post is stored.
        assertFalse(result.isFinishing());
        assertTrue(server.posts.isEmpty());
    }

    @Test
    public void aOnePixelWideImageCanBeFiltered() throws Exception {
        logIn("Asha", "9876543210");
        // A 1 x 200 image is the narrowest possible input for the filter thumbnails.
        File file = croppedImage(1, 200);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().setData(Uri.fromFile(file))).setup().get();
        RecyclerView thumbs = result.findViewById(R.id.thumbnails);
        assertTrue(waitFor(() -> thumbs.getChildCount() > 1));
        thumbs.getChildAt(1).performClick();
        Bitmap filtered = ((BitmapDrawable) result.imageView.getDrawable()).getBitmap();
        assertEquals(1, filtered.getWidth());
        // The filtered bitmap keeps the 1-pixel width and has height 100, half the 200-pixel
        // source.
        assertEquals(100, filtered.getHeight());
    }

    @Test
    public void anImageGivenAsAContentUriShowsItsOwnSizeInTheTitle() throws Exception {
        logIn("Asha", "9876543210");
        File file = croppedImage(200, 100);
        // The provider authority is the same one the camera output Uri must use; a content Uri has
        // no file path, so the title must come from the decoded image itself.
        Uri uri = FileProvider.getUriForFile(app, "com.tl.likeworld.provider", file);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, new Intent().setData(uri)).setup().get();
        assertEquals("Crop result: 200 x 100", result.getSupportActionBar().getTitle());
    }

    /** A width × height JPEG where the crop leaves its result. */
    private File croppedImage(int width, int height) throws Exception {
        // The fixed name means each call overwrites the file from any earlier call in the same
        // test.
        File file = new File(app.getCacheDir(), "SampleCropImage");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps the camera button, answers as the camera would, runs the crop and hands its result back. */
    private Uri takePhotoAndCrop(Activity screen, View cameraButton) throws Exception {
        cameraButton.performClick();
        // The camera intent is started for a result, so it is read from the shadow rather than
        // run.
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The picture is expected at EXTRA_OUTPUT as a content Uri from the app's FileProvider,
        // not as a file Uri.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.tl.likeworld.provider", output.getAuthority());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // A uniform colour makes the filter's effect on the centre pixel easy to detect.
        photo.eraseColor(Color.rgb(90, 120, 160));
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Null data is sent, as a camera does when it has written to EXTRA_OUTPUT; the screen must
        // then read the picture from that Uri.
        Shadows.shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop must be started with uCrop's request code and a 1:1 aspect ratio, or its result
        // would not be routed back as a crop.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(1f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(1f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        // The crop activity really runs on the intent, and its result code must be RESULT_OK
        // before the result is passed back.
        UCropActivity cropper = start(crop.intent);
        ShadowActivity cropped = Shadows.shadowOf(cropper);
        assertEquals(Activity.RESULT_OK, cropped.getResultCode());
        Shadows.shadowOf(screen).receiveResult(crop.intent, cropped.getResultCode(), cropped.getResultIntent());
        // The crop output Uri from uCrop's result intent is what the caller compares with
        // ResultActivity's data.
        return UCrop.getOutput(cropped.getResultIntent());
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // The status is checked before reading, so a failed fetch fails here rather than as a bad
        // decode.
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            // The whole body is read at once, which suits the small images served in these tests.
            return in.readAllBytes();
        }
    }
}
