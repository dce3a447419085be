package app.callbacks;

import android.util.Log;

import com.android.volley.Response;

import com.tl.likeworld.Activities.ProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppLog;

public class ProfileStatusListener implements Response.Listener {
    public ProfileStatusListener(ProfileActivity profileActivity) {
    }

    @Override
    public void onResponse(Object response) {
        String status = (String) response;
        Log.d("TAG", status.toString());
        try {

            JSONObject jSONObject = new JSONObject(status);
            Log.e("TAG", "onResponse:---- "+jSONObject);
            String status1 = jSONObject.getString("status");
            String message = jSONObject.getString("message");

            if (status1.equalsIgnoreCase("1")){

            }
        } catch (JSONException e) {
            AppLog.logError(e, "TAG");
        }
    }
}
