package app.callbacks;

import android.util.Log;

import c2.l_2;
import c2.m_2;
import c2.t_2;
import c2.u_2;
import c2.q_2;

import com.tl.likeworld.Activities.EditProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileErrorListener implements q_2.a {
    public EditProfileErrorListener(EditProfileActivity editProfileActivity) {
    }

    @Override
    public void a(u_2 error) {

        String message;
        String rStatus, rMessage;
        l_2 networkResponse = error.b;
        if (networkResponse == null) {
            if (error.getClass().equals(t_2.class)) {
                message = "Request timeout";
            } else if (error.getClass().equals(m_2.class)) {
                message = "Failed to connect server";
            } else {
                message = "Unknown error";
            }
        } else {
            String errorMessage = new String(networkResponse.b);
            try {
                JSONObject errorObj = new JSONObject(errorMessage);

                rStatus = errorObj.getString("status");
                rMessage = errorObj.getString("message");

                Log.e("Error Status", rStatus);
                Log.e("Error Message", rMessage);

                switch (networkResponse.a) {
                    case 404:
                        message = "Resource not found";
                        break;
                    case 401:
                        message = rMessage + " Please login again";
                        break;
                    case 400:
                        message = rMessage + " Check your inputs";
                        break;
                    case 500:
                        message = rMessage + " Something is getting wrong";
                        break;
                    default:
                        message = "Unknown error";
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message = "Unknown error";
            }
        }
        Log.i("Error", message);
        error.printStackTrace();
    }
}
