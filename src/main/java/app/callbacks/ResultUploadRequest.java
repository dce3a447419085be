/*
 * Multipart upload request for ResultActivity that sends the displayed image as one file part,
 * plus user and caption form fields. Both maps are built fresh from the activity's current state
 * on each call.
 */
package app.callbacks;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import com.tl.likeworld.Activities.ResultActivity;

import app.media.ImageUtil;
import app.network.MultipartRequest;

import java.util.HashMap;
import java.util.Map;

public class ResultUploadRequest extends MultipartRequest {
    public final ResultActivity activity;
    public ResultUploadRequest(ResultActivity resultActivity, int method, String url, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = resultActivity;
    }

    @Override
    public Map<String, MultipartPart> getByteData() {
        Map<String, MultipartPart> params = new HashMap<>();
        String imageName = activity.imageUri;
        // The bytes come from whatever drawable the image view shows at call time, not from the
        // file behind imageUri. imageUri is only used as the part's file name.
        byte[] imageBytes = ImageUtil.toBytes(activity.imageView.getDrawable());
        params.put("images", new MultipartPart(imageName, imageBytes, "image/*"));
        Log.e("ResultActivity", "getByteData:=== "+params);
        return params;
    }

    // Form fields sent with the upload
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", activity.session.getUserId());
        params.put("unique_id", activity.session.getUniqueId());

        params.put("description", String.valueOf(activity.caption));
        params.put("key", A.token());

        // The log line uses a copy with key removed, so that value never reaches the log while the
        // request still sends it.
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("key");
        Log.e("ResultActivity***", "getParams:--- "+loggedParams);

        return params;
    }
}
