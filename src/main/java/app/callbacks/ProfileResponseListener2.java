package app.callbacks;

import android.util.Log;

import com.android.volley.Response;

import com.tl.likeworld.Activities.ProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppLog;

public class ProfileResponseListener2 implements Response.Listener {
    public ProfileResponseListener2(ProfileActivity profileActivity) {

    }

    @Override
    public void onResponse(Object response) {
        String reply = (String) response;
        Log.d("TAG", reply.toString());
        try {

            JSONObject jSONObject = new JSONObject(reply);
            Log.e("TAG", "onResponse:---- "+jSONObject);
            String status = jSONObject.getString("status");
            String message = jSONObject.getString("message");

            if (status.equalsIgnoreCase("1")){

            }
        } catch (JSONException e) {
            AppLog.logError(e, "TAG");
        }
    }

}
