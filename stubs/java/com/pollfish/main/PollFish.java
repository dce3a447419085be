/*
 * Stand-in for Pollfish's (5.x) PollFish survey SDK. Every user gets a survey: initWith tells the
 * activity (when it is a PollfishSurveyReceivedListener) that one was received, and show() opens
 * it, completes it and closes it, telling the activity's listeners in that order. All callbacks are
 * posted on the main looper.
 */
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

import java.lang.ref.WeakReference;

public class PollFish {
    private static WeakReference<Activity> activityRef;
    private static ParamsBuilder params;
    private static SurveyInfo survey;

    private PollFish() {
    }

    public static void initWith(Activity activity, ParamsBuilder paramsBuilder) {
        activityRef = new WeakReference<>(activity);
        params = paramsBuilder;
        final SurveyInfo received = new SurveyInfo();
        survey = received;
        final Activity target = activity;
        // The received callback always comes here, one main-looper message later. So the
        // not-available, not-eligible and rejected listeners are never called, while the real SDK
        // calls them according to the server's answer.
        post(new Runnable() {
            @Override
            public void run() {
                if (target instanceof PollfishSurveyReceivedListener) {
                    ((PollfishSurveyReceivedListener) target).onPollfishSurveyReceived(received);
                }
            }
        });
    }

    public static void show() {
        final Activity target = activityRef == null ? null : activityRef.get();
        final SurveyInfo shown = survey;
        if (target == null || shown == null) {
            return;
        }
        // Clearing survey makes a later show() do nothing until initWith runs again, since this
        // stub never fetches another survey.
        survey = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (target instanceof PollfishOpenedListener) {
                    ((PollfishOpenedListener) target).onPollfishOpened();
                }
                if (target instanceof PollfishSurveyCompletedListener) {
                    ((PollfishSurveyCompletedListener) target).onPollfishSurveyCompleted(shown);
                }
                if (target instanceof PollfishClosedListener) {
                    ((PollfishClosedListener) target).onPollfishClosed();
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class ParamsBuilder {
        private final String apiKey;
        private Position indicatorPosition = Position.TOP_LEFT;
        private int indicatorPadding = 5;
        private boolean rewardMode;
        private boolean releaseMode;

        public ParamsBuilder(String apiKey) {
            this.apiKey = apiKey;
        }

        public ParamsBuilder indicatorPosition(Position position) {
            this.indicatorPosition = position;
            return this;
        }

        public ParamsBuilder indicatorPadding(int padding) {
            this.indicatorPadding = padding;
            return this;
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            this.rewardMode = rewardMode;
            return this;
        }

        public ParamsBuilder releaseMode(boolean releaseMode) {
            this.releaseMode = releaseMode;
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }
}
