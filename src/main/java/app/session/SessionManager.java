/*
 * Reads and writes the app's session values as string and int entries in one SharedPreferences
 * file, private to the app and named after the package. Every instance opens that same file.
 * Missing ids and ad keys come back as an empty string, so callers compare against "" rather than
 * null; the like and comment totals fall back to "0" instead. Writes use apply(), so later reads
 * through any instance see them at once while the disk write finishes in the background.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored session: the user ids written at login, the ad settings written by the splash
 * "ads" reply, and a few values screens share. All of it lives in the one preferences file named
 * after the package.
 */
public class SessionManager {
    /**
     * Public, so code elsewhere can read or write keys this class has no method for; those keys
     * land in the same file.
     */
    public SharedPreferences prefs;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return prefs.getString("user_id", "");
    }

    public String getUniqueId() {
        return prefs.getString("uniqueId", "");
    }

    /** The ad switch: "0" means Google ads, any other value Facebook ads. */
    public String getAdStatus() {
        return prefs.getString("adsStatus", "");
    }

    public String getGoogleBannerId() {
        return prefs.getString("adsBannerGoogle", "");
    }

    public String getFacebookBannerId() {
        return prefs.getString("adsBannerFB", "");
    }

    public String getGoogleNativeId() {
        return prefs.getString("gl_native_key", "");
    }

    public String getFbNativeId() {
        return prefs.getString("fb_native_key", "");
    }

    /** The base URL of profile photos, saved from a post list reply. */
    public String getProfileUrl() {
        return prefs.getString("profile_url", "");
    }

    /** A like count an adapter keeps while it updates a row. */
    public void setLikeCount(int count) {
        // Stored with apply(), so the value can be read back at once. 0 is also what getLikeCount
        // returns when nothing was ever set.
        prefs.edit().putInt("likeCount", count).apply();
    }

    public int getLikeCount() {
        return prefs.getInt("likeCount", 0);
    }

    /** The user's point balance as the server last sent it. */
    public void setPoints(String points) {
        prefs.edit().putString("points", points).apply();
    }

    public String getPoints() {
        return prefs.getString("points", "");
    }

    /** The user's like and comment totals from the last get_like_and_comment_conversion reply. */
    public void setTotals(String likes, String comments) {
        prefs.edit().putString("totalLikes", likes).putString("totalComments", comments).apply();
    }

    public String getTotalLikes() {
        // Defaults to "0", not "", so a count can be shown before the first conversion reply
        // arrives.
        return prefs.getString("totalLikes", "0");
    }

    public String getCommentsTotal() {
        return prefs.getString("totalComments", "0");
    }

}
