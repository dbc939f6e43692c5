package com.cytaza.util;

/**
 * Stand-in for the forum server's StringUtils.
 */
public class StringUtils {

    /**
     * Removes markup tags, keeping the text between them.
     */
    public static String stripTags(String in) {
        return in.replaceAll("<[^>]*>", "");
    }
}
