/*
 * Shows the signed-in user's own profile, with header fields from one POST request and the user's
 * posts from another. onCreateView binds the views, wires the clicks and pull-to-refresh, then
 * starts both requests, and their listeners fill the views directly on reply. A successful profile
 * reply also caches the name, bio, photo URL and privacy flag in fields that the click handlers
 * later pass on; until then those fields are null and are forwarded as null. Posts are parsed into
 * the static postList and shown either through FeedAdapter with inline "ad" markers or wrapped in
 * NativeAdAdapter, chosen by the session's ad status.
 */
package app.feed2;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdAdapter;
import app.feed.FeedAdapter;
import app.feed.PostAdapter3;

import com.bumptech.glide.Glide;
import com.tl.likeworld.Activities.EditProfileActivity;
import com.tl.likeworld.Activities.FollowersActivity;
import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.phoenix.PullToRefreshView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Post;

import app.net.VolleyHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.NameFormatter;

public class ProfileFragment extends Fragment {

    /**
     * Static, so it is shared by every ProfileFragment instance; loadPosts clears and refills it
     * on each status "1" reply.
     */
    public static List<Post> postList=new ArrayList<>();
    /**
     * Mixed list for FeedAdapter: Post objects with the String "ad" inserted as markers. It is
     * cleared on each status "1" reply and filled only when the session's ad status is "0".
     */
    public List<Object> items = new ArrayList<>();
    public SessionManager session;
    public TextView postCountView,followersCountView,followingCountView,userName,userDescView,toolbarUserName,editProfileView,noPostView;
    public RelativeLayout followersLayout,followingLayout;
    public RecyclerView videosRecycler;

    public PostAdapter3 postAdapter;
    public FeedAdapter adsAdapter;
    public PullToRefreshView pullToRefresh;
    /**
     * Spacing handed to NativeAdAdapter: the post count when there are fewer than 4 posts,
     * otherwise 4.
     */
    public int adInterval;

    public CircleImageView profileImage;
    public AVLoadingIndicatorView loader;

    public static ScrollView scrollView;
    /**
     * Filled by a successful profile reply and read by the follower, following and edit-profile
     * clicks.
     */
    public String privateProfile,userBio,profileImageUrl,profileUserName;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The loader is shown only here, so later pull-to-refresh reloads run without it.
        loader=view.findViewById(R.id.loadingg);
        loader.show();

        // The session must exist before loadPosts and loadProfile run, since their getParams and
        // listeners read it.
        session = new SessionManager(getActivity());
        toolbarUserName=view.findViewById(R.id.tvUserNameToolbar);
        postCountView = view.findViewById(R.id.uPostCount);
        scrollView = view.findViewById(R.id.scroll);
        noPostView = view.findViewById(R.id.noPost);

        followersCountView = view.findViewById(R.id.uFollowersCount);
        followingCountView = view.findViewById(R.id.uFollowingCount);
        videosRecycler = view.findViewById(R.id.rv_videos);
        followersLayout =view.findViewById(R.id.lout_followers);
        followingLayout =view.findViewById(R.id.lout_following);

        // Both header counters open FollowersActivity for the session user with the cached user
        // name; only the "flag" extra differs, "0" here and "1" for following.
        followersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),FollowersActivity.class);
                intent.putExtra("userId",session.getUserId());
                intent.putExtra("userName",profileUserName);
                intent.putExtra("flag","0");
                startActivity(intent);
            }
        });

        followingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),FollowersActivity.class);
                intent.putExtra("userId",session.getUserId());
                intent.putExtra("userName",profileUserName);
                intent.putExtra("flag","1");
                startActivity(intent);
            }
        });

        videosRecycler.setLayoutManager(new LinearLayoutManager(getContext()));            // Set LayoutManager with param(context)
        videosRecycler.setNestedScrollingEnabled(false);

        userName = view.findViewById(R.id.tvUserName);
        userDescView = view.findViewById(R.id.tvUserDesc);
        profileImage = view.findViewById(R.id.profile_image);
        editProfileView = view.findViewById(R.id.tvEditProfile);

        pullToRefresh = view.findViewById(R.id.pull_to_refresh);
        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 250 ms, then stops the pull spinner and sends both requests
                // again; each pull sends a new pair.
                pullToRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefresh.setRefreshing(false);
                        // loadProfile only ever hides the bio, so it is shown again before the reload.
                        userDescView.setVisibility(View.VISIBLE);
                        loadPosts();
                        loadProfile();
                    }
                }, 250L);
            }
        });

        // Forwards the values cached by the last successful profile reply; nothing is reloaded
        // here, so EditProfileActivity gets the state as of that reply.
        editProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), EditProfileActivity.class);
                intent.putExtra("uName",profileUserName);
                intent.putExtra("uBio",userBio);
                intent.putExtra("dpUrl",profileImageUrl);
                intent.putExtra("privateProfile",privateProfile);
                startActivity(intent);
            }
        });


        // The two requests run independently and may finish in either order. Only loadProfile
        // hides the loader, on success or on a request error.
        loadPosts();
        loadProfile();

        return view;
    }

    /**
     * Posts the session's ids to get_user_profiles and fills the header from the "data" object of
     * a status "1" reply. getParams runs when Volley builds the request body, so the session is
     * read at send time, not when this method is called.
     */
    public void loadProfile() {
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST,
                new String(SplashScrActivity.mainUrl()) + "get_user_profiles",
                new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        // The screen may have been left before the reply arrived.
                        if (getActivity() == null) return;
                        String response = (String) o;
                        Log.d("TAG",response.toString());
                        try {
                            // Unlike loadPosts, this parse strips nothing, so a reply starting
                            // with that three-character sequence cannot be parsed as an object and
                            // lands in the catch below.
                            JSONObject json = new JSONObject(response);
                            Log.e("TAG", "onResponse:---- "+json);
                            String status = json.getString("status");
                            String msg = json.getString("message");
                            // status, message, PROFILE_URL and data are all read before the status
                            // check, so if any one is missing, no view is updated even when the
                            // status is "1".
                            String image_url = json.getString("PROFILE_URL");
                            JSONObject jobj = json.getJSONObject("data");

                            // Any status other than "1" leaves every view unchanged and keeps the
                            // loader showing. A JSONException does the same.
                            if (status.equalsIgnoreCase("1")){
                                toolbarUserName .setText(jobj.getString("username"));
                                userName.setText(jobj.getString("username"));
                                followersCountView .setText(jobj.getString("follower"));
                                followingCountView.setText(jobj.getString("following"));
                                toolbarUserName.setText(jobj.getString("username"));
                                // The bio goes through NameFormatter.format before display and
                                // before being cached in userBio; an empty result hides the view.
                                String desc=NameFormatter.format(jobj.getString("userdesc"));
                                userDescView .setText(desc);
                                if (desc.equalsIgnoreCase("")){
                                    userDescView.setVisibility(View.GONE);
                                }

                                postCountView .setText(jobj.getString("post_count"));
                                String profileImgUrl = image_url+jobj.getString("photo");

                                Log.e("TAG-------", "onResponse:=- "+profileImgUrl);
                                // The cached URL puts a "/" between PROFILE_URL and the photo
                                // name; for example, base "img" and photo "a.jpg" give
                                // "img/a.jpg".
                                profileImageUrl=image_url+"/"+jobj.getString("photo");
                                profileUserName=jobj.getString("username");
                                userBio=desc;
                                privateProfile=jobj.getString("privateornot");
                                // The same URL is saved in the session's shared preferences under
                                // "userPrifilePhoto"; apply() writes it asynchronously.
                                session.prefs.edit().putString("userPrifilePhoto", image_url+"/"+jobj.getString("photo")).apply();

                                // A photo value of the text "null", which is also what getString
                                // returns for a JSON null, loads the placeholder drawable instead
                                // of a URL.
                                if(!jobj.getString("photo").equalsIgnoreCase("null")) {
                                    Log.e("TAG=----", "onResponse:***** ");
                                    Glide
                                            .with(getActivity())
                                            .load(profileImageUrl)
                                            .placeholder(R.drawable.profile_ic)
                                            .into(profileImage);

                                }else{
                                    Log.e("TAG=----", "onResponse: ");
                                    Glide
                                            .with(getActivity())
                                            .load(R.drawable.profile_ic)
                                            .placeholder(R.drawable.profile_ic)
                                            .into(profileImage);
                                }

                                // recycler Loader
                                new Handler().postDelayed(new Runnable() {
                                    // Hides the loader 500 ms after a status "1" reply has filled
                                    // the header.
                                    public void run() {
                                        loader.hide();
                                    }
                                }, 500);
                            }
                        } catch (JSONException e) {

                            Log.e("TAG", "", e);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        // The error is logged before the getActivity() check, so it is recorded
                        // even when the screen is gone.
                        Log.e("TAG---", error.toString());
                        if (getActivity() == null) return;
                        loader.hide();
                        Toast.makeText(getActivity(), "Could not load the profile", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", session.getUserId());
                params.put("unique_id", session.getUniqueId());
                // o_user_id repeats the session's own user id, so the profile requested is the
                // signed-in user's.
                params.put("o_user_id", session.getUserId());
                params.put("key", A.token());
                return params;
            }
        };
        // Volley gives this request a 5000 ms first timeout and one retry; with a backoff
        // multiplier of 1, the retry's timeout doubles to 10000 ms.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000, 1, 1f));
        VolleyHelper.getRequestQueue(getActivity()).add(request);
    }

    /**
     * Posts the same ids and key to get_user_post and renders the user's posts. Errors are only
     * logged, so a failed request leaves the list and the no-post view as they were.
     */
    public final void loadPosts() {
        com.android.volley.RequestQueue queue = VolleyHelper.getRequestQueue(getContext());
        String url = new String(SplashScrActivity.mainUrl()) + "get_user_post";
        Log.e("TAG_VideoId", "StatusApi: " + url);
        com.android.volley.toolbox.StringRequest postRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object o) {
                String response = (String) o;

                try {
                    Log.i("response", "re-->" + response.toString());

                    // The three-character sequence is stripped wherever it occurs before parsing,
                    // so a reply prefixed with it still parses.
                    JSONObject jObject = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));

                    String status = jObject.getString("status");
                    Log.d("status",status);
                    // IMAGE_URL is required whatever the status; if it is missing, the exception
                    // is thrown before the status check and ends in the outer catch.
                    String IMAGE_URL = jObject.getString("IMAGE_URL");

                    if (jObject.getString("status").equals("1")) {

                        JSONArray jArray = null;
                        // A bad entry throws inside this inner try, which stops the loop but keeps
                        // the posts parsed so far, and rendering below still runs. For example, 5
                        // entries where the third lacks "city" leave 2 posts.
                        try {
                            jArray = jObject.getJSONArray("data");

                            Log.e("arraylength", String.valueOf(jArray.length()));
                            postList.clear();
                            items.clear();
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject object = jArray.getJSONObject(i);
                                Log.e("dedd", "onResponse: " + object);
                                Post post = new Post();
                                // The image URL is IMAGE_URL followed directly by the "images"
                                // value, with no separator, while the avatar below joins the
                                // session's profile URL and the photo with "/".
                                post.postImage =IMAGE_URL+object.getString("images");
                                post.description =object.getString("description");
                                post.city =object.getString("city");
                                post.landmark =object.getString("landmark");
                                post.postId =object.getString("id");
                                post.likes =object.getString("likes");
                                post.isUserLiked =object.getString("user_like");
                                object.getString("user_id");
                                post.username=object.getString("username");
                                post.commentCount =object.getString("comment");
                                post.userProfile=session.getProfileUrl() + "/" + object.getString("photo");
                                postList.add(post);
                                Log.e("size",String.valueOf(postList.size()));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // An empty list shows noPostView and leaves the recycler's current adapter
                        // in place.
                        if (postList.size() != 0) {                     // Check if profile has posts

                            // With ad status "0", an "ad" entry is placed before each post whose
                            // index is a nonzero multiple of 4. For example, 9 posts give p0 p1 p2
                            // p3 ad p4 p5 p6 p7 ad p8, 11 entries.
                            if(session.getAdStatus().toString().equals("0")){
                                for (int i=0;i<postList.size();i++){

                                    if(i%4==0 && i!=0){
                                        items.add("ad");
                                        items.add(postList.get(i));
                                    }
                                    else{
                                        items.add(postList.get(i));
                                    }
                                }

                                // FeedAdapter receives both the plain posts and the mixed list
                                // with markers.
                                adsAdapter=new FeedAdapter(getActivity(),postList,items);
                                videosRecycler.setAdapter(adsAdapter);
                            }else {

                                String adInt;
                                // For example, 3 posts give an interval of 3 and 10 posts give 4.
                                if(postList.size()<4){
                                    adInterval=postList.size();
                                    adInt="Below 6";
                                }else {
                                    adInterval=4;
                                    adInt="above 6";
                                }
                                Log.e("ADINTERVAL",adInt);

                                postAdapter =new PostAdapter3(getActivity(),postList);

                                // The native-ad wrapper is built around PostAdapter3 with the
                                // session's native ad id and that interval.
                                videosRecycler.setAdapter(NativeAdAdapter.AdAdapterFactory
                                        .create(getActivity(), session.getFbNativeId(), postAdapter, adInterval)
                                        .build());
                            }

                            noPostView.setVisibility(View.GONE);

                        } else {

                            // Shown only for a status "1" reply with no parsed posts; other
                            // statuses leave it unchanged.
                            noPostView.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    Log.e("TAG", "onResponse: ", e);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Log.e("TAG", "onErrorResponse: ", error);
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("unique_id", session.getUniqueId());
                params.put("o_user_id", session.getUserId());
                params.put("key", A.token());
                return params;
            }
        };

        // Caching is off, so every load, each refresh included, goes to the network. The request
        // gets a 20000 ms first timeout and one retry at 40000 ms.
        postRequest.setShouldCache(false);
        postRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 1, 1f));
        queue.add(postRequest);
    }


}
