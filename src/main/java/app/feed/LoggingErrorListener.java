/*
 * Logs a failed Volley request's error under the tag "TAG", after the prefix built by
 * AppLog.message; nothing else is done on failure.
 */
package app.feed;

import android.util.Log;

import app.util.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoggingErrorListener
  implements Response.ErrorListener
{
  public LoggingErrorListener(PostFeedAdapter adapter) {}
  
  @Override
  public void onErrorResponse(VolleyError volleyError)
  {
    StringBuilder sb = AppLog.message("onErrorResponse: ");
    sb.append(volleyError);
    Log.e("TAG", sb.toString());
  }
}
