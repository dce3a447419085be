/*
 * Parses the referrals reply into ReferralLevel entries held in activity.pointsComments, then
 * binds them to pointsRecycler through a new CommentAdapter. The list is rebuilt from scratch on
 * each successful reply.
 */
package app.callbacks;

import android.util.Log;

import app.feed.CommentAdapter;

import com.android.volley.Response;

import com.tl.likeworld.Activities.ReferralsActivity;

import app.model.ReferralLevel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralsResponseListener implements Response.Listener {
    public final ReferralsActivity activity;

    public ReferralsResponseListener(ReferralsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String reply = (String) response;

        try {

            Log.i("response", "re-->" + reply.toString());
            // Every occurrence of the escaped sequence is removed before parsing; the rest of the
            // reply is parsed unchanged.
            JSONObject jSONObject = new JSONObject(reply.replace("\u00ef\u00bb\u00bf", ""));

            String status = jSONObject.getString("status");

            Log.d("status", status);

            // data is required even when status is not "1"; if it is missing, the outer catch
            // skips everything below.
            JSONArray point_level_list = jSONObject.getJSONArray("data");

            if (jSONObject.getString("status").equals("1")) {
                try {
                    // Clearing first means each reply replaces the list rather than adding to it.
                    activity.pointsComments.clear();
                    for (int i = 0; i < point_level_list.length(); i++) {
                        JSONObject levelJson = point_level_list.getJSONObject(i);
                        ReferralLevel info = new ReferralLevel();
                        info.levelId = levelJson.getString("level_id");
                        info.price = levelJson.getString("price");
                        activity.pointsComments.add(info);
                    }
                } catch (JSONException e) {
                    // A bad entry stops the loop, but levels added before it are kept and still
                    // shown.
                    Log.e("M***", "onResponse:**** " + e.getMessage());
                    e.printStackTrace();
                }

                // A new adapter is built on every reply rather than reusing levelAdapter.
                activity.levelAdapter = new CommentAdapter(activity, activity.pointsComments);
                activity.pointsRecycler.setAdapter(activity.levelAdapter);
                activity.levelAdapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
