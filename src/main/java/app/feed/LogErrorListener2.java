package app.feed;

import android.util.Log;

import c2.q_2;
import c2.u_2;

/**
 * Logs only error.toString(), so no stack trace is recorded.
 */
public class LogErrorListener2 implements q_2.a {
    public LogErrorListener2(FollowersAdapter3 aThis) {
    }

    @Override
    public void a(u_2 error) {
        Log.e("TAG---", error.toString());
    }
}
