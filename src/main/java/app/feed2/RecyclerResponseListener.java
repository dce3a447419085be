/*
 * Parses a JSON reply into the owning fragment's rewardItems list and shows it in the RecyclerView
 * passed to the constructor. The InfoAdapter it builds is also stored as the fragment's
 * dialogAdapter. Each row copies the string values of "points" and "rupees". Nothing changes
 * unless "status" is the string "1".
 */
package app.feed2;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.InfoAdapter;
import app.model.RewardItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    public class RecyclerResponseListener implements Response.Listener<String> {
        public final PaytmWithdrawFragment fragment;
        public final RecyclerView recyclerView;

        public RecyclerResponseListener(final PaytmWithdrawFragment fragment, RecyclerView recyclerView) {

            this.fragment = fragment;
            this.recyclerView = recyclerView;
        }
        @Override
        public void onResponse(String response) {
            try {
                // A fixed character sequence is stripped before parsing. "data" is read before
                // "status" is checked, so a reply without that array goes to the outer catch even
                // when its status is not "1".
                JSONObject json = new JSONObject(response.toString().replace("\u00ef\u00bb\u00bf", ""));
                JSONArray data = json.getJSONArray("data");
                if(json.getString("status").equals("1")) {
                    try {
                        Log.e("M*", String.valueOf(data.length()));
                        // The shared list is emptied before refilling. A malformed item stops the
                        // loop in the inner catch, and the rows parsed before it are still shown.
                        this.fragment.rewardItems.clear();

                        for(int index = 0; index < data.length(); ++index) {
                            JSONObject itemJson = data.getJSONObject(index);
                            RewardItem item = new RewardItem();
                            item.points = itemJson.getString("points");
                            item.rupees = itemJson.getString("rupees");
                            this.fragment.rewardItems.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The adapter and the view are taken from fields at reply time. The given
                    // RecyclerView receives a fresh adapter on each successful reply instead of an
                    // update to the old one.
                    this.fragment.dialogAdapter = new InfoAdapter(this.fragment.getActivity(), this.fragment.rewardItems);
                    this.recyclerView.setAdapter(this.fragment.dialogAdapter);
                    // Notifies the adapter's observers that the data set changed.
                    this.fragment.dialogAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
