/*
 * Shows the image given as the intent's data URI, lets the user try filters on it, and either
 * uploads it with a caption or saves a copy to Downloads. onCreate loads the URI into the
 * ImageView and keeps the decoded bitmap and its size in fields. It then posts a ThumbnailTask to
 * fill the horizontal filter strip and reads the file header for the toolbar title. A thumbnail
 * click filters a half-size copy of that stored bitmap. The download menu item sends a POST
 * through the shared Volley queue when the caption is not empty. A granted result for request code
 * 102 copies a file URI to Downloads and posts a notification that opens the copy.
 */
package com.tl.likeworld.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.tl.likeworld.R;

import com.zomato.photofilters.imageprocessors.Filter;

import app.callbacks.DialogActivity;
import app.callbacks.ResultErrorHandler;
import app.callbacks.ResultUploadRequest;
import app.net.VolleyHelper;
import app.session.SessionManager;
import app.text.NameFormatter;

import thumbnails.ThumbnailCallback;

import ui.PermissionRequestListener;
import ui.ThumbnailTask;
import ui.UploadResponseListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ResultActivity extends DialogActivity implements ThumbnailCallback {

    /**
     * Passed as the request code of the notification's PendingIntent.
     */
    public static final int defaultCode = 0;
    public ImageView imageView;
    public TextInputEditText captionInput;
    public Activity activity;
    /**
     * caption holds the NameFormatter-encoded caption from the last download click; imageUri is
     * String.valueOf of the intent data, which is the text "null" when there is none.
     */
    public String caption,imageUri;
    public RecyclerView thumbnailList;
    public SessionManager session;
    static {
        // Loaded once, when the class is first initialized, before onCreate runs.
        System.loadLibrary("NativeImageProcessor");
    }
    public Bitmap bitmap;
    /**
     * Pixel size of the decoded bitmap, set in onCreate; both stay 0 when no bitmap was loaded.
     */
    public int bitmapHeight, bitmapWidth;


    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);


        // The dialog cannot be cancelled, so OK is the only way out and it finishes the activity;
        // onCreate still goes on to set up the views behind it.
        if (isVpnConnected()){
            AlertDialog.Builder alertDialogBuilder;
            alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Please check your internet connection!" ).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
        this.imageView = findViewById(R.id.ucrop);
        this.captionInput = findViewById(R.id.caption);
        // Same instance as this, used as the Toast context in onOptionsItemSelected.
        this.activity=ResultActivity.this;
        this.thumbnailList = findViewById(R.id.thumbnails);
        session=new SessionManager(this);

        final Intent intent = getIntent();



        Uri uri = intent.getData();
        imageUri=String.valueOf(uri);
        if (uri != null) {
            try {
                // setImageURI decodes right away. If it yields no drawable, or one that is not a
                // BitmapDrawable, the next line throws, the catch shows the message, and bitmap
                // stays null.
                imageView.setImageURI(uri);
                bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                bitmapHeight = bitmap.getHeight();
                bitmapWidth = bitmap.getWidth();
                Log.e("ResultActivity", "onCreate:===== " + bitmapHeight + " - " + bitmapWidth);


            } catch (Exception e) {
                Log.e("ResultActivity", "setImageUri", e);
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();

            }
        }

        // The constructor sets vertical, and the next line overrides it, so the strip scrolls
        // sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Jump back to the first thumbnail on the next layout pass
        linearLayoutManager.scrollToPosition(0);
        thumbnailList.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip a
        // full relayout.
        thumbnailList.setHasFixedSize(true);

        final Application app = getApplication();
        // The no-argument Handler binds to the calling thread's looper, here the main thread. The
        // thumbnail task therefore runs after onCreate returns, once the views above are in place.
        // Without a bitmap there is nothing to filter, and the image setImageURI showed stays.
        final Handler handler = new Handler();
        if (bitmap != null) {
            handler.post(new ThumbnailTask(this, app));
            imageView.setImageBitmap(bitmap);
        }

        // With inJustDecodeBounds set, decodeStream reads only the header, returns null and fills
        // outWidth and outHeight. The title then shows the file's own dimensions without
        // allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // The header is read through the content resolver, so file and content URIs both work.
        // Without a data URI the sizes stay 0.
        if (uri != null) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                Log.e("ResultActivity", "decodeStream", e);
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.format_crop_result_d_d, options.outWidth, options.outHeight));
        }

    }

    /**
     * Filters a half-size copy rather than the full bitmap. Integer division truncates, so 4000 x
     * 3001 becomes 2000 x 1500; a side of 1 pixel stays 1. The bitmap field is never replaced, so
     * each click starts again from the original and filters do not stack.
     */
    @Override
    public void onThumbnailClick(Filter filter) {


        Log.e("ResultActivity", "onThumbnailClick:------ "+bitmapWidth+" - "+bitmapHeight );


        // createScaledBitmap rejects a width or height of 0, which is why each side is kept at 1
        // or more.
        int newWidth = Math.max(1, bitmapWidth / 2);
        int newHeight = Math.max(1, bitmapHeight / 2);
        Log.e("ResultActivity", "onThumbnailClick:-- "+newWidth+" - "+newHeight );

        // Scale the bitmap to the desired dimensions
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);



        // Only the displayed image changes; the scaled copy goes through the filter and the result
        // is shown.
        imageView.setImageBitmap(filter.processFilter(scaledBitmap));




    }


    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result, menu);
        return true;
    }

    /**
     * Both handled items still fall through to super, so the return value is whatever the
     * superclass gives.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_download) {
            String captionText = captionInput.getText().toString();
            // The field is set before the empty check, so it is updated even when no upload is
            // sent.
            caption = NameFormatter.encode(captionText);


            // matches("") is true only for the empty string, so a caption of just spaces passes
            // and is uploaded.
            if(captionText.matches("")){
                Toast.makeText(activity, "Write a caption...", Toast.LENGTH_SHORT).show();
            }else {
                // The upload endpoint is the native base URL from SplashScrActivity with
                // "upload_post" appended.
                String url = new String(SplashScrActivity.mainUrl()) + "upload_post";
                // The success and error callbacks each receive this activity; the request is only
                // queued here, and its result arrives later through those callbacks.
                ResultUploadRequest uploadRequest = new ResultUploadRequest(ResultActivity.this, Request.Method.POST, url,
                        new UploadResponseListener(ResultActivity.this),
                        new ResultErrorHandler(ResultActivity.this));

                VolleyHelper.getInstance(getBaseContext()).addToRequestQueue(uploadRequest);
            }

        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 102 is handled here; any other code goes to the superclass.
        if (requestCode == 102) {
            // A cancelled request gives an empty grantResults, so the length check comes first.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Even after a grant, the permission is checked again. If it is still missing, the
                // user gets a rationale dialog or a new request, and nothing is saved on that
                // pass.
                if (ContextCompat.checkSelfPermission(ResultActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ResultActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // Explain why the permission is needed before asking again
                        PermissionRequestListener okListener = new PermissionRequestListener(ResultActivity.this,
                                "android.permission.WRITE_EXTERNAL_STORAGE", 102);
                        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ResultActivity.this);
                        dialogBuilder.setTitle("Permission needed");
                        dialogBuilder.setMessage("Storage write permission is needed to save the image.");
                        dialogBuilder.setPositiveButton("OK", okListener);
                        dialogBuilder.setNegativeButton("Cancel", null);
                        androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
                        dialog.show();
                        // Keeps the dialog in the inherited dialog field.
                        this.dialog = dialog;
                    } else {
                        ActivityCompat.requestPermissions(ResultActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    }
                } else {
                    Uri uri = getIntent().getData();
                    // saveImageToDownloads opens uri.getPath() as a plain file, so only
                    // file-scheme URIs are copied; content URIs end in the "Unexpected error"
                    // toast.
                    if (uri != null && uri.getScheme().equals("file")) {
                        try {
                            saveImageToDownloads(getIntent().getData());

                        } catch (Exception e) {
                            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            Log.e("ResultActivity", uri.toString(), e);

                        }
                    } else {
                        Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    /**
     * Copies the file behind a file URI into the public Downloads directory. It then grants view
     * access to the copy and posts a notification that opens it, and finishes the activity. A
     * failed copy throws IOException before any notification, toast or finish.
     */
    public final void saveImageToDownloads(Uri uri) throws IOException {
        // Get the path to the Downloads directory
        String downloadsDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // The millisecond time prefix keeps repeated saves apart, e.g. a source ending in crop.jpg
        // is saved as 123456_crop.jpg when the clock reads 123456.
        String newFileName = String.format("%d_%s", Calendar.getInstance().getTimeInMillis(), uri.getLastPathSegment());
        // Create a new File object for the destination file
        File destinationFile = new File(downloadsDirectoryPath, newFileName);

        // Open an input stream for the source file and an output stream for the destination
        // file. Both are closed when the copy ends, also when it throws.
        try (FileInputStream inputStream = new FileInputStream(new File(uri.getPath()));
             FileOutputStream outputStream = new FileOutputStream(destinationFile)) {

            // Get the channels from the streams
            FileChannel inChannel = inputStream.getChannel();
            FileChannel outChannel = outputStream.getChannel();

            // Transfer the bytes from the input channel to the output channel
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The intent is started from a notification, outside any task of this activity, so it
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for the provider with this authority.
        Uri photoURI = FileProvider.getUriForFile(ResultActivity.this, ResultActivity.this.getPackageName() + ".provider", destinationFile);
        intent.setDataAndType(photoURI, "image/*");
        // Receivers can read the content URI only with a grant, so every activity that can view it
        // is granted read and write access by package.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        NotificationManager notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            String NOTIFICATION_CHANNEL_ID = "3000";
            if (notificationmanager != null) {
                int importance = NotificationManager.IMPORTANCE_LOW;
                // The same channel id is created on every save; creating an existing channel does
                // not duplicate it.
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "ucrop_chanel", importance);
                notificationChannel.setDescription("ucrop result image");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.YELLOW);
                notificationmanager.createNotificationChannel(notificationChannel);
            }
            builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        } else {
            // Below API 26 there are no channels, so no channel id is given.
            builder = new NotificationCompat.Builder(this, null);
        }

        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText("Image saved. Click to preview.");
        builder.setTicker("Image saved");
        builder.setSmallIcon(R.drawable.ic_done);
        builder.setOngoing(false);
        // Tapping the notification opens the saved copy in a viewer; with request code 0 and no
        // flags, a later save reuses the same PendingIntent slot.
        builder.setContentIntent(PendingIntent.getActivity(this, defaultCode, intent, 0));
        builder.setAutoCancel(true);

        if (notificationmanager != null) {
            // The id is fixed, so a newer save replaces an earlier notification rather than adding
            // one.
            notificationmanager.notify(911, builder.build());
        }
        Toast.makeText(this, "Image saved", Toast.LENGTH_SHORT).show();

        finish();

    }
    /**
     * Walks every network interface and returns true at the first one whose name contains "tun",
     * "ppp" or "pptp", e.g. "tun0". iface keeps the last name seen on an interface that was up, so
     * a down interface is tested against that earlier name. A SocketException gives false.
     */
    public boolean isVpnConnected() {
        try {
            String iface = "";
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    iface = networkInterface.getName();
                Log.d("DEBUG", "IFACE NAME: " + iface);
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }

        return false;
    }

    /**
     * Repeats the tunnel check each time the activity comes back to the foreground, with the same
     * finishing dialog as onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isVpnConnected()){
            AlertDialog.Builder alertDialogBuilder;
            alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Please check your internet connection!" ).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }



}
