package app.util;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

/**
 * Small static helpers the code shares: log messages built on a StringBuilder, URL joining, request
 * parameters with the API key, and row inflation. Each job is reached under several names.
 */
public class AppLog {

    // A StringBuilder that starts with the given text.

    public static StringBuilder message(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilder(String text) {
        return message(text);
    }

    public static StringBuilder newLogBuilder(String text) {
        return message(text);
    }

    public static StringBuilder newMessage(String text) {
        return message(text);
    }

    public static StringBuilder buildMessage(String text) {
        return message(text);
    }

    public static StringBuilder startMessage(String text) {
        return message(text);
    }

    // base + endpoint, e.g. mainUrl() + "add_follow".

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String buildUrl(StringBuilder sb, String a, String b) {
        return concat(sb, a, b);
    }

    // Puts name -> value, then keyName -> the API key.

    public static void putParam(Map<String, String> params, String name, String value, String keyName) {
        params.put(name, value);
        params.put(keyName, A.token());
    }

    public static void putParamAndKey(Map<String, String> params, String name, String value, String keyName) {
        putParam(params, name, value, keyName);
    }

    public static void putParams(Map<String, String> params, String name, String value, String keyName) {
        putParam(params, name, value, keyName);
    }

    public static void putPostKeys(Map<String, String> params, String name, String value, String keyName) {
        putParam(params, name, value, keyName);
    }

    // Logs the message followed by the error's message.

    public static void error(Throwable e, StringBuilder sb, String tag) {
        Log.e(tag, sb.append(e.getMessage()).toString());
    }

    public static void logError(Throwable e, StringBuilder sb, String tag) {
        error(e, sb, tag);
    }

    public static void logErrorWithMessage(Throwable e, StringBuilder sb, String tag) {
        error(e, sb, tag);
    }

    public static void logException(Throwable e, StringBuilder sb, String tag) {
        error(e, sb, tag);
    }

    public static void logExceptionWithPrefix(Throwable e, StringBuilder sb, String tag) {
        error(e, sb, tag);
    }

    public static void logJsonErrorMessage(Throwable e, StringBuilder sb, String tag) {
        error(e, sb, tag);
    }

    public static void logWithPrefix(Throwable e, StringBuilder sb, String tag) {
        error(e, sb, tag);
    }

    public static void logVolleyError(Throwable e, StringBuilder sb, String tag) {
        error(e, sb, tag);
    }

    // Logs the error's message alone.

    public static void logError(Throwable e, String tag) {
        Log.e(tag, String.valueOf(e.getMessage()));
    }

    public static void logException(Throwable e, String tag) {
        logError(e, tag);
    }

    public static void logJsonError(Throwable e, String tag) {
        logError(e, tag);
    }

    // Logs the message followed by a value.

    public static void appendAndLog(StringBuilder sb, String value, String tag) {
        Log.e(tag, sb.append(value).toString());
    }

    public static void logAppended(StringBuilder sb, String value, String tag) {
        appendAndLog(sb, value, tag);
    }

    public static void logDebug(StringBuilder sb, String value, String tag) {
        appendAndLog(sb, value, tag);
    }

    public static void logWithValue(StringBuilder sb, String value, String tag) {
        appendAndLog(sb, value, tag);
    }

    // Inflates a list row with the parent's context.

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static View inflateView(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return inflate(parent, layout, root, attach);
    }
}
