/*
 * Dialog click listener that holds the permission and request code to ask for. The answer comes
 * back through the activity's onRequestPermissionsResult with that same code.
 */
package ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.tl.likeworld.Activities.ResultActivity;

/**
 * The OK button of the permission rationale dialog: asks for the permission again.
 */
public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final ResultActivity activity;
    public final String permission;
    public final int requestCode;

    public PermissionRequestListener(ResultActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores which button was pressed, so the listener must be attached to the OK button
        // only.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
