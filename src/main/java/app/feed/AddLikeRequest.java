/*
 * Builds the form body for a like request: Volley calls getParams, which sends user_id and
 * unique_id from the adapter's session and the post id given at construction.
 */
package app.feed;

import app.util.AppLog;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AddLikeRequest extends StringRequest {
    public final PostsAdapter adapter;
    public final String postId;

    public AddLikeRequest(PostsAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String postId) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.postId = postId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // Add your parameters in key-value form
        params.put("user_id", adapter.session.getUserId());
        // The adapter's session is set in onCreateViewHolder, so a like can be sent only after at
        // least one row has been created.
        params.put("unique_id", adapter.session.getUniqueId());
        // Passes the map, the post_id field name, the post id and the name "key" to
        // AppLog.putParamAndKey, which decides what goes into the map.
        AppLog.putParamAndKey(params, "post_id", postId, "key");


        return params;
    }
}
