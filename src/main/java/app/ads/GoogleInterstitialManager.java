/*
 * Keeps one lazily created shared holder for a Google interstitial whose InterstitialAd is
 * assigned from outside. load() requests an ad only when none is loading or loaded. show()
 * displays a loaded ad, or calls the callback at once when none is loaded.
 * GoogleInterstitialListener reloads after each close and retries once after a failure.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.session.SessionManager;

public class GoogleInterstitialManager {
    public InterstitialAd interstitialAd;
    public SessionManager adPrefs;
    public boolean loadAttempted = false;
    public ClosedCallback callback;

    public static GoogleInterstitialManager instance = null;

    public interface ClosedCallback{
        void onClosed();
    }

    public GoogleInterstitialManager() {

    }

    public static GoogleInterstitialManager getInstance() {
        if (instance == null) {
            instance = new GoogleInterstitialManager();
        }
        return instance;
    }

    /**
     * Does nothing while interstitialAd is null.
     */
    public void load() {
        if (interstitialAd != null) {
            // Request only when no ad is loading or already loaded
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                interstitialAd.loadAd(new AdRequest.Builder().build());

                Log.e("interstitialAd", "is loding");
            }
        }
    }


    public void show(ClosedCallback closedCallback) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Re-arms the listener's single retry and stores the callback that onAdClosed will
            // run.
            loadAttempted = false;
            callback = closedCallback;
            interstitialAd.show();
        } else {
            closedCallback.onClosed();
        }
    }
}
