/*
 * Stand-in for Firebase's (firebase-iid, before 21) FirebaseInstanceId: the push token of this
 * install. It is made once (a random UUID) and kept in the app's SharedPreferences.
 */
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.tl.likeworld.MyApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        // The token is never null here. Firebase's getToken() can return null while the token has
        // not been fetched yet.
        SharedPreferences prefs = MyApp.appContext.getSharedPreferences("com.google.android.gms.appid", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
