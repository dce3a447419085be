package app.feed;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose params carry the signed-in user's ids, the target user id under "o_user_id", and
 * the value of A.token() under "key".
 */
public class UserParamsRequest extends StringRequest
{
  public final FollowersAdapter owner;
  public final String originUserId;

  public UserParamsRequest(FollowersAdapter params, int text, String addcmnt, Response.Listener l, Response.ErrorListener http, String str)
  {
    super(text, addcmnt, l, http);
    this.owner = params;
    this.originUserId = str;
  }
  
  @Override
  public Map<String, String> getParams()
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("user_id", this.owner.session.getUserId());
    localHashMap.put("unique_id", this.owner.session.getUniqueId());
    localHashMap.put("o_user_id", this.originUserId);
    localHashMap.put("key", A.token());
    Log.e("TAG", "getParams:******* " + localHashMap.keySet());
    return localHashMap;
  }
}
