package app.callbacks;

import android.util.Log;

import com.tl.likeworld.Activities.ResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a failed request into a short text. The text is only logged, never shown.
 */
public class ResultErrorHandler implements c2.q_2.a {
    public ResultErrorHandler(ResultActivity resultActivity) {
    }

    @Override
    public void a(c2.u_2 error) {
        c2.l_2 networkResponse = error.b;
        String errorMessage = "Unknown error";
        // With no HTTP response, the error is classified by its exact class, so subclasses of
        // these two types stay "Unknown error".
        if (networkResponse == null) {
            if (error.getClass().equals(c2.t_2.class)) {
                errorMessage = "Request timeout";
            } else if (error.getClass().equals(c2.m_2.class)) {
                errorMessage = "Failed to connect server";
            }
        } else {
            // The body must be JSON with both "status" and "message". Otherwise the catch keeps
            // "Unknown error", and so does any code other than 404, 401, 400 or 500.
            String result = new String(networkResponse.b);
            try {
                JSONObject response = new JSONObject(result);
                String status = response.getString("status");
                String message = response.getString("message");

                Log.e("Error Status", status);
                Log.e("Error Message", message);

                if (networkResponse.a == 404) {
                    errorMessage = "Resource not found";
                } else if (networkResponse.a == 401) {
                    errorMessage = message+" Please login again";
                } else if (networkResponse.a == 400) {
                    errorMessage = message+ " Check your inputs";
                } else if (networkResponse.a == 500) {
                    errorMessage = message+" Something is getting wrong";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.i("Error", errorMessage);
        error.printStackTrace();
    }
}
