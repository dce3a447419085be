/*
 * Stand-in for Google Play services' SafetyNetClient (play-services-safetynet). verifyWithRecaptcha
 * passes every user: it answers at once with a fresh token made for the site key, which the
 * siteverify call then checks.
 */
package com.google.android.gms.safetynet;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class SafetyNetClient {
    private final Context context;

    SafetyNetClient(Context context) {
        this.context = context;
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse(siteKey + ":" + UUID.randomUUID()));
    }
}
