package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import d4.o0_2;

import d5.cl2;
import d5.dk2;
import d5.i5_2;
import d5.jk2;
import d5.kj2;
import d5.o2_2;
import d5.ok2;
import d5.qa_2;
import d5.sj2;
import d5.wm2;
import d5.zm2;

import prefs.SessionManager;

import w3.s_2;

/**
 * Starts loading one native ad as soon as it is constructed. Google is used when the ads status is
 * "0"; any other value uses Facebook Audience Network.
 */
public class NativeAdLoader {
    public LinearLayout container;
    public Activity activity;
    public NativeAd nativeAd;
    public LinearLayout inflatedAdView;
    public y3.k_2 adRequest;
    public NativeAdLayout adLayout;
    public SessionManager adPrefs;

    public NativeAdLoader(Activity activity, NativeAdLayout adLayout, LinearLayout adFreame) {
        this.activity = activity;
        this.adPrefs = new SessionManager(activity);
        this.adLayout = adLayout;
        this.container = adFreame;
        if (adPrefs.getAdsStatus().equalsIgnoreCase("0")) {
            // Build the Google native ad loader
            String adUnitId = adPrefs.getGoogleNativeId();
            o0_2.k(activity, "context cannot be null");
            dk2 clientFactory = ok2.j.b;
            qa_2 adapterCreator = new qa_2();
            // Each remote call on the builder has its own try, so one failing call does not stop
            // the rest of the setup.
            cl2 loaderBuilder = (cl2) new jk2(clientFactory, activity, adUnitId, adapterCreator).b(activity, false);
            GoogleNativeAdListener googleNativeAdListener = new GoogleNativeAdListener(NativeAdLoader.this);
            try {
                loaderBuilder.L5(new i5_2(googleNativeAdListener));
            } catch (RemoteException e) {
                p4.k_2.F2("Failed to add google native ad listener", e);
            }
            s_2.a videoOptionsBuilder = new s_2.a();
            w3.d_2 adLoader = null;
            // Default video options are wrapped into the native ad options that are passed to the
            // builder.
            s_2 videoOptions = new s_2(videoOptionsBuilder, null);
            y3.d_2.a nativeAdOptionsBuilder = new y3.d_2.a();
            nativeAdOptionsBuilder.d = videoOptions;
            y3.d_2 nativeAdOptions = nativeAdOptionsBuilder.a();
            try {
                loaderBuilder.U2(new o2_2(nativeAdOptions));
            } catch (RemoteException e) {
                p4.k_2.F2("Failed to specify native ad options", e);
            }
            GoogleNativeAdFailListener failListener = new GoogleNativeAdFailListener(NativeAdLoader.this);
            try {
                loaderBuilder.e5(new kj2(failListener));
            } catch (RemoteException e) {
                p4.k_2.F2("Failed to set AdListener.", e);
            }
            try {
                adLoader = new w3.d_2(activity, loaderBuilder.Z5());
            } catch (RemoteException e) {
                p4.k_2.A2("Failed to build AdLoader.", e);
            }

            // Request with the test device registered
            zm2 requestBuilder = new zm2();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            wm2 request = new wm2(requestBuilder);
            try {
                adLoader.b.H5(sj2.a(adLoader.a, request));
            } catch (RemoteException e) {
                p4.k_2.A2("Failed to load ad.", e);
            }
        } else {

            // nativeAd is stored before loadAd so that FbNativeAdListener can match the loaded Ad
            // against it by identity.
            nativeAd = new NativeAd(activity, adPrefs.getFbNativeId());
            final FbNativeAdListener fbNativeAdListener = new FbNativeAdListener(NativeAdLoader.this);
            NativeAd.NativeLoadAdConfig nativeLoadAdConfig = nativeAd
                    .buildLoadAdConfig()
                    .withAdListener(fbNativeAdListener)
                    .build();
            // Nothing is shown here. The ad is drawn later in FbNativeAdListener.onAdLoaded.
            nativeAd.loadAd(nativeLoadAdConfig);
        }
    }

}
