package app.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one Volley RequestQueue, made on the application context at first use. It is built as
 * Volley.newRequestQueue builds it on API 9+, without that method's path to the removed Apache client.
 */
public class VolleyHelper {
    private static RequestQueue requestQueue;
    private static VolleyHelper instance;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    public static RequestQueue newRequestQueue(Context context) {
        return getRequestQueue(context);
    }

    public static RequestQueue getQueue(Context context) {
        return getRequestQueue(context);
    }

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
