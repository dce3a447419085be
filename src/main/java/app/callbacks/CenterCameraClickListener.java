/*
 * Click handler that starts a camera capture for CenterFabActivity. It checks the runtime CAMERA
 * permission and asks for it with request code 100 if it is missing; otherwise it sends an
 * image-capture intent whose output goes to MyPhoto.jpg at the external storage root. The photo
 * result comes back to the activity with request code 1.
 */
package app.callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.tl.likeworld.Activities.CenterFabActivity;

import java.io.File;

public class CenterCameraClickListener implements View.OnClickListener {
    public final CenterFabActivity activity;

    public CenterCameraClickListener(CenterFabActivity main) {
        this.activity = main;
    }

    @Override
    public void onClick(View v) {
        // On API levels below 23 a click does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = activity.checkSelfPermission(Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                // The capture does not start after the grant; the user has to tap again.
                this.activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photo = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                // The authority must match a FileProvider declared for this package, and its paths
                // must cover the storage root, or getUriForFile throws IllegalArgumentException.
                Uri photoUri = FileProvider.getUriForFile(this.activity, activity.getApplicationContext().getPackageName() + ".provider", photo);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                this.activity.startActivityForResult(cameraIntent, 1);
            }
        }
    }
}
