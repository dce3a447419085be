/*
 * Lazily creates one process-wide RequestQueue. Both static getters are synchronized, so
 * concurrent first calls still build only one queue.
 */
package app.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley RequestQueue, made on the application context at first use.
 */
public class VolleyHelper {
    private static RequestQueue requestQueue;
    private static VolleyHelper instance;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context is used so the queue keeps no reference to the calling
            // activity or fragment.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Creates the queue before the instance, so addToRequestQueue always finds a queue to add to.
     */
    public static synchronized VolleyHelper getInstance(Context context) {
        if (instance == null) {
            getRequestQueue(context);
            instance = new VolleyHelper();
        }
        return instance;
    }

    public void addToRequestQueue(Request<?> request) {
        requestQueue.add(request);
    }
}
