/*
 * Handles a Volley string response. It logs the raw body, parses it as a JSON object, logs that
 * object and reads its "status" and "message" strings. A body that is not valid JSON, or that
 * lacks either key, raises a JSONException, which is passed to AppLog.logError.
 */
package app.feed;

import android.util.Log;

import app.util.AppLog;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponseListener
  implements Response.Listener
{
  public StatusResponseListener(FollowersAdapter4 adapter) {}
  
  @Override
  public void onResponse(Object paramObject)
  {
    Object localObject = (String)paramObject;
    Log.d("TAG", localObject.toString());
    try
    {
      localObject = new JSONObject((String)localObject);
      paramObject = new StringBuilder();
      ((StringBuilder)paramObject).append("onResponse:---- ");
      ((StringBuilder)paramObject).append(localObject);
      Log.e("TAG", ((StringBuilder)paramObject).toString());
      String status = ((JSONObject)localObject).getString("status");
      ((JSONObject)localObject).getString("message");
      status.equalsIgnoreCase("1");
    }
    catch (JSONException exp)
    {
      AppLog.logError(exp,"TAG");
    }
  }

}
