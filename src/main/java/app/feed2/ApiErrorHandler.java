/*
 * Turns a failed Volley request into a short text message and writes it to the log. With no
 * network response, the message depends on the error's exact class. With a response, the body is
 * parsed as JSON, its status and message fields are logged, and the HTTP status code picks the
 * final text, which mostly reuses the server's message.
 */
package app.feed2;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiErrorHandler implements Response.ErrorListener {
    public ApiErrorHandler(BankWithdrawFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        String message = "Unknown error";
        // Exact class comparison means subclasses of TimeoutError or NoConnectionError fall
        // through and keep "Unknown error".
        if (networkResponse == null) {
            if (volleyError.getClass().equals(TimeoutError.class)) {
                message = "Request timeout";
            } else if (volleyError.getClass().equals(com.android.volley.NoConnectionError.class)) {
                message = "Failed to connect server";
            }
        } else {
            String result = new String(networkResponse.data);
            // If the body is not JSON or lacks status or message, the exception skips the status
            // code checks, so even a 404 keeps "Unknown error".
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("status");
                String serverMessage = jsonObject.getString("message");

                Log.e("Error Status", status);
                Log.e("Error Message", serverMessage);

                // For example, a 401 whose message is "Session expired" yields "Session expired
                // Please login again"; codes other than these four keep "Unknown error".
                if (volleyError.networkResponse.statusCode == 404) {
                    message = "Resource not found";
                } else if (volleyError.networkResponse.statusCode == 401) {
                    message = serverMessage + " Please login again";
                } else if (volleyError.networkResponse.statusCode == 400) {
                    message = serverMessage + " Check your inputs";
                } else if (volleyError.networkResponse.statusCode == 500) {
                    message = serverMessage + " Something is getting wrong";
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        Log.i("Error", message);
        volleyError.printStackTrace();

    }
}
