/*
 * Turns a Volley error from ResultActivity's request into a short readable message and logs it;
 * nothing is shown to the user. Errors without a network response are told apart by their exact
 * class. Errors with a response are read as a JSON body holding status and message, then labelled
 * by HTTP status code.
 */
package app.callbacks;

import android.util.Log;

import com.tl.likeworld.Activities.ResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultErrorHandler implements com.android.volley.Response.ErrorListener {
    public ResultErrorHandler(ResultActivity resultActivity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        String errorMessage = "Unknown error";
        if (networkResponse == null) {
            // The class comparison is exact, so subclasses of TimeoutError or NoConnectionError
            // keep "Unknown error".
            if (error.getClass().equals(com.android.volley.TimeoutError.class)) {
                errorMessage = "Request timeout";
            } else if (error.getClass().equals(com.android.volley.NoConnectionError.class)) {
                errorMessage = "Failed to connect server";
            }
        } else {
            String result = new String(networkResponse.data);
            try {
                JSONObject response = new JSONObject(result);
                String status = response.getString("status");
                String message = response.getString("message");

                Log.e("Error Status", status);
                Log.e("Error Message", message);

                // The status code is only checked after both JSON fields are read, so a non-JSON
                // body or a missing field keeps "Unknown error" whatever the code. For example, a
                // 401 with message "Session expired" gives "Session expired Please login again".
                if (networkResponse.statusCode == 404) {
                    errorMessage = "Resource not found";
                } else if (networkResponse.statusCode == 401) {
                    errorMessage = message+" Please login again";
                } else if (networkResponse.statusCode == 400) {
                    errorMessage = message+ " Check your inputs";
                } else if (networkResponse.statusCode == 500) {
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
