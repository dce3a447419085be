package app.feed;

import android.util.Log;

import c2.q_2;
import c2.u_2;

/**
 * Logs only the error's text. The owner adapter is ignored.
 */
public class LoggingErrorListener2 implements q_2.a {
    public LoggingErrorListener2(FollowersAdapter2 owner) {

    }

    @Override
    public void a(u_2 error) {
        Log.e("TAG---", error.toString());
    }
}
