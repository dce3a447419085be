/*
 * Launches the app from its launcher activity and follows each activity it opens by itself,
 * printing every screen's class name and visible texts after the server's base URL. The loop ends
 * once next yields null.
 */
package com.tl.likeworld;

import android.app.Activity;

import com.tl.likeworld.Activities.SplashScrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (see README): launches the launcher screen against the server stand-in, follows the
 * screens the app opens by itself and prints what each one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppRun {
    @Test
    public void start() {
        System.out.println("Server stand-in at " + server.baseUrl());
        Activity screen = Robolectric.buildActivity(SplashScrActivity.class).setup().get();
        while (screen != null) {
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen));
            screen = next(screen);
        }
    }
}
