/*
 * Parses the get_like_and_comment_conversion reply and refills the activity's likesItems and
 * commentItems lists in place. Nothing changes unless status is "1". Each list is cleared only
 * just before its own array is read.
 */
package listeners;

import android.util.Log;

import app.model.CommentItem;
import app.model.LikeItem;

import com.android.volley.Response;
import com.tl.likeworld.Activities.LikesCommentsSystemActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the activity's like and comment conversion rows (count, point) from the reply. The tabs
 * load their own copies, so nothing on screen changes here.
 */
public class ConversionResponseListener implements Response.Listener<String> {
    public final LikesCommentsSystemActivity activity;

    public ConversionResponseListener(LikesCommentsSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            Log.i("response", "re-->" + response);
            // The replace removes this character sequence wherever it occurs before the text is
            // parsed.
            JSONObject jsonObject = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));
            if (jsonObject.getString("status").equals("1")) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray likes = data.getJSONArray("like");
                // Clearing happens only after "data" and "like" have parsed, so a reply missing
                // them leaves the old rows. A bad entry inside the loop stops it midway and leaves
                // the list partly filled.
                activity.likesItems.clear();
                for (int i = 0; i < likes.length(); i++) {
                    LikeItem item = new LikeItem();
                    item.count = likes.getJSONObject(i).getString("count");
                    item.points = likes.getJSONObject(i).getString("point");
                    activity.likesItems.add(item);
                }
                JSONArray comments = data.getJSONArray("comment");
                activity.commentItems.clear();
                for (int i = 0; i < comments.length(); i++) {
                    CommentItem item = new CommentItem();
                    // Comment rows keep their count in the field named comment, e.g.
                    // {"count":"10","point":"5"} gives comment "10" and points "5".
                    item.comment = comments.getJSONObject(i).getString("count");
                    item.points = comments.getJSONObject(i).getString("point");
                    activity.commentItems.add(item);
                }
            }
        } catch (JSONException e) {
            Log.e("TAG", "onResponse: " + e.getMessage());
        }
    }
}
