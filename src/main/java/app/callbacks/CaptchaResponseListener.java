/*
 * Reads the captcha-verification reply for GoogleCaptchaActivity and reports the outcome with
 * toasts and log lines; nothing else in the activity changes.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.tl.likeworld.Activities.GoogleCaptchaActivity;

import org.json.JSONObject;

public class CaptchaResponseListener implements Response.Listener {
    public final GoogleCaptchaActivity activity;

    public CaptchaResponseListener(GoogleCaptchaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes a String body, which CaptchaVerifyRequest delivers as a StringRequest;
        // any other type throws ClassCastException before the try.
        String clientResponse = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(clientResponse);
            if (jsonObject.getBoolean("success")) {
                Log.e(activity.logTag, "Verification Done: ");
                Toast.makeText(activity, "Verification Done", Toast.LENGTH_SHORT).show();
            } else {
                Log.e(activity.logTag, "Verification Error: ");
                Toast.makeText(activity, "Verification Error", Toast.LENGTH_SHORT).show();
                // Runs only when success is false; if the reply has no error-codes field,
                // getString throws and the catch shows the exception message instead.
                Toast.makeText(activity.getApplicationContext(), String.valueOf(jsonObject.getString("error-codes")), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            // Catches malformed JSON, a missing success field and the missing error-codes case
            // alike.
            Log.e(activity.logTag, "Verification Error catchh: ");
            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
