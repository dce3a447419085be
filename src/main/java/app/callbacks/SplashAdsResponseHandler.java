package app.callbacks;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.RemoteException;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.tl.likeworld.Activities.SplashScrActivity;

import app.ads.AdConfig;
import app.ads.FbInterstitialListener;
import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialListener;
import app.ads.GoogleInterstitialManager;
import app.logging.AppLog;
import app.network.SessionManager;
import d5.cn2;
import d5.dn2;
import d5.en2;
import d5.ka_2;
import d5.ok2;
import d5.qa_2;
import d5.vl2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the splash config response. It saves ad ids, starts the ad SDK, preloads one
 * interstitial, then schedules the redirect.
 */
public class SplashAdsResponseHandler implements c2.q_2.b_2 {
    public final SplashScrActivity activity;
    public final ProgressDialog progressDialog;

    public SplashAdsResponseHandler(SplashScrActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Object result) {
        String response = (String) result;
        progressDialog.cancel();

        try {
            // The list is reset before parsing, so a failed parse or a status other than "1"
            // leaves it empty rather than stale.
            SplashScrActivity.cachedItems = new ArrayList<>();

            JSONObject json = new JSONObject(response);
            // Every key below is required. The first missing key throws, which skips the rest,
            // while prefs already written stay saved.
            if (json.getString("status").equals("1")) {
                JSONObject adsObj = json.getJSONObject("ads");
                AdConfig adConfig = new AdConfig();
                adConfig.banner = adsObj.getString("banner");
                adConfig.fbBanner = adsObj.getString("fb_bannerid");
                adConfig.fbInterstitial = adsObj.getString("fb_fullscreenid");
                adConfig.nativeAd = adsObj.getString("fb_native");

                activity.apiClient.prefs.edit().putString("adsStatus", adsObj.getString("ad_status")).apply();
                adConfig.adsStatus = adsObj.getString("ad_status");

                activity.apiClient.prefs.edit().putString("adsBannerGoogle", adsObj.getString("banner")).apply();
                activity.apiClient.prefs.edit().putString("adsBannerFB", adsObj.getString("fb_bannerid")).apply();
                activity.apiClient.prefs.edit().putString("gl_native_key", adsObj.getString("banner3")).apply();
                activity.apiClient.prefs.edit().putString("fb_native_key", adsObj.getString("fb_native")).apply();
                activity.apiClient.prefs.edit().putString("fb_interstrial", adsObj.getString("fb_fullscreenid")).apply();
                activity.apiClient.prefs.edit().putString("google_interstrial", adsObj.getString("banner2")).apply();
                activity.apiClient.prefs.edit().putString("g_app_id", adsObj.getString("app_id")).apply();

                adConfig.glNativeKey = adsObj.getString("banner3");
                adConfig.interstitial = adsObj.getString("banner2");
                adConfig.gAppId = adsObj.getString("app_id");

                SplashScrActivity.cachedItems.add(adConfig);
            }
        } catch (JSONException jsonException) {
            AppLog.error(jsonException, AppLog.message("onResponse: "), "TAG-----");
        }

        SplashScrActivity activity = this.activity;
        // The id is read back from prefs. A response without ads therefore falls back to the id
        // saved on an earlier launch, or the empty default.
        String g_app_id = activity.apiClient.prefs.getString("g_app_id", "");

        // Mobile Ads SDK initialization with the app id from the server
        dn2 manager = dn2.c();
        // The first flag is set inside the lock before the work starts, so a later response skips
        // this whole block.
        synchronized (manager.b) {
            if (!manager.d && !manager.e) {
                manager.d = true;
                try {
                    if (ka_2.b == null) {
                        ka_2.b = new ka_2();
                    }
                    ka_2.b.a(activity, g_app_id);
                    manager.b(activity);
                    manager.c.w3(new qa_2());
                    manager.c.initialize();
                    vl2 service = manager.c;
                    cn2 callback = new cn2(manager, activity);
                    service.w6(g_app_id, new b5.b_2<>(callback));
                    manager.g.getClass();
                    d5.d0_2.a(activity);
                    d5.s_2<Boolean> flag = d5.d0_2.M2;
                    if (!ok2.j.f.a(flag).booleanValue() && !manager.a().endsWith("0")) {
                        p4.k_2.P2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.h = new en2(manager);
                    }
                } catch (RemoteException e) {
                    p4.k_2.F2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Status "0" preloads Google's interstitial and any other value Facebook's. Both read
        // their unit ids from the prefs written above.
        if (this.activity.apiClient.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager googleManager = GoogleInterstitialManager.getInstance();
            SplashScrActivity activityContext = this.activity;
            googleManager.adPrefs = new SessionManager(activityContext);
            googleManager.loader = new w3.l_2(activityContext);
            googleManager.loader.d(googleManager.adPrefs.prefs.getString("google_interstrial", ""));
            googleManager.loader.c(new GoogleInterstitialListener(googleManager));

            googleManager.load();
        } else {
            FbInterstitialManager fbManager = FbInterstitialManager.getInstance();
            SplashScrActivity activityContext = this.activity;
            fbManager.adPrefs = new SessionManager(activityContext);
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
            // The later call sets the mode in effect: callback mode.
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
            fbManager.interstitialAd = new InterstitialAd(activityContext, fbManager.adPrefs.prefs.getString("fb_interstrial", ""));

            InterstitialAd interstitialAd = fbManager.interstitialAd;
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(new FbInterstitialListener(fbManager))
                    .build());
        }

        // The redirect fires 2500 ms after the response, whether parsing succeeded or not, and it
        // does not wait for the ad. new Handler() needs a looper thread.
        new Handler().postDelayed(new SplashRedirect(this), 2500L);
    }
}
