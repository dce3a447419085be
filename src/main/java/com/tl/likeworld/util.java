/*
 * Loads the native library "keys" once, at class load; mainUrl is implemented there.
 */
package com.tl.likeworld;

public class util {
    static {
        System.loadLibrary("keys");
    }

    public static native String mainUrl();
}
