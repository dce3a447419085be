/*
 * Shows a shared Audience Network interstitial held by one lazily created instance whose ad is
 * assigned from outside. show() either displays a ready ad or runs the callback at once, so
 * callers continue either way.
 */
package app.ads;

import com.facebook.ads.InterstitialAd;

import app.session.SessionManager;

public class FbInterstitialManager {
   public SessionManager adPrefs;
    public boolean loadAttempted = false;
    public InterstitialAd interstitialAd;
    public DismissCallback callback;

    public static FbInterstitialManager instance = null;

    public interface DismissCallback{
        void onFinished();
    }

    public FbInterstitialManager() {

    }

    public static FbInterstitialManager getInstance() {
        if (instance == null) {
            instance = new FbInterstitialManager();
        }
        return instance;
    }

    public void show(DismissCallback dismissCallback) {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            dismissCallback.onFinished();
            return;
        }

        if (interstitialAd.isAdInvalidated()) {
            dismissCallback.onFinished();
            return;
        }
        // Resetting the flag re-arms the listener's single retry.
        loadAttempted = false;
        callback = dismissCallback;
        interstitialAd.show();
    }
}
