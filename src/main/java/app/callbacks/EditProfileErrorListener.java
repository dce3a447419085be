/*
 * Turns a failed profile-update request into one user-facing message, shown as a long toast on
 * EditProfileActivity. Errors with no HTTP response are told apart by their exact class. Errors
 * with a response body are parsed as JSON and mapped by HTTP status code.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.tl.likeworld.Activities.EditProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileErrorListener implements Response.ErrorListener {
    public final EditProfileActivity activity;

    public EditProfileErrorListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String message;
        String rStatus, rMessage;
        // A null networkResponse means no HTTP reply arrived, so only the error's class is
        // available.
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse == null) {
            // getClass().equals matches the exact class only, so a subclass of TimeoutError or
            // NoConnectionError falls through to "Unknown error".
            if (error.getClass().equals(TimeoutError.class)) {
                message = "Request timeout";
            } else if (error.getClass().equals(NoConnectionError.class)) {
                message = "Failed to connect server";
            } else {
                message = "Unknown error";
            }
        } else {
            // The body bytes are decoded with the platform default charset.
            String errorMessage = new String(networkResponse.data);
            try {
                JSONObject errorObj = new JSONObject(errorMessage);

                // If the body lacks status or message, the catch yields "Unknown error" before the
                // status code is checked at all.
                rStatus = errorObj.getString("status");
                rMessage = errorObj.getString("message");

                Log.e("Error Status", rStatus);
                Log.e("Error Message", rMessage);

                // Example: a 401 body with message "Token expired" gives "Token expired Please
                // login again". A 404 ignores the server message, and any unlisted code gives
                // "Unknown error".
                switch (networkResponse.statusCode) {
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
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
