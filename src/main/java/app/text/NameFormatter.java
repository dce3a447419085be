package app.text;

import org.apache.commons.text.StringEscapeUtils;

/**
 * User text (names, captions, bios, comments) travels Java-escaped, so emoji and other non-ASCII
 * characters survive the server: encode before sending, format before showing.
 */
public class NameFormatter {

    public static String format(String text) {
        return StringEscapeUtils.unescapeJava(text);
    }

    public static String encode(String text) {
        return StringEscapeUtils.escapeJava(text);
    }
}
