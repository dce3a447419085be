/*
 * Volley string request whose parameters hold the signed-in user's user_id and unique_id from the
 * owning FollowersAdapter's session, the other user's id as o_user_id, and a key from A.token().
 * Only the parameter names are logged. The owner's session is set in its onCreateViewHolder, so
 * that method must have run before this request builds its parameters.
 */
package app.feed;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UserParamsRequest extends StringRequest
{
  public final FollowersAdapter owner;
  public final String otherUserId;

  public UserParamsRequest(FollowersAdapter adapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String otherUserId)
  {
    super(method, url, listener, errorListener);
    this.owner = adapter;
    this.otherUserId = otherUserId;
  }
  
  @Override
  public Map<String, String> getParams()
  {
    HashMap params = new HashMap();
    params.put("user_id", this.owner.session.getUserId());
    params.put("unique_id", this.owner.session.getUniqueId());
    params.put("o_user_id", this.otherUserId);
    params.put("key", A.token());
    Log.e("TAG", "getParams:******* " + params.keySet());
    return params;
  }
}
