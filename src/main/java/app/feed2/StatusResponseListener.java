/*
 * Handles the reply to a BankWithdrawFragment request whose result arrives as a raw
 * NetworkResponse, so it must be registered on a request that delivers that type. The body is
 * decoded with the platform default charset, and its message is toasted whatever the status. A
 * status of "1" sets requestSent to 1 and swaps the request form and button for the success views.
 */
package app.feed2;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponseListener implements com.android.volley.Response.Listener {
    public final BankWithdrawFragment owner;

    public StatusResponseListener(BankWithdrawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        com.android.volley.NetworkResponse networkResponse = (com.android.volley.NetworkResponse) response;
        String reply = new String(networkResponse.data);
        try {
            // A missing status or message throws before the toast, so the user then sees nothing.
            JSONObject json = new JSONObject(reply);

            String status = json.getString("status");
            String msg = json.getString("message");

            Log.e("TAG", "onResponse:---- " + msg);
            Toast.makeText(owner.getContext(), "" + msg, Toast.LENGTH_LONG)
                    .show();

            if (status.equalsIgnoreCase("1")) {
                owner.requestSent = 1;

                owner.requestLayout.setVisibility(View.GONE);
                owner.successLayout.setVisibility(View.VISIBLE);
                owner.successText.setVisibility(View.VISIBLE);
                owner.requestButton.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
