/*
 * Holds ad settings as eight public, mutable string fields with no logic or validation of its own;
 * toString joins them into one labelled line whose labels differ from the field names.
 */
package app.ads;

public class AdConfig {

    public String fbBanner;
    public String glNativeKey;
    public String adsStatus;
    public String fbNative;
    public String banner;
    public String googleAppId;
    public String googleInterstitial;
    public String fbInterstitial;

    @Override
    public String toString() {
        // No version value is held, so it is always printed as null
        return "ClassPojo [fb_banner = " + fbBanner + ", gl_native_key = " + glNativeKey + ", ads_status = " + adsStatus + ", native = " + fbNative + ", banner = " + banner + ", g_app_id = " + googleAppId + ", version = " + null + ", interstrial = " + googleInterstitial + ", fb_interstrial = " + fbInterstitial + "]";
    }

}
