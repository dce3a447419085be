/*
 * Turns a JSON reply into rows of the owning fragment's pointItems list and shows them in its
 * conversationList through a new CommentsAdapter2. Each row takes its "points" value and stores
 * its "rupees" value in the comment field. The list and the adapter change only when "status" is
 * the string "1".
 */
package app.feed2;

import android.util.Log;

import app.feed.CommentsAdapter2;
import app.model.CommentItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointsResponseListener2 implements Response.Listener<String> {
   public final PaytmWithdrawFragment fragment;

   public PointsResponseListener2(PaytmWithdrawFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(String response) {
      try {
         // A fixed character sequence is removed wherever it appears before parsing. A body that
         // still isn't a JSON object, or that has no "data" array, lands in the outer catch and
         // leaves the list and the adapter as they were.
         JSONObject json = new JSONObject(response.toString().replace("\u00ef\u00bb\u00bf", ""));
         JSONArray data = json.getJSONArray("data");
         if(json.getString("status").equals("1")) {
            try {
               Log.e("M*", String.valueOf(data.length()));
               // The list is cleared before the loop. If an item lacks a key, the inner catch ends
               // the loop and keeps the rows read so far, and the adapter below is still rebuilt
               // from them.
               this.fragment.pointItems.clear();

               for(int index = 0; index < data.length(); ++index) {
                  JSONObject itemJson = data.getJSONObject(index);
                  CommentItem item = new CommentItem();
                  item.points = itemJson.getString("points");
                  item.comment = itemJson.getString("rupees");
                  this.fragment.pointItems.add(item);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }

            this.fragment.withdrawAdapter = new CommentsAdapter2(this.fragment.getActivity(), this.fragment.pointItems);
            this.fragment.conversationList.setAdapter(this.fragment.withdrawAdapter);
            // Notifies the adapter's observers that the data set changed.
            this.fragment.withdrawAdapter.notifyDataSetChanged();
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
