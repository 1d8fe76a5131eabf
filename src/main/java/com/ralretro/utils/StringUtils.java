package com.ralretro.utils;

public class StringUtils {

    /**
     * Checks whether a given string is null, empty, or the literal "null".
     *
     * @param str the string to check
     * @return true if the string is null, empty, or equals "null"; false otherwise
     */
    public static boolean isNullOrEmpty(String str) {
        // Whitespace-only counts as empty. "null" is matched in any case but without trimming, so
        // " null " is not treated as null.
        return str == null || str.trim().isEmpty() || (str.trim().length() == 0) ||
                str.toLowerCase().equals("null");
    }


    /**
     * Checks whether a given string has a value (i.e. is not null, empty, or "null").
     *
     * @param str the string to check
     * @return true if the string has a valid value; false otherwise
     */
    public static boolean hasValue(String str) {
        // Always the exact negation of isNullOrEmpty.
        return str != null && !str.trim().isEmpty() && (str.trim().length() != 0) &&
                !str.toLowerCase().equals("null");
    }
}
