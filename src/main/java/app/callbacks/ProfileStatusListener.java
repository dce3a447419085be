package app.callbacks;

import android.util.Log;

import c2.q_2;

import com.tl.likeworld.Activities.ProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppLog;

public class ProfileStatusListener implements q_2.b_2 {
    public ProfileStatusListener(ProfileActivity profileActivity) {
    }

    @Override
    public void a(Object response) {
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
            AppLog.logJsonError(e, "TAG");
        }
    }
}
