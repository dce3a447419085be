package app.ads;

import android.os.RemoteException;
import android.util.Log;

import d5.an2;
import d5.fl2;

import prefs.SessionManager;

public class GoogleInterstitialManager {
    public w3.l_2 loader;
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
     * Does nothing while loader is null. If the remote check throws, the ad counts as not loading.
     */
    public void load() {
        if (loader != null) {
            an2 interstitial = loader.a;
            boolean isLoading = false;
            try {
                fl2 remoteAd = interstitial.e;
                if (remoteAd != null) {
                    isLoading = remoteAd.x();
                }
            } catch (RemoteException e) {
                p4.k_2.L2("#007 Could not call remote method.", e);
            }
            // Request only when no ad is loading or already loaded
            if (!isLoading && !loader.a()) {
                w3.e_2 adRequest = new w3.e_2(new w3.e_2.a());
                loader.b(adRequest);

                Log.e("interstitialAd", "is loding");
            }
        }
    }


    /**
     * closedCallback always runs: right away when no ad is loaded, and otherwise it is stored and
     * run when the ad closes.
     */
    public void show(ClosedCallback closedCallback) {
        if (loader != null && loader.a()) {
            // Reset so that a load failing after this show gets one retry.
            loadAttempted = false;
            callback = closedCallback;
            loader.f();
        } else {
            closedCallback.onClosed();
        }
    }
}
