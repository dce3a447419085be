package app.feed2;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.PaymentInfoAdapter;

import app.model.RewardItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the owner's reward list from a points response and binds a fresh adapter to it.
 */
public class PointsResponseListener implements com.android.volley.Response.Listener {
    public final DialogHolder owner;
    public final RecyclerView rewardsList;

    public PointsResponseListener(DialogHolder owner, RecyclerView rewardsList) {
        this.owner = owner;
        this.rewardsList = rewardsList;
    }

    @Override
    public void onResponse(Object response) {
        String s = (String) response;
        try {
            JSONObject obj = new JSONObject(s.toString().replace("\u00ef\u00bb\u00bf", ""));
            // "data" is read before the status check, so a response without it throws even when
            // status is not "1".
            JSONArray jArray = obj.getJSONArray("data");
            if (obj.getString("status").equals("1")) {
                try {
                    Log.e("M*", String.valueOf(jArray.length()));
                    // Cleared before refilling so repeated responses do not stack entries. A bad
                    // entry keeps only the items before it.
                    owner.paymentInfoList.clear();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject items = jArray.getJSONObject(i);
                        RewardItem item = new RewardItem();
                        item.points = items.getString("points");
                        item.rupees = items.getString("rupees");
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
