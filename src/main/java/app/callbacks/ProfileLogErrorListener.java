package app.callbacks;

import android.util.Log;

import c2.q_2;

import com.tl.likeworld.Activities.ProfileActivity;

import c2.u_2;

public class ProfileLogErrorListener implements q_2.a {
    public ProfileLogErrorListener(ProfileActivity profileActivity) {
    }

    @Override
    public void a(u_2 error) {
        Log.e("TAG---",error.toString() );
    }
}
