/*
 * Reads the key again on every call, so a system property set at runtime takes priority over
 * LIKEWORLD_KEY from the next request on.
 */
package XXXX.XXXXXX.XXXXX.XXXXXXX;

/**
 * The API key sent as "key" with every request to the app's server. It is a setting: the system
 * property likeworld.key, else the environment variable LIKEWORLD_KEY, else empty.
 */
public class A {

    public static String token() {
        String env = System.getenv("LIKEWORLD_KEY");
        return System.getProperty("likeworld.key", env != null ? env : "");
    }
}
