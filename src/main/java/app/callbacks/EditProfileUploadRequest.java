/*
 * Builds the multipart profile-update upload: getByteData supplies the profile photo as one part,
 * and getParams supplies the text fields. The photo bytes come from the drawable in the static
 * EditProfileActivity.profileImage view, so that view must show the image to upload when the body
 * is built.
 */
package app.callbacks;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import com.android.volley.Response;

import com.tl.likeworld.Activities.EditProfileActivity;

import app.media.ImageUtil;

import app.network.MultipartRequest;
import app.network.MultipartRequest.MultipartPart;

import java.util.HashMap;
import java.util.Map;

public class EditProfileUploadRequest extends MultipartRequest {
    public final EditProfileActivity activity;
    /**
     * userDesc is fixed at construction, while the other fields are read from the activity when
     * the body is built.
     */
    public final String userDesc;

    public EditProfileUploadRequest(EditProfileActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userDesc) {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.userDesc = userDesc;
    }

    @Override
    public Map<String, MultipartPart> getByteData() {
        Map<String, MultipartPart> params = new HashMap<>();

        Log.e("SampleActivity", "getByteData:=== "+activity.croppedImageUri+" = "+EditProfileActivity.profileImage.getDrawable());
        params.put(
                "photo",
                new MultipartPart(
                        activity.croppedImageUri,
                        ImageUtil.toBytes(EditProfileActivity.profileImage.getDrawable()),
                        "image/*"
                ));
        Log.e("SampleActivity", "getByteData:===**** "+params );
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> par = new HashMap<>();
        par.put("user_id",activity.session.getUserId());
        par.put("unique_id",activity.session.getUniqueId());
        par.put("username",activity.nameInput.getText().toString());
        // isPrivate is sent as it is, so it must already be a String.
        par.put("privateornot", activity.isPrivate);
        par.put("userdesc", userDesc);
        par.put("key",A.token());
        // The key is left out of the log.
        Map<String, String> logged = new HashMap<>(par);
        logged.remove("key");
        Log.e("SampleActivity", "UpdateProfile_____getParams:--- "+logged);
        // The returned map still holds the key; only the logged copy drops it.
        return par;
    }
}
