package app.ads;

/**
 * Ad settings held as plain strings; toString prints each field under its snake_case key,
 * including a fixed null version.
 */
public class AdConfig {

    public String fbBanner;
    public String glNativeKey;
    public String adsStatus;
    public String _native;
    public String banner;
    public String g_app_id;
    public String interstrial;
    public String fbInterstrial;

    @Override
    public String toString() {
        // No version value is held, so it is always printed as null
        return "ClassPojo [fb_banner = " + fbBanner + ", gl_native_key = " + glNativeKey + ", ads_status = " + adsStatus + ", native = " + _native + ", banner = " + banner + ", g_app_id = " + g_app_id + ", version = " + null + ", interstrial = " + interstrial + ", fb_interstrial = " + fbInterstrial + "]";
    }

}
