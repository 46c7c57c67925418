package com.ur.lang;

import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Small string helpers used when reading and writing log lines.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrOnlyWhitespace(String text) {
        return text == null || text.isBlank();
    }

    /**
     * Appends pad to text until it is at least length characters long. Longer text is returned as
     * it is.
     */
    public static String padRightWith(String text, String pad, int length) {
        StringBuilder builder = new StringBuilder(text);
        // A pad longer than one character can overshoot: "x", "ab", 4 gives "xabab".
        while (builder.length() < length) {
            builder.append(pad);
        }
        return builder.toString();
    }

    /**
     * Joins String.valueOf of each value with delimiter between them.
     */
    public static String joinStringsWith(String delimiter, Object... values) {
        // A null value becomes the text "null".
        return Arrays.stream(values).map(String::valueOf).collect(Collectors.joining(delimiter));
    }

    /**
     * Splits text at each literal occurrence of delimiter. Empty pieces are kept, trailing ones
     * too, so a line whose last column is empty keeps that column.
     */
    public static String[] split(String delimiter, String text) {
        // Pattern.quote keeps regex characters in delimiter literal, and limit -1 keeps trailing
        // empty pieces: "a :: " split on " :: " gives ["a", ""].
        return text.split(Pattern.quote(delimiter), -1);
    }
}
