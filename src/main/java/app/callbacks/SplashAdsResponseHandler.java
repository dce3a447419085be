/*
 * Handles the splash screen's ad-settings response. It closes the progress dialog and stores the
 * ad unit ids and ad status from a successful reply both in the session preferences and in a fresh
 * AdConfig. It then initialises the Mobile Ads SDK and starts loading one interstitial, from
 * Google or from com.facebook.ads depending on the session's ad status. This setup runs even when
 * the reply failed or could not be parsed, using whatever values the preferences already held.
 * Finally it schedules SplashRedirect to leave the splash screen after 2.5 seconds.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.os.Handler;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.tl.likeworld.Activities.SplashScrActivity;

import app.ads.AdConfig;
import app.ads.FbInterstitialListener;
import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialListener;
import app.ads.GoogleInterstitialManager;
import app.util.AppLog;
import app.session.SessionManager;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdsResponseHandler implements com.android.volley.Response.Listener {
    public final SplashScrActivity activity;
    public final ProgressDialog progressDialog;

    public SplashAdsResponseHandler(SplashScrActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        progressDialog.cancel();

        try {
            // The cache is replaced before parsing, so after a failed or non-"1" reply the static
            // list is empty instead of holding the earlier config.
            SplashScrActivity.cachedItems = new ArrayList<>();

            JSONObject json = new JSONObject(response);
            if (json.getString("status").equals("1")) {
                JSONObject adsObj = json.getJSONObject("ads");
                AdConfig adConfig = new AdConfig();
                adConfig.banner = adsObj.getString("banner");
                adConfig.fbBanner = adsObj.getString("fb_bannerid");
                adConfig.fbInterstitial = adsObj.getString("fb_fullscreenid");
                adConfig.fbNative = adsObj.getString("fb_native");

                // Each apply() updates the in-memory preferences at once, so the values read back
                // further down already reflect this reply.
                activity.session.prefs.edit().putString("adsStatus", adsObj.getString("ad_status")).apply();
                adConfig.adsStatus = adsObj.getString("ad_status");

                activity.session.prefs.edit().putString("adsBannerGoogle", adsObj.getString("banner")).apply();
                activity.session.prefs.edit().putString("adsBannerFB", adsObj.getString("fb_bannerid")).apply();
                activity.session.prefs.edit().putString("gl_native_key", adsObj.getString("banner3")).apply();
                activity.session.prefs.edit().putString("fb_native_key", adsObj.getString("fb_native")).apply();
                activity.session.prefs.edit().putString("fb_interstrial", adsObj.getString("fb_fullscreenid")).apply();
                activity.session.prefs.edit().putString("google_interstrial", adsObj.getString("banner2")).apply();
                activity.session.prefs.edit().putString("g_app_id", adsObj.getString("app_id")).apply();

                adConfig.glNativeKey = adsObj.getString("banner3");
                adConfig.googleInterstitial = adsObj.getString("banner2");
                adConfig.googleAppId = adsObj.getString("app_id");

                SplashScrActivity.cachedItems.add(adConfig);
            }
        } catch (JSONException jsonException) {
            AppLog.logError(jsonException, AppLog.message("onResponse: "), "TAG-----");
        }

        // Defaults to an empty string when no reply has ever stored an app id.
        String g_app_id = activity.session.prefs.getString("g_app_id", "");

        // Mobile Ads SDK initialization with the app id from the server
        MobileAds.initialize(activity, g_app_id);

        if (this.activity.session.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager googleManager = GoogleInterstitialManager.getInstance();
            // The singleton manager gets a new SessionManager and a new interstitial on each
            // response, replacing whatever it held. The ad unit id comes from the
            // google_interstrial value stored above.
            googleManager.adPrefs = new SessionManager(activity);
            googleManager.interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
            googleManager.interstitialAd.setAdUnitId(googleManager.adPrefs.prefs.getString("google_interstrial", ""));
            googleManager.interstitialAd.setAdListener(new GoogleInterstitialListener(googleManager));

            googleManager.load();
        } else {
            FbInterstitialManager fbManager = FbInterstitialManager.getInstance();
            fbManager.adPrefs = new SessionManager(activity);
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
            // Only the later of the two mode calls stays in effect, so integration errors are
            // reported through the ad callbacks.
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
            fbManager.interstitialAd = new InterstitialAd(activity, fbManager.adPrefs.prefs.getString("fb_interstrial", ""));

            InterstitialAd interstitialAd = fbManager.interstitialAd;
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(new FbInterstitialListener(fbManager))
                    .build());
        }

        // new Handler() binds to the calling thread's Looper, so the redirect runs on that thread.
        // With Volley's default delivery, that is the main thread.
        new Handler().postDelayed(new SplashRedirect(this), 2500L);
    }
}
