/*
 * Discards every Volley error without logging or reacting; the constructor keeps no reference.
 */
package app.feed2;

public class EmptyErrorListener implements com.android.volley.Response.ErrorListener {
    public EmptyErrorListener(BankWithdrawFragment owner) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

    }
}
