/*
 * Builds the form body for the survey call from SurveyActivity's userPrefs ids and a key, then
 * logs a copy without the key under the activity's log tag.
 */
package app.callbacks;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import com.android.volley.Response;

import com.tl.likeworld.Activities.SurveyActivity;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SurveyRequest extends StringRequest {
    public final SurveyActivity activity;
    public SurveyRequest(SurveyActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String,String> params = new HashMap<>();
        // The ids come from userPrefs here, not from session as in the other requests.
        params.put("user_id",activity.userPrefs.getUserId());
        params.put("unique_id",activity.userPrefs.getUniqueId());
        params.put("key", A.token());
        // The key is left out of the log.
        Map<String,String> logged = new HashMap<>(params);
        logged.remove("key");
        Log.e( activity.logTag, "getParams:======---- "+logged );
        // The returned map keeps the key; only the logged copy drops it.
        return params;
    }
}
