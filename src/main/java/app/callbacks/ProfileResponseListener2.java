package app.callbacks;

import android.util.Log;

import c2.q_2;

import com.tl.likeworld.Activities.ProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppLog;

public class ProfileResponseListener2 implements q_2.b_2 {
    public ProfileResponseListener2(ProfileActivity profileActivity) {

    }

    @Override
    public void a(Object response) {
        String newstTitle = (String) response;
        Log.d("TAG", newstTitle.toString());
        try {

            JSONObject jSONObject = new JSONObject(newstTitle);
            Log.e("TAG", "onResponse:---- "+jSONObject);
            String status = jSONObject.getString("status");
            String message = jSONObject.getString("message");

            if (status.equalsIgnoreCase("1")){

            }
        } catch (JSONException e) {
            AppLog.logJsonError(e, "TAG");
        }
    }

}
