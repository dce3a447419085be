package app.callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.tl.likeworld.Activities.SplashScrActivity;

import app.util.AppLog;

/**
 * Handles a failed splash config request. It does not schedule the splash redirect.
 */
public class SplashErrorHandler implements com.android.volley.Response.ErrorListener {
    public final SplashScrActivity activity;
    public final ProgressDialog progressDialog;

    public SplashErrorHandler(SplashScrActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The dialog is cancelled first so it does not stay over the toast.
        progressDialog.cancel(); // Cancel the progress dialog.
        // Log the error
        AppLog.logError(error, new StringBuilder().append("onErrorResponse: "), "TAG-----");
        // Show a Toast message to notify the user of the error
        Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
