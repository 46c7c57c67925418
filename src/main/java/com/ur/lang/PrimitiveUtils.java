package com.ur.lang;

/**
 * Parsing helpers for primitive values read from log columns.
 */
public final class PrimitiveUtils {

    private PrimitiveUtils() {
    }

    /**
     * Returns the integer value of text, or fallback when text is null or not an integer.
     */
    public static int parseInteger(String text, int fallback) {
        return isInteger(text) ? Integer.parseInt(text) : fallback;
    }

    /**
     * Null, text with spaces and overflowing values such as "2147483648" all give false, since
     * parseInt throws NumberFormatException for each.
     */
    public static boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
