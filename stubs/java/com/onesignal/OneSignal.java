/*
 * Stand-in for OneSignal's (3.x) OneSignal push SDK: startInit(..)...init() reads the app id from
 * the manifest meta-data "onesignal_app_id" and keeps the settings; no push service is reached.
 */
package com.onesignal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class OneSignal {
    private static String appId;
    private static Builder settings;

    public enum OSInFocusDisplayOption {
        None,
        InAppAlert,
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        private boolean unsubscribeWhenNotificationsAreDisabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            this.unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            settings = this;
            try {
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                appId = metaData == null ? null : metaData.getString("onesignal_app_id");
            } catch (PackageManager.NameNotFoundException e) {
                appId = null;
            }
            Log.i("OneSignal", "OneSignal stand-in initialized (app id " + appId + ")");
        }
    }
}
