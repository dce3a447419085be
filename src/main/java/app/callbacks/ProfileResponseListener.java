/*
 * Handles the profile posts response for ProfileActivity. It parses the JSON body, rebuilds the
 * shared static userPosts list and the activity's placeholderItems, shows or hides the empty-state
 * text, and installs a new adapter on videoRecycler. The session's ad status picks the adapter:
 * "0" mixes "ad" placeholder strings into the list for FeedAdapter, and any other value wraps
 * PostAdapter3 in the native-ad adapter. A reply whose status is not "1" leaves the lists and the
 * recycler untouched.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tl.likeworld.Activities.ProfileActivity;

import app.ads.NativeAdAdapter;
import app.feed.FeedAdapter;
import app.feed.PostAdapter3;
import app.util.AppLog;
import app.model.Post;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileResponseListener implements com.android.volley.Response.Listener {
    public final ProfileActivity activity;

    public ProfileResponseListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        try {
            Log.i("response", "re-->"+result.toString());

            // Every occurrence of the escaped three-character sequence is removed before parsing,
            // so a body that begins with it still parses as JSON.
            JSONObject jObjResult = new JSONObject(result.replace("\u00ef\u00bb\u00bf", ""));
            Log.d("status", jObjResult.getString("status"));

            // IMAGE_URL is read before the status check, so a body without it ends in the outer
            // catch even when its status is not "1".
            String imgUrl = jObjResult.getString("IMAGE_URL");
            if (jObjResult.getString("status").equals("1")) {
                // Handle successful response
                try {
                    JSONArray jsonArray = jObjResult.getJSONArray("data");
                    Log.e("arraylength", String.valueOf(jsonArray.length()));
                    // Both lists are cleared first, so a repeated response replaces the earlier
                    // posts instead of appending to them.
                    ProfileActivity.userPosts.clear();

                    // Reset the list of posts and ad placeholders
                    this.activity.placeholderItems.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i);
                        Log.e("dedd", "onResponse: " + data);
                        Post post = new Post();
                        // Each post's image URL is the IMAGE_URL prefix joined directly to the
                        // item's images value. The profile photo below instead joins the session's
                        // profile URL and the photo value with a slash.
                        post.postImage = imgUrl + data.getString("images");
                        post.description = data.getString("description");
                        post.city = data.getString("city");
                        post.landmark = data.getString("landmark");
                        post.postId = data.getString("id");
                        post.likes = data.getString("likes");
                        post.isUserLiked = data.getString("user_like");
                        data.getString("user_id");
                        post.username = data.getString("username");
                        post.commentCount = data.getString("comment");
                        post.userProfile = this.activity.session.getProfileUrl() + "/" + data.getString("photo");
                        ProfileActivity.userPosts.add(post);
                        Log.e("size", String.valueOf(ProfileActivity.userPosts.size()));
                    }
                } catch (JSONException e) {
                    // A bad item stops the loop but keeps the posts parsed before it, and the code
                    // below still runs with that partial list.
                    e.printStackTrace();
                }

                if (ProfileActivity.userPosts.size() == 0) {
                    this.activity.noDataText.setVisibility(View.VISIBLE);
                } else {
                    this.activity.noDataText.setVisibility(View.GONE);
                }

                RecyclerView recyclerView = this.activity.videoRecycler;
                RecyclerView.Adapter adapter;

                if (this.activity.session.getAdStatus().toString().equals("0")) {
                    // For example, 9 posts become p0 to p3, "ad", p4 to p7, "ad", p8, which is 11
                    // entries. A list of 4 or fewer posts gets no placeholder.
                    for (int i = 0; i < ProfileActivity.userPosts.size(); i++) {
                        // Insert ad placeholder every 4 posts
                        if (i % 4 == 0 && i != 0) { // Skip the first index
                            this.activity.placeholderItems.add("ad"); // Add a placeholder string for ads
                        }
                        this.activity.placeholderItems.add(ProfileActivity.userPosts.get(i));
                    }
                    this.activity.listAdapter = new FeedAdapter(this.activity, ProfileActivity.userPosts, this.activity.placeholderItems);
                    adapter = this.activity.listAdapter;
                } else {
                    // count is the smaller of the post count and 4, and it is passed to the
                    // native-ad adapter factory. For example, 2 posts give 2 and 10 posts give 4.
                    if (ProfileActivity.userPosts.size() < 4) {
                        this.activity.count = ProfileActivity.userPosts.size();
                        Log.e("ADINTERVAL", "Below 6");
                    } else {
                        this.activity.count = 4;
                        Log.e("ADINTERVAL", "above 6");
                    }
                    this.activity.videoAdapter = new PostAdapter3(this.activity, ProfileActivity.userPosts);
                    adapter = NativeAdAdapter.AdAdapterFactory.create(this.activity, this.activity.session.getFbNativeId(), this.activity.videoAdapter, this.activity.count).build();
                }

                recyclerView.setAdapter(adapter);
            }
        } catch (JSONException jsonException) {
            AppLog.logError(jsonException, AppLog.message("onResponse: "), "TAG");
        }
    }
}
