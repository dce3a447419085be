/*
 * Stateless static helpers: logging at error level under a caller's tag, concatenation through a
 * StringBuilder the caller supplies, adding a named value plus the A.token() value to a parameter
 * map, and inflating a row layout.
 */
package app.util;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

/**
 * Small static helpers the code shares: log messages built on a StringBuilder, URL joining, request
 * parameters with the API key, and row inflation.
 */
public class AppLog {

    // A StringBuilder that starts with the given text.

    public static StringBuilder message(String text) {
        return new StringBuilder().append(text);
    }

    // base + endpoint, e.g. mainUrl() + "add_follow".

    public static String buildUrl(StringBuilder sb, String a, String b) {
        // Appends to the builder it is given, so a reused builder keeps its earlier text; use a
        // fresh one, e.g. from message(""), for each URL.
        return sb.append(a).append(b).toString();
    }

    // Puts name -> value, then keyName -> the API key.

    public static void putParamAndKey(Map<String, String> params, String name, String value, String keyName) {
        // Map.put replaces an existing entry of the same name, so two calls with one keyName leave
        // a single key entry.
        params.put(name, value);
        params.put(keyName, A.token());
    }

    // Logs the message followed by the error's message.

    public static void logError(Throwable e, StringBuilder sb, String tag) {
        // A null exception message is appended as the text "null".
        Log.e(tag, sb.append(e.getMessage()).toString());
    }

    // Logs the error's message alone.

    public static void logError(Throwable e, String tag) {
        // String.valueOf turns a null message into the text "null".
        Log.e(tag, String.valueOf(e.getMessage()));
    }

    // Logs the message followed by a value.

    public static void appendAndLog(StringBuilder sb, String value, String tag) {
        Log.e(tag, sb.append(value).toString());
    }

    // Inflates a list row with the parent's context.

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // With attach false and a root given, the view gets the root's layout params but is not
        // added, which is how RecyclerView rows must be inflated.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
