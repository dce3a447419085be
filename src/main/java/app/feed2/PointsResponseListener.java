/*
 * Parses a points-to-rupees list for BankWithdrawFragment and shows it in the RecyclerView given
 * at construction. On a status "1" reply, the owner's paymentInfoList is cleared and refilled with
 * one RewardItem per "data" entry. A new PaymentInfoAdapter over that list then replaces the
 * recycler's adapter. Any other status leaves the list and the recycler as they were.
 */
package app.feed2;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.PaymentInfoAdapter;

import app.model.RewardItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointsResponseListener implements com.android.volley.Response.Listener {
    public final BankWithdrawFragment owner;
    public final RecyclerView rewardsList;

    public PointsResponseListener(BankWithdrawFragment owner, RecyclerView rewardsList) {
        this.owner = owner;
        this.rewardsList = rewardsList;
    }

    @Override
    public void onResponse(Object response) {
        String reply = (String) response;
        try {
            // The three-character sequence is removed wherever it appears before parsing, so a
            // reply prefixed with it still parses as an object.
            JSONObject json = new JSONObject(reply.toString().replace("\u00ef\u00bb\u00bf", ""));
            // "data" is read before the status is checked, so a reply without it ends in the outer
            // catch whatever its status.
            JSONArray jArray = json.getJSONArray("data");
            if (json.getString("status").equals("1")) {
                try {
                    Log.e("M*", String.valueOf(jArray.length()));
                    owner.paymentInfoList.clear();
                    // If an entry lacks "points" or "rupees", the loop stops there, but the
                    // adapter below is still built with the items added so far.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject itemJson = jArray.getJSONObject(i);
                        RewardItem item = new RewardItem();
                        item.points = itemJson.getString("points");
                        item.rupees = itemJson.getString("rupees");
                        owner.paymentInfoList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                owner.paymentInfoAdapter = new PaymentInfoAdapter(owner.getActivity(), owner.paymentInfoList);
                rewardsList.setAdapter(owner.paymentInfoAdapter);
                owner.paymentInfoAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
