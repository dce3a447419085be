/*
 * Stores the Application instance in the static appContext when the process starts, so code
 * without its own Context can reach one.
 */
package com.tl.likeworld;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
